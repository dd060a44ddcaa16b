/*
 * Maps Android layout resource ids and layout tag strings to the binding classes that wrap
 * inflated views, following the androidx DataBinderMapper contract. A static SparseIntArray turns
 * each R.layout id into a dense internal number from 1 to 57. getDataBinder checks the root view's
 * tag, then sends that number to one of two switch methods holding fifty and seven cases. The
 * matching binding is built only when the tag equals that layout's expected "layout/<name>_0"
 * string. getLayoutId does the reverse lookup, from tag string to R.layout id, through a HashMap,
 * and convertBrIdToString turns a binding variable id into its name. Every table is filled in a
 * static initializer and only read afterwards, so the methods share no mutable state.
 */
package com.rennoren.cleaner.security.booster.boost;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.databinding.ActivityAppLockLockedListBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityAppLockSecurityQuestionBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityAppLockSetPasswordBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityAppLockSettingBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityAppLockStartBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityAppLockUnlockBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityAppManagerBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityClipboardManagerBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityClipboardPreviewBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityCpuCoolerBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityFeedBackBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityGbAlreadyAddedBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityGbListBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityGbRunBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityGuideBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityHomeBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityIntersBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityJunkCleanerBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityLargeFileBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityNotifyCleanGuideBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityNotifyCleanListBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityNotifyCleanSettingBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityPhoneBoostBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityPrivacyPolicyBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityResultAnimationBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityResultBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityResultGuidBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivitySettingsBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivitySpeedTestBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivitySplashBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivitySplashScanBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.AppManagerRcyItemLayoutBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.ChlipboardRcyItemLayoutBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.DialogBoostAssistPerHintBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.DialogRateUsBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.DialogTipRequestPermissionBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.FragmentMainBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.FragmentMoreFunBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.HomeTabItemLayoutBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.ItemAppLockUniversalListBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.ItemGbAlreadyAddedListBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.ItemGbAppListBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.ItemJunkCleanerSectionListChildLayoutBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.ItemJunkCleanerSectionListTitleLayoutBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.ItemNotifyCleanListBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.ItemNotifyCleanSettingListBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.ItemSpeedCheckBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.LargeViewFileDialogBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.LayoutAppLockFloatUnlockBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.LayoutAssisPmsGuideBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.LayoutBoostAssisCoverBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.LayoutChargeMonitorPopupBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.LayoutPerHintItemBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.LayoutResultGuidCardBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.LayoutSecurityQuestionDropDownPopupBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.LayoutSingleItemPopupBindingImpl;
import com.rennoren.cleaner.security.booster.boost.databinding.LayoutToastBgBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no fields and every table is static, so all instances share the same lookups. It
 * answers for the layouts listed below and, through collectDependencies, names one further mapper
 * as a dependency.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers run from 1 to 57 with no gaps and no repeats. They must stay above zero,
   * because SparseIntArray.get answers 0 for an unknown key and getDataBinder treats 0 as not
   * belonging to this mapper. Their order also decides which switch method handles them. Numbers 1
   * to 50 go to internalGetViewDataBinding0 and 51 to 57 go to internalGetViewDataBinding1, so
   * renumbering a constant means moving its case as well.
   */
  private static final int LAYOUT_ACTIVITYAPPLOCKLOCKEDLIST = 1;

  private static final int LAYOUT_ACTIVITYAPPLOCKSECURITYQUESTION = 2;

  private static final int LAYOUT_ACTIVITYAPPLOCKSETPASSWORD = 3;

  private static final int LAYOUT_ACTIVITYAPPLOCKSETTING = 4;

  private static final int LAYOUT_ACTIVITYAPPLOCKSTART = 5;

  private static final int LAYOUT_ACTIVITYAPPLOCKUNLOCK = 6;

  private static final int LAYOUT_ACTIVITYAPPMANAGER = 7;

  private static final int LAYOUT_ACTIVITYCLIPBOARDMANAGER = 8;

  private static final int LAYOUT_ACTIVITYCLIPBOARDPREVIEW = 9;

  private static final int LAYOUT_ACTIVITYCPUCOOLER = 10;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 11;

  private static final int LAYOUT_ACTIVITYGBALREADYADDED = 12;

  private static final int LAYOUT_ACTIVITYGBLIST = 13;

  private static final int LAYOUT_ACTIVITYGBRUN = 14;

  private static final int LAYOUT_ACTIVITYGUIDE = 15;

  private static final int LAYOUT_ACTIVITYHOME = 16;

  private static final int LAYOUT_ACTIVITYINTERS = 17;

  private static final int LAYOUT_ACTIVITYJUNKCLEANER = 18;

  private static final int LAYOUT_ACTIVITYLARGEFILE = 19;

  private static final int LAYOUT_ACTIVITYNOTIFYCLEANGUIDE = 20;

  private static final int LAYOUT_ACTIVITYNOTIFYCLEANLIST = 21;

  private static final int LAYOUT_ACTIVITYNOTIFYCLEANSETTING = 22;

  private static final int LAYOUT_ACTIVITYPHONEBOOST = 23;

  private static final int LAYOUT_ACTIVITYPRIVACYPOLICY = 24;

  private static final int LAYOUT_ACTIVITYRESULT = 25;

  private static final int LAYOUT_ACTIVITYRESULTANIMATION = 26;

  private static final int LAYOUT_ACTIVITYRESULTGUID = 27;

  private static final int LAYOUT_ACTIVITYSETTINGS = 28;

  private static final int LAYOUT_ACTIVITYSPEEDTEST = 29;

  private static final int LAYOUT_ACTIVITYSPLASH = 30;

  private static final int LAYOUT_ACTIVITYSPLASHSCAN = 31;

  private static final int LAYOUT_APPMANAGERRCYITEMLAYOUT = 32;

  private static final int LAYOUT_CHLIPBOARDRCYITEMLAYOUT = 33;

  private static final int LAYOUT_DIALOGBOOSTASSISTPERHINT = 34;

  private static final int LAYOUT_DIALOGRATEUS = 35;

  private static final int LAYOUT_DIALOGTIPREQUESTPERMISSION = 36;

  private static final int LAYOUT_FRAGMENTMAIN = 37;

  private static final int LAYOUT_FRAGMENTMOREFUN = 38;

  private static final int LAYOUT_HOMETABITEMLAYOUT = 39;

  private static final int LAYOUT_ITEMAPPLOCKUNIVERSALLIST = 40;

  private static final int LAYOUT_ITEMGBALREADYADDEDLIST = 41;

  private static final int LAYOUT_ITEMGBAPPLIST = 42;

  private static final int LAYOUT_ITEMJUNKCLEANERSECTIONLISTCHILDLAYOUT = 43;

  private static final int LAYOUT_ITEMJUNKCLEANERSECTIONLISTTITLELAYOUT = 44;

  private static final int LAYOUT_ITEMNOTIFYCLEANLIST = 45;

  private static final int LAYOUT_ITEMNOTIFYCLEANSETTINGLIST = 46;

  private static final int LAYOUT_ITEMSPEEDCHECK = 47;

  private static final int LAYOUT_LARGEVIEWFILEDIALOG = 48;

  private static final int LAYOUT_LAYOUTAPPLOCKFLOATUNLOCK = 49;

  /**
   * Number 50 is the last one the first switch handles: (50 - 1) / 50 = 0.
   */
  private static final int LAYOUT_LAYOUTASSISPMSGUIDE = 50;

  /**
   * Number 51 starts the second block: (51 - 1) / 50 = 1, so its case sits in
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_LAYOUTBOOSTASSISCOVER = 51;

  private static final int LAYOUT_LAYOUTCHARGEMONITORPOPUP = 52;

  private static final int LAYOUT_LAYOUTPERHINTITEM = 53;

  private static final int LAYOUT_LAYOUTRESULTGUIDCARD = 54;

  private static final int LAYOUT_LAYOUTSECURITYQUESTIONDROPDOWNPOPUP = 55;

  private static final int LAYOUT_LAYOUTSINGLEITEMPOPUP = 56;

  /**
   * Highest internal number, and (57 - 1) / 50 = 1. Any new number up to 100 would also route to
   * the second switch method.
   */
  private static final int LAYOUT_LAYOUTTOASTBG = 57;

  /**
   * Forward table from R.layout resource id to internal number, sized for the 57 entries put
   * below. A layout id that was never put reads back as 0, which getDataBinder uses as its "not
   * mine" signal.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(57);

  static {
    // Filled once during class initialization, before any getDataBinder call can read it. Each
    // R.layout id appears once, so no entry overwrites another. If two puts shared a key,
    // SparseIntArray would keep only the later value and the earlier layout would stop resolving.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_lock_locked_list, LAYOUT_ACTIVITYAPPLOCKLOCKEDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_lock_security_question, LAYOUT_ACTIVITYAPPLOCKSECURITYQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_lock_set_password, LAYOUT_ACTIVITYAPPLOCKSETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_lock_setting, LAYOUT_ACTIVITYAPPLOCKSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_lock_start, LAYOUT_ACTIVITYAPPLOCKSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_lock_unlock, LAYOUT_ACTIVITYAPPLOCKUNLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_manager, LAYOUT_ACTIVITYAPPMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clipboard_manager, LAYOUT_ACTIVITYCLIPBOARDMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clipboard_preview, LAYOUT_ACTIVITYCLIPBOARDPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cpu_cooler, LAYOUT_ACTIVITYCPUCOOLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_back, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gb_already_added, LAYOUT_ACTIVITYGBALREADYADDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gb_list, LAYOUT_ACTIVITYGBLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gb_run, LAYOUT_ACTIVITYGBRUN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inters, LAYOUT_ACTIVITYINTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_junk_cleaner, LAYOUT_ACTIVITYJUNKCLEANER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_large_file, LAYOUT_ACTIVITYLARGEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notify_clean_guide, LAYOUT_ACTIVITYNOTIFYCLEANGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notify_clean_list, LAYOUT_ACTIVITYNOTIFYCLEANLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notify_clean_setting, LAYOUT_ACTIVITYNOTIFYCLEANSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_boost, LAYOUT_ACTIVITYPHONEBOOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_policy, LAYOUT_ACTIVITYPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_result, LAYOUT_ACTIVITYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_result_animation, LAYOUT_ACTIVITYRESULTANIMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_result_guid, LAYOUT_ACTIVITYRESULTGUID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_speed_test, LAYOUT_ACTIVITYSPEEDTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_scan, LAYOUT_ACTIVITYSPLASHSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_manager_rcy_item_layout, LAYOUT_APPMANAGERRCYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chlipboard_rcy_item_layout, LAYOUT_CHLIPBOARDRCYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_boost_assist_per_hint, LAYOUT_DIALOGBOOSTASSISTPERHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rate_us, LAYOUT_DIALOGRATEUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tip_request_permission, LAYOUT_DIALOGTIPREQUESTPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more_fun, LAYOUT_FRAGMENTMOREFUN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_tab_item_layout, LAYOUT_HOMETABITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app_lock_universal_list, LAYOUT_ITEMAPPLOCKUNIVERSALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gb_already_added_list, LAYOUT_ITEMGBALREADYADDEDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gb_app_list, LAYOUT_ITEMGBAPPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_junk_cleaner_section_list_child_layout, LAYOUT_ITEMJUNKCLEANERSECTIONLISTCHILDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_junk_cleaner_section_list_title_layout, LAYOUT_ITEMJUNKCLEANERSECTIONLISTTITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notify_clean_list, LAYOUT_ITEMNOTIFYCLEANLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notify_clean_setting_list, LAYOUT_ITEMNOTIFYCLEANSETTINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_speed_check, LAYOUT_ITEMSPEEDCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.large_view_file_dialog, LAYOUT_LARGEVIEWFILEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_lock_float_unlock, LAYOUT_LAYOUTAPPLOCKFLOATUNLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_assis_pms_guide, LAYOUT_LAYOUTASSISPMSGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_boost_assis_cover, LAYOUT_LAYOUTBOOSTASSISCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_charge_monitor_popup, LAYOUT_LAYOUTCHARGEMONITORPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_per_hint_item, LAYOUT_LAYOUTPERHINTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_result_guid_card, LAYOUT_LAYOUTRESULTGUIDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_security_question_drop_down_popup, LAYOUT_LAYOUTSECURITYQUESTIONDROPDOWNPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_single_item_popup, LAYOUT_LAYOUTSINGLEITEMPOPUP);
    // Last put. After this the table holds 57 keys and is only read.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toast_bg, LAYOUT_LAYOUTTOASTBG);
  }

  /**
   * Builds the binding for internal numbers 1 to 50. Each case compares the view's tag with the
   * single tag string expected for that layout. On a match it constructs the binding with the
   * given component and view. Otherwise it throws IllegalArgumentException naming the layout and
   * echoing the received tag. The caller has already rejected a null tag and picked this method
   * because (internalId - 1) / 50 == 0.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Cases follow the constant order 1 to 50. Each one either returns or throws, so no case falls
    // through into the next.
    switch(internalId) {
      // Worked path: a view inflated from activity_app_lock_locked_list arrives with internalId 1.
      // For a match, its tag must be "layout/activity_app_lock_locked_list_0", which produces an
      // ActivityAppLockLockedListBindingImpl.
      case  LAYOUT_ACTIVITYAPPLOCKLOCKEDLIST: {
        // Calling equals on the literal keeps the comparison valid for a tag of any type. A
        // non-String tag is simply unequal and falls through to the throw below.
        if ("layout/activity_app_lock_locked_list_0".equals(tag)) {
          return new ActivityAppLockLockedListBindingImpl(component, view);
        }
        // A known layout with a mismatched tag is an exception, not a null result. The caller
        // therefore sees the bad tag value in the message instead of receiving no binding.
        throw new IllegalArgumentException("The tag for activity_app_lock_locked_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPLOCKSECURITYQUESTION: {
        if ("layout/activity_app_lock_security_question_0".equals(tag)) {
          return new ActivityAppLockSecurityQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_lock_security_question is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPLOCKSETPASSWORD: {
        if ("layout/activity_app_lock_set_password_0".equals(tag)) {
          return new ActivityAppLockSetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_lock_set_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPLOCKSETTING: {
        if ("layout/activity_app_lock_setting_0".equals(tag)) {
          return new ActivityAppLockSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_lock_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPLOCKSTART: {
        if ("layout/activity_app_lock_start_0".equals(tag)) {
          return new ActivityAppLockStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_lock_start is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPLOCKUNLOCK: {
        if ("layout/activity_app_lock_unlock_0".equals(tag)) {
          return new ActivityAppLockUnlockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_lock_unlock is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPMANAGER: {
        if ("layout/activity_app_manager_0".equals(tag)) {
          return new ActivityAppManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLIPBOARDMANAGER: {
        if ("layout/activity_clipboard_manager_0".equals(tag)) {
          return new ActivityClipboardManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clipboard_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLIPBOARDPREVIEW: {
        if ("layout/activity_clipboard_preview_0".equals(tag)) {
          return new ActivityClipboardPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clipboard_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCPUCOOLER: {
        if ("layout/activity_cpu_cooler_0".equals(tag)) {
          return new ActivityCpuCoolerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cpu_cooler is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feed_back_0".equals(tag)) {
          return new ActivityFeedBackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGBALREADYADDED: {
        if ("layout/activity_gb_already_added_0".equals(tag)) {
          return new ActivityGbAlreadyAddedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gb_already_added is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGBLIST: {
        if ("layout/activity_gb_list_0".equals(tag)) {
          return new ActivityGbListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gb_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGBRUN: {
        if ("layout/activity_gb_run_0".equals(tag)) {
          return new ActivityGbRunBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gb_run is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUIDE: {
        if ("layout/activity_guide_0".equals(tag)) {
          return new ActivityGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOME: {
        if ("layout/activity_home_0".equals(tag)) {
          return new ActivityHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTERS: {
        if ("layout/activity_inters_0".equals(tag)) {
          return new ActivityIntersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_inters is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYJUNKCLEANER: {
        if ("layout/activity_junk_cleaner_0".equals(tag)) {
          return new ActivityJunkCleanerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_junk_cleaner is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLARGEFILE: {
        if ("layout/activity_large_file_0".equals(tag)) {
          return new ActivityLargeFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_large_file is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFYCLEANGUIDE: {
        if ("layout/activity_notify_clean_guide_0".equals(tag)) {
          return new ActivityNotifyCleanGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notify_clean_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFYCLEANLIST: {
        if ("layout/activity_notify_clean_list_0".equals(tag)) {
          return new ActivityNotifyCleanListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notify_clean_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFYCLEANSETTING: {
        if ("layout/activity_notify_clean_setting_0".equals(tag)) {
          return new ActivityNotifyCleanSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notify_clean_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHONEBOOST: {
        if ("layout/activity_phone_boost_0".equals(tag)) {
          return new ActivityPhoneBoostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_phone_boost is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRIVACYPOLICY: {
        if ("layout/activity_privacy_policy_0".equals(tag)) {
          return new ActivityPrivacyPolicyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_privacy_policy is invalid. Received: " + tag);
      }
      // The comparison is whole-string equals. So "layout/activity_result_0" matches only this
      // case, never the activity_result_animation or activity_result_guid cases that share its
      // prefix.
      case  LAYOUT_ACTIVITYRESULT: {
        if ("layout/activity_result_0".equals(tag)) {
          return new ActivityResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESULTANIMATION: {
        if ("layout/activity_result_animation_0".equals(tag)) {
          return new ActivityResultAnimationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_result_animation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESULTGUID: {
        if ("layout/activity_result_guid_0".equals(tag)) {
          return new ActivityResultGuidBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_result_guid is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGS: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new ActivitySettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPEEDTEST: {
        if ("layout/activity_speed_test_0".equals(tag)) {
          return new ActivitySpeedTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_speed_test is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASHSCAN: {
        if ("layout/activity_splash_scan_0".equals(tag)) {
          return new ActivitySplashScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_APPMANAGERRCYITEMLAYOUT: {
        if ("layout/app_manager_rcy_item_layout_0".equals(tag)) {
          return new AppManagerRcyItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_manager_rcy_item_layout is invalid. Received: " + tag);
      }
      // The tag, the layout name and the binding class all use the chlipboard spelling. A rename
      // must change all of them together with both lookup tables.
      case  LAYOUT_CHLIPBOARDRCYITEMLAYOUT: {
        if ("layout/chlipboard_rcy_item_layout_0".equals(tag)) {
          return new ChlipboardRcyItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chlipboard_rcy_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBOOSTASSISTPERHINT: {
        if ("layout/dialog_boost_assist_per_hint_0".equals(tag)) {
          return new DialogBoostAssistPerHintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_boost_assist_per_hint is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRATEUS: {
        if ("layout/dialog_rate_us_0".equals(tag)) {
          return new DialogRateUsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_rate_us is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTIPREQUESTPERMISSION: {
        if ("layout/dialog_tip_request_permission_0".equals(tag)) {
          return new DialogTipRequestPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tip_request_permission is invalid. Received: " + tag);
      }
      // Fragment and item layouts pass the same tag check as activity layouts. Nothing here
      // depends on what kind of component inflated the view.
      case  LAYOUT_FRAGMENTMAIN: {
        if ("layout/fragment_main_0".equals(tag)) {
          return new FragmentMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMOREFUN: {
        if ("layout/fragment_more_fun_0".equals(tag)) {
          return new FragmentMoreFunBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_more_fun is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMETABITEMLAYOUT: {
        if ("layout/home_tab_item_layout_0".equals(tag)) {
          return new HomeTabItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_tab_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAPPLOCKUNIVERSALLIST: {
        if ("layout/item_app_lock_universal_list_0".equals(tag)) {
          return new ItemAppLockUniversalListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_app_lock_universal_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGBALREADYADDEDLIST: {
        if ("layout/item_gb_already_added_list_0".equals(tag)) {
          return new ItemGbAlreadyAddedListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gb_already_added_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGBAPPLIST: {
        if ("layout/item_gb_app_list_0".equals(tag)) {
          return new ItemGbAppListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gb_app_list is invalid. Received: " + tag);
      }
      // The child and title layouts differ by one word in their tags, and each case accepts only
      // its own full tag.
      case  LAYOUT_ITEMJUNKCLEANERSECTIONLISTCHILDLAYOUT: {
        if ("layout/item_junk_cleaner_section_list_child_layout_0".equals(tag)) {
          return new ItemJunkCleanerSectionListChildLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_junk_cleaner_section_list_child_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMJUNKCLEANERSECTIONLISTTITLELAYOUT: {
        if ("layout/item_junk_cleaner_section_list_title_layout_0".equals(tag)) {
          return new ItemJunkCleanerSectionListTitleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_junk_cleaner_section_list_title_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNOTIFYCLEANLIST: {
        if ("layout/item_notify_clean_list_0".equals(tag)) {
          return new ItemNotifyCleanListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notify_clean_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNOTIFYCLEANSETTINGLIST: {
        if ("layout/item_notify_clean_setting_list_0".equals(tag)) {
          return new ItemNotifyCleanSettingListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notify_clean_setting_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSPEEDCHECK: {
        if ("layout/item_speed_check_0".equals(tag)) {
          return new ItemSpeedCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_speed_check is invalid. Received: " + tag);
      }
      case  LAYOUT_LARGEVIEWFILEDIALOG: {
        if ("layout/large_view_file_dialog_0".equals(tag)) {
          return new LargeViewFileDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for large_view_file_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAPPLOCKFLOATUNLOCK: {
        if ("layout/layout_app_lock_float_unlock_0".equals(tag)) {
          return new LayoutAppLockFloatUnlockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_app_lock_float_unlock is invalid. Received: " + tag);
      }
      // Number 50 is the upper edge of this method. Number 51 and above are handled in
      // internalGetViewDataBinding1.
      case  LAYOUT_LAYOUTASSISPMSGUIDE: {
        if ("layout/layout_assis_pms_guide_0".equals(tag)) {
          return new LayoutAssisPmsGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_assis_pms_guide is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches no case. getDataBinder, the only caller, sends 1 to 50
    // here, and each of those has a case, so this null applies only to numbers outside that block.
    return null;
  }

  /**
   * Same pattern as internalGetViewDataBinding0, for internal numbers 51 to 57, chosen when
   * (internalId - 1) / 50 == 1. A layout numbered 58 would need its case added here, along with
   * its constant, both lookup entries and its import.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Seven cases only. Any other internalId leaves the switch and reaches the null return.
    switch(internalId) {
      // Example: R.layout.layout_boost_assis_cover maps to 51, and (51 - 1) / 50 = 1, so
      // getDataBinder sends it here. A tag of "layout/layout_boost_assis_cover_0" then yields its
      // binding.
      case  LAYOUT_LAYOUTBOOSTASSISCOVER: {
        if ("layout/layout_boost_assis_cover_0".equals(tag)) {
          return new LayoutBoostAssisCoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_boost_assis_cover is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCHARGEMONITORPOPUP: {
        if ("layout/layout_charge_monitor_popup_0".equals(tag)) {
          return new LayoutChargeMonitorPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_charge_monitor_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPERHINTITEM: {
        if ("layout/layout_per_hint_item_0".equals(tag)) {
          return new LayoutPerHintItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_per_hint_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRESULTGUIDCARD: {
        if ("layout/layout_result_guid_card_0".equals(tag)) {
          return new LayoutResultGuidCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_result_guid_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSECURITYQUESTIONDROPDOWNPOPUP: {
        if ("layout/layout_security_question_drop_down_popup_0".equals(tag)) {
          return new LayoutSecurityQuestionDropDownPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_security_question_drop_down_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSINGLEITEMPOPUP: {
        if ("layout/layout_single_item_popup_0".equals(tag)) {
          return new LayoutSingleItemPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_single_item_popup is invalid. Received: " + tag);
      }
      // Number 57, the highest constant, and the final case of the table.
      case  LAYOUT_LAYOUTTOASTBG: {
        if ("layout/layout_toast_bg_0".equals(tag)) {
          return new LayoutToastBgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_toast_bg is invalid. Received: " + tag);
      }
    }
    // From getDataBinder this is reached only for numbers 51 to 100 without a case, and the
    // forward table yields none above 57.
    return null;
  }

  /**
   * Entry point for a single root view and an R.layout id. The checks run in order. First the
   * layout is resolved to an internal number, and null is returned if it is 0. Next a non-null tag
   * is required. Last, the call is dispatched to the block's switch method. An unknown layout
   * gives null, while a known layout with a missing or wrong tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, which is why every internal number starts at
    // 1.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (internalId > 0) {
      // The tag is read only after the layout is known to be one of this mapper's, so views of
      // other layouts never have their tags checked here.
      Object tag = view.getTag();
      if (tag == null) {
        // A null tag on a known layout throws RuntimeException before any switch, so the case
        // methods never receive null.
        throw new RuntimeException("view must have a tag");
      }
      // Integer division picks the block. Internal id 1 gives 0 / 50 = 0, 50 gives 49 / 50 = 0, 51
      // gives 50 / 50 = 1, and 57 gives 56 / 50 = 1. Since the forward table only yields 1 to 57,
      // the quotient is always 0 or 1 here.
      switch ((internalId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
      }
    }
    // Unknown layouts end here with null.
    return null;
  }

  /**
   * Variant for a binding over several root views. It returns null for a null or empty array and
   * for an unknown layout. For a known layout it requires only that the first view carries a tag,
   * throwing RuntimeException if not, and then also returns null. So for every layout this method
   * either throws or yields null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below can never index an empty array.
    if(views == null || views.length == 0) {
      return  null;
    }
    // Same forward lookup as the single-view variant. A result of 0 skips the tag check.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (internalId > 0) {
      // Only views[0] is inspected; later entries are never read.
      Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its R.layout id, using the same "layout/<name>_0"
   * strings the case methods expect. Both a null tag and an unknown tag answer 0, so 0 means the
   * tag is not one of this mapper's.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag answers 0 without touching the table.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys initializes InnerLayoutIdLookup. So the HashMap is filled on the
    // first getLayoutId call, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so the missing case is mapped to 0
    // first. Example: "layout/activity_home_0" gives R.layout.activity_home, while
    // "layout/activity_home_1" or "activity_home" gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup. Ids 0 to 45 have names. Any
   * other id, including a negative one, gives null, because SparseArray.get returns null for a
   * missing key. Example: 14 gives "HomeVM" and 45 gives "type".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initializes InnerBrLookup and fills its table. The result is returned as
    // found, so callers must handle null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh one-element list on each call, holding a new instance of the base adapters
   * mapper from the androidx data binding library. This mapper answers null for layouts it does
   * not list, and the returned list names one more mapper that can be consulted for them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Name table for binding variable ids, held in a nested class so its strings are built only when
   * convertBrIdToString first reads sKeys. Ids are dense from 0 to 45, so each id equals the
   * position of its name.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 46 matches the entries 0 through 45 put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(46);

    static {
      // Id 0 is "_all". The remaining names follow in character-code order, with capitalized
      // names, ids 1 to 29, before lowercase ones, ids 30 to 45.
      sKeys.put(0, "_all");
      sKeys.put(1, "AppLockListItem");
      sKeys.put(2, "AppLockLockedListVM");
      sKeys.put(3, "AppLockSecurityQuestion");
      sKeys.put(4, "AppLockSecurityQuestionVM");
      sKeys.put(5, "AppLockSettingVM");
      sKeys.put(6, "AppLockStartVM");
      sKeys.put(7, "AppLockUnlockVM");
      sKeys.put(8, "FeedBackActivity");
      sKeys.put(9, "GameBoostListVM");
      sKeys.put(10, "GameBoostRunActivity");
      sKeys.put(11, "GameBoostRunVM");
      sKeys.put(12, "GameBoostTable");
      sKeys.put(13, "GuideActivity");
      sKeys.put(14, "HomeVM");
      sKeys.put(15, "JunkCleanerVM");
      sKeys.put(16, "NotifyCleanGuideActivity");
      sKeys.put(17, "NotifyCleanListTable");
      sKeys.put(18, "NotifyCleanListVM");
      sKeys.put(19, "NotifyCleanSettingListItem");
      sKeys.put(20, "NotifyCleanSettingVM");
      sKeys.put(21, "RateUsDialog");
      sKeys.put(22, "ResultActivity");
      sKeys.put(23, "ResultVM");
      sKeys.put(24, "RunningAppInfo");
      sKeys.put(25, "ScanSectionListItem");
      sKeys.put(26, "SettingsVM");
      sKeys.put(27, "SpeedVM");
      sKeys.put(28, "StatusManager");
      sKeys.put(29, "TipRequestPermissionDialog");
      // Lowercase names begin at 30 because, in character-code order, every uppercase letter sorts
      // before every lowercase one.
      sKeys.put(30, "actionTxtRes");
      sKeys.put(31, "appBean");
      sKeys.put(32, "appManagerVM");
      sKeys.put(33, "clipboardBean");
      sKeys.put(34, "clipboardMVM");
      sKeys.put(35, "contentRes");
      sKeys.put(36, "cpuCoolerVM");
      sKeys.put(37, "homeTabItem");
      sKeys.put(38, "iconRes");
      sKeys.put(39, "itemBean");
      sKeys.put(40, "itemClick");
      sKeys.put(41, "largeFileBean");
      sKeys.put(42, "largeFileVM");
      sKeys.put(43, "mainVm");
      sKeys.put(44, "moreFunVm");
      // Highest id, 45. Ids from 46 upward read back as null in convertBrIdToString.
      sKeys.put(45, "type");
    }
  }

  /**
   * Tag-to-layout table used by getLayoutId, filled on first access in the same way as
   * InnerBrLookup. Its keys are the same 57 tag strings the two switch methods accept. A tag that
   * getLayoutId resolves is therefore also accepted by getDataBinder for the same layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are full tag strings, including the "layout/" prefix and the "_0" suffix. A bare layout
     * name such as "activity_home" finds nothing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(57);

    static {
      // Each key here matches one case string and one INTERNAL_LAYOUT_ID_LOOKUP entry. Adding or
      // renaming a layout means editing this table, the forward table, the case, the constant and
      // the import together.
      sKeys.put("layout/activity_app_lock_locked_list_0", R.layout.activity_app_lock_locked_list);
      sKeys.put("layout/activity_app_lock_security_question_0", R.layout.activity_app_lock_security_question);
      sKeys.put("layout/activity_app_lock_set_password_0", R.layout.activity_app_lock_set_password);
      sKeys.put("layout/activity_app_lock_setting_0", R.layout.activity_app_lock_setting);
      sKeys.put("layout/activity_app_lock_start_0", R.layout.activity_app_lock_start);
      sKeys.put("layout/activity_app_lock_unlock_0", R.layout.activity_app_lock_unlock);
      sKeys.put("layout/activity_app_manager_0", R.layout.activity_app_manager);
      sKeys.put("layout/activity_clipboard_manager_0", R.layout.activity_clipboard_manager);
      sKeys.put("layout/activity_clipboard_preview_0", R.layout.activity_clipboard_preview);
      sKeys.put("layout/activity_cpu_cooler_0", R.layout.activity_cpu_cooler);
      sKeys.put("layout/activity_feed_back_0", R.layout.activity_feed_back);
      sKeys.put("layout/activity_gb_already_added_0", R.layout.activity_gb_already_added);
      sKeys.put("layout/activity_gb_list_0", R.layout.activity_gb_list);
      sKeys.put("layout/activity_gb_run_0", R.layout.activity_gb_run);
      sKeys.put("layout/activity_guide_0", R.layout.activity_guide);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_inters_0", R.layout.activity_inters);
      sKeys.put("layout/activity_junk_cleaner_0", R.layout.activity_junk_cleaner);
      sKeys.put("layout/activity_large_file_0", R.layout.activity_large_file);
      sKeys.put("layout/activity_notify_clean_guide_0", R.layout.activity_notify_clean_guide);
      sKeys.put("layout/activity_notify_clean_list_0", R.layout.activity_notify_clean_list);
      sKeys.put("layout/activity_notify_clean_setting_0", R.layout.activity_notify_clean_setting);
      sKeys.put("layout/activity_phone_boost_0", R.layout.activity_phone_boost);
      sKeys.put("layout/activity_privacy_policy_0", R.layout.activity_privacy_policy);
      sKeys.put("layout/activity_result_0", R.layout.activity_result);
      sKeys.put("layout/activity_result_animation_0", R.layout.activity_result_animation);
      sKeys.put("layout/activity_result_guid_0", R.layout.activity_result_guid);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_speed_test_0", R.layout.activity_speed_test);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_splash_scan_0", R.layout.activity_splash_scan);
      sKeys.put("layout/app_manager_rcy_item_layout_0", R.layout.app_manager_rcy_item_layout);
      sKeys.put("layout/chlipboard_rcy_item_layout_0", R.layout.chlipboard_rcy_item_layout);
      sKeys.put("layout/dialog_boost_assist_per_hint_0", R.layout.dialog_boost_assist_per_hint);
      sKeys.put("layout/dialog_rate_us_0", R.layout.dialog_rate_us);
      sKeys.put("layout/dialog_tip_request_permission_0", R.layout.dialog_tip_request_permission);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_more_fun_0", R.layout.fragment_more_fun);
      sKeys.put("layout/home_tab_item_layout_0", R.layout.home_tab_item_layout);
      sKeys.put("layout/item_app_lock_universal_list_0", R.layout.item_app_lock_universal_list);
      sKeys.put("layout/item_gb_already_added_list_0", R.layout.item_gb_already_added_list);
      sKeys.put("layout/item_gb_app_list_0", R.layout.item_gb_app_list);
      sKeys.put("layout/item_junk_cleaner_section_list_child_layout_0", R.layout.item_junk_cleaner_section_list_child_layout);
      sKeys.put("layout/item_junk_cleaner_section_list_title_layout_0", R.layout.item_junk_cleaner_section_list_title_layout);
      sKeys.put("layout/item_notify_clean_list_0", R.layout.item_notify_clean_list);
      sKeys.put("layout/item_notify_clean_setting_list_0", R.layout.item_notify_clean_setting_list);
      sKeys.put("layout/item_speed_check_0", R.layout.item_speed_check);
      sKeys.put("layout/large_view_file_dialog_0", R.layout.large_view_file_dialog);
      sKeys.put("layout/layout_app_lock_float_unlock_0", R.layout.layout_app_lock_float_unlock);
      sKeys.put("layout/layout_assis_pms_guide_0", R.layout.layout_assis_pms_guide);
      sKeys.put("layout/layout_boost_assis_cover_0", R.layout.layout_boost_assis_cover);
      sKeys.put("layout/layout_charge_monitor_popup_0", R.layout.layout_charge_monitor_popup);
      sKeys.put("layout/layout_per_hint_item_0", R.layout.layout_per_hint_item);
      sKeys.put("layout/layout_result_guid_card_0", R.layout.layout_result_guid_card);
      sKeys.put("layout/layout_security_question_drop_down_popup_0", R.layout.layout_security_question_drop_down_popup);
      sKeys.put("layout/layout_single_item_popup_0", R.layout.layout_single_item_popup);
      // Last entry, for the layout numbered 57 in the forward table.
      sKeys.put("layout/layout_toast_bg_0", R.layout.layout_toast_bg);
    }
  }
}
