/*
 * Shows a rating dialog that moves from picking one of five stars to either a store button or a
 * feedback box. Its image, texts and visibility flags are observables that the data binding
 * created in setupWindow reads through this dialog, so the handlers mostly change the screen by
 * setting them. Every click goes through onClick and debounceClick, then handleClick acts on the
 * view id together with the stage and rating fields. onCreate sets the intro content, registers
 * the listeners, fills the star list and watches the feedback text to enable the positive button.
 */
package com.rennoren.cleaner.security.booster.boost.module.sidebar.rate_us;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.databinding.DialogRateUsBinding;
import com.rennoren.cleaner.security.booster.boost.config2.RemoteConfig;
import com.rennoren.cleaner.security.booster.boost.singleclick.SingleClickAspect;
import com.rennoren.cleaner.security.booster.boost.tools.ToastUtil;
import com.safedk.android.utils.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.Calendar;

public class RateUsDialog extends Dialog implements View.OnClickListener {

	/**
	 * Built once at class load; onClick pairs it with this dialog and the clicked view.
	 */
	private static JoinPoint.StaticPart joinPoint = null;
	static {
		initJoinPoints();
	}

	private static void initJoinPoints() {
		Factory factory =
				new Factory("RateUsDialog.java", RateUsDialog.class);

		joinPoint =
				factory.makeSJP(
						"method-execution",
						factory.makeMethodSig("1", "onClick", "com.rennoren.cleaner.security.booster.boost.module.sidebar.rate_us.RateUsDialog", "android.view.View", "v", "", "void"),
						165);
	}

	/**
	 * Screen state exposed through the getters below; onCreate and handleClick change the screen
	 * by setting these.
	 */
	private final ObservableInt imageResId = new ObservableInt();
	private final ObservableField<String> titleText = new ObservableField<>();
	private final ObservableField<String> descriptionText = new ObservableField<>();
	private final ObservableBoolean starSelected = new ObservableBoolean();
	private final ObservableBoolean feedbackVisible = new ObservableBoolean();
	private final ObservableBoolean rateVisible = new ObservableBoolean();
	private final ObservableBoolean footerVisible = new ObservableBoolean();
	private final ObservableField<String> buttonText = new ObservableField<>();

	private final Context context;
	/**
	 * Null until onCreate runs.
	 */
	private ArrayList<ImageView> starViews;
	private DialogRateUsBinding binding;

	/**
	 * 1 while picking stars, 2 after the first positive press. rating holds the zero-based index
	 * of the last clicked star, 0 to 4.
	 */
	private int stage = 1;
	private int rating;

	/**
	 * The binding is created here, so it already exists when onCreate registers listeners on it.
	 */
	public RateUsDialog(@NonNull Context context) {
		super(context);
		this.context = context;
		setupWindow();
	}

	private void setupWindow() {
		binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_rate_us, null, false);
		binding.setDialog(this);
		setContentView(binding.getRoot());
		// Applies the bound values at once rather than waiting for the next frame.
		binding.executePendingBindings();
		Window window = getWindow();
		// The window is stretched to full screen with a transparent background and system bars, so
		// only the layout's own content is visible.
		if (window != null) {
			int statusBarColor = getContext().getResources().getColor(R.color.color_transparent);
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
			window.setBackgroundDrawableResource(android.R.color.transparent);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(statusBarColor);
			window.setNavigationBarColor(statusBarColor);
			window.setAttributes(layoutParams);
			window.setGravity(Gravity.CENTER);
		}
		setCanceledOnTouchOutside(true);
	}

	public ObservableBoolean getStarSelected() {
		return starSelected;
	}

	public ObservableField<String> getButtonText() {
		return buttonText;
	}

	public ObservableBoolean getFeedbackVisible() {
		return feedbackVisible;
	}

	public ObservableBoolean getRateVisible() {
		return rateVisible;
	}

	public ObservableInt getImageResId() {
		return imageResId;
	}

	public ObservableBoolean getFooterVisible() {
		return footerVisible;
	}

	public ObservableField<String> getDescriptionText() {
		return descriptionText;
	}

	public ObservableField<String> getTitleText() {
		return titleText;
	}

	@Override
	public void onClick(View v) {
		JoinPoint pointS = Factory.makeJP(joinPoint, this, this, v);
		debounceClick(this, v, pointS, SingleClickAspect.getInstance(), (ProceedingJoinPoint) pointS);
	}

	/**
	 * Keeps its last-click time and view hash in the SingleClickAspect instance. As a result, a
	 * click accepted on another view resets the reference, and the next click here then passes.
	 */
	private static final void debounceClick(
			RateUsDialog cl,
			View view,
			JoinPoint pointJoin,
			SingleClickAspect singleClickAspect,
			ProceedingJoinPoint joinPoint) {
		Object[] args = joinPoint.getArgs();
		View fastView = null;
		for (Object arg : args) {
			if (arg instanceof View) {
				fastView = (View) arg;
			}
		}
		if (fastView != null) {
			long nowTime = Calendar.getInstance().getTimeInMillis();
			int viewID = fastView.hashCode();
			// Ignore a repeated click on the same view that comes 80-500 ms after the last one
			if (nowTime - SingleClickAspect.getLastClickTime(singleClickAspect) > 80
					&& nowTime - SingleClickAspect.getLastClickTime(singleClickAspect) < 500
					&& viewID == SingleClickAspect.getLastViewHash(singleClickAspect)) {
				return;
			}

			SingleClickAspect.setLastClickTime(singleClickAspect, nowTime);
			SingleClickAspect.setLastViewHash(singleClickAspect, viewID);
			handleClick(cl, view, joinPoint);
		}
	}

	private static final void handleClick(RateUsDialog cl, View view, JoinPoint pointJoin) {
		int id = view.getId();
		if (id == R.id.iv_star_1 || id == R.id.iv_star_2 || id == R.id.iv_star_3 || id == R.id.iv_star_4 || id == R.id.iv_star_5) {
			// Stars after the clicked one get the other image
			boolean found = false;
			// Every star up to and including the clicked one shows star_on. For example, clicking
			// the third star turns indices 0 to 2 on and 3 and 4 off, and sets rating to 2.
			for (int i = 0; i < cl.starViews.size(); i++) {
				cl.starViews.get(i).setImageResource(found ? R.mipmap.star_off : R.mipmap.star_on);
				if (view == cl.starViews.get(i)) {
					cl.rating = i;
					found = true;
				}
			}
			cl.starSelected.set(true);
			// Only the fifth star (rating 4) counts as happy. Four stars or fewer get the sad
			// image here and take the feedback branch on the positive press.
			if (cl.rating > 3) {
				cl.imageResId.set(R.mipmap.ic_happy);
			} else {
				cl.imageResId.set(R.mipmap.star_sad);
			}
		} else if (id == R.id.tv_positive) {
			// The first positive press hides the footer and moves to stage 2. Happy ratings show
			// the rate button, and others show the feedback box. In stage 2 the positive press
			// only closes the dialog with a thank-you toast.
			if (cl.stage == 1) {
				cl.stage = 2;
				cl.footerVisible.set(false);
				if (cl.rating > 3) {
					cl.imageResId.set(R.mipmap.ic_heart);
					cl.titleText.set(cl.getContext().getString(R.string.thanks_a_lot));
					cl.descriptionText.set(cl.getContext().getString(R.string.popup_rate_good_desc));
					cl.starSelected.set(false);
					cl.rateVisible.set(true);
				} else {
					cl.imageResId.set(R.mipmap.mood_feedback);
					cl.titleText.set(cl.getContext().getString(R.string.to_improve));
					cl.descriptionText.set(cl.getContext().getString(R.string.popup_rate_sad_desc));
					cl.feedbackVisible.set(true);
					// Stays disabled until the feedback watcher in onCreate sees text that is not
					// blank.
					cl.binding.btnPositive.setEnabled(false);
				}
			} else if (cl.stage == 2) {
				cl.dismiss();
				ToastUtil.showMessage(R.string.thanks_for_feedback);
			}
		} else if (id == R.id.tv_negative || id == R.id.ll_close) {
			cl.dismiss();
		} else if (id == R.id.tv_rate) {
			// The URI is a stored prefix plus this app's package name, sent to a fixed package and
			// activity. resolveActivityInfo returns null when nothing matches, and then the error
			// toast is shown instead. The dialog closes either way.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ExtraKeys.STORE_URI_PREFIX + cl.getContext().getPackageName()));
			intent.setClassName(ExtraKeys.STORE_PACKAGE, ExtraKeys.STORE_ACTIVITY);
			if(intent.resolveActivityInfo(cl.getContext().getPackageManager(), 0)!=null){
				safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(cl.getContext(), intent);
        		}
			else{
				ToastUtil.showError(R.string.go_store_failed);
			}
			cl.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// When the remote flag is off, the intro description is left blank.
		boolean alarmEnabled = RemoteConfig.getInstance().isAlarmEnabled();

		imageResId.set(R.mipmap.star_intro);
		titleText.set(getContext().getString(R.string.do_you_like_us));
		descriptionText.set(alarmEnabled ? getContext().getString(R.string.popup_rate_desc) : "");
		footerVisible.set(true);

		binding.ivClose.setOnClickListener(this);
		binding.star1.setOnClickListener(this);
		binding.star2.setOnClickListener(this);
		binding.star3.setOnClickListener(this);
		binding.star4.setOnClickListener(this);
		binding.star5.setOnClickListener(this);
		binding.btnNegative.setOnClickListener(this);
		binding.btnPositive.setOnClickListener(this);
		binding.btnRate.setOnClickListener(this);

		// Adding star1 to star5 in order makes each index one less than the star number, which the
		// rating and the image loop in handleClick rely on.
		starViews = new ArrayList<>();
		starViews.add(binding.star1);
		starViews.add(binding.star2);
		starViews.add(binding.star3);
		starViews.add(binding.star4);
		starViews.add(binding.star5);


		binding.etFeedback.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// An empty box shows no error and keeps the button off. Whitespace only, such as
				// three spaces, trims to empty, so it shows the error and keeps the button off.
				// Any other text clears the error and enables the button.
				if (s.length() == 0) {
					binding.tilFeedback.setErrorEnabled(false);
					binding.btnPositive.setEnabled(false);
				} else {
					if (TextUtils.isEmpty(s.toString().trim())) {
						binding.btnPositive.setEnabled(false);
						binding.tilFeedback.setErrorEnabled(true);
						binding.tilFeedback.setError(getContext().getString(R.string.please_enter_feedback));
					} else {
						binding.tilFeedback.setErrorEnabled(false);
						binding.btnPositive.setEnabled(true);
					}
				}
			}
		});
	}

	/**
	 * Logs the call, returns early for a null intent, and otherwise starts the activity from the
	 * given context.
	 */
	public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if(intent == null){
		    return;
		}

        context.startActivity(intent);
	}
}
