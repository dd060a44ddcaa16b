/*
 * Holds the integer IDs of the app's drawable resources as compile-time constants, so code can
 * pass them to platform calls such as Resources.getDrawable or View.setBackgroundResource instead
 * of looking drawables up by name. Each ID follows the Android resource-ID layout: the top byte is
 * 0x7f, the next byte is 0x08, which all these drawables share, and the low 16 bits are an entry
 * index. The fields run in ascending name order, and their entry indexes rise by one from 0x0011
 * to 0x0177, so a value's distance from the first field equals its position in the list. Nothing
 * here is mutable, and there is nothing to call.
 */
package com.rennoren.cleaner.security.booster.boost;

/**
 * Declared final and holding only static members, so it serves purely as a namespace of constants.
 * The dollar sign is a legal Java identifier character and gives the class the binary name a
 * nested class drawable inside R would have.
 */
public final class R$drawable {
  /**
   * Worked example of the layout: for 0x7f080011, (id >>> 24) gives 0x7f, (id >>> 16) & 0xff gives
   * 0x08 and id & 0xffff gives 0x0011. In decimal it is 2131230737, which is the form seen when
   * such an ID is printed as a plain int. Because the top byte 0x7f is below 0x80, every value in
   * this class is positive.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080011;

  /**
   * As static final int fields with constant initializers, these are compile-time constants that
   * javac copies into each class that reads them. A changed value therefore reaches only callers
   * that are recompiled, and the same property lets the fields serve as case labels in a switch.
   */
  public static final int abc_action_bar_item_background_material = 0x7f080012;

  public static final int abc_btn_borderless_material = 0x7f080013;

  /**
   * Its entry index 0x0014 is three past the first field's 0x0011, which matches its fourth place
   * in the list. Ordering these IDs numerically gives the same sequence as ordering the field
   * names.
   */
  public static final int abc_btn_check_material = 0x7f080014;

  /**
   * Each resource ID names exactly one entry in the packaged resource table, so a near-identical
   * name still has its own value, here 0x7f080015, one above the entry before it. Passing a
   * neighbouring constant by mistake loads a different drawable without raising any error.
   */
  public static final int abc_btn_check_material_anim = 0x7f080015;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080016;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080017;

  public static final int abc_btn_colored_material = 0x7f080018;

  public static final int abc_btn_default_mtrl_shape = 0x7f080019;

  public static final int abc_btn_radio_material = 0x7f08001a;

  public static final int abc_btn_radio_material_anim = 0x7f08001b;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08001c;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08001d;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08001e;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08001f;

  public static final int abc_cab_background_internal_bg = 0x7f080020;

  public static final int abc_cab_background_top_material = 0x7f080021;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080022;

  public static final int abc_control_background_material = 0x7f080023;

  public static final int abc_dialog_material_background = 0x7f080024;

  public static final int abc_edit_text_material = 0x7f080025;

  public static final int abc_ic_ab_back_material = 0x7f080026;

  /**
   * Nothing in this class describes the drawable itself. Size, colour and shape come from whatever
   * resource the platform resolves this key to at load time, and that can differ between device
   * configurations.
   */
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080027;

  public static final int abc_ic_clear_material = 0x7f080028;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080029;

  public static final int abc_ic_go_search_api_material = 0x7f08002a;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08002b;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08002c;

  public static final int abc_ic_menu_overflow_material = 0x7f08002d;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08002e;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08002f;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080030;

  public static final int abc_ic_search_api_material = 0x7f080031;

  public static final int abc_ic_star_black_16dp = 0x7f080032;

  public static final int abc_ic_star_black_36dp = 0x7f080033;

  public static final int abc_ic_star_black_48dp = 0x7f080034;

  public static final int abc_ic_star_half_black_16dp = 0x7f080035;

  public static final int abc_ic_star_half_black_36dp = 0x7f080036;

  public static final int abc_ic_star_half_black_48dp = 0x7f080037;

  public static final int abc_ic_voice_search_api_material = 0x7f080038;

  public static final int abc_item_background_holo_dark = 0x7f080039;

  public static final int abc_item_background_holo_light = 0x7f08003a;

  public static final int abc_list_divider_material = 0x7f08003b;

  public static final int abc_list_divider_mtrl_alpha = 0x7f08003c;

  public static final int abc_list_focused_holo = 0x7f08003d;

  public static final int abc_list_longpressed_holo = 0x7f08003e;

  public static final int abc_list_pressed_holo_dark = 0x7f08003f;

  public static final int abc_list_pressed_holo_light = 0x7f080040;

  /**
   * Java sets no practical limit on identifier length, so long names like this one cost nothing at
   * runtime. An inlined caller holds only the int 0x7f080041.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080041;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080042;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080043;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080044;

  public static final int abc_list_selector_holo_dark = 0x7f080045;

  public static final int abc_list_selector_holo_light = 0x7f080046;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080047;

  public static final int abc_popup_background_mtrl_mult = 0x7f080048;

  public static final int abc_ratingbar_indicator_material = 0x7f080049;

  public static final int abc_ratingbar_material = 0x7f08004a;

  public static final int abc_ratingbar_small_material = 0x7f08004b;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08004c;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08004d;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08004e;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08004f;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080050;

  public static final int abc_seekbar_thumb_material = 0x7f080051;

  public static final int abc_seekbar_tick_mark_material = 0x7f080052;

  public static final int abc_seekbar_track_material = 0x7f080053;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080054;

  public static final int abc_spinner_textfield_background_material = 0x7f080055;

  public static final int abc_switch_thumb_material = 0x7f080056;

  public static final int abc_switch_track_mtrl_alpha = 0x7f080057;

  public static final int abc_tab_indicator_material = 0x7f080058;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080059;

  public static final int abc_text_cursor_material = 0x7f08005a;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08005b;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f08005c;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f08005d;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f08005e;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f08005f;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080060;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080061;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080062;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080063;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080064;

  public static final int abc_textfield_search_material = 0x7f080065;

  /**
   * Every field must keep a unique value. If two names shared one, the platform would return the
   * same drawable for both, and a switch over both constants would fail to compile with a
   * duplicate case label.
   */
  public static final int abc_vector_test = 0x7f080066;

  /**
   * The prefix changes here but the numbering does not restart: 0x7f080066 is followed by
   * 0x7f080067. The entry index is therefore shared across all prefixes rather than counted per
   * group.
   */
  public static final int admob_close_button_black_circle_white_cross = 0x7f080067;

  public static final int admob_close_button_white_circle_black_cross = 0x7f080068;

  /**
   * This name sorts ahead of the longer group that follows because '_' (0x5F) is smaller than 'l'
   * (0x6C) in plain character order.
   */
  public static final int app_m_btn_bg = 0x7f080069;

  public static final int applovin_ic_check_mark_bordered = 0x7f08006a;

  public static final int applovin_ic_check_mark_borderless = 0x7f08006b;

  public static final int applovin_ic_disclosure_arrow = 0x7f08006c;

  public static final int applovin_ic_mediation_adcolony = 0x7f08006d;

  public static final int applovin_ic_mediation_admob = 0x7f08006e;

  public static final int applovin_ic_mediation_amazon_marketplace = 0x7f08006f;

  public static final int applovin_ic_mediation_amazon_tam = 0x7f080070;

  public static final int applovin_ic_mediation_applovin = 0x7f080071;

  public static final int applovin_ic_mediation_chartboost = 0x7f080072;

  public static final int applovin_ic_mediation_criteo = 0x7f080073;

  public static final int applovin_ic_mediation_facebook = 0x7f080074;

  public static final int applovin_ic_mediation_fyber = 0x7f080075;

  public static final int applovin_ic_mediation_google_ad_manager = 0x7f080076;

  public static final int applovin_ic_mediation_hyprmx = 0x7f080077;

  public static final int applovin_ic_mediation_inmobi = 0x7f080078;

  public static final int applovin_ic_mediation_ironsource = 0x7f080079;

  public static final int applovin_ic_mediation_line = 0x7f08007a;

  public static final int applovin_ic_mediation_maio = 0x7f08007b;

  public static final int applovin_ic_mediation_mintegral = 0x7f08007c;

  public static final int applovin_ic_mediation_mopub = 0x7f08007d;

  public static final int applovin_ic_mediation_mytarget = 0x7f08007e;

  public static final int applovin_ic_mediation_nend = 0x7f08007f;

  public static final int applovin_ic_mediation_ogury_presage = 0x7f080080;

  public static final int applovin_ic_mediation_pangle = 0x7f080081;

  public static final int applovin_ic_mediation_placeholder = 0x7f080082;

  public static final int applovin_ic_mediation_smaato = 0x7f080083;

  public static final int applovin_ic_mediation_snap = 0x7f080084;

  public static final int applovin_ic_mediation_tapjoy = 0x7f080085;

  public static final int applovin_ic_mediation_tiktok = 0x7f080086;

  public static final int applovin_ic_mediation_unity = 0x7f080087;

  public static final int applovin_ic_mediation_verizon = 0x7f080088;

  public static final int applovin_ic_mediation_verve = 0x7f080089;

  public static final int applovin_ic_mediation_vungle = 0x7f08008a;

  public static final int applovin_ic_mediation_yandex = 0x7f08008b;

  public static final int applovin_ic_share = 0x7f08008c;

  public static final int applovin_ic_white_small = 0x7f08008d;

  public static final int applovin_ic_x_mark = 0x7f08008e;

  public static final int arrow_select_style_1 = 0x7f08008f;

  /**
   * Every entry in this class carries the type byte 0x08 whatever kind of XML or image lies behind
   * it, so the ID alone does not fix which Drawable subclass getDrawable returns. A caller that
   * expects a particular subclass has to check the result before casting.
   */
  public static final int avd_hide_password = 0x7f080090;

  public static final int avd_show_password = 0x7f080091;

  public static final int btn_checkbox_checked_mtrl = 0x7f080092;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080093;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f080094;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080095;

  public static final int btn_choose_bg_select = 0x7f080096;

  /**
   * Resources.NotFoundException messages print IDs in hex, for example #0x7f080097, which can be
   * matched against this initializer directly. Logs that print the raw int show 2131230871
   * instead.
   */
  public static final int btn_r20_ff40d1d0_bg = 0x7f080097;

  public static final int btn_r20_storke_ff40d1d0_bg = 0x7f080098;

  public static final int btn_r24_c2c2c2_bg = 0x7f080099;

  public static final int btn_r24_d7f8f8_bg = 0x7f08009a;

  public static final int btn_r24_ff40d1d0_bg = 0x7f08009b;

  public static final int btn_r24_ffc1c1c1_bg = 0x7f08009c;

  public static final int btn_r8_ffffff_bg = 0x7f08009d;

  public static final int btn_radio_off_mtrl = 0x7f08009e;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08009f;

  public static final int btn_radio_on_mtrl = 0x7f0800a0;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800a1;

  public static final int checkbox_style_1 = 0x7f0800a2;

  public static final int checkbox_style_2 = 0x7f0800a3;

  public static final int checkbox_style_3 = 0x7f0800a4;

  public static final int circle_r24_ff40d1d0_bg = 0x7f0800a5;

  /**
   * Zero is never a valid resource ID, and Resources.getIdentifier returns 0 when a name is not
   * found. None of these constants can collide with that sentinel because each one has 0x7f in its
   * top byte.
   */
  public static final int com_facebook_auth_dialog_background = 0x7f0800a6;

  public static final int com_facebook_auth_dialog_cancel_background = 0x7f0800a7;

  public static final int com_facebook_auth_dialog_header_background = 0x7f0800a8;

  public static final int com_facebook_button_background = 0x7f0800a9;

  public static final int com_facebook_button_icon = 0x7f0800aa;

  public static final int com_facebook_button_like_background = 0x7f0800ab;

  public static final int com_facebook_button_like_icon_selected = 0x7f0800ac;

  public static final int com_facebook_button_send_background = 0x7f0800ad;

  public static final int com_facebook_button_send_icon_blue = 0x7f0800ae;

  public static final int com_facebook_button_send_icon_white = 0x7f0800af;

  public static final int com_facebook_close = 0x7f0800b0;

  public static final int com_facebook_favicon_blue = 0x7f0800b1;

  public static final int com_facebook_profile_picture_blank_portrait = 0x7f0800b2;

  public static final int com_facebook_profile_picture_blank_square = 0x7f0800b3;

  public static final int com_facebook_send_button_icon = 0x7f0800b4;

  public static final int com_facebook_tooltip_black_background = 0x7f0800b5;

  public static final int com_facebook_tooltip_black_bottomnub = 0x7f0800b6;

  public static final int com_facebook_tooltip_black_topnub = 0x7f0800b7;

  public static final int com_facebook_tooltip_black_xout = 0x7f0800b8;

  public static final int com_facebook_tooltip_blue_background = 0x7f0800b9;

  public static final int com_facebook_tooltip_blue_bottomnub = 0x7f0800ba;

  public static final int com_facebook_tooltip_blue_topnub = 0x7f0800bb;

  public static final int com_facebook_tooltip_blue_xout = 0x7f0800bc;

  public static final int common_full_open_on_phone = 0x7f0800bd;

  /**
   * Looking this entry up by name at runtime, through Resources.getIdentifier with type
   * "drawable", should produce the same int as this constant, 0x7f0800be. Using the constant
   * avoids that string lookup.
   */
  public static final int common_google_signin_btn_icon_dark = 0x7f0800be;

  public static final int common_google_signin_btn_icon_dark_focused = 0x7f0800bf;

  public static final int common_google_signin_btn_icon_dark_normal = 0x7f0800c0;

  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0800c1;

  public static final int common_google_signin_btn_icon_disabled = 0x7f0800c2;

  public static final int common_google_signin_btn_icon_light = 0x7f0800c3;

  public static final int common_google_signin_btn_icon_light_focused = 0x7f0800c4;

  public static final int common_google_signin_btn_icon_light_normal = 0x7f0800c5;

  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0800c6;

  public static final int common_google_signin_btn_text_dark = 0x7f0800c7;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f0800c8;

  public static final int common_google_signin_btn_text_dark_normal = 0x7f0800c9;

  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0800ca;

  public static final int common_google_signin_btn_text_disabled = 0x7f0800cb;

  public static final int common_google_signin_btn_text_light = 0x7f0800cc;

  public static final int common_google_signin_btn_text_light_focused = 0x7f0800cd;

  public static final int common_google_signin_btn_text_light_normal = 0x7f0800ce;

  public static final int common_google_signin_btn_text_light_normal_background = 0x7f0800cf;

  /**
   * Entry 0x00d0 is 208 in decimal. Subtracting the first index, 17, gives 191 steps, so this is
   * the 192nd field in the list.
   */
  public static final int content_r16_white_bg = 0x7f0800d0;

  public static final int cpu_cooler_scan_line = 0x7f0800d1;

  public static final int design_bottom_navigation_item_background = 0x7f0800d2;

  public static final int design_fab_background = 0x7f0800d3;

  public static final int design_ic_visibility = 0x7f0800d4;

  public static final int design_ic_visibility_off = 0x7f0800d5;

  public static final int design_password_eye = 0x7f0800d6;

  public static final int design_snackbar_background = 0x7f0800d7;

  public static final int googleg_disabled_color_18 = 0x7f0800d8;

  public static final int googleg_standard_color_18 = 0x7f0800d9;

  /**
   * These constants are read-only and identical in every process that runs this code, so they need
   * no synchronization and may be read from any thread.
   */
  public static final int ic_launcher_background = 0x7f0800da;

  public static final int ic_launcher_foreground = 0x7f0800db;

  public static final int ic_mtrl_checked_circle = 0x7f0800dc;

  public static final int ic_mtrl_chip_checked_black = 0x7f0800dd;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0800de;

  public static final int ic_mtrl_chip_close_circle = 0x7f0800df;

  /**
   * A constant stays valid only while the resource table packaged with the code holds the same
   * entry at the same index. A table built from a different resource set can move indexes like
   * 0x00e0, so this class and the table have to be produced together.
   */
  public static final int inner_dialog_bg = 0x7f0800e0;

  public static final int item_ffffff_rip_bg = 0x7f0800e1;

  public static final int layer_list_progress_bg = 0x7f0800e2;

  public static final int layer_list_splash_bg = 0x7f0800e3;

  public static final int layer_list_splash_progress_bar = 0x7f0800e4;

  public static final int line_d8d8d8_r2_shape = 0x7f0800e5;

  /**
   * The low 16 bits hold the entry index, so 0xffff is its ceiling. The largest index here,
   * 0x0177, is far below that limit.
   */
  public static final int material_ic_calendar_black_24dp = 0x7f0800e6;

  public static final int material_ic_clear_black_24dp = 0x7f0800e7;

  public static final int material_ic_edit_black_24dp = 0x7f0800e8;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0800e9;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0800ea;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0800eb;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0800ec;

  /**
   * Context.getDrawable resolves theme attributes inside the drawable using the caller's theme.
   * The same ID can therefore render in different colours when loaded from contexts with different
   * themes.
   */
  public static final int messenger_bubble_large_blue = 0x7f0800ed;

  public static final int messenger_bubble_large_white = 0x7f0800ee;

  public static final int messenger_bubble_small_blue = 0x7f0800ef;

  public static final int messenger_bubble_small_white = 0x7f0800f0;

  public static final int messenger_button_blue_bg_round = 0x7f0800f1;

  public static final int messenger_button_blue_bg_selector = 0x7f0800f2;

  public static final int messenger_button_send_round_shadow = 0x7f0800f3;

  public static final int messenger_button_white_bg_round = 0x7f0800f4;

  public static final int messenger_button_white_bg_selector = 0x7f0800f5;

  public static final int mtrl_dialog_background = 0x7f0800f6;

  public static final int mtrl_dropdown_arrow = 0x7f0800f7;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0800f8;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0800f9;

  public static final int mtrl_ic_cancel = 0x7f0800fa;

  public static final int mtrl_ic_error = 0x7f0800fb;

  public static final int mtrl_popupmenu_background = 0x7f0800fc;

  public static final int mtrl_popupmenu_background_dark = 0x7f0800fd;

  public static final int mtrl_tabs_default_indicator = 0x7f0800fe;

  /**
   * The step from 0x7f0800ff to the next field's 0x7f080100 carries only into the upper byte of
   * the entry index. The 0x08 type byte stays unchanged, so entries can grow past 255 without
   * disturbing the package or type bytes.
   */
  public static final int mute_to_unmute = 0x7f0800ff;

  public static final int navigation_empty_icon = 0x7f080100;

  public static final int notification_action_background = 0x7f080101;

  public static final int notification_bg = 0x7f080102;

  public static final int notification_bg_low = 0x7f080103;

  public static final int notification_bg_low_normal = 0x7f080104;

  public static final int notification_bg_low_pressed = 0x7f080105;

  public static final int notification_bg_normal = 0x7f080106;

  public static final int notification_bg_normal_pressed = 0x7f080107;

  public static final int notification_icon_background = 0x7f080108;

  public static final int notification_template_icon_bg = 0x7f080109;

  public static final int notification_template_icon_low_bg = 0x7f08010a;

  public static final int notification_tile_bg = 0x7f08010b;

  public static final int notify_panel_notification_icon_bg = 0x7f08010c;

  /**
   * Views accept these IDs through calls such as setImageResource or setBackgroundResource.
   * Passing 0 to those calls clears the drawable, so a stored 0 in place of one of these constants
   * means no drawable rather than an error.
   */
  public static final int pb_style_color = 0x7f08010d;

  public static final int permissionx_default_dialog_bg = 0x7f08010e;

  public static final int privacy_gallery_tab_style = 0x7f08010f;

  public static final int privacy_icon = 0x7f080110;

  public static final int privacy_icon_layered_list = 0x7f080111;

  public static final int privacy_tips_bg = 0x7f080112;

  public static final int qmui_divider = 0x7f080113;

  public static final int qmui_divider_bottom_bitmap = 0x7f080114;

  public static final int qmui_divider_top_bitmap = 0x7f080115;

  public static final int qmui_icon_checkbox_checked = 0x7f080116;

  public static final int qmui_icon_checkbox_normal = 0x7f080117;

  public static final int qmui_icon_checkmark = 0x7f080118;

  public static final int qmui_icon_chevron = 0x7f080119;

  public static final int qmui_icon_notify_done = 0x7f08011a;

  public static final int qmui_icon_notify_error = 0x7f08011b;

  public static final int qmui_icon_notify_info = 0x7f08011c;

  public static final int qmui_icon_popup_close = 0x7f08011d;

  public static final int qmui_icon_popup_close_with_bg = 0x7f08011e;

  public static final int qmui_icon_pull_down = 0x7f08011f;

  public static final int qmui_icon_quick_action_more_arrow_left = 0x7f080120;

  public static final int qmui_icon_quick_action_more_arrow_right = 0x7f080121;

  public static final int qmui_icon_scroll_bar = 0x7f080122;

  public static final int qmui_icon_switch_checked = 0x7f080123;

  public static final int qmui_icon_switch_normal = 0x7f080124;

  public static final int qmui_icon_tip_new = 0x7f080125;

  public static final int qmui_icon_topbar_back = 0x7f080126;

  public static final int qmui_popup_arrow_down = 0x7f080127;

  public static final int qmui_popup_bg = 0x7f080128;

  /**
   * Sorting is by plain character code. That places this name after qmui_popup_bg, since 'p' <
   * 's', and places qmui_s_switch_track before qmui_switch_thumb, since '_' is below 'w'.
   */
  public static final int qmui_s_checkbox = 0x7f080129;

  public static final int qmui_s_icon_switch = 0x7f08012a;

  public static final int qmui_s_list_item_bg_1 = 0x7f08012b;

  public static final int qmui_s_list_item_bg_2 = 0x7f08012c;

  public static final int qmui_s_switch_thumb = 0x7f08012d;

  public static final int qmui_s_switch_track = 0x7f08012e;

  public static final int qmui_switch_thumb = 0x7f08012f;

  public static final int qmui_switch_thumb_checked = 0x7f080130;

  public static final int qmui_switch_track = 0x7f080131;

  public static final int qmui_switch_track_checked = 0x7f080132;

  public static final int qmui_tips_point = 0x7f080133;

  /**
   * Entry 0x0134 is 308 in decimal. Subtracting the first index, 17, gives 291, so this is the
   * 292nd field, and the same arithmetic holds for any entry because the indexes have no gaps.
   */
  public static final int ripple_app_lock_security_question_drop_down_item_bg = 0x7f080134;

  public static final int ripple_gb_already_added_list_item_bg = 0x7f080135;

  public static final int ripple_gb_already_added_list_item_bottom_bg = 0x7f080136;

  public static final int ripple_home_layout_bg = 0x7f080137;

  public static final int ripple_home_setting_btn_bg = 0x7f080138;

  public static final int ripple_item_app_lock_recommend_list_bg = 0x7f080139;

  public static final int ripple_junk_cleaner_list_item_bg = 0x7f08013a;

  public static final int ripple_notify_clean_guide_btn_bg = 0x7f08013b;

  public static final int ripple_notify_clean_list_item_bg = 0x7f08013c;

  public static final int ripple_number_lock_cir_bg = 0x7f08013d;

  public static final int ripple_rate_us_dialog_cancel_btn_bg = 0x7f08013e;

  public static final int ripple_white_bg_round_16 = 0x7f08013f;

  public static final int rounded_button = 0x7f080140;

  public static final int rounded_text_view_border = 0x7f080141;

  public static final int selector_privacy_policy_guide_checkbox_btn = 0x7f080142;

  public static final int selector_spr_btn_bg_green_round20 = 0x7f080143;

  public static final int selector_spr_btn_bg_green_round24 = 0x7f080144;

  public static final int selector_switch_thumb = 0x7f080145;

  public static final int selector_switch_track = 0x7f080146;

  public static final int selector_universal_btn_bg = 0x7f080147;

  public static final int shadow_line_shape = 0x7f080148;

  /**
   * A value stored outside the process, for example in saved preferences or a database, becomes
   * stale if the resource set changes and entries are renumbered. Persisting the resource name
   * instead of this int survives rebuilds.
   */
  public static final int shape_app_lock_float_unlock_bg = 0x7f080149;

  public static final int shape_app_lock_panels_bg = 0x7f08014a;

  public static final int shape_app_lock_security_question_drop_down_bg = 0x7f08014b;

  public static final int shape_boost_assis_cover_circle_inner = 0x7f08014c;

  public static final int shape_boost_assis_cover_circle_out = 0x7f08014d;

  public static final int shape_charge_monitor_function_bg = 0x7f08014e;

  public static final int shape_circle_point_error = 0x7f08014f;

  public static final int shape_circle_point_not_touched = 0x7f080150;

  public static final int shape_circle_point_touched = 0x7f080151;

  public static final int shape_circle_point_touched_float = 0x7f080152;

  public static final int shape_circle_white = 0x7f080153;

  public static final int shape_gb_app_list_search_bg = 0x7f080154;

  public static final int shape_gb_run_circle = 0x7f080155;

  public static final int shape_home_bg = 0x7f080156;

  public static final int shape_home_end_drawer_bg = 0x7f080157;

  public static final int shape_junk_cleaner_scan_line = 0x7f080158;

  public static final int shape_junk_cleaner_section_layout = 0x7f080159;

  /**
   * These four names differ only in their final suffix, yet they still get four consecutive IDs,
   * 0x7f08015a through 0x7f08015d, ordered by that suffix as text.
   */
  public static final int shape_notify_clean_guide_anim_item_circle_3674ff = 0x7f08015a;

  public static final int shape_notify_clean_guide_anim_item_circle_5b63ee = 0x7f08015b;

  public static final int shape_notify_clean_guide_anim_item_circle_dd5bee = 0x7f08015c;

  public static final int shape_notify_clean_guide_anim_item_circle_f1385c = 0x7f08015d;

  public static final int shape_notify_clean_guide_top_item = 0x7f08015e;

  public static final int shape_phone_boost_circle = 0x7f08015f;

  public static final int shape_phone_boost_line = 0x7f080160;

  public static final int shape_pms_blue_bg = 0x7f080161;

  public static final int shape_pms_white_bg = 0x7f080162;

  public static final int shape_rate_us_dialog_bg = 0x7f080163;

  public static final int shape_reset_password_popup_bg = 0x7f080164;

  public static final int shape_spr_btn_bg_round20 = 0x7f080165;

  public static final int shape_spr_cm_layout_bg = 0x7f080166;

  public static final int shape_spr_home_layout_bg = 0x7f080167;

  public static final int shape_spr_tag_bg = 0x7f080168;

  /**
   * Comparing two IDs with == tells whether they name the same drawable entry. It says nothing
   * about whether the drawables look alike, since distinct entries may hold identical content.
   */
  public static final int shape_tip_request_permission_dialog_bg_radius_32 = 0x7f080169;

  public static final int shape_tip_request_permission_dialog_inner_bg_radius_32 = 0x7f08016a;

  public static final int shape_toast_layout_bg = 0x7f08016b;

  public static final int shape_toolbar_notification_bg = 0x7f08016c;

  public static final int shape_toolbar_notification_red_dot = 0x7f08016d;

  public static final int test_custom_background = 0x7f08016e;

  public static final int tips_bg = 0x7f08016f;

  public static final int tool_set_phone_boost_pb_d = 0x7f080170;

  public static final int tool_set_widget_pb_bg = 0x7f080171;

  public static final int tooltip_frame_dark = 0x7f080172;

  public static final int tooltip_frame_light = 0x7f080173;

  public static final int unmute_to_mute = 0x7f080174;

  public static final int widget_btn_bg = 0x7f080175;

  public static final int widget_layout_bg = 0x7f080176;

  /**
   * This last field holds the highest value, 0x7f080177 (2131231095 in decimal). Together with the
   * first field, 0x7f080011, it bounds every drawable ID in the class, so id >= 0x7f080011 && id
   * <= 0x7f080177 tests whether an int falls in that range.
   */
  public static final int widget_pb_style_color = 0x7f080177;

  /**
   * The private constructor stops instantiation from outside. Combined with final, it leaves the
   * class without instances, which is all a holder of static constants needs.
   */
  private R$drawable() {}
}
