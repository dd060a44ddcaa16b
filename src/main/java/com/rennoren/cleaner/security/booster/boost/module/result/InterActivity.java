/*
 * Shows a full-screen placement ad for the scene named in the launching intent, and closes with a
 * result when the ad is dismissed or the close button is tapped. onDataReady reads the scene and
 * sub-scene extras, builds the ad through PlacementAdHelper, styles the screen, wires the close
 * button and ad listener, then shows the ad. The field ad is set only after show succeeds, so
 * onDestroy destroys only a displayed ad. A missing scene, an unready ad or a failed show each end
 * the activity with RESULT_CANCELED.
 */
package com.rennoren.cleaner.security.booster.boost.module.result;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.rennoren.cleaner.security.booster.boost.BaseActivity;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.constants.ActionKeys;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityIntersBinding;
import com.rennoren.cleaner.security.booster.boost.spr.ad.AdBannerListener;
import com.rennoren.cleaner.security.booster.boost.spr.ad.AdSessionManager;
import com.rennoren.cleaner.security.booster.boost.spr.ad.PlacementAd;
import com.rennoren.cleaner.security.booster.boost.tools.PlacementAdHelper;

import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

public class InterActivity extends BaseActivity implements CancelAdapt {

    private PlacementAd ad;
    private ActivityIntersBinding binding;
    private String scene;
    private String subScene;

    /**
     * The two styled scenes get the home background, a translucent white (alpha 0xCC) ad
     * container, the decor frame and a faded round close button. Every other scene gets a plain
     * white screen with white system bars and an unstyled close button.
     */
    private void updateView() {
        if (isSpecialScene()) {
            binding.layoutRoot.setBackgroundResource(R.drawable.shape_home_bg);
            binding.adContainer.setBackgroundColor(0xCCFFFFFF);
            binding.frameDecor.setVisibility(View.VISIBLE);
            binding.ivClose.setBackgroundResource(R.drawable.shape_circle_white);
            binding.ivClose.setAlpha(0.4f);
        } else {
            setSystemBarStyle(R.color.white, true);
            binding.layoutRoot.setBackgroundColor(0xFFFFFFFF);
            binding.adContainer.setBackgroundColor(0);
            binding.frameDecor.setVisibility(View.GONE);
            binding.ivClose.setBackgroundColor(0);
            binding.ivClose.setAlpha(1f);
        }
    }

    /**
     * equals is called on the constants, so a null scene simply yields false here.
     */
    private boolean isSpecialScene() {
        return ActionKeys.STYLED_INTER_PRIMARY.equals(scene) || ActionKeys.STYLED_INTER_SECONDARY.equals(scene);
    }

    private void onCloseClick(View view) {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Non-styled scenes finish with no exit animation (0, 0); styled scenes keep the default
     * transition.
     */
    @Override
    public void finish() {
        super.finish();
        if (!isSpecialScene()) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inters;
    }

    @Override
    protected Class getViewModelClass() {
        return null;
    }

    @Override
    protected boolean usesViewModelBinding() {
        return false;
    }

    /**
     * The session is cleared even when onDataReady bailed out early, in which case scene and
     * subScene hold whatever the intent supplied, possibly null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdSessionManager.getInstance().clearScene(scene, subScene);
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }

    @Override
    protected void onDataReady(Bundle savedInstanceState) {
        scene = getIntent().getStringExtra(ExtraKeys.EXTRA_INTER_PLACEMENT);
        subScene = getIntent().getStringExtra(ExtraKeys.EXTRA_INTER_SCENE);
        if (TextUtils.isEmpty(scene)) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        // Local variable that shadows the field; the field is assigned only after show returns
        // true.
        PlacementAd ad = PlacementAdHelper.createAd(this, scene, subScene, true, null, null);
        if (!ad.isReady()) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        binding = (ActivityIntersBinding) getBinding(ActivityIntersBinding.class);

        // 根据场景设置UI
        updateView();

        // 初始化控件，关闭按钮

        binding.ivClose.setOnClickListener(this::onCloseClick);

        // 加载设置广告
        ad.setContainer(binding.adContainer);
        // With a non-null list, a close is honoured only if adId contains one of its entries, e.g.
        // adId "abc_123" with list ["123"] closes while ["999"] is ignored; a null list always
        // closes. The isFinishing check keeps an already-ending activity from setting a result and
        // finishing twice.
        ad.setAdListener(new AdBannerListener() {
            @Override
            public void onAdClosed(String type, String adId, List<String> list) {
                super.onAdClosed(type, adId, list);
                if (list != null) {
                    boolean contains = false;
                    for (String item : list) {
                        if (adId.contains(item)) {
                            contains = true;
                            break;
                        }
                    }
                    if (!contains) {
                        return;
                    }
                }
                if (!isFinishing()) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onAdError(String type, String adId, String reason, int scene) {
                super.onAdError(type, adId, reason, scene);
                // Revealing the close button on error gives the user a way out, since back presses
                // are swallowed.
                binding.ivClose.setVisibility(View.VISIBLE);
            }
        });
        if (ad.show(this)) {
            this.ad = ad;
        } else {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Intentionally empty, so the screen can only be left through the close button, the ad's close
     * callback or the early-exit paths.
     */
    @Override
    public void onBackPressed() {
    }
}
