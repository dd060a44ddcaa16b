package com.rennoren.cleaner.security.booster.boost;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the home tabs. onCreateView inflates the layout's binding and binds the fragment's own
 * view model; once the view exists, initViews and then initData run.
 */
public abstract class BaseFragment<VM extends ViewModel, B extends ViewDataBinding> extends Fragment {

    protected B binding;
    /** The tab's view model, scoped to this fragment; null without a view model class. */
    protected VM viewModel;
    protected View rootView;

    protected abstract int getLayoutId();

    protected Class<VM> getViewModelClass() {
        return null;
    }

    protected int getVariableId() {
        return 0;
    }

    /** Whether the view model is set on the layout under getVariableId. */
    protected boolean usesViewModelBinding() {
        return true;
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        rootView = binding.getRoot();
        binding.setLifecycleOwner(getViewLifecycleOwner());
        if (getViewModelClass() != null) {
            viewModel = new ViewModelProvider(this).get(getViewModelClass());
            if (usesViewModelBinding()) {
                binding.setVariable(getVariableId(), viewModel);
            }
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initData();
    }

    /** The activity the fragment is attached to; null once detached. */
    protected FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
