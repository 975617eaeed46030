/*
 * Declares int constants that give each listed name its own Android resource ID. Every ID has
 * package byte 0x7f and type byte 0x09, and code uses the ID wherever an int ID is expected. There
 * are no methods, no mutable state and no required call order: every member is a public static
 * final int read straight from the class. The values fall into three runs. The first, written in
 * hex, goes from 0x7f09037c to 0x7f090541. The second, written in decimal, goes from 2131299034 to
 * 2131299229, and the third, also decimal, from 2131298822 to 2131299033. By value the third run
 * ends exactly one below the start of the second, so together those two cover 0x7f090a06 to
 * 0x7f090b9d without a break.
 */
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
     * This is the smallest value in the hex run. Shifting right by 24 gives 0x7f (127), (value >>>
     * 16) & 0xff gives 9, and value & 0xffff gives 0x037c, which is 892. As a decimal int the
     * whole value is 2131297148, because 0x7f090000 is 2131296256 and 892 is added to it. Every
     * hex literal below stays under 0x80000000, so each one is a positive int and needs no cast or
     * L suffix.
     */
    public static final int dislike_feedback_garbage_content=0x7f09037c;
    /**
     * No value here repeats. The hex run covers entries 892 to 1345 and the decimal runs cover
     * 2566 to 2973, and these ranges do not overlap. Any set of these names can therefore appear
     * together as case labels in one switch statement, where Java rejects two labels with the same
     * value at compile time.
     */
    public static final int dislike_feedback_garbage_recyclerView=0x7f09037d;
    public static final int dislike_feedback_no_interest_content=0x7f09037e;
    public static final int dislike_feedback_no_interest_recyclerView=0x7f09037f;
    public static final int dislike_item_multi_one_title=0x7f090380;
    public static final int dislike_page_uninterested_ll=0x7f090381;
    public static final int dislike_reasons_list_recycleview=0x7f090382;
    /**
     * Names are ordered by comparing one character at a time by its character code, not by numeric
     * meaning. So divider_1 (0x383) comes before divider_2 (0x384) because '1' is below '2'. The
     * same rule places icon1_iv between icon1 and icon2 further down.
     */
    public static final int divider_1=0x7f090383;
    public static final int divider_2=0x7f090384;
    public static final int dlg_cancel=0x7f090385;
    public static final int doc_info_container=0x7f090386;
    public static final int dom_dsa_view_root=0x7f090387;
    /**
     * double_coin_tv (0x389) and double_coin_tx (0x38a) differ only in their last letter and are
     * one value apart. Both are plain ints, so using one where the other is meant compiles without
     * complaint and yields a different ID; only the name tells them apart.
     */
    public static final int double_coin_container=0x7f090388;
    public static final int double_coin_tv=0x7f090389;
    public static final int double_coin_tx=0x7f09038a;
    /**
     * A name that is a prefix of another sorts first. So down takes 0x38b and every download_ name
     * follows from 0x38c.
     */
    public static final int down=0x7f09038b;
    /**
     * The download_ names run from 0x38c to 0x39e, which is 19 constants in a row. The eight
     * download_confirm_ names inside them take 0x38d through 0x394. Within such a run the order of
     * values matches the order of names, because the package and type bytes are equal and only the
     * entry index grows.
     */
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
    /**
     * The ten doze_ names take 0x39f through 0x3a8. goto_doze_setting, at 0x46c, is far from them,
     * because ordering looks at the whole name from its first character. A word shared in the
     * middle of two names does not bring their constants together.
     */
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
     * Mixed-case names follow the same character-code order. dragAnticlockwise through dragUp take
     * 0x3a9 to 0x3b0, and all eight come before dramaNameTV because 'g' is below 'm' at the fourth
     * character. Upper-case letters (0x41 to 0x5a) compare below the underscore (0x5f), and the
     * underscore compares below lower-case letters (0x61 to 0x7a). The placements further down
     * follow from that.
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
    /**
     * easeIn (0x3bb) sorts before easeInOut (0x3bc) because it is its prefix. easeInOut sorts
     * before easeOut (0x3bd) because 'I' is below 'O'.
     */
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
     * Seven names built on empty sit at 0x3c7 to 0x3cd, with the capitalised forms first because
     * 'I', 'T' and 'V' are below '_'. emptyView (0x3c9) and empty_view (0x3cd) are separate fields
     * four apart. Java identifiers are case-sensitive and the underscore counts, so the two are
     * not interchangeable even though they read alike.
     */
    public static final int emptyIV=0x7f0903c7;
    public static final int emptyTV=0x7f0903c8;
    public static final int emptyView=0x7f0903c9;
    public static final int empty_0=0x7f0903ca;
    public static final int empty_cl=0x7f0903cb;
    public static final int empty_layout=0x7f0903cc;
    public static final int empty_view=0x7f0903cd;
    /**
     * The order is end (0x3ce), endInside (0x3cf), endToStart (0x3d0), then end_padder (0x3d1).
     * After the shared end, 'I' and 'T' both compare below '_', so the underscore name comes last.
     */
    public static final int end=0x7f0903ce;
    public static final int endInside=0x7f0903cf;
    public static final int endToStart=0x7f0903d0;
    public static final int end_padder=0x7f0903d1;
    public static final int enterAlways=0x7f0903d2;
    public static final int enterAlwaysCollapsed=0x7f0903d3;
    public static final int enter_cache_btn=0x7f0903d4;
    public static final int epub_download=0x7f0903d5;
    public static final int error_type=0x7f0903d6;
    /**
     * et_drama_index, et_drama_msec and et_drama_speed take 0x3d7 to 0x3d9, and et_single_speed
     * follows at 0x3da. exitUntilCollapsed then comes at 0x3db, because 't' is below 'x' at the
     * second character.
     */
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
    /**
     * eye (0x3e2) is a prefix of eye_protect (0x3e3) and of the two eye_protect_brightness_ names
     * after it. The eyes_train_ names come next, at 0x3e6 and 0x3e7, because '_' is below 's'.
     */
    public static final int eye=0x7f0903e2;
    public static final int eye_protect=0x7f0903e3;
    public static final int eye_protect_brightness_bottom_bar=0x7f0903e4;
    public static final int eye_protect_brightness_middle_view=0x7f0903e5;
    public static final int eyes_train_read_continue=0x7f0903e6;
    public static final int eyes_train_switch_listen=0x7f0903e7;
    /**
     * The entry index of fade, 0x3e8, is exactly 1000. Worked check: 0x3 × 256 = 768, plus 0xe8 =
     * 232, gives 1000. The full int is 2131296256 + 1000 = 2131297256.
     */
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
    /**
     * The order here is fill (0x3f9), fill_horizontal, fill_vertical, then filled (0x3fc). Names
     * starting fill_ come before filled because '_' is below 'e'.
     */
    public static final int fill=0x7f0903f9;
    public static final int fill_horizontal=0x7f0903fa;
    public static final int fill_vertical=0x7f0903fb;
    public static final int filled=0x7f0903fc;
    public static final int filter_layer=0x7f0903fd;
    public static final int first_image=0x7f0903fe;
    public static final int first_line_share=0x7f0903ff;
    /**
     * The entry index passes from 0x3ff (1023, first_line_share) to 0x400 (1024) here. The step
     * carries into the upper byte of the 16-bit entry, but it is still an increase of one, so a
     * byte boundary changes nothing about the run.
     */
    public static final int first_vertical_guide_line=0x7f090400;
    /**
     * fitBottomStart to fitXY take 0x401 to 0x406, ordered by the letter after fit: B, C, E, S, T,
     * X. fixed follows at 0x407 because 't' is below 'x' at the third character.
     */
    public static final int fitBottomStart=0x7f090401;
    public static final int fitCenter=0x7f090402;
    public static final int fitEnd=0x7f090403;
    public static final int fitStart=0x7f090404;
    public static final int fitToContents=0x7f090405;
    public static final int fitXY=0x7f090406;
    public static final int fixed=0x7f090407;
    public static final int fixed_ad_container=0x7f090408;
    /**
     * The sixteen fl_ names take 0x409 through 0x418. fl_format_contain_1 to _3 (0x411 to 0x413)
     * and format_1 to format_3 (0x42e to 0x430) share trailing words, but their different starts
     * put them 29 entries apart.
     */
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
    /**
     * fragment3 takes 0x433 and fragment_container takes 0x434, because the digit '3' (0x33)
     * compares below '_'. fragment_container is in turn a prefix of fragment_container_view_tag at
     * 0x435.
     */
    public static final int fragment3=0x7f090433;
    public static final int fragment_container=0x7f090434;
    public static final int fragment_container_view_tag=0x7f090435;
    public static final int fragment_single=0x7f090436;
    public static final int frame=0x7f090437;
    public static final int frame_content_debug=0x7f090438;
    public static final int frame_icon=0x7f090439;
    /**
     * The order is frost (0x43a), ftb_play (0x43b), then ftv_startread (0x43c). At the second
     * character 'r' is below 't', and at the third 'b' is below 'v'.
     */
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
    /**
     * The nine get_gold_guide_dialog_ names take 0x448 to 0x450, and the eight
     * get_gold_success_dialog_ names continue at 0x451 to 0x458; guide sorts first since 'g' is
     * below 's'. The two sets hold different suffixes, so a shared suffix need not keep a fixed
     * distance between them. For example, _close is 0x449 and 0x452, nine apart, while _title is
     * 0x450 and 0x458, eight apart.
     */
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
    /**
     * go_play, go_read and go_vip sort before goldDescTv (0x469) because '_' is below 'l'.
     * goldDescTv precedes gold_num_tv (0x46a) because 'D' is below '_'. gone (0x46b) follows since
     * 'l' is below 'n'.
     */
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
    /**
     * guideline1 to guideline4 take 0x47b to 0x47e, one value per digit. With single-digit
     * suffixes, character order and numeric order agree.
     */
    public static final int guideline1=0x7f09047b;
    public static final int guideline2=0x7f09047c;
    public static final int guideline3=0x7f09047d;
    public static final int guideline4=0x7f09047e;
    public static final int gv_adv3in1=0x7f09047f;
    public static final int gv_channel_up_avatar=0x7f090480;
    /**
     * h5_click_cover takes 0x481, ahead of the names starting ha, because the digit '5' (0x35) is
     * below 'a'.
     */
    public static final int h5_click_cover=0x7f090481;
    public static final int haid_advertiser_info_dialog_root=0x7f090482;
    public static final int haid_down_btn_cancel_btn=0x7f090483;
    public static final int haid_transparency_dialog_root=0x7f090484;
    public static final int hand=0x7f090485;
    public static final int hand_shank_iv=0x7f090486;
    public static final int hardware=0x7f090487;
    /**
     * headCSL (0x488) comes before head_bg (0x489) because 'C' is below '_'. The other head_ names
     * follow it, and the header_ names come after those because '_' is below 'e'.
     */
    public static final int headCSL=0x7f090488;
    public static final int head_bg=0x7f090489;
    public static final int head_ig=0x7f09048a;
    public static final int header_content=0x7f09048b;
    public static final int header_hotGrade=0x7f09048c;
    public static final int header_title=0x7f09048d;
    public static final int headset_iv=0x7f09048e;
    /**
     * The hiad_ prefix covers 0x48f through 0x4e3. Since 0x4e3 − 0x48f = 0x54 = 84, adding one for
     * the first value gives 85 constants in an unbroken run.
     */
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
     * hiad_feedback_horizional_ll_wrapper (0x4ac) precedes hiad_feedback_horizontal_List (0x4ad)
     * because, in that word, the sixth letter 'i' is below 'o'. The five hiad_whythisad_ names at
     * 0x4df to 0x4e3 end with the same words in the same order, so their values keep that order
     * too.
     */
    public static final int hiad_feedback_horizional_ll_wrapper=0x7f0904ac;
    public static final int hiad_feedback_horizontal_List=0x7f0904ad;
    public static final int hiad_feedback_rl=0x7f0904ae;
    public static final int hiad_feedback_vertical_feedback_List=0x7f0904af;
    public static final int hiad_feedback_vertical_ll_wrapper=0x7f0904b0;
    public static final int hiad_feedback_wrapper=0x7f0904b1;
    public static final int hiad_full_logo_region=0x7f0904b2;
    public static final int hiad_full_mode_logo=0x7f0904b3;
    /**
     * hiad_id_video_surface_view, hiad_id_video_texture_view and hiad_id_video_view take 0x4b4 to
     * 0x4b6, in the order surface, texture, view, because 's' is below 't' and 't' is below 'v'.
     */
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
    /**
     * historyTV (0x4e8) and history_tv (0x4eb) are distinct constants three apart, just like
     * emptyView and empty_view. The capitalised historyCSL, historyIV and historyTV come first,
     * and the history_ names follow.
     */
    public static final int historyCSL=0x7f0904e6;
    public static final int historyIV=0x7f0904e7;
    public static final int historyTV=0x7f0904e8;
    public static final int history_container=0x7f0904e9;
    public static final int history_scroll_iv=0x7f0904ea;
    public static final int history_tv=0x7f0904eb;
    public static final int history_update_mark=0x7f0904ec;
    /**
     * The order is home (0x4ed), homeAsUp (0x4ee), then home_bottom, home_fragment and
     * home_net_error (0x4ef to 0x4f1). 'A' is below '_', so the capitalised continuation sits
     * between the bare name and the underscore names.
     */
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
    /**
     * icon at 0x4fa begins a run that shows digit, underscore and capital ordering together. It
     * goes icon1, icon1_iv, icon2, icon2_iv, icon3, icon3_iv (0x500, which is 1280), icon4_iv,
     * iconIV (0x502), then icon_coin (0x503). The digits (0x31 to 0x34) are below 'I' (0x49),
     * which is below '_'.
     */
    public static final int icon=0x7f0904fa;
    public static final int icon1=0x7f0904fb;
    public static final int icon1_iv=0x7f0904fc;
    public static final int icon2=0x7f0904fd;
    public static final int icon2_iv=0x7f0904fe;
    public static final int icon3=0x7f0904ff;
    public static final int icon3_iv=0x7f090500;
    public static final int icon4_iv=0x7f090501;
    public static final int iconIV=0x7f090502;
    public static final int icon_coin=0x7f090503;
    public static final int icon_group=0x7f090504;
    public static final int icon_source_layout=0x7f090505;
    public static final int id_layout_content_generic_fragment=0x7f090506;
    public static final int id_layout_recycler_view=0x7f090507;
    /**
     * ifRoom (0x508) sits between id_layout_recycler_view (0x507) and the name at 0x509. 'd' is
     * below 'f' at the second character, and the capital 'R' is below lower-case 'e' at the third.
     */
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
    /**
     * image at 0x528 opens a set of names where the case of one letter decides placement.
     * imageView1 (0x52c) precedes image_back (0x52d) because 'V' is below '_'. image_vip (0x531)
     * precedes imageview (0x532) because '_' is below lower-case 'v'. imageView1 and imageview are
     * different identifiers, six values apart.
     */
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
    /**
     * img_bookcover (0x53b) and img_bookcover1 (0x53c) are adjacent and differ only by one
     * trailing digit, so a slip between them still compiles.
     */
    public static final int img_bookcover=0x7f09053b;
    public static final int img_bookcover1=0x7f09053c;
    public static final int img_channel_update=0x7f09053d;
    public static final int img_close_ads=0x7f09053e;
    public static final int img_coin=0x7f09053f;
    public static final int img_def=0x7f090540;
    /**
     * This is the last hex value. Its entry 0x541 is 1345, so the run holds 1345 − 892 + 1 = 454
     * constants. Its full int is 2131297601.
     */
    public static final int img_default_ifeng_logo=0x7f090541;

    /**
     * Written in decimal, but it is the same kind of value: 2131299034 − 2131296256 (0x7f090000) =
     * 2778 = 0xada. So this is 0x7f090ada, with package byte 0x7f and type byte 0x09. The compiler
     * treats both notations alike, but a text search for 0x7f090ada will not find this line;
     * searches from here on must use the decimal form.
     */
    public static final int muban_container = 2131299034;
    public static final int muban_container_overlay = 2131299035;
    public static final int multi_number_tv = 2131299036;
    public static final int multiply = 2131299037;
    public static final int music_seek_bar = 2131299038;
    public static final int my_coin_layout = 2131299039;
    public static final int my_status_bar = 2131299040;
    public static final int name = 2131299041;
    public static final int name_label = 2131299042;
    public static final int name_wrapper = 2131299043;
    /**
     * The twelve native_ad_ltrg_ names take 2131299044 to 2131299055. The ten native_ad_tpbt_
     * names continue at 2131299056 to 2131299065. The ltrg set comes first because 'l' is below
     * 't'.
     */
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
    /**
     * 2131299072 is 0x7f090b00: entry 2816, with a low byte of zero. The next value, 2131299073,
     * simply continues at 0xb01.
     */
    public static final int navigation_bar_item_small_label_view = 2131299072;
    public static final int navigation_header_container = 2131299073;
    public static final int nested_scrollview = 2131299074;
    /**
     * never (2131299075) is a prefix of neverCompleteToEnd and neverCompleteToStart, which follow
     * with 'E' before 'S'.
     */
    public static final int never = 2131299075;
    public static final int neverCompleteToEnd = 2131299076;
    public static final int neverCompleteToStart = 2131299077;
    /**
     * newbie_7days_sign_guide_iv leads the newbie_ names because '7' (0x37) is below 'c'. The
     * newbie_ prefix spans 2131299078 to 2131299111, which is 34 constants. Inside it the
     * newbie_sign_ names come before the newbie_task_ names.
     */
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
    /**
     * next_chapter (2131299112) precedes next_chapter_offline and next_chapter_online. "off" sorts
     * below "onl" because 'f' is below 'n'.
     */
    public static final int next_chapter = 2131299112;
    public static final int next_chapter_offline = 2131299113;
    public static final int next_chapter_online = 2131299114;
    public static final int night_mode = 2131299115;
    /**
     * noScroll and noState (2131299116 and 2131299117) come before no_data_container and no_result
     * because 'S' is below '_'. none (2131299120) comes after them because '_' is below 'n'. none
     * is 0x7f090b30, since 2131299120 − 2131296256 = 2864 = 0xb30.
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
    /**
     * The thirteen note_list_ names take 2131299138 to 2131299150 in one unbroken run.
     */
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
     * numTV (2131299163) and num_tv (2131299164) are adjacent, different fields. A slip between
     * them compiles and gives an ID that is one off.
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
    /**
     * off (2131299172) and on (2131299186) are ordinary int fields fourteen apart. Nothing in this
     * class ties them together as a pair.
     */
    public static final int off = 2131299172;
    public static final int offline_container = 2131299173;
    public static final int offline_down = 2131299174;
    public static final int offline_down_pb = 2131299175;
    public static final int offline_down_pic = 2131299176;
    public static final int offline_down_text = 2131299177;
    public static final int offline_down_title = 2131299178;
    public static final int offline_listen = 2131299179;
    /**
     * ok, okTv and ok_below_tv take 2131299180 to 2131299182, following the same
     * capital-before-underscore order.
     */
    public static final int ok = 2131299180;
    public static final int okTv = 2131299181;
    public static final int ok_below_tv = 2131299182;
    public static final int old_price1 = 2131299183;
    public static final int old_price2 = 2131299184;
    public static final int old_price3 = 2131299185;
    public static final int on = 2131299186;
    /**
     * onAttachStateChangeListener, onDateChanged and onInterceptTouchReturnSwipe read like method
     * names, but they are int fields like the rest, holding 2131299187 to 2131299189. Nothing here
     * calls or registers anything.
     */
    public static final int onAttachStateChangeListener = 2131299187;
    public static final int onDateChanged = 2131299188;
    public static final int onInterceptTouchReturnSwipe = 2131299189;
    /**
     * The twelve only_show_layer_dialog_ names take 2131299190 to 2131299201. They share many
     * suffixes with the get_gold_ dialog names, such as _ad_container, _close, _desc and _ok. Each
     * prefix still has its own values, so no ID from one set equals one from another.
     */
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
    /**
     * The fourteen open_search_ names take 2131299203 to 2131299216. open_search_bar_text_view
     * comes first because 'b' is below 'v', and the thirteen open_search_view_ names follow.
     */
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
    public static final int pageWebView = 2131299228;
    /**
     * This is the highest value shown: 2131299229, or 0x7f090b9d (entry 2973). It closes the run
     * that began at muban_container, which is 196 constants long.
     */
    public static final int page_container = 2131299229;
    /**
     * The value drops here: 2131298822 is 0x7f090a06 (entry 2566), below every value in the
     * muban_container run above. From this line down, values rise by one again, so reading top to
     * bottom is not in value order at this point. Sorted by value, this run sits directly below
     * muban_container, and by name ms_ also sorts before muban_ because 's' is below 'u'.
     */
    public static final int ms_ad_container_class_recycler = 2131298822;
    public static final int ms_ad_container_tag_recycler = 2131298823;
    public static final int ms_ad_info_container = 2131298824;
    public static final int ms_any_move_iv = 2131298825;
    /**
     * ms_app_Permiss_ll (2131298826) comes before ms_app_feature because 'P' is below 'f'.
     * ms_app_permiss_tv sits later, at 2131298833. The two permiss names differ in case and are
     * separate fields seven values apart.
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
     * The eleven ms_item_pre_render_large_iamge_ names take 2131298904 to 2131298914. References
     * must match these identifiers exactly as spelled, since any other spelling names no field and
     * will not compile.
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
    /**
     * ms_shakeRoot (2131298976) precedes ms_shake_img (2131298977) because 'R' is below '_'.
     */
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
     * ms_webView (2131299009) and ms_web_view (2131299010) are adjacent and distinct. As with
     * numTV and num_tv, mixing them up compiles and gives the neighbouring ID.
     */
    public static final int ms_webView = 2131299009;
    public static final int ms_web_view = 2131299010;
    /**
     * The twenty-three mtrl_ names take 2131299011 to 2131299033 and end this run. mtrl_ follows
     * ms_ because 's' is below 't'.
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
     * 2131299033 is 0x7f090ad9 (entry 2777). Adding one gives 2131299034, the value of
     * muban_container, so this run and the one starting there share no value and skip none. The
     * 212 constants from 2131298822 up to here, plus the 196 from muban_container, make 408
     * consecutive IDs.
     */
    public static final int mtrl_view_tag_bottom_padding = 2131299033;
}
