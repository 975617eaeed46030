package com.tortemex.news2;

/**
 * Each constant is a view id that Android's resource tooling generates from an android:id name in
 * the layouts. Code reads these as R.id.<name> to find views, so the field name must match the XML
 * name exactly, including case and spelling. Because every field with a literal value is a
 * compile-time constant, javac copies the number into every class that uses it. After these values
 * change, all those classes must be recompiled, or they keep looking up the old ids.
 */
public final class R$id {

    /**
     * Resource ids use the 0xPPTTEEEE layout. For 0x7f0907f1, 0x7f is the application package,
     * 0x09 is the id type and 0x07f1 (2033) is the entry index. Every id in this class shares the
     * 0x7f09 prefix, and only the low 16 bits tell two ids apart.
     */
    public static final int ksad_reward_origin_live_shop_stub = 0x7f0907f1;

    public static final int ksad_reward_play_layout = 0x7f0907f2;

    public static final int ksad_reward_preview_hand_slide = 0x7f0907f3;

    public static final int ksad_reward_preview_hand_slide_container = 0x7f0907f4;

    public static final int ksad_reward_preview_logo = 0x7f0907f5;

    public static final int ksad_reward_preview_topbar = 0x7f0907f6;

    public static final int ksad_reward_right_arrow = 0x7f0907f7;

    public static final int ksad_reward_task_dialog_abandon = 0x7f0907f8;

    public static final int ksad_reward_task_dialog_continue = 0x7f0907f9;

    public static final int ksad_reward_task_dialog_icon = 0x7f0907fa;

    public static final int ksad_reward_task_dialog_steps = 0x7f0907fb;

    public static final int ksad_reward_task_dialog_title = 0x7f0907fc;

    public static final int ksad_reward_task_step_item_icon = 0x7f0907fd;

    public static final int ksad_reward_task_step_item_icon_text = 0x7f0907fe;

    public static final int ksad_reward_task_step_item_text = 0x7f0907ff;

    /**
     * The entry index crosses a hex boundary here, from 0x07ff (2047) to 0x0800 (2048). Code that
     * compares or masks ids must treat the whole low 16 bits as the index, not just the last byte.
     */
    public static final int ksad_reward_text_aera = 0x7f090800;

    public static final int ksad_reward_time_close_dialog_btn_continue = 0x7f090801;

    public static final int ksad_reward_time_close_dialog_btn_deny = 0x7f090802;

    public static final int ksad_reward_time_close_dialog_desc = 0x7f090803;

    public static final int ksad_reward_time_close_dialog_detail = 0x7f090804;

    public static final int ksad_reward_time_close_dialog_icon = 0x7f090805;

    public static final int ksad_reward_time_close_dialog_play_time_tips = 0x7f090806;

    public static final int ksad_reward_time_close_dialog_title = 0x7f090807;

    public static final int ksad_right_area_webview = 0x7f090808;

    public static final int ksad_right_area_webview_container = 0x7f090809;

    public static final int ksad_right_close = 0x7f09080a;

    public static final int ksad_root_container = 0x7f09080b;

    public static final int ksad_root_live_container = 0x7f09080c;

    public static final int ksad_rotate_action = 0x7f09080d;

    public static final int ksad_rotate_combo_action_text = 0x7f09080e;

    public static final int ksad_rotate_combo_layout = 0x7f09080f;

    public static final int ksad_rotate_combo_root = 0x7f090810;

    public static final int ksad_rotate_combo_rotate_view = 0x7f090811;

    public static final int ksad_rotate_combo_slide_action_text = 0x7f090812;

    public static final int ksad_rotate_combo_slide_arrow_bottom = 0x7f090813;

    public static final int ksad_rotate_combo_slide_arrow_top = 0x7f090814;

    public static final int ksad_rotate_combo_slide_round_img = 0x7f090815;

    public static final int ksad_rotate_layout = 0x7f090816;

    public static final int ksad_rotate_root = 0x7f090817;

    public static final int ksad_rotate_text = 0x7f090818;

    public static final int ksad_rotate_view = 0x7f090819;

    public static final int ksad_score_fifth = 0x7f09081a;

    public static final int ksad_score_fourth = 0x7f09081b;

    /**
     * The id name is used exactly as spelled. Renaming it here without renaming the android:id in
     * the layout breaks the lookup, because the generated field name is the link between the two.
     */
    public static final int ksad_second_confirm_cancle = 0x7f09081c;

    public static final int ksad_second_confirm_content_view = 0x7f09081d;

    public static final int ksad_second_confirm_ensure = 0x7f09081e;

    public static final int ksad_second_confirm_root_view = 0x7f09081f;

    public static final int ksad_shake_action = 0x7f090820;

    public static final int ksad_shake_center_circle_area = 0x7f090821;

    public static final int ksad_shake_center_circle_area_bg = 0x7f090822;

    public static final int ksad_shake_center_icon = 0x7f090823;

    public static final int ksad_shake_center_root = 0x7f090824;

    public static final int ksad_shake_center_sub_title = 0x7f090825;

    public static final int ksad_shake_center_title = 0x7f090826;

    public static final int ksad_shake_combo_button_background = 0x7f090827;

    public static final int ksad_shake_combo_button_spread = 0x7f090828;

    public static final int ksad_shake_combo_layout = 0x7f090829;

    public static final int ksad_shake_combo_root = 0x7f09082a;

    public static final int ksad_shake_combo_shake_icon = 0x7f09082b;

    public static final int ksad_shake_combo_shake_main_text = 0x7f09082c;

    public static final int ksad_shake_combo_slide_action_text = 0x7f09082d;

    public static final int ksad_shake_combo_slide_arrow_bottom = 0x7f09082e;

    public static final int ksad_shake_combo_slide_arrow_top = 0x7f09082f;

    public static final int ksad_shake_combo_slide_popup_view = 0x7f090830;

    public static final int ksad_shake_combo_sub_text = 0x7f090831;

    public static final int ksad_shake_layout = 0x7f090832;

    public static final int ksad_shake_root = 0x7f090833;

    public static final int ksad_shake_text = 0x7f090834;

    public static final int ksad_shake_tips_label = 0x7f090835;

    public static final int ksad_shake_view = 0x7f090836;

    public static final int ksad_skip_icon = 0x7f090837;

    public static final int ksad_skip_view_area = 0x7f090838;

    public static final int ksad_skip_view_divider = 0x7f090839;

    public static final int ksad_skip_view_skip = 0x7f09083a;

    public static final int ksad_skip_view_timer = 0x7f09083b;

    public static final int ksad_slide_combo_action_sub_text = 0x7f09083c;

    public static final int ksad_slide_combo_action_text = 0x7f09083d;

    public static final int ksad_slide_combo_layout = 0x7f09083e;

    public static final int ksad_slide_combo_root = 0x7f09083f;

    public static final int ksad_slide_combo_round_bg = 0x7f090840;

    public static final int ksad_slide_combo_slide_hand = 0x7f090841;

    public static final int ksad_slide_layout = 0x7f090842;

    public static final int ksad_space = 0x7f090843;

    public static final int ksad_splash_actionbar_full_screen = 0x7f090844;

    public static final int ksad_splash_actionbar_native = 0x7f090845;

    public static final int ksad_splash_actionbar_native_root = 0x7f090846;

    public static final int ksad_splash_actionbar_native_stub = 0x7f090847;

    public static final int ksad_splash_actionbar_text = 0x7f090848;

    public static final int ksad_splash_background = 0x7f090849;

    public static final int ksad_splash_circle_skip_left_view = 0x7f09084a;

    public static final int ksad_splash_circle_skip_right_view = 0x7f09084b;

    public static final int ksad_splash_default_desc = 0x7f09084c;

    public static final int ksad_splash_default_icon = 0x7f09084d;

    public static final int ksad_splash_default_image_view = 0x7f09084e;

    public static final int ksad_splash_default_image_view_container = 0x7f09084f;

    public static final int ksad_splash_default_img = 0x7f090850;

    public static final int ksad_splash_default_tips = 0x7f090851;

    public static final int ksad_splash_default_title = 0x7f090852;

    public static final int ksad_splash_end_card_giftbox_view = 0x7f090853;

    public static final int ksad_splash_end_card_native_bg = 0x7f090854;

    public static final int ksad_splash_end_card_native_dialog_root = 0x7f090855;

    public static final int ksad_splash_end_card_native_root = 0x7f090856;

    public static final int ksad_splash_end_card_native_view = 0x7f090857;

    public static final int ksad_splash_endcard_actionbar = 0x7f090858;

    public static final int ksad_splash_endcard_close_img = 0x7f090859;

    public static final int ksad_splash_endcard_view_stub = 0x7f09085a;

    public static final int ksad_splash_foreground = 0x7f09085b;

    public static final int ksad_splash_left_top_root = 0x7f09085c;

    public static final int ksad_splash_logo_container = 0x7f09085d;

    public static final int ksad_splash_preload_left_tips = 0x7f09085e;

    public static final int ksad_splash_preload_right_tips = 0x7f09085f;

    public static final int ksad_splash_right_top_root = 0x7f090860;

    public static final int ksad_splash_root_container = 0x7f090861;

    public static final int ksad_splash_skip_left_view = 0x7f090862;

    public static final int ksad_splash_skip_right_view = 0x7f090863;

    /**
     * Mixed case is allowed in id names and is kept as written. ksad_splash_slideTouchView must be
     * referenced with this exact capitalization in both XML and Java.
     */
    public static final int ksad_splash_slideTouchView = 0x7f090864;

    public static final int ksad_splash_slideView = 0x7f090865;

    public static final int ksad_splash_slide_actiontext = 0x7f090866;

    public static final int ksad_splash_slide_title = 0x7f090867;

    public static final int ksad_splash_slideview_root = 0x7f090868;

    public static final int ksad_splash_sound = 0x7f090869;

    public static final int ksad_splash_video_player = 0x7f09086a;

    public static final int ksad_splash_webview_container = 0x7f09086b;

    public static final int ksad_split_land_ad_feed_video = 0x7f09086c;

    public static final int ksad_split_mini_close_btn = 0x7f09086d;

    public static final int ksad_split_texture = 0x7f09086e;

    public static final int ksad_status_tv = 0x7f09086f;

    public static final int ksad_tf_h5_ad_desc = 0x7f090870;

    public static final int ksad_tf_h5_open_btn = 0x7f090871;

    public static final int ksad_title = 0x7f090872;

    public static final int ksad_tk_dialog_container = 0x7f090873;

    public static final int ksad_tk_root_container = 0x7f090874;

    public static final int ksad_tk_view = 0x7f090875;

    public static final int ksad_toast_view = 0x7f090876;

    public static final int ksad_top_flag_layout = 0x7f090877;

    public static final int ksad_top_layout = 0x7f090878;

    public static final int ksad_top_left = 0x7f090879;

    public static final int ksad_top_toolbar_close_tip = 0x7f09087a;

    public static final int ksad_total_count_down_text = 0x7f09087b;

    public static final int ksad_video_app_tail_frame = 0x7f09087c;

    public static final int ksad_video_blur_bg = 0x7f09087d;

    public static final int ksad_video_complete_app_container = 0x7f09087e;

    public static final int ksad_video_complete_app_icon = 0x7f09087f;

    public static final int ksad_video_complete_h5_container = 0x7f090880;

    public static final int ksad_video_container = 0x7f090881;

    public static final int ksad_video_control_button = 0x7f090882;

    public static final int ksad_video_control_container = 0x7f090883;

    public static final int ksad_video_control_fullscreen = 0x7f090884;

    public static final int ksad_video_control_fullscreen_container = 0x7f090885;

    public static final int ksad_video_control_fullscreen_title = 0x7f090886;

    public static final int ksad_video_control_play_button = 0x7f090887;

    public static final int ksad_video_control_play_duration = 0x7f090888;

    public static final int ksad_video_control_play_status = 0x7f090889;

    public static final int ksad_video_control_play_total = 0x7f09088a;

    public static final int ksad_video_count_down = 0x7f09088b;

    public static final int ksad_video_cover = 0x7f09088c;

    public static final int ksad_video_cover_image = 0x7f09088d;

    public static final int ksad_video_error_container = 0x7f09088e;

    public static final int ksad_video_fail_tip = 0x7f09088f;

    public static final int ksad_video_first_frame = 0x7f090890;

    public static final int ksad_video_first_frame_container = 0x7f090891;

    public static final int ksad_video_h5_tail_frame = 0x7f090892;

    public static final int ksad_video_immerse_text = 0x7f090893;

    public static final int ksad_video_immerse_text_container = 0x7f090894;

    public static final int ksad_video_network_unavailable = 0x7f090895;

    public static final int ksad_video_play_bar_app_landscape = 0x7f090896;

    public static final int ksad_video_play_bar_app_portrait = 0x7f090897;

    public static final int ksad_video_play_bar_h5 = 0x7f090898;

    public static final int ksad_video_player = 0x7f090899;

    public static final int ksad_video_progress = 0x7f09089a;

    public static final int ksad_video_root_container = 0x7f09089b;

    public static final int ksad_video_sound_switch = 0x7f09089c;

    public static final int ksad_video_tail_frame = 0x7f09089d;

    public static final int ksad_video_tail_frame_container = 0x7f09089e;

    public static final int ksad_video_text_below = 0x7f09089f;

    public static final int ksad_video_text_below_action_bar = 0x7f0908a0;

    public static final int ksad_video_text_below_action_icon = 0x7f0908a1;

    public static final int ksad_video_text_below_action_icon_layout = 0x7f0908a2;

    public static final int ksad_video_text_below_action_title = 0x7f0908a3;

    public static final int ksad_video_tf_logo = 0x7f0908a4;

    public static final int ksad_video_thumb_container = 0x7f0908a5;

    /**
     * ksad_video_thumb_image (0x7f0908a6) and ksad_video_thumb_img (0x7f0908a7) are two distinct
     * ids despite the similar names. Each layout must use the one its caller looks up.
     */
    public static final int ksad_video_thumb_image = 0x7f0908a6;

    public static final int ksad_video_thumb_img = 0x7f0908a7;

    public static final int ksad_video_thumb_left = 0x7f0908a8;

    public static final int ksad_video_thumb_mid = 0x7f0908a9;

    public static final int ksad_video_thumb_right = 0x7f0908aa;

    /**
     * This name and ksad_video_webview on the next line differ only in case. They are separate ids
     * with separate values (0x7f0908ab vs 0x7f0908ac), so a lookup with the wrong case finds a
     * different view or none.
     */
    public static final int ksad_video_webView = 0x7f0908ab;

    /**
     * This id is not interchangeable with ksad_video_webView above. View lookup matches the exact
     * integer, so the two must not be merged without changing every layout and caller that uses
     * them.
     */
    public static final int ksad_video_webview = 0x7f0908ac;

    public static final int ksad_video_webview_h5auth = 0x7f0908ad;

    public static final int ksad_web_bottom_card_webView = 0x7f0908ae;

    public static final int ksad_web_card_container = 0x7f0908af;

    public static final int ksad_web_card_frame = 0x7f0908b0;

    public static final int ksad_web_card_webView = 0x7f0908b1;

    public static final int ksad_web_default_bottom_card_webView = 0x7f0908b2;

    public static final int ksad_web_download_container = 0x7f0908b3;

    public static final int ksad_web_download_progress = 0x7f0908b4;

    public static final int ksad_web_exit_intercept_negative_btn = 0x7f0908b5;

    public static final int ksad_web_exit_intercept_positive_btn = 0x7f0908b6;

    public static final int ksad_web_reward_task_layout = 0x7f0908b7;

    public static final int ksad_web_reward_task_text = 0x7f0908b8;

    public static final int ksad_web_tip_bar = 0x7f0908b9;

    public static final int ksad_web_tip_bar_textview = 0x7f0908ba;

    public static final int ksad_web_tip_close_btn = 0x7f0908bb;

    public static final int ksad_web_video_seek_bar = 0x7f0908bc;

    public static final int ksad_yoda_dialog_container = 0x7f0908bd;

    /**
     * Values rise with the names in plain character-code order, so every ksad_ entry comes before
     * kwad_. Adding or renaming an id can move the values of the ids after it. Nothing should
     * store these numbers outside the app build that produced them.
     */
    public static final int kwad_actionbar_des_text = 0x7f0908be;

    public static final int kwad_actionbar_title = 0x7f0908bf;

    public static final int label_fail;

    public static final int label_title = 0x7f0908c1;

    public static final int labeled = 0x7f0908c2;

    public static final int lav_reward_redpackage;

    public static final int layout = 0x7f0908c7;

    public static final int layoutRadius = 0x7f0908ce;

    public static final int layoutScanImage = 0x7f0908cf;

    public static final int layout_background;

    public static final int layout_frame;

    public static final int layout_image_group = 0x7f0908e5;

    public static final int layout_native_splash_desc = 0x7f0908ed;

    public static final int layout_native_splash_icon = 0x7f0908ee;

    public static final int layout_native_splash_imageview = 0x7f0908ef;

    public static final int layout_native_splash_score = 0x7f0908f0;

    public static final int layout_native_splash_shake_img = 0x7f0908f1;

    public static final int layout_native_splash_title = 0x7f0908f2;

    public static final int layout_no_data = 0x7f0908f4;

    public static final int layout_progress;

    public static final int layout_progress_holder = 0x7f0908fd;

    public static final int layout_recom_reason;

    public static final int layout_secondary_progress;

    public static final int layout_source_icon;

    public static final int layout_splash_ad_right_down_icon = 0x7f09090a;

    public static final int layout_tools = 0x7f090910;

    public static final int layout_top_recommend;

    public static final int left = 0x7f090919;

    public static final int leftBottom = 0x7f09091a;

    public static final int leftBottomCrop = 0x7f09091b;

    public static final int leftCenter = 0x7f09091c;

    public static final int leftCenterCrop = 0x7f09091d;

    public static final int leftToRight = 0x7f09091e;

    public static final int leftTop = 0x7f09091f;

    public static final int leftTopCrop = 0x7f090920;

    public static final int left_icon = 0x7f090921;

    public static final int left_start_guide_line_ver = 0x7f090926;

    public static final int legacy = 0x7f090929;

    public static final int line = 0x7f09092e;

    public static final int line1;

    public static final int line2;

    public static final int line3;

    public static final int linear = 0x7f090935;

    public static final int liner_swipe_template = 0x7f090937;

    public static final int link_layout = 0x7f09093a;

    public static final int listMode = 0x7f09093e;

    public static final int list_item = 0x7f090941;

    public static final int live_progress_cancel = 0x7f09094e;

    public static final int live_video_reply_tag = 0x7f09094f;

    public static final int living = 0x7f090950;

    public static final int ll_adview_container = 0x7f090951;

    public static final int ll_amount = 0x7f090952;

    public static final int ll_big_thumbnail;

    public static final int ll_bottom = 0x7f090954;

    public static final int ll_bottom_next = 0x7f090955;

    public static final int ll_channel_summary_comment_or_up_comment = 0x7f090956;

    public static final int ll_channel_summary_or_comment_layout = 0x7f090957;

    public static final int ll_channel_top_layout = 0x7f090958;

    public static final int ll_circle_loading_wrapper;

    public static final int ll_container = 0x7f09095a;

    public static final int ll_content = 0x7f09095b;

    public static final int ll_download = 0x7f09095e;

    public static final int ll_footer_container = 0x7f09095f;

    public static final int ll_get_again;

    public static final int ll_gold_desc = 0x7f090961;

    public static final int ll_loading_normal_wrapper = 0x7f090965;

    public static final int ll_net_error = 0x7f09096a;

    public static final int ll_play_menu = 0x7f09096b;

    public static final int ll_share_local = 0x7f09096e;

    public static final int ll_share_qq = 0x7f09096f;

    public static final int ll_share_qzone = 0x7f090970;

    public static final int ll_share_sina = 0x7f090971;

    public static final int ll_share_wechat = 0x7f090972;

    public static final int ll_share_wechat_moment = 0x7f090973;

    public static final int ll_title_back;

    public static final int ll_title_head = 0x7f090975;

    public static final int ll_title_right;

    public static final int ll_today_read_desc = 0x7f090977;

    public static final int load_content;

    public static final int load_error_text_1 = 0x7f090979;

    public static final int load_more_load_complete_view = 0x7f09097b;

    public static final int load_more_load_end_view = 0x7f09097c;

    public static final int load_more_load_fail_view = 0x7f09097d;

    public static final int load_more_loading_view = 0x7f09097e;

    public static final int load_state_view;

    public static final int loaded_url = 0x7f090982;

    public static final int loading = 0x7f090983;

    public static final int loading_normal;

    public static final int loading_normal_fenghuang_wrapper;

    public static final int loading_progress = 0x7f090986;

    public static final int loading_text = 0x7f090987;

    public static final int loading_view;

    public static final int log_view_tag_key;

    public static final int lottieFrameLayout = 0x7f09098d;

    public static final int lottie_layer_name = 0x7f09098e;

    /**
     * Ordering goes by character code, not case-insensitive alphabet. Digits sort before
     * uppercase, uppercase before underscore and underscore before lowercase. That is why
     * m3_side_sheet comes before mFooterImageView, which comes before m_head_bg and then magical.
     */
    public static final int m3_side_sheet = 0x7f090991;

    public static final int mFooterImageView = 0x7f090992;

    public static final int mFooterProgressBar = 0x7f090993;

    public static final int mFooterTextView = 0x7f090994;

    public static final int mHeaderImageView = 0x7f090995;

    public static final int mHeaderProgressBar = 0x7f090996;

    public static final int m_head_bg = 0x7f090997;

    public static final int m_spinner;

    public static final int magical = 0x7f090999;

    public static final int main_linear_layout;

    public static final int main_root_frame_layout = 0x7f09099e;

    public static final int margin_view = 0x7f0909a6;

    public static final int marquee = 0x7f0909a7;

    public static final int masked = 0x7f0909a9;

    public static final int match_constraint = 0x7f0909aa;

    /**
     * Names such as match_parent, match_constraint and legacy share this id space with ordinary
     * view ids. They get values the same way, and any layout or library attribute that declares
     * the name as an id resolves to this number.
     */
    public static final int match_parent = 0x7f0909ab;

    public static final int material_clock_display = 0x7f0909ac;

    public static final int material_clock_display_and_toggle = 0x7f0909ad;

    public static final int material_clock_face = 0x7f0909ae;

    public static final int material_clock_hand = 0x7f0909af;

    public static final int material_clock_level = 0x7f0909b0;

    public static final int material_clock_period_am_button = 0x7f0909b1;

    public static final int material_clock_period_pm_button = 0x7f0909b2;

    public static final int material_clock_period_toggle = 0x7f0909b3;

    public static final int material_hour_text_input = 0x7f0909b4;

    public static final int material_hour_tv = 0x7f0909b5;

    public static final int material_label = 0x7f0909b6;

    public static final int material_minute_text_input = 0x7f0909b7;

    public static final int material_minute_tv = 0x7f0909b8;

    public static final int material_textinput_timepicker = 0x7f0909b9;

    public static final int material_timepicker_cancel_button = 0x7f0909ba;

    public static final int material_timepicker_container = 0x7f0909bb;

    public static final int material_timepicker_mode_button = 0x7f0909bc;

    public static final int material_timepicker_ok_button = 0x7f0909bd;

    public static final int material_timepicker_view = 0x7f0909be;

    public static final int material_value_index = 0x7f0909bf;

    public static final int matrix = 0x7f0909c0;

    public static final int mdtec_arror_back = 0x7f0909c1;

    public static final int mdtec_arror_close = 0x7f0909c2;

    public static final int mdtec_type_circle = 0x7f0909c3;

    public static final int mdtec_type_rect = 0x7f0909c4;

    public static final int media_actions = 0x7f0909c5;

    /**
     * Short generic names like message, middle and more are still single ids. Every layout that
     * declares android:id for one of these names shares the same integer, so a lookup by this id
     * is only unambiguous within one view hierarchy.
     */
    public static final int message = 0x7f0909d3;

    public static final int message_tv = 0x7f0909d4;

    public static final int middle = 0x7f0909d5;

    public static final int middle_line = 0x7f0909d6;

    public static final int mini = 0x7f0909de;

    public static final int minute = 0x7f0909df;

    public static final int monospace = 0x7f0909e2;

    public static final int month_grid = 0x7f0909e3;

    public static final int month_navigation_bar = 0x7f0909e4;

    public static final int month_navigation_fragment_toggle = 0x7f0909e5;

    public static final int month_navigation_next = 0x7f0909e6;

    public static final int month_navigation_previous = 0x7f0909e7;

    public static final int month_title = 0x7f0909e8;

    public static final int more = 0x7f0909e9;

    public static final int more_to_launch_iv;

    public static final int motion_base = 0x7f0909f0;

    public static final int movein = 0x7f0909f1;

    /**
     * An uppercase letter after the prefix sorts ahead of lowercase, so ms_SwipeViewParent gets a
     * lower value than ms_action_shakeImage. A value's position reflects this ordering, not when
     * the id was added.
     */
    public static final int ms_SwipeViewParent = 0x7f0909f2;

    public static final int ms_action_shakeImage = 0x7f0909f3;

    public static final int ms_activity_reward_video_touch_ad_container = 0x7f0909f4;

    public static final int ms_activity_sdk_interstitial_adLogo = 0x7f0909f5;

    public static final int ms_activity_sdk_interstitial_adLogoLL = 0x7f0909f6;

    public static final int ms_activity_sdk_interstitial_btn = 0x7f0909f7;

    public static final int ms_activity_sdk_interstitial_cacel = 0x7f0909f8;

    public static final int ms_activity_sdk_interstitial_cardview = 0x7f0909f9;

    public static final int ms_activity_sdk_interstitial_containerRL = 0x7f0909fa;

    /**
     * Ids are unique across the whole id type. Code that switches on a clicked view's id can rely
     * on no two constants here sharing a value. Since the values are constants, each one can be
     * used directly as a switch case label.
     */
    public static final int ms_activity_sdk_interstitial_desc = 0x7f0909fb;

}
