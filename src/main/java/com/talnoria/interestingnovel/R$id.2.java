package com.talnoria.interestingnovel;

// View identifier constants of the R.id resource class.
public final class R$id {
    /**
     * Every field is a static final int with a constant initializer, so javac copies the number
     * into each class that reads it instead of reading this field at run time. Changing a value
     * here has no effect on callers that are already compiled. This class and every class that
     * uses it have to be rebuilt together, or a lookup will reach a different view or none. In
     * this block the values run from 2131299034 up to page_container at 2131299229, 196
     * consecutive numbers.
     */
    public static final int muban_container = 2131299034;
    public static final int muban_container_overlay = 2131299035;
    public static final int multi_number_tv = 2131299036;
    public static final int multiply = 2131299037;
    public static final int music_seek_bar = 2131299038;
    public static final int my_coin_layout = 2131299039;
    public static final int my_status_bar = 2131299040;
    /**
     * name, name_label and name_wrapper are consecutive (2131299041 to 2131299043) because each
     * longer name continues the shorter one after an underscore.
     */
    public static final int name = 2131299041;
    public static final int name_label = 2131299042;
    public static final int name_wrapper = 2131299043;
    public static final int native_ad_ltrg_ad_text_iv = 2131299044;
    public static final int native_ad_ltrg_container_rl = 2131299045;
    public static final int native_ad_ltrg_content_rl = 2131299046;
    public static final int native_ad_ltrg_go_iv = 2131299047;
    public static final int native_ad_ltrg_go_rl = 2131299048;
    public static final int native_ad_ltrg_go_tv = 2131299049;
    public static final int native_ad_ltrg_image_iv = 2131299050;
    public static final int native_ad_ltrg_image_rl = 2131299051;
    public static final int native_ad_ltrg_subtitle_rl = 2131299052;
    public static final int native_ad_ltrg_subtitle_tv = 2131299053;
    public static final int native_ad_ltrg_title_ll = 2131299054;
    public static final int native_ad_ltrg_title_tv = 2131299055;
    public static final int native_ad_tpbt_container_ll = 2131299056;
    public static final int native_ad_tpbt_content_ll = 2131299057;
    public static final int native_ad_tpbt_go_iv = 2131299058;
    public static final int native_ad_tpbt_go_rl = 2131299059;
    public static final int native_ad_tpbt_go_tv = 2131299060;
    public static final int native_ad_tpbt_image_iv = 2131299061;
    public static final int native_ad_tpbt_img_container_fl = 2131299062;
    public static final int native_ad_tpbt_subtitle_tv = 2131299063;
    public static final int native_ad_tpbt_title_ll = 2131299064;
    public static final int native_ad_tpbt_title_tv = 2131299065;
    public static final int navi_title_view = 2131299066;
    public static final int navigation_bar_item_active_indicator_view = 2131299067;
    public static final int navigation_bar_item_icon_container = 2131299068;
    public static final int navigation_bar_item_icon_view = 2131299069;
    public static final int navigation_bar_item_labels_group = 2131299070;
    public static final int navigation_bar_item_large_label_view = 2131299071;
    public static final int navigation_bar_item_small_label_view = 2131299072;
    public static final int navigation_header_container = 2131299073;
    public static final int nested_scrollview = 2131299074;
    /**
     * A name that is a prefix of another sorts first. So never gets 2131299075, and
     * neverCompleteToEnd and neverCompleteToStart follow at 2131299076 and 2131299077.
     */
    public static final int never = 2131299075;
    public static final int neverCompleteToEnd = 2131299076;
    public static final int neverCompleteToStart = 2131299077;
    public static final int newbie_7days_sign_guide_iv = 2131299078;
    public static final int newbie_cash_login_dialog_anim = 2131299079;
    public static final int newbie_cash_login_dialog_close = 2131299080;
    public static final int newbie_cash_login_dialog_wrapper = 2131299081;
    public static final int newbie_sign_btn = 2131299082;
    public static final int newbie_sign_item_cash_layout = 2131299083;
    public static final int newbie_sign_item_cash_num = 2131299084;
    public static final int newbie_sign_item_cash_unit = 2131299085;
    public static final int newbie_sign_item_content_iv = 2131299086;
    public static final int newbie_sign_item_day_tv = 2131299087;
    public static final int newbie_sign_item_layout = 2131299088;
    public static final int newbie_sign_item_max_tv = 2131299089;
    public static final int newbie_sign_item_top_tv = 2131299090;
    public static final int newbie_sign_layout = 2131299091;
    public static final int newbie_sign_rv = 2131299092;
    /**
     * newbie_sign_space_1 and newbie_sign_space_2 get 2131299093 and 2131299094 because '1' comes
     * before '2'. Their positions depend on the names, not on where the views appear on screen.
     */
    public static final int newbie_sign_space_1 = 2131299093;
    public static final int newbie_sign_space_2 = 2131299094;
    public static final int newbie_task_hand_guide_iv = 2131299095;
    public static final int newbie_task_item_btn = 2131299096;
    public static final int newbie_task_item_center = 2131299097;
    public static final int newbie_task_item_desc = 2131299098;
    public static final int newbie_task_item_divider = 2131299099;
    public static final int newbie_task_item_gold_num_tv = 2131299100;
    public static final int newbie_task_item_left_iv = 2131299101;
    public static final int newbie_task_item_progress = 2131299102;
    public static final int newbie_task_item_title = 2131299103;
    public static final int newbie_task_item_title_layout = 2131299104;
    public static final int newbie_task_item_top_barrier = 2131299105;
    public static final int newbie_task_layout = 2131299106;
    public static final int newbie_task_rv = 2131299107;
    public static final int newbie_task_sign_icon_iv = 2131299108;
    public static final int newbie_task_title_iv = 2131299109;
    public static final int newbie_withdraw_dialog_layout = 2131299110;
    public static final int newbie_withdraw_guide_btn_layout = 2131299111;
    public static final int next_chapter = 2131299112;
    public static final int next_chapter_offline = 2131299113;
    public static final int next_chapter_online = 2131299114;
    public static final int night_mode = 2131299115;
    /**
     * noScroll and noState come before no_data_container for the same character-code reason ('S'
     * before '_'). Within the pair, noScroll comes first because 'c' sorts before 't'.
     */
    public static final int noScroll = 2131299116;
    public static final int noState = 2131299117;
    public static final int no_data_container = 2131299118;
    public static final int no_result = 2131299119;
    public static final int none = 2131299120;
    public static final int normal = 2131299121;
    public static final int normal_ad_container = 2131299122;
    public static final int normal_item_comment = 2131299123;
    public static final int normal_item_delete_wrap = 2131299124;
    public static final int normal_item_small_icon = 2131299125;
    public static final int normal_item_source_icon = 2131299126;
    public static final int normal_item_source_text = 2131299127;
    public static final int normal_item_time = 2131299128;
    public static final int normal_item_type = 2131299129;
    public static final int normal_left_text_view = 2131299130;
    public static final int normal_psts_tab = 2131299131;
    public static final int normal_right_img_view = 2131299132;
    public static final int north = 2131299133;
    public static final int not_show = 2131299134;
    public static final int not_tip_container = 2131299135;
    public static final int not_tip_iv = 2131299136;
    public static final int not_tip_tv = 2131299137;
    public static final int note_list_close = 2131299138;
    public static final int note_list_comment = 2131299139;
    public static final int note_list_container = 2131299140;
    public static final int note_list_content = 2131299141;
    public static final int note_list_content_container = 2131299142;
    public static final int note_list_date = 2131299143;
    public static final int note_list_like = 2131299144;
    public static final int note_list_quote = 2131299145;
    public static final int note_list_recycler_view = 2131299146;
    public static final int note_list_send = 2131299147;
    public static final int note_list_user_avatar = 2131299148;
    public static final int note_list_user_name = 2131299149;
    public static final int note_list_vip_flag = 2131299150;
    public static final int notification_background = 2131299151;
    public static final int notification_container = 2131299152;
    public static final int notification_main_column = 2131299153;
    public static final int notification_main_column_container = 2131299154;
    public static final int notification_title = 2131299155;
    public static final int notify_down_ctrl = 2131299156;
    public static final int notify_icon = 2131299157;
    public static final int notify_progress = 2131299158;
    public static final int notify_progress_status = 2131299159;
    public static final int notify_progress_title = 2131299160;
    public static final int notify_title = 2131299161;
    public static final int novel_ranking = 2131299162;
    /**
     * numTV (2131299163) and num_tv (2131299164) are two different ids that differ only in
     * spelling. A view registered under one is not found with the other. The camel-case name sorts
     * first because 'T' (0x54) comes before '_' (0x5F).
     */
    public static final int numTV = 2131299163;
    public static final int num_tv = 2131299164;
    public static final int nv_pager_bookstore = 2131299165;
    public static final int nv_pager_home = 2131299166;
    public static final int nv_tabs_bookstore = 2131299167;
    public static final int nv_tabs_home = 2131299168;
    public static final int oauth_title = 2131299169;
    public static final int oauth_title_back = 2131299170;
    public static final int oauth_webview_container = 2131299171;
    public static final int off = 2131299172;
    public static final int offline_container = 2131299173;
    public static final int offline_down = 2131299174;
    public static final int offline_down_pb = 2131299175;
    public static final int offline_down_pic = 2131299176;
    public static final int offline_down_text = 2131299177;
    public static final int offline_down_title = 2131299178;
    public static final int offline_listen = 2131299179;
    public static final int ok = 2131299180;
    /**
     * okTv (2131299181) comes before ok_below_tv (2131299182), and ok (2131299180) comes before
     * both because it is their prefix.
     */
    public static final int okTv = 2131299181;
    public static final int ok_below_tv = 2131299182;
    /**
     * old_price1, old_price2 and old_price3 differ only in their last digit, so they are
     * consecutive: 2131299183, 2131299184 and 2131299185. Code that steps through them by adding
     * one to a value only works while no name sorts between them.
     */
    public static final int old_price1 = 2131299183;
    public static final int old_price2 = 2131299184;
    public static final int old_price3 = 2131299185;
    public static final int on = 2131299186;
    public static final int onAttachStateChangeListener = 2131299187;
    /**
     * onAttachStateChangeListener and onDateChanged are ordinary id constants like the others.
     * Their numbers (2131299187, 2131299188) come from sorting the names alone.
     */
    public static final int onDateChanged = 2131299188;
    public static final int onInterceptTouchReturnSwipe = 2131299189;
    public static final int only_show_layer_dialog_ad_container = 2131299190;
    public static final int only_show_layer_dialog_close = 2131299191;
    public static final int only_show_layer_dialog_desc = 2131299192;
    public static final int only_show_layer_dialog_gold_label = 2131299193;
    public static final int only_show_layer_dialog_gold_layout = 2131299194;
    public static final int only_show_layer_dialog_gold_num = 2131299195;
    public static final int only_show_layer_dialog_label = 2131299196;
    public static final int only_show_layer_dialog_ok = 2131299197;
    public static final int only_show_layer_dialog_ok_icon = 2131299198;
    public static final int only_show_layer_dialog_ok_layout = 2131299199;
    public static final int only_show_layer_dialog_title = 2131299200;
    public static final int only_show_layer_dialog_top_img = 2131299201;
    public static final int open_persionalize_ad_iv = 2131299202;
    public static final int open_search_bar_text_view = 2131299203;
    public static final int open_search_view_background = 2131299204;
    public static final int open_search_view_clear_button = 2131299205;
    public static final int open_search_view_content_container = 2131299206;
    public static final int open_search_view_divider = 2131299207;
    public static final int open_search_view_dummy_toolbar = 2131299208;
    public static final int open_search_view_edit_text = 2131299209;
    public static final int open_search_view_header_container = 2131299210;
    public static final int open_search_view_root = 2131299211;
    public static final int open_search_view_scrim = 2131299212;
    public static final int open_search_view_search_prefix = 2131299213;
    public static final int open_search_view_status_bar_spacer = 2131299214;
    public static final int open_search_view_toolbar = 2131299215;
    public static final int open_search_view_toolbar_container = 2131299216;
    public static final int open_tv = 2131299217;
    public static final int open_vip = 2131299218;
    public static final int or_select = 2131299219;
    public static final int outline = 2131299220;
    public static final int outside = 2131299221;
    public static final int outward = 2131299222;
    public static final int oval = 2131299223;
    public static final int overlay_frame_layout = 2131299224;
    public static final int overshoot = 2131299225;
    public static final int package_size = 2131299226;
    public static final int packed = 2131299227;
    /**
     * pageWebView (2131299228) sorts ahead of page_container (2131299229) because 'W' (0x57) comes
     * before '_' (0x5F). page_container is the highest value in the file.
     */
    public static final int pageWebView = 2131299228;
    public static final int page_container = 2131299229;
    /**
     * This block holds the lowest numbers in the file even though it comes after the block
     * starting with muban_container. The file is not in numeric order. The values here run one by
     * one from 2131298822 to 2131299010, which is 189 constants with no gap, and they rise in the
     * byte order of their names.
     */
    public static final int ms_ad_container_class_recycler = 2131298822;
    public static final int ms_ad_container_tag_recycler = 2131298823;
    public static final int ms_ad_info_container = 2131298824;
    public static final int ms_any_move_iv = 2131298825;
    /**
     * Name order is by character code, and uppercase comes before lowercase. That is why
     * ms_app_Permiss_ll (2131298826) sits before ms_app_feature (2131298827): 'P' is 0x50 and 'f'
     * is 0x66. Names are case-sensitive, so this field and ms_app_permiss_tv are two separate ids.
     */
    public static final int ms_app_Permiss_ll = 2131298826;
    public static final int ms_app_feature = 2131298827;
    public static final int ms_app_feature_ll = 2131298828;
    public static final int ms_app_intro = 2131298829;
    public static final int ms_app_intro_ll = 2131298830;
    public static final int ms_app_name = 2131298831;
    public static final int ms_app_name_ll = 2131298832;
    public static final int ms_app_permiss_tv = 2131298833;
    public static final int ms_app_private_agrement_ll = 2131298834;
    public static final int ms_app_private_agrement_tv = 2131298835;
    public static final int ms_app_size = 2131298836;
    public static final int ms_app_size_ll = 2131298837;
    public static final int ms_app_ver = 2131298838;
    public static final int ms_app_ver_ll = 2131298839;
    public static final int ms_banner_close_button = 2131298840;
    public static final int ms_banner_image = 2131298841;
    public static final int ms_btn_close = 2131298842;
    public static final int ms_btn_download = 2131298843;
    public static final int ms_button_download = 2131298844;
    public static final int ms_center_play_button = 2131298845;
    public static final int ms_click_eye_close = 2131298846;
    public static final int ms_control = 2131298847;
    public static final int ms_controlbar_video_pause_button = 2131298848;
    public static final int ms_controlbar_video_play_button = 2131298849;
    public static final int ms_custom_container = 2131298850;
    public static final int ms_developer = 2131298851;
    public static final int ms_developer_ll = 2131298852;
    public static final int ms_dialog_layout = 2131298853;
    public static final int ms_dialog_meishu_download_appdetail = 2131298854;
    public static final int ms_dialog_meishu_download_cancel = 2131298855;
    public static final int ms_dialog_meishu_download_divider = 2131298856;
    public static final int ms_dialog_meishu_download_downloadBtn = 2131298857;
    public static final int ms_dialog_meishu_download_imageview = 2131298858;
    public static final int ms_dialog_meishu_download_owner = 2131298859;
    public static final int ms_dialog_meishu_download_privacy = 2131298860;
    public static final int ms_dialog_meishu_download_title = 2131298861;
    public static final int ms_dialog_meishu_download_version = 2131298862;
    public static final int ms_download_button = 2131298863;
    public static final int ms_download_layer_app_introduce = 2131298864;
    public static final int ms_download_layer_app_name = 2131298865;
    public static final int ms_download_layer_app_owner = 2131298866;
    public static final int ms_download_layer_app_permission = 2131298867;
    public static final int ms_download_layer_app_privacy = 2131298868;
    public static final int ms_download_layer_app_size = 2131298869;
    public static final int ms_download_layer_app_version = 2131298870;
    public static final int ms_download_layer_root_view = 2131298871;
    public static final int ms_download_layer_textview = 2131298872;
    public static final int ms_draw_ad_detail_btn = 2131298873;
    public static final int ms_draw_ad_detail_desc = 2131298874;
    public static final int ms_draw_ad_detail_logo = 2131298875;
    public static final int ms_draw_ad_image = 2131298876;
    public static final int ms_draw_ad_video = 2131298877;
    public static final int ms_draw_close_button = 2131298878;
    public static final int ms_draw_rootView = 2131298879;
    public static final int ms_fullscreen_clickable_range = 2131298880;
    public static final int ms_gdt_media_view = 2131298881;
    public static final int ms_ic_back = 2131298882;
    /**
     * ms_img_1, ms_img_2 and ms_img_3 are also adjacent, at 2131298883 to 2131298885. They stay in
     * numeric order only as long as their names keep sorting next to each other.
     */
    public static final int ms_img_1 = 2131298883;
    public static final int ms_img_2 = 2131298884;
    public static final int ms_img_3 = 2131298885;
    public static final int ms_img_background = 2131298886;
    public static final int ms_img_close = 2131298887;
    public static final int ms_img_icon = 2131298888;
    public static final int ms_img_logo = 2131298889;
    public static final int ms_img_meishu_ad_tag = 2131298890;
    public static final int ms_img_poster = 2131298891;
    public static final int ms_img_share = 2131298892;
    public static final int ms_include_ad_tag = 2131298893;
    public static final int ms_include_ad_tag_end = 2131298894;
    public static final int ms_instream_ad_container = 2131298895;
    public static final int ms_instream_ad_flag = 2131298896;
    public static final int ms_instream_call_to_action = 2131298897;
    public static final int ms_instream_count_down = 2131298898;
    public static final int ms_instream_skip = 2131298899;
    public static final int ms_instream_view = 2131298900;
    public static final int ms_instream_why_this_ad = 2131298901;
    public static final int ms_item_list_desc = 2131298902;
    public static final int ms_item_list_name = 2131298903;
    /**
     * The misspelled "iamge" in these names is what sorts them. All
     * ms_item_pre_render_large_iamge_ names come before ms_item_pre_render_large_shake_image
     * (2131298915) because 'i' comes before 's'. Renaming them would change their numbers and the
     * numbers of the fields that follow.
     */
    public static final int ms_item_pre_render_large_iamge_close = 2131298904;
    public static final int ms_item_pre_render_large_iamge_container = 2131298905;
    public static final int ms_item_pre_render_large_iamge_content = 2131298906;
    public static final int ms_item_pre_render_large_iamge_fromtext = 2131298907;
    public static final int ms_item_pre_render_large_iamge_imagebg = 2131298908;
    public static final int ms_item_pre_render_large_iamge_imageview = 2131298909;
    public static final int ms_item_pre_render_large_iamge_logo = 2131298910;
    public static final int ms_item_pre_render_large_iamge_rootview = 2131298911;
    public static final int ms_item_pre_render_large_iamge_shake_text = 2131298912;
    public static final int ms_item_pre_render_large_iamge_title = 2131298913;
    public static final int ms_item_pre_render_large_iamge_videocontainer = 2131298914;
    public static final int ms_item_pre_render_large_shake_image = 2131298915;
    /**
     * ms_item_pre_render_small_iamge_imagebg (2131298916) sorts ahead of the
     * ms_item_pre_render_smallimage_ names because '_' (0x5F) comes before 'i' (0x69). That is why
     * it stands apart from the rest of its group.
     */
    public static final int ms_item_pre_render_small_iamge_imagebg = 2131298916;
    public static final int ms_item_pre_render_smallimage_close = 2131298917;
    public static final int ms_item_pre_render_smallimage_content = 2131298918;
    public static final int ms_item_pre_render_smallimage_fromtext = 2131298919;
    public static final int ms_item_pre_render_smallimage_imageview = 2131298920;
    public static final int ms_item_pre_render_smallimage_logo = 2131298921;
    public static final int ms_item_pre_render_smallimage_rootView = 2131298922;
    public static final int ms_item_pre_render_smallimage_shake_image = 2131298923;
    public static final int ms_item_pre_render_smallimage_title = 2131298924;
    public static final int ms_item_pre_render_smallimage_videoContainer = 2131298925;
    public static final int ms_item_pre_render_three_img_close = 2131298926;
    public static final int ms_item_pre_render_three_img_container = 2131298927;
    public static final int ms_item_pre_render_three_img_containerll = 2131298928;
    public static final int ms_item_pre_render_three_img_fromtext = 2131298929;
    public static final int ms_item_pre_render_three_img_logo = 2131298930;
    public static final int ms_item_pre_render_three_img_title = 2131298931;
    public static final int ms_item_pre_render_three_img_type = 2131298932;
    public static final int ms_item_pre_render_three_shake_image = 2131298933;
    public static final int ms_jump_btn = 2131298934;
    public static final int ms_layout_app_detail = 2131298935;
    public static final int ms_layout_app_detail_info = 2131298936;
    public static final int ms_layout_desc = 2131298937;
    public static final int ms_layout_native_interstitial_cid = 2131298938;
    public static final int ms_layout_native_interstitial_ll = 2131298939;
    public static final int ms_layout_native_splash_bg = 2131298940;
    public static final int ms_layout_native_splash_cardView = 2131298941;
    public static final int ms_layout_native_splash_cid = 2131298942;
    public static final int ms_layout_native_splash_ll = 2131298943;
    public static final int ms_layout_native_splash_logo = 2131298944;
    public static final int ms_layout_native_splash_logo_ll = 2131298945;
    public static final int ms_layout_native_splash_shake_img = 2131298946;
    public static final int ms_listView = 2131298947;
    public static final int ms_media_video = 2131298948;
    public static final int ms_native_3img = 2131298949;
    public static final int ms_native_3img_ad_container = 2131298950;
    public static final int ms_native_3img_desc = 2131298951;
    public static final int ms_native_3img_title = 2131298952;
    public static final int ms_native_ad_container = 2131298953;
    public static final int ms_native_splash_ad_container = 2131298954;
    public static final int ms_notification_cancel = 2131298955;
    public static final int ms_notification_pause = 2131298956;
    public static final int ms_notification_pregressBar = 2131298957;
    public static final int ms_notification_progressText = 2131298958;
    public static final int ms_notification_rootView = 2131298959;
    public static final int ms_notification_title = 2131298960;
    public static final int ms_oppo_media_view = 2131298961;
    public static final int ms_payment_types = 2131298962;
    public static final int ms_payment_types_ll = 2131298963;
    public static final int ms_process_bar = 2131298964;
    public static final int ms_progressBarRL = 2131298965;
    public static final int ms_progress_loading = 2131298966;
    public static final int ms_reward_ad_content = 2131298967;
    public static final int ms_reward_ad_icon = 2131298968;
    public static final int ms_reward_ad_icon_end = 2131298969;
    public static final int ms_reward_ad_image = 2131298970;
    public static final int ms_reward_ad_title = 2131298971;
    public static final int ms_reward_close_button = 2131298972;
    public static final int ms_reward_close_button_parent = 2131298973;
    public static final int ms_reward_skip_button = 2131298974;
    public static final int ms_reward_voice_button = 2131298975;
    public static final int ms_shakeRoot = 2131298976;
    public static final int ms_shake_img = 2131298977;
    public static final int ms_shake_img_container = 2131298978;
    public static final int ms_shake_root_view = 2131298979;
    public static final int ms_shake_text = 2131298980;
    public static final int ms_shake_text_bottom = 2131298981;
    public static final int ms_skipView = 2131298982;
    public static final int ms_splash_click_bg = 2131298983;
    public static final int ms_splash_image = 2131298984;
    public static final int ms_splash_image_bg = 2131298985;
    public static final int ms_splash_video = 2131298986;
    public static final int ms_task_center_rootview = 2131298987;
    public static final int ms_task_center_webview = 2131298988;
    public static final int ms_text_comments = 2131298989;
    public static final int ms_text_content = 2131298990;
    public static final int ms_text_desc = 2131298991;
    public static final int ms_text_download_count = 2131298992;
    public static final int ms_text_rank = 2131298993;
    public static final int ms_text_title = 2131298994;
    public static final int ms_texture_view = 2131298995;
    public static final int ms_up_move_container = 2131298996;
    public static final int ms_up_move_iv = 2131298997;
    public static final int ms_video_cover = 2131298998;
    public static final int ms_video_currentTime = 2131298999;
    public static final int ms_video_endTime = 2131299000;
    public static final int ms_video_playing_ad_info_container = 2131299001;
    public static final int ms_video_playing_download_button = 2131299002;
    public static final int ms_video_playing_reward_ad_content = 2131299003;
    public static final int ms_video_playing_reward_ad_title = 2131299004;
    public static final int ms_video_seekBar = 2131299005;
    public static final int ms_video_view = 2131299006;
    public static final int ms_video_volume = 2131299007;
    public static final int ms_video_volume_mute = 2131299008;
    /**
     * ms_webView and ms_web_view are separate constants, 2131299009 and 2131299010. Code has to
     * use the exact one the layout declares.
     */
    public static final int ms_webView = 2131299009;
    public static final int ms_web_view = 2131299010;
    /**
     * This block, 2131299011 to 2131299033, fills exactly the space between the end of the ms_
     * block (2131299010) and muban_container (2131299034). The file therefore covers 2131298822
     * through 2131299229, which is 408 values with no gap and no repeat. Each field has its own
     * number, and a lookup by number depends on that.
     */
    public static final int mtrl_anchor_parent = 2131299011;
    public static final int mtrl_calendar_day_selector_frame = 2131299012;
    public static final int mtrl_calendar_days_of_week = 2131299013;
    public static final int mtrl_calendar_frame = 2131299014;
    public static final int mtrl_calendar_main_pane = 2131299015;
    public static final int mtrl_calendar_months = 2131299016;
    public static final int mtrl_calendar_selection_frame = 2131299017;
    public static final int mtrl_calendar_text_input_frame = 2131299018;
    public static final int mtrl_calendar_year_selector_frame = 2131299019;
    public static final int mtrl_card_checked_layer_id = 2131299020;
    public static final int mtrl_child_content_container = 2131299021;
    public static final int mtrl_internal_children_alpha_tag = 2131299022;
    public static final int mtrl_motion_snapshot_view = 2131299023;
    public static final int mtrl_picker_fullscreen = 2131299024;
    public static final int mtrl_picker_header = 2131299025;
    public static final int mtrl_picker_header_selection_text = 2131299026;
    public static final int mtrl_picker_header_title_and_selection = 2131299027;
    public static final int mtrl_picker_header_toggle = 2131299028;
    public static final int mtrl_picker_text_input_date = 2131299029;
    public static final int mtrl_picker_text_input_range_end = 2131299030;
    public static final int mtrl_picker_text_input_range_start = 2131299031;
    public static final int mtrl_picker_title_text = 2131299032;
    /**
     * This is the highest number in this block. The next value, 2131299034, belongs to
     * muban_container. Because the numbers follow the sorted order of the names, a new name
     * sorting between these two would push muban_container to 2131299035 and shift every later
     * constant by one. The literal numbers should not be stored or compared anywhere outside this
     * class.
     */
    public static final int mtrl_view_tag_bottom_padding = 2131299033;
}
