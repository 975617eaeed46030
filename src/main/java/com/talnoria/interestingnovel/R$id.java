package com.talnoria.interestingnovel;

/**
 * Holds the view ID constants for package com.talnoria.interestingnovel as 32-bit Android resource
 * IDs. Each one has the form 0xPPTTEEEE: package byte, type byte, then a 16-bit entry index. Every
 * constant here has package byte 0x7f and type byte 0x09, so only the low 16 bits differ between
 * them. The constants are sorted by name, and each value is exactly one above the value before it.
 * There are no gaps and no duplicates, so every name maps to a distinct ID. Each field is static
 * final with a constant initializer, which makes it a compile-time constant under the Java
 * language rules. Classes that read it copy the number into their own code. That is why the values
 * can be used as switch case labels. It also means that changing a number here does not reach
 * classes already built against the old one, so both sides must be rebuilt together.
 */
public final class R$id {
    /**
     * This is the lowest entry in this file. 0x7f09037c splits into package 0x7f, type 0x09 and
     * entry 0x037c, which is 892 in decimal. Entries count up from here one name at a time.
     */
    public static final int dislike_feedback_garbage_content=0x7f09037c;
    public static final int dislike_feedback_garbage_recyclerView=0x7f09037d;
    public static final int dislike_feedback_no_interest_content=0x7f09037e;
    public static final int dislike_feedback_no_interest_recyclerView=0x7f09037f;
    public static final int dislike_item_multi_one_title=0x7f090380;
    public static final int dislike_page_uninterested_ll=0x7f090381;
    public static final int dislike_reasons_list_recycleview=0x7f090382;
    public static final int divider_1=0x7f090383;
    public static final int divider_2=0x7f090384;
    public static final int dlg_cancel=0x7f090385;
    public static final int doc_info_container=0x7f090386;
    public static final int dom_dsa_view_root=0x7f090387;
    public static final int double_coin_container=0x7f090388;
    public static final int double_coin_tv=0x7f090389;
    public static final int double_coin_tx=0x7f09038a;
    public static final int down=0x7f09038b;
    public static final int download_book=0x7f09038c;
    public static final int download_confirm_close=0x7f09038d;
    public static final int download_confirm_confirm=0x7f09038e;
    public static final int download_confirm_content=0x7f09038f;
    public static final int download_confirm_holder=0x7f090390;
    public static final int download_confirm_progress_bar=0x7f090391;
    public static final int download_confirm_reload_button=0x7f090392;
    public static final int download_confirm_root=0x7f090393;
    public static final int download_confirm_tv=0x7f090394;
    public static final int download_icon=0x7f090395;
    public static final int download_info_title=0x7f090396;
    public static final int download_iv=0x7f090397;
    public static final int download_noti_button=0x7f090398;
    public static final int download_noti_status=0x7f090399;
    public static final int download_progress=0x7f09039a;
    public static final int download_retry=0x7f09039b;
    public static final int download_tips_tv=0x7f09039c;
    public static final int download_view_back=0x7f09039d;
    public static final int download_view_title=0x7f09039e;
    public static final int doze_back=0x7f09039f;
    public static final int doze_divide=0x7f0903a0;
    public static final int doze_panda_icon=0x7f0903a1;
    public static final int doze_quotation_left=0x7f0903a2;
    public static final int doze_setting=0x7f0903a3;
    public static final int doze_setting_cancel=0x7f0903a4;
    public static final int doze_setting_explain=0x7f0903a5;
    public static final int doze_setting_explain_two=0x7f0903a6;
    public static final int doze_setting_guide=0x7f0903a7;
    public static final int doze_setting_title=0x7f0903a8;
    /**
     * Names are compared by raw character code, not case-insensitively. So "down" sorts before
     * "dragAnticlockwise" because 'o' comes before 'r'. Among the drag* names, the capital letter
     * after "drag" decides the order: A, C, D, E, L, R, S, U.
     */
    public static final int dragAnticlockwise=0x7f0903a9;
    public static final int dragClockwise=0x7f0903aa;
    public static final int dragDown=0x7f0903ab;
    public static final int dragEnd=0x7f0903ac;
    public static final int dragLeft=0x7f0903ad;
    public static final int dragRight=0x7f0903ae;
    public static final int dragStart=0x7f0903af;
    public static final int dragUp=0x7f0903b0;
    public static final int dramaNameTV=0x7f0903b1;
    public static final int dramaNumTV=0x7f0903b2;
    public static final int draw_ad_detail_title=0x7f0903b3;
    public static final int dropdown_menu=0x7f0903b4;
    public static final int dsa_extra_area=0x7f0903b5;
    public static final int dsa_icon=0x7f0903b6;
    public static final int dsa_line=0x7f0903b7;
    public static final int dsa_right_arrow=0x7f0903b8;
    public static final int dsa_scrollview=0x7f0903b9;
    public static final int dsa_tv=0x7f0903ba;
    public static final int easeIn=0x7f0903bb;
    public static final int easeInOut=0x7f0903bc;
    public static final int easeOut=0x7f0903bd;
    public static final int east=0x7f0903be;
    public static final int edge=0x7f0903bf;
    public static final int edit_query=0x7f0903c0;
    public static final int edt_contact=0x7f0903c1;
    public static final int edt_content=0x7f0903c2;
    public static final int edt_nickname=0x7f0903c3;
    public static final int elastic=0x7f0903c4;
    public static final int embed=0x7f0903c5;
    public static final int emoji_rain_cancel_kay=0x7f0903c6;
    /**
     * This group shows the character order used for sorting. Upper-case letters (0x41 to 0x5a)
     * come before '_' (0x5f), which comes before lower-case letters (0x61 to 0x7a). That gives
     * emptyIV, emptyTV, emptyView, then empty_0. Digits sort before letters, so empty_0 comes
     * before empty_cl.
     */
    public static final int emptyIV=0x7f0903c7;
    public static final int emptyTV=0x7f0903c8;
    public static final int emptyView=0x7f0903c9;
    public static final int empty_0=0x7f0903ca;
    public static final int empty_cl=0x7f0903cb;
    public static final int empty_layout=0x7f0903cc;
    public static final int empty_view=0x7f0903cd;
    public static final int end=0x7f0903ce;
    public static final int endInside=0x7f0903cf;
    public static final int endToStart=0x7f0903d0;
    public static final int end_padder=0x7f0903d1;
    public static final int enterAlways=0x7f0903d2;
    public static final int enterAlwaysCollapsed=0x7f0903d3;
    public static final int enter_cache_btn=0x7f0903d4;
    public static final int epub_download=0x7f0903d5;
    public static final int error_type=0x7f0903d6;
    public static final int et_drama_index=0x7f0903d7;
    public static final int et_drama_msec=0x7f0903d8;
    public static final int et_drama_speed=0x7f0903d9;
    public static final int et_single_speed=0x7f0903da;
    public static final int exitUntilCollapsed=0x7f0903db;
    public static final int exit_read=0x7f0903dc;
    public static final int expand_activities_button=0x7f0903dd;
    public static final int expanded_menu=0x7f0903de;
    public static final int express_ad_mask=0x7f0903df;
    public static final int extra_menu_book_mark=0x7f0903e0;
    public static final int extra_open_read_reward=0x7f0903e1;
    public static final int eye=0x7f0903e2;
    public static final int eye_protect=0x7f0903e3;
    public static final int eye_protect_brightness_bottom_bar=0x7f0903e4;
    public static final int eye_protect_brightness_middle_view=0x7f0903e5;
    public static final int eyes_train_read_continue=0x7f0903e6;
    public static final int eyes_train_switch_listen=0x7f0903e7;
    public static final int fade=0x7f0903e8;
    public static final int fbt_share_book=0x7f0903e9;
    public static final int feedback_activity_root=0x7f0903ea;
    public static final int feedback_anchor_view=0x7f0903eb;
    public static final int feedback_negative_flv=0x7f0903ec;
    public static final int feedback_negative_ll=0x7f0903ed;
    public static final int feedback_negative_tv=0x7f0903ee;
    public static final int feedback_positive_flv=0x7f0903ef;
    public static final int feedback_positive_ll=0x7f0903f0;
    public static final int feedback_positive_tv=0x7f0903f1;
    public static final int feedback_scrollview=0x7f0903f2;
    public static final int feedback_view_root=0x7f0903f3;
    public static final int feedback_viewstub=0x7f0903f4;
    public static final int ff_catalog_container=0x7f0903f5;
    public static final int fg_container=0x7f0903f6;
    public static final int fib_close=0x7f0903f7;
    public static final int file_icon=0x7f0903f8;
    public static final int fill=0x7f0903f9;
    public static final int fill_horizontal=0x7f0903fa;
    public static final int fill_vertical=0x7f0903fb;
    public static final int filled=0x7f0903fc;
    public static final int filter_layer=0x7f0903fd;
    public static final int first_image=0x7f0903fe;
    public static final int first_line_share=0x7f0903ff;
    /**
     * The entry index reaches 0x0400, which is 1024, here. It stays a plain increment from 0x03ff.
     * Nothing special happens at this boundary, because the entry field is 16 bits wide and allows
     * up to 0xffff.
     */
    public static final int first_vertical_guide_line=0x7f090400;
    public static final int fitBottomStart=0x7f090401;
    public static final int fitCenter=0x7f090402;
    public static final int fitEnd=0x7f090403;
    public static final int fitStart=0x7f090404;
    public static final int fitToContents=0x7f090405;
    public static final int fitXY=0x7f090406;
    public static final int fixed=0x7f090407;
    public static final int fixed_ad_container=0x7f090408;
    public static final int fl_ad_container=0x7f090409;
    public static final int fl_ad_logo=0x7f09040a;
    public static final int fl_add_shelf_container=0x7f09040b;
    public static final int fl_container=0x7f09040c;
    public static final int fl_container_gift=0x7f09040d;
    public static final int fl_container_mask=0x7f09040e;
    public static final int fl_event_container=0x7f09040f;
    public static final int fl_float_layout_container=0x7f090410;
    public static final int fl_format_contain_1=0x7f090411;
    public static final int fl_format_contain_2=0x7f090412;
    public static final int fl_format_contain_3=0x7f090413;
    public static final int fl_img_container=0x7f090414;
    public static final int fl_listen_container=0x7f090415;
    public static final int fl_ok_btn=0x7f090416;
    public static final int fl_speed_container=0x7f090417;
    public static final int fl_timer_container=0x7f090418;
    public static final int flip=0x7f090419;
    public static final int flip_card_layout=0x7f09041a;
    public static final int flip_card_layout_normal=0x7f09041b;
    public static final int flip_card_layout_space_1=0x7f09041c;
    public static final int flip_card_layout_timer=0x7f09041d;
    public static final int flip_card_top_iv=0x7f09041e;
    public static final int flip_card_top_txt=0x7f09041f;
    public static final int floating=0x7f090420;
    public static final int flt_btn=0x7f090421;
    public static final int flt_right=0x7f090422;
    public static final int focusCrop=0x7f090423;
    public static final int folder_list=0x7f090424;
    public static final int font_customize=0x7f090425;
    public static final int font_setting=0x7f090426;
    public static final int font_size=0x7f090427;
    public static final int font_size_decrease=0x7f090428;
    public static final int font_size_increase=0x7f090429;
    public static final int footer_container=0x7f09042a;
    public static final int footer_guide_text=0x7f09042b;
    public static final int footer_tip_text=0x7f09042c;
    public static final int forever=0x7f09042d;
    public static final int format_1=0x7f09042e;
    public static final int format_2=0x7f09042f;
    public static final int format_3=0x7f090430;
    public static final int format_setting=0x7f090431;
    public static final int frag_shelf_refresh_view=0x7f090432;
    public static final int fragment3=0x7f090433;
    public static final int fragment_container=0x7f090434;
    public static final int fragment_container_view_tag=0x7f090435;
    public static final int fragment_single=0x7f090436;
    public static final int frame=0x7f090437;
    public static final int frame_content_debug=0x7f090438;
    public static final int frame_icon=0x7f090439;
    public static final int frost=0x7f09043a;
    public static final int ftb_play=0x7f09043b;
    public static final int ftv_startread=0x7f09043c;
    public static final int fullscreen_header=0x7f09043d;
    public static final int fusion_ad_sdk_container_data=0x7f09043e;
    public static final int fy_shelf_fill=0x7f09043f;
    public static final int gdtRootView=0x7f090440;
    public static final int getCodeTv=0x7f090441;
    public static final int getGoldNumTV=0x7f090442;
    public static final int get_card=0x7f090443;
    public static final int get_coin=0x7f090444;
    public static final int get_coin_ll=0x7f090445;
    public static final int get_direct=0x7f090446;
    public static final int get_double_tv=0x7f090447;
    public static final int get_gold_guide_dialog_ad_container=0x7f090448;
    public static final int get_gold_guide_dialog_close=0x7f090449;
    public static final int get_gold_guide_dialog_desc=0x7f09044a;
    public static final int get_gold_guide_dialog_gold_label=0x7f09044b;
    public static final int get_gold_guide_dialog_gold_num=0x7f09044c;
    public static final int get_gold_guide_dialog_ok=0x7f09044d;
    public static final int get_gold_guide_dialog_ok_icon=0x7f09044e;
    public static final int get_gold_guide_dialog_ok_layout=0x7f09044f;
    public static final int get_gold_guide_dialog_title=0x7f090450;
    public static final int get_gold_success_dialog_ad_container=0x7f090451;
    public static final int get_gold_success_dialog_close=0x7f090452;
    public static final int get_gold_success_dialog_desc=0x7f090453;
    public static final int get_gold_success_dialog_gold_label=0x7f090454;
    public static final int get_gold_success_dialog_gold_layout=0x7f090455;
    public static final int get_gold_success_dialog_gold_num=0x7f090456;
    public static final int get_gold_success_dialog_ok=0x7f090457;
    public static final int get_gold_success_dialog_title=0x7f090458;
    public static final int get_more_100_iv=0x7f090459;
    public static final int get_now=0x7f09045a;
    public static final int get_now_container=0x7f09045b;
    public static final int get_packet=0x7f09045c;
    public static final int get_verify_code=0x7f09045d;
    public static final int ghost_view=0x7f09045e;
    public static final int ghost_view_holder=0x7f09045f;
    public static final int gift_container=0x7f090460;
    public static final int gift_iv=0x7f090461;
    public static final int gift_num=0x7f090462;
    public static final int give_gift=0x7f090463;
    public static final int glide_custom_view_target_tag=0x7f090464;
    public static final int glriv_big_thembnail=0x7f090465;
    public static final int go_play=0x7f090466;
    public static final int go_read=0x7f090467;
    public static final int go_vip=0x7f090468;
    public static final int goldDescTv=0x7f090469;
    public static final int gold_num_tv=0x7f09046a;
    public static final int gone=0x7f09046b;
    public static final int goto_doze_setting=0x7f09046c;
    public static final int graph=0x7f09046d;
    public static final int graph_wrap=0x7f09046e;
    public static final int gray=0x7f09046f;
    public static final int grid_pager=0x7f090470;
    public static final int gromore_media=0x7f090471;
    public static final int group_divider=0x7f090472;
    public static final int group_scroll_styles=0x7f090473;
    public static final int grouping=0x7f090474;
    public static final int groups=0x7f090475;
    public static final int guide_flip_card_hand=0x7f090476;
    public static final int guide_head_button=0x7f090477;
    public static final int guide_head_close=0x7f090478;
    public static final int guide_head_content_txt=0x7f090479;
    public static final int guide_head_view=0x7f09047a;
    public static final int guideline1=0x7f09047b;
    public static final int guideline2=0x7f09047c;
    public static final int guideline3=0x7f09047d;
    public static final int guideline4=0x7f09047e;
    public static final int gv_adv3in1=0x7f09047f;
    public static final int gv_channel_up_avatar=0x7f090480;
    public static final int h5_click_cover=0x7f090481;
    public static final int haid_advertiser_info_dialog_root=0x7f090482;
    public static final int haid_down_btn_cancel_btn=0x7f090483;
    public static final int haid_transparency_dialog_root=0x7f090484;
    public static final int hand=0x7f090485;
    public static final int hand_shank_iv=0x7f090486;
    public static final int hardware=0x7f090487;
    public static final int headCSL=0x7f090488;
    public static final int head_bg=0x7f090489;
    public static final int head_ig=0x7f09048a;
    public static final int header_content=0x7f09048b;
    public static final int header_hotGrade=0x7f09048c;
    public static final int header_title=0x7f09048d;
    public static final int headset_iv=0x7f09048e;
    public static final int hiad_ad_label=0x7f09048f;
    public static final int hiad_ad_label_wls=0x7f090490;
    public static final int hiad_ad_source=0x7f090491;
    public static final int hiad_ad_source_wls=0x7f090492;
    public static final int hiad_ar_group=0x7f090493;
    public static final int hiad_ar_main_image=0x7f090494;
    public static final int hiad_arrow=0x7f090495;
    public static final int hiad_arrow_layout=0x7f090496;
    public static final int hiad_banner_ad=0x7f090497;
    public static final int hiad_banner_close_button=0x7f090498;
    public static final int hiad_banner_image_1=0x7f090499;
    public static final int hiad_banner_image_2=0x7f09049a;
    public static final int hiad_banner_layout_1=0x7f09049b;
    public static final int hiad_banner_layout_2=0x7f09049c;
    public static final int hiad_btn_non_wifi_play=0x7f09049d;
    public static final int hiad_btn_play_or_pause=0x7f09049e;
    public static final int hiad_btn_skip=0x7f09049f;
    public static final int hiad_cb_sound=0x7f0904a0;
    public static final int hiad_choice_view=0x7f0904a1;
    public static final int hiad_choices_icon=0x7f0904a2;
    public static final int hiad_click_arrow=0x7f0904a3;
    public static final int hiad_click_arrow_layout=0x7f0904a4;
    public static final int hiad_click_phone_jpg=0x7f0904a5;
    public static final int hiad_click_swipe_desc=0x7f0904a6;
    public static final int hiad_click_swipe_string=0x7f0904a7;
    public static final int hiad_click_twist_desc=0x7f0904a8;
    public static final int hiad_click_twist_string=0x7f0904a9;
    public static final int hiad_closed_hint=0x7f0904aa;
    public static final int hiad_count_progress=0x7f0904ab;
    /**
     * The spelling "horizional" is part of the identifier and must be used exactly as written. It
     * sorts before "horizontal" on the next line because 'i' comes before 'o'. If the name were
     * renamed to "horizontal", its position and number would change.
     */
    public static final int hiad_feedback_horizional_ll_wrapper=0x7f0904ac;
    public static final int hiad_feedback_horizontal_List=0x7f0904ad;
    public static final int hiad_feedback_rl=0x7f0904ae;
    public static final int hiad_feedback_vertical_feedback_List=0x7f0904af;
    public static final int hiad_feedback_vertical_ll_wrapper=0x7f0904b0;
    public static final int hiad_feedback_wrapper=0x7f0904b1;
    public static final int hiad_full_logo_region=0x7f0904b2;
    public static final int hiad_full_mode_logo=0x7f0904b3;
    public static final int hiad_id_video_surface_view=0x7f0904b4;
    public static final int hiad_id_video_texture_view=0x7f0904b5;
    public static final int hiad_id_video_view=0x7f0904b6;
    public static final int hiad_iv_preview_video=0x7f0904b7;
    public static final int hiad_linked_video_view=0x7f0904b8;
    public static final int hiad_loading_dialog_content_tv=0x7f0904b9;
    public static final int hiad_logo_container=0x7f0904ba;
    public static final int hiad_logo_stub=0x7f0904bb;
    public static final int hiad_media_name=0x7f0904bc;
    public static final int hiad_mute_icon=0x7f0904bd;
    public static final int hiad_native_video_control_panel=0x7f0904be;
    public static final int hiad_native_video_ctrl_panel=0x7f0904bf;
    public static final int hiad_non_wifi_alert_msg=0x7f0904c0;
    public static final int hiad_open_app_nomore_remind=0x7f0904c1;
    public static final int hiad_open_app_tips=0x7f0904c2;
    public static final int hiad_pb_buffering=0x7f0904c3;
    public static final int hiad_permissions_dialog_child_tv=0x7f0904c4;
    public static final int hiad_permissions_dialog_content_lv=0x7f0904c5;
    public static final int hiad_permissions_dialog_content_title_tv=0x7f0904c6;
    public static final int hiad_permissions_dialog_parent_tv=0x7f0904c7;
    public static final int hiad_phone_jpg=0x7f0904c8;
    public static final int hiad_pro_arrow=0x7f0904c9;
    public static final int hiad_pro_desc=0x7f0904ca;
    public static final int hiad_pro_desc_layout=0x7f0904cb;
    public static final int hiad_pro_layout=0x7f0904cc;
    public static final int hiad_rl_non_wifi_alert=0x7f0904cd;
    public static final int hiad_scanning_view=0x7f0904ce;
    public static final int hiad_skip_text=0x7f0904cf;
    public static final int hiad_splash_pro_view=0x7f0904d0;
    public static final int hiad_splash_swipe_click_view=0x7f0904d1;
    public static final int hiad_splash_swipe_view=0x7f0904d2;
    public static final int hiad_splash_twist_click_view=0x7f0904d3;
    public static final int hiad_splash_twist_view=0x7f0904d4;
    public static final int hiad_swipe_click_layout=0x7f0904d5;
    public static final int hiad_swipe_desc=0x7f0904d6;
    public static final int hiad_swipe_layout=0x7f0904d7;
    public static final int hiad_swipe_string=0x7f0904d8;
    public static final int hiad_twist_click_layout=0x7f0904d9;
    public static final int hiad_twist_desc=0x7f0904da;
    public static final int hiad_twist_layout=0x7f0904db;
    public static final int hiad_twist_string=0x7f0904dc;
    public static final int hiad_view_adchoice=0x7f0904dd;
    public static final int hiad_view_adchoice_wrapper=0x7f0904de;
    public static final int hiad_whythisad_horizional_ll_wrapper=0x7f0904df;
    public static final int hiad_whythisad_horizontal_List=0x7f0904e0;
    public static final int hiad_whythisad_vertical_feedback_List=0x7f0904e1;
    public static final int hiad_whythisad_vertical_ll_wrapper=0x7f0904e2;
    public static final int hiad_whythisad_wrapper=0x7f0904e3;
    public static final int hide_in_inspector_tag=0x7f0904e4;
    public static final int hideable=0x7f0904e5;
    public static final int historyCSL=0x7f0904e6;
    public static final int historyIV=0x7f0904e7;
    public static final int historyTV=0x7f0904e8;
    public static final int history_container=0x7f0904e9;
    public static final int history_scroll_iv=0x7f0904ea;
    public static final int history_tv=0x7f0904eb;
    public static final int history_update_mark=0x7f0904ec;
    public static final int home=0x7f0904ed;
    public static final int homeAsUp=0x7f0904ee;
    public static final int home_bottom=0x7f0904ef;
    public static final int home_fragment=0x7f0904f0;
    public static final int home_net_error=0x7f0904f1;
    public static final int honorRequest=0x7f0904f2;
    public static final int horizontal=0x7f0904f3;
    public static final int horizontal_only=0x7f0904f4;
    public static final int hot_degree=0x7f0904f5;
    public static final int hot_icon=0x7f0904f6;
    public static final int hot_img=0x7f0904f7;
    public static final int hour=0x7f0904f8;
    public static final int ibt_right_close=0x7f0904f9;
    public static final int icon=0x7f0904fa;
    public static final int icon1=0x7f0904fb;
    public static final int icon1_iv=0x7f0904fc;
    public static final int icon2=0x7f0904fd;
    public static final int icon2_iv=0x7f0904fe;
    public static final int icon3=0x7f0904ff;
    public static final int icon3_iv=0x7f090500;
    public static final int icon4_iv=0x7f090501;
    /**
     * iconIV comes after icon1 through icon4_iv because digits sort before upper-case letters. It
     * comes before icon_coin because 'I' sorts before '_'. Since each value is this name's
     * position in the order, it gets 0x7f090502.
     */
    public static final int iconIV=0x7f090502;
    public static final int icon_coin=0x7f090503;
    public static final int icon_group=0x7f090504;
    public static final int icon_source_layout=0x7f090505;
    public static final int id_layout_content_generic_fragment=0x7f090506;
    public static final int id_layout_recycler_view=0x7f090507;
    public static final int ifRoom=0x7f090508;
    public static final int ifeng_dialog_click_cancel=0x7f090509;
    public static final int ifeng_dialog_click_ok=0x7f09050a;
    public static final int ifeng_dialog_content=0x7f09050b;
    public static final int ifeng_dialog_title=0x7f09050c;
    public static final int ifly_ad_bottom_seek_bar=0x7f09050d;
    public static final int ifly_ad_cur_time=0x7f09050e;
    public static final int ifly_ad_fullscreen_btn=0x7f09050f;
    public static final int ifly_ad_layout_bottom=0x7f090510;
    public static final int ifly_ad_layout_retry=0x7f090511;
    public static final int ifly_ad_loading_progress=0x7f090512;
    public static final int ifly_ad_play_state_btn=0x7f090513;
    public static final int ifly_ad_retry_btn=0x7f090514;
    public static final int ifly_ad_splash_tip1=0x7f090515;
    public static final int ifly_ad_splash_tip2=0x7f090516;
    public static final int ifly_ad_splash_tip_ll=0x7f090517;
    public static final int ifly_ad_surface_container=0x7f090518;
    public static final int ifly_ad_thumb=0x7f090519;
    public static final int ifly_ad_total_time=0x7f09051a;
    public static final int ifly_ad_volume_btn=0x7f09051b;
    public static final int ifly_skip_tv=0x7f09051c;
    public static final int ifly_splash=0x7f09051d;
    public static final int ifly_splash_adtext=0x7f09051e;
    public static final int ifly_splash_click=0x7f09051f;
    public static final int ifly_splash_img=0x7f090520;
    public static final int ifly_splash_interaction_img=0x7f090521;
    public static final int ifly_splash_tip_img_left=0x7f090522;
    public static final int ifly_splash_tip_img_right=0x7f090523;
    public static final int ifly_splash_web=0x7f090524;
    public static final int ignore=0x7f090525;
    public static final int ignoreRequest=0x7f090526;
    public static final int im_ifeng_token_gridview_item_tag_first=0x7f090527;
    public static final int image=0x7f090528;
    public static final int image1=0x7f090529;
    public static final int image2=0x7f09052a;
    public static final int image3=0x7f09052b;
    public static final int imageView1=0x7f09052c;
    public static final int image_back=0x7f09052d;
    public static final int image_back_rlv=0x7f09052e;
    public static final int image_num_container=0x7f09052f;
    public static final int image_slide_goods=0x7f090530;
    public static final int image_vip=0x7f090531;
    public static final int imageview=0x7f090532;
    public static final int img=0x7f090533;
    public static final int img1=0x7f090534;
    public static final int img2=0x7f090535;
    public static final int img_ads_detail=0x7f090536;
    public static final int img_back=0x7f090537;
    public static final int img_bg=0x7f090538;
    public static final int img_bg1=0x7f090539;
    public static final int img_bitmap_code=0x7f09053a;
    public static final int img_bookcover=0x7f09053b;
    public static final int img_bookcover1=0x7f09053c;
    public static final int img_channel_update=0x7f09053d;
    public static final int img_close_ads=0x7f09053e;
    public static final int img_coin=0x7f09053f;
    public static final int img_def=0x7f090540;
    /**
     * This is the highest entry in this file, with entry 0x0541, which is 1345. 1345 minus 892
     * plus 1 gives 454 constants, one per name. That count confirms the numbering has no gap.
     * Because each value is a position in the sorted name list, adding or removing a name earlier
     * in the order shifts every later value by one. Code should therefore refer to these fields by
     * name, never by a literal number.
     */
    public static final int img_default_ifeng_logo=0x7f090541;

}
