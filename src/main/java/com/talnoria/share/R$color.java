/*
 * Maps each named color entry to a fixed int identifier, held in public static final fields for
 * other classes to read. Every value lies in the 0x7f06xxxx series, so only the low 16 bits
 * differ. The fields appear sorted by name, comparing character codes, and the values rise along
 * that order from 0x7f060001 to 0x7f060759. Each field is a constant variable set from a literal,
 * so Java lets reading classes embed the number when they are compiled, and a changed value
 * reaches them only when they are rebuilt. Nothing here changes at run time, and the private
 * constructor leaves other classes no way to create an instance.
 */
package com.talnoria.share;

/**
 * Being final, the class cannot be extended, so every read goes through this exact name. '$' is an
 * ordinary Java identifier character, so other code writes R$color.fieldName. All fields are
 * literals, which Java initialises before any static code runs, so no read order matters.
 */
public final class R$color {
  /**
   * Holds 0x7f060001, which is 2131099649 in decimal (0x7f060000 is 2131099648, plus the low part
   * 1); that decimal form is what appears when the int is printed or logged. The top byte 0x7f is
   * below 0x80, so this value and every later one stay positive as a signed Java int.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f060001;

  /**
   * Names that differ only in a trailing _dark or _light sort next to each other, so this pair
   * takes 0x7f060001 and 0x7f060002. That adjacency comes only from the sort and gives code no
   * link between the two ids that it may rely on.
   */
  public static final int abc_background_cache_hint_selector_material_light = 0x7f060002;

  /**
   * The abc_ fields fill every id from 0x7f060001 to 0x7f060019, 25 fields for 25 numbers. A range
   * test on those bounds would pick out exactly these fields, but only for the table as it stands
   * now.
   */
  public static final int abc_btn_colored_borderless_text_material = 0x7f060003;

  public static final int abc_btn_colored_text_material = 0x7f060004;

  public static final int abc_color_highlight_material = 0x7f060005;

  /**
   * Every value is a compile-time constant, so any of these fields can serve as a case label in a
   * switch over an int. Because the values rise strictly down the table, no two fields are equal,
   * and a switch that lists several of them never fails with a duplicate label.
   */
  public static final int abc_decor_view_status_guard = 0x7f060006;

  public static final int abc_decor_view_status_guard_light = 0x7f060007;

  public static final int abc_hint_foreground_material_dark = 0x7f060008;

  public static final int abc_hint_foreground_material_light = 0x7f060009;

  public static final int abc_primary_text_disable_only_material_dark = 0x7f06000a;

  public static final int abc_primary_text_disable_only_material_light = 0x7f06000b;

  public static final int abc_primary_text_material_dark = 0x7f06000c;

  public static final int abc_primary_text_material_light = 0x7f06000d;

  /**
   * abc_search_url_text and its three suffixed forms take 0x7f06000e through 0x7f060011 in a row.
   * The bare name comes first because a string sorts before any longer string that starts with it.
   */
  public static final int abc_search_url_text = 0x7f06000e;

  public static final int abc_search_url_text_normal = 0x7f06000f;

  public static final int abc_search_url_text_pressed = 0x7f060010;

  public static final int abc_search_url_text_selected = 0x7f060011;

  public static final int abc_secondary_text_material_dark = 0x7f060012;

  public static final int abc_secondary_text_material_light = 0x7f060013;

  /**
   * The abc_tint_ names run 0x7f060014 to 0x7f060019 in the order btn, default, edittext,
   * seek_thumb, spinner, switch_track. 'b' sorts before 'd', 'e' and 's', and within the 's' names
   * 'e' < 'p' < 'w' places seek before spinner before switch.
   */
  public static final int abc_tint_btn_checkable = 0x7f060014;

  public static final int abc_tint_default = 0x7f060015;

  public static final int abc_tint_edittext = 0x7f060016;

  public static final int abc_tint_seek_thumb = 0x7f060017;

  public static final int abc_tint_spinner = 0x7f060018;

  public static final int abc_tint_switch_track = 0x7f060019;

  /**
   * accent_material_dark and accent_material_light hold 0x7f06001a and 0x7f06001b, the last two
   * ids of the unbroken run that starts at 0x7f060001.
   */
  public static final int accent_material_dark = 0x7f06001a;

  public static final int accent_material_light = 0x7f06001b;

  /**
   * The value jumps from 0x7f06001b to 0x7f06001e, and no field in this class holds 0x7f06001c or
   * 0x7f06001d. Code must therefore never derive one color id by adding an offset to another; it
   * should always name the field.
   */
  public static final int androidx_core_ripple_material_light = 0x7f06001e;

  public static final int androidx_core_secondary_text_default_material_light = 0x7f06001f;

  /**
   * The id is seven above androidx_core_secondary_text_default_material_light (0x7f06001f). The
   * six ids 0x7f060020 to 0x7f060025 belong to no field here.
   */
  public static final int background_floating_material_dark = 0x7f060026;

  public static final int background_floating_material_light = 0x7f060027;

  /**
   * The background_floating_ pair comes before this pair because, after the shared 'background_',
   * 'f' sorts before 'm'. That leaves 0x7f060028 and 0x7f060029 for the plain background_material_
   * names.
   */
  public static final int background_material_dark = 0x7f060028;

  public static final int background_material_light = 0x7f060029;

  /**
   * black holds 0x7f060033, ten above background_material_light (0x7f060029). A name that is a
   * prefix of others sorts before them, so black1_85 and every black_ field come after it.
   */
  public static final int black = 0x7f060033;

  /**
   * black1_85 comes before black_1 because '1' (0x31) is below '_' (0x5f). Its value, 0x7f060037,
   * is 21 below black_1 at 0x7f06004c, with 20 ids between them held by no field.
   */
  public static final int black1_85 = 0x7f060037;

  public static final int black_1 = 0x7f06004c;

  public static final int black_2 = 0x7f06004d;

  public static final int black_3 = 0x7f06004e;

  /**
   * black_33 falls between black_3 (0x7f06004e) and black_4 (0x7f060050). After the shared
   * 'black_3', the longer name sorts later, and '3' sorts before '4'.
   */
  public static final int black_33 = 0x7f06004f;

  public static final int black_4 = 0x7f060050;

  /**
   * The digits after the underscore decide only the sort position. black_40, black_60 and black_85
   * get the consecutive ids 0x7f060051 to 0x7f060053, although their suffixes differ by 20 and 25.
   */
  public static final int black_40 = 0x7f060051;

  public static final int black_60 = 0x7f060052;

  public static final int black_85 = 0x7f060053;

  /**
   * The blue_ fields fill 0x7f060056 to 0x7f06005e with no gap: nine ids for nine names, starting
   * with the two blue_1_ forms.
   */
  public static final int blue_1_40 = 0x7f060056;

  public static final int blue_1_60 = 0x7f060057;

  /**
   * blue_1_40 and blue_1_60 take the two ids just before blue_2 because both extend 'blue_1', and
   * '1' sorts before '2'.
   */
  public static final int blue_2 = 0x7f060058;

  public static final int blue_3 = 0x7f060059;

  public static final int blue_4 = 0x7f06005a;

  public static final int blue_5 = 0x7f06005b;

  public static final int blue_6 = 0x7f06005c;

  public static final int blue_7 = 0x7f06005d;

  public static final int blue_8 = 0x7f06005e;

  /**
   * The six bright_foreground_ fields run 0x7f060061 to 0x7f060066 in the order disabled, inverse,
   * plain material, each with dark before light. The next characters are 'd', 'i' and 'm', and 'd'
   * < 'i' < 'm'.
   */
  public static final int bright_foreground_disabled_material_dark = 0x7f060061;

  public static final int bright_foreground_disabled_material_light = 0x7f060062;

  public static final int bright_foreground_inverse_material_dark = 0x7f060063;

  public static final int bright_foreground_inverse_material_light = 0x7f060064;

  public static final int bright_foreground_material_dark = 0x7f060065;

  public static final int bright_foreground_material_light = 0x7f060066;

  /**
   * The button_material_ pair (0x7f060067, 0x7f060068) directly follows the bright_foreground_ run
   * because 'br' sorts before 'bu'.
   */
  public static final int button_material_dark = 0x7f060067;

  public static final int button_material_light = 0x7f060068;

  /**
   * The cardview_ fields start at 0x7f060071, nine above button_material_light. The eight ids
   * 0x7f060069 to 0x7f060070 belong to no field here.
   */
  public static final int cardview_dark_background = 0x7f060071;

  public static final int cardview_light_background = 0x7f060072;

  /**
   * cardview_shadow_end_color (0x7f060073) precedes cardview_shadow_start_color (0x7f060074)
   * because 'e' sorts before 's'.
   */
  public static final int cardview_shadow_end_color = 0x7f060073;

  public static final int cardview_shadow_start_color = 0x7f060074;

  /**
   * This is the widest jump so far. The value goes from 0x7f060074 (116 in the low half) to
   * 0x7f060127 (295), and the 178 ids between them are held by no field in this class.
   */
  public static final int color_primary = 0x7f060127;

  public static final int color_primary_dark = 0x7f060128;

  /**
   * common_black and its six suffixed forms take 0x7f060137 to 0x7f06013d in a row, with the bare
   * name first as the shared prefix.
   */
  public static final int common_black = 0x7f060137;

  public static final int common_black_auxiliary_light = 0x7f060138;

  public static final int common_black_auxiliary_text = 0x7f060139;

  public static final int common_black_background = 0x7f06013a;

  public static final int common_black_background_sel = 0x7f06013b;

  public static final int common_black_general_text = 0x7f06013c;

  public static final int common_black_important_text = 0x7f06013d;

  /**
   * The common_blue_ pair holds 0x7f06013e and 0x7f06013f. The next field, common_gray, sits at
   * 0x7f060145, so five ids from 0x7f060140 to 0x7f060144 lie between them.
   */
  public static final int common_blue_brand_main = 0x7f06013e;

  public static final int common_blue_btn_press = 0x7f06013f;

  public static final int common_gray = 0x7f060145;

  public static final int common_light_blue = 0x7f060146;

  /**
   * common_orange_auxiliary (0x7f06014b) is five above common_light_blue (0x7f060146). Even within
   * one prefix, the ids jump here.
   */
  public static final int common_orange_auxiliary = 0x7f06014b;

  public static final int common_red = 0x7f06014c;

  /**
   * This id is 191 above common_red (0x7f06014c, 332 in the low half, against 523 for 0x7f06020b),
   * so 190 ids fall between the two fields.
   */
  public static final int design_bottom_navigation_shadow_color = 0x7f06020b;

  public static final int design_box_stroke_color = 0x7f06020c;

  /**
   * The design_dark_default_color_ fields fill 0x7f06020d to 0x7f060219, thirteen names on
   * thirteen consecutive ids. Their suffixes run from background to surface in sort order.
   */
  public static final int design_dark_default_color_background = 0x7f06020d;

  public static final int design_dark_default_color_error = 0x7f06020e;

  public static final int design_dark_default_color_on_background = 0x7f06020f;

  public static final int design_dark_default_color_on_error = 0x7f060210;

  public static final int design_dark_default_color_on_primary = 0x7f060211;

  public static final int design_dark_default_color_on_secondary = 0x7f060212;

  public static final int design_dark_default_color_on_surface = 0x7f060213;

  public static final int design_dark_default_color_primary = 0x7f060214;

  public static final int design_dark_default_color_primary_dark = 0x7f060215;

  public static final int design_dark_default_color_primary_variant = 0x7f060216;

  public static final int design_dark_default_color_secondary = 0x7f060217;

  public static final int design_dark_default_color_secondary_variant = 0x7f060218;

  public static final int design_dark_default_color_surface = 0x7f060219;

  /**
   * design_default_color_background (0x7f06021a) is exactly 13 above its dark counterpart
   * (0x7f06020d), because both groups hold the same thirteen suffixes. That spacing is a property
   * of the current table only, so look each field up by name.
   */
  public static final int design_default_color_background = 0x7f06021a;

  public static final int design_default_color_error = 0x7f06021b;

  public static final int design_default_color_on_background = 0x7f06021c;

  public static final int design_default_color_on_error = 0x7f06021d;

  public static final int design_default_color_on_primary = 0x7f06021e;

  public static final int design_default_color_on_secondary = 0x7f06021f;

  public static final int design_default_color_on_surface = 0x7f060220;

  public static final int design_default_color_primary = 0x7f060221;

  public static final int design_default_color_primary_dark = 0x7f060222;

  public static final int design_default_color_primary_variant = 0x7f060223;

  public static final int design_default_color_secondary = 0x7f060224;

  public static final int design_default_color_secondary_variant = 0x7f060225;

  public static final int design_default_color_surface = 0x7f060226;

  /**
   * design_error (0x7f060227) follows the design_default_color_ group because, after 'design_',
   * 'de' sorts before 'er'.
   */
  public static final int design_error = 0x7f060227;

  /**
   * The seven design_fab_ fields run 0x7f060228 to 0x7f06022e. Every shadow_ name precedes every
   * stroke_ name because 'h' sorts before 't'.
   */
  public static final int design_fab_shadow_end_color = 0x7f060228;

  public static final int design_fab_shadow_mid_color = 0x7f060229;

  public static final int design_fab_shadow_start_color = 0x7f06022a;

  public static final int design_fab_stroke_end_inner_color = 0x7f06022b;

  public static final int design_fab_stroke_end_outer_color = 0x7f06022c;

  public static final int design_fab_stroke_top_inner_color = 0x7f06022d;

  public static final int design_fab_stroke_top_outer_color = 0x7f06022e;

  public static final int design_icon_tint = 0x7f06022f;

  /**
   * The design_ fields span 0x7f06020b to 0x7f060230 without a gap: 38 fields made of 2 singles,
   * 13 dark, 13 default, 1 error, 7 fab, 1 icon and this last one.
   */
  public static final int design_snackbar_background_color = 0x7f060230;

  /**
   * dim_foreground_ starts at 0x7f060234. The three ids 0x7f060231 to 0x7f060233 after
   * design_snackbar_background_color belong to no field.
   */
  public static final int dim_foreground_disabled_material_dark = 0x7f060234;

  public static final int dim_foreground_disabled_material_light = 0x7f060235;

  public static final int dim_foreground_material_dark = 0x7f060236;

  public static final int dim_foreground_material_light = 0x7f060237;

  /**
   * The error_color_material_ pair holds 0x7f06023b and 0x7f06023c, three above
   * dim_foreground_material_light.
   */
  public static final int error_color_material_dark = 0x7f06023b;

  public static final int error_color_material_light = 0x7f06023c;

  /**
   * The foreground_material_ pair holds 0x7f060245 and 0x7f060246; the letter-f group has only
   * these two fields.
   */
  public static final int foreground_material_dark = 0x7f060245;

  public static final int foreground_material_light = 0x7f060246;

  /**
   * gray holds 0x7f06024d, and gray_1 follows at 0x7f060273. The 37 ids between them belong to no
   * field.
   */
  public static final int gray = 0x7f06024d;

  /**
   * The gray_ fields fill 0x7f060273 to 0x7f06029e without a gap, 44 names on 44 ids, counting the
   * extended forms gray_16_95, gray_31_20 and gray_40_20.
   */
  public static final int gray_1 = 0x7f060273;

  /**
   * gray_10 sits at 0x7f060274, right after gray_1, because names compare character by character
   * rather than as numbers. gray_2 therefore lands 11 places later, at 0x7f06027e.
   */
  public static final int gray_10 = 0x7f060274;

  public static final int gray_11 = 0x7f060275;

  public static final int gray_12 = 0x7f060276;

  public static final int gray_13 = 0x7f060277;

  public static final int gray_14 = 0x7f060278;

  public static final int gray_15 = 0x7f060279;

  /**
   * gray_16_95 sorts between gray_15 and gray_17 because its first differing character, '6', is
   * compared before the rest of the name.
   */
  public static final int gray_16_95 = 0x7f06027a;

  public static final int gray_17 = 0x7f06027b;

  public static final int gray_18 = 0x7f06027c;

  public static final int gray_19 = 0x7f06027d;

  /**
   * gray_2 holds 0x7f06027e, which is 0x7f060273 plus 11. The ten names from gray_10 through
   * gray_19 all sort before it.
   */
  public static final int gray_2 = 0x7f06027e;

  public static final int gray_20 = 0x7f06027f;

  public static final int gray_21 = 0x7f060280;

  public static final int gray_22 = 0x7f060281;

  public static final int gray_23 = 0x7f060282;

  public static final int gray_24 = 0x7f060283;

  public static final int gray_25 = 0x7f060284;

  public static final int gray_26 = 0x7f060285;

  public static final int gray_27 = 0x7f060286;

  public static final int gray_28 = 0x7f060287;

  public static final int gray_29 = 0x7f060288;

  public static final int gray_3 = 0x7f060289;

  public static final int gray_30 = 0x7f06028a;

  public static final int gray_31 = 0x7f06028b;

  /**
   * gray_31_20 (0x7f06028c) comes right after gray_31 and before gray_32, because a name sorts
   * directly after its own prefix when no other name shares that prefix.
   */
  public static final int gray_31_20 = 0x7f06028c;

  public static final int gray_32 = 0x7f06028d;

  public static final int gray_33 = 0x7f06028e;

  public static final int gray_34 = 0x7f06028f;

  public static final int gray_35 = 0x7f060290;

  public static final int gray_36 = 0x7f060291;

  public static final int gray_37 = 0x7f060292;

  public static final int gray_38 = 0x7f060293;

  public static final int gray_39 = 0x7f060294;

  /**
   * gray_4 (0x7f060295) follows gray_39 (0x7f060294). Every gray_3x name sorts before any gray_4
   * name, whatever its length.
   */
  public static final int gray_4 = 0x7f060295;

  public static final int gray_40 = 0x7f060296;

  public static final int gray_40_20 = 0x7f060297;

  public static final int gray_41 = 0x7f060298;

  public static final int gray_5 = 0x7f060299;

  public static final int gray_6 = 0x7f06029a;

  public static final int gray_7 = 0x7f06029b;

  public static final int gray_8 = 0x7f06029c;

  public static final int gray_9 = 0x7f06029d;

  /**
   * gray_99 holds 0x7f06029e, one above gray_9. It ends the gray_ run as the longest name that
   * starts with 'gray_9'.
   */
  public static final int gray_99 = 0x7f06029e;

  /**
   * The highlighted_text_material_ pair starts at 0x7f060302, 100 above gray_99. The 99 ids
   * between them belong to no field.
   */
  public static final int highlighted_text_material_dark = 0x7f060302;

  public static final int highlighted_text_material_light = 0x7f060303;

  /**
   * Java field names are case-sensitive and these are kept as spelled. hintSel (0x7f060304)
   * precedes hintUnSel (0x7f060305) because 'S' (0x53) is below 'U' (0x55).
   */
  public static final int hintSel = 0x7f060304;

  public static final int hintUnSel = 0x7f060305;

  /**
   * light_gray (0x7f06033e) sits after hintUnSel because 'h' sorts before 'l', and it comes before
   * the first m3_ field at 0x7f060353.
   */
  public static final int light_gray = 0x7f06033e;

  /**
   * The m3_ fields fill every id from 0x7f060353 to 0x7f0604ef with no gap, 413 in all. A value
   * inside that range therefore always matches exactly one m3_ field in this table.
   */
  public static final int m3_appbar_overlay_color = 0x7f060353;

  public static final int m3_assist_chip_icon_tint_color = 0x7f060354;

  public static final int m3_assist_chip_stroke_color = 0x7f060355;

  public static final int m3_bottom_sheet_drag_handle_color = 0x7f060356;

  public static final int m3_button_background_color_selector = 0x7f060357;

  public static final int m3_button_foreground_color_selector = 0x7f060358;

  public static final int m3_button_outline_color_selector = 0x7f060359;

  public static final int m3_button_ripple_color = 0x7f06035a;

  public static final int m3_button_ripple_color_selector = 0x7f06035b;

  /**
   * The m3_calendar_item_ pair holds 0x7f06035c and 0x7f06035d. disabled_text precedes
   * stroke_color because 'd' sorts before 's'.
   */
  public static final int m3_calendar_item_disabled_text = 0x7f06035c;

  public static final int m3_calendar_item_stroke_color = 0x7f06035d;

  public static final int m3_card_foreground_color = 0x7f06035e;

  public static final int m3_card_ripple_color = 0x7f06035f;

  public static final int m3_card_stroke_color = 0x7f060360;

  public static final int m3_checkbox_button_icon_tint = 0x7f060361;

  public static final int m3_checkbox_button_tint = 0x7f060362;

  public static final int m3_chip_assist_text_color = 0x7f060363;

  public static final int m3_chip_background_color = 0x7f060364;

  public static final int m3_chip_ripple_color = 0x7f060365;

  public static final int m3_chip_stroke_color = 0x7f060366;

  public static final int m3_chip_text_color = 0x7f060367;

  /**
   * The five m3_dark_ fields (0x7f060368 to 0x7f06036c) sort before m3_default_ because 'a' sorts
   * before 'e' after 'm3_d'.
   */
  public static final int m3_dark_default_color_primary_text = 0x7f060368;

  public static final int m3_dark_default_color_secondary_text = 0x7f060369;

  public static final int m3_dark_highlighted_text = 0x7f06036a;

  public static final int m3_dark_hint_foreground = 0x7f06036b;

  public static final int m3_dark_primary_text_disable_only = 0x7f06036c;

  public static final int m3_default_color_primary_text = 0x7f06036d;

  public static final int m3_default_color_secondary_text = 0x7f06036e;

  /**
   * The ten m3_dynamic_ text fields (0x7f06036f to 0x7f060378) put the five dark_ names first,
   * then the five plain ones, since 'dark' sorts before 'default', 'highlighted', 'hint' and
   * 'primary'.
   */
  public static final int m3_dynamic_dark_default_color_primary_text = 0x7f06036f;

  public static final int m3_dynamic_dark_default_color_secondary_text = 0x7f060370;

  public static final int m3_dynamic_dark_highlighted_text = 0x7f060371;

  public static final int m3_dynamic_dark_hint_foreground = 0x7f060372;

  public static final int m3_dynamic_dark_primary_text_disable_only = 0x7f060373;

  public static final int m3_dynamic_default_color_primary_text = 0x7f060374;

  public static final int m3_dynamic_default_color_secondary_text = 0x7f060375;

  public static final int m3_dynamic_highlighted_text = 0x7f060376;

  public static final int m3_dynamic_hint_foreground = 0x7f060377;

  public static final int m3_dynamic_primary_text_disable_only = 0x7f060378;

  public static final int m3_efab_ripple_color_selector = 0x7f060379;

  public static final int m3_elevated_chip_background_color = 0x7f06037a;

  public static final int m3_fab_efab_background_color_selector = 0x7f06037b;

  public static final int m3_fab_efab_foreground_color_selector = 0x7f06037c;

  public static final int m3_fab_ripple_color_selector = 0x7f06037d;

  public static final int m3_filled_icon_button_container_color_selector = 0x7f06037e;

  public static final int m3_highlighted_text = 0x7f06037f;

  public static final int m3_hint_foreground = 0x7f060380;

  public static final int m3_icon_button_icon_color_selector = 0x7f060381;

  /**
   * The ten m3_navigation_ fields span 0x7f060382 to 0x7f06038b. The bar_ names come first, then
   * item_, then rail_, because 'b' < 'i' < 'r'.
   */
  public static final int m3_navigation_bar_item_with_indicator_icon_tint = 0x7f060382;

  public static final int m3_navigation_bar_item_with_indicator_label_tint = 0x7f060383;

  public static final int m3_navigation_bar_ripple_color_selector = 0x7f060384;

  public static final int m3_navigation_item_background_color = 0x7f060385;

  public static final int m3_navigation_item_icon_tint = 0x7f060386;

  public static final int m3_navigation_item_ripple_color = 0x7f060387;

  public static final int m3_navigation_item_text_color = 0x7f060388;

  public static final int m3_navigation_rail_item_with_indicator_icon_tint = 0x7f060389;

  public static final int m3_navigation_rail_item_with_indicator_label_tint = 0x7f06038a;

  public static final int m3_navigation_rail_ripple_color_selector = 0x7f06038b;

  public static final int m3_popupmenu_overlay_color = 0x7f06038c;

  public static final int m3_primary_text_disable_only = 0x7f06038d;

  public static final int m3_radiobutton_button_tint = 0x7f06038e;

  public static final int m3_radiobutton_ripple_tint = 0x7f06038f;

  /**
   * m3_ref_palette_black (0x7f060390) opens the palette fields, which run unbroken to
   * m3_ref_palette_white at 0x7f060436: 167 fields.
   */
  public static final int m3_ref_palette_black = 0x7f060390;

  /**
   * The m3_ref_palette_dynamic_neutral tones take 24 consecutive ids, 0x7f060391 to 0x7f0603a8, in
   * text order of their suffixes.
   */
  public static final int m3_ref_palette_dynamic_neutral0 = 0x7f060391;

  public static final int m3_ref_palette_dynamic_neutral10 = 0x7f060392;

  /**
   * The suffix 100 (0x7f060393) sorts between 10 and 12 because, after the shared '10', '0' is
   * below '2'. Suffixes are text here, not numbers.
   */
  public static final int m3_ref_palette_dynamic_neutral100 = 0x7f060393;

  public static final int m3_ref_palette_dynamic_neutral12 = 0x7f060394;

  public static final int m3_ref_palette_dynamic_neutral17 = 0x7f060395;

  public static final int m3_ref_palette_dynamic_neutral20 = 0x7f060396;

  public static final int m3_ref_palette_dynamic_neutral22 = 0x7f060397;

  public static final int m3_ref_palette_dynamic_neutral24 = 0x7f060398;

  public static final int m3_ref_palette_dynamic_neutral30 = 0x7f060399;

  /**
   * The suffix 4 (0x7f06039a) lands after 30 and before 40, since '3' < '4' and the shorter '4'
   * precedes '40'. The same pattern puts 6 between 50 and 60.
   */
  public static final int m3_ref_palette_dynamic_neutral4 = 0x7f06039a;

  public static final int m3_ref_palette_dynamic_neutral40 = 0x7f06039b;

  public static final int m3_ref_palette_dynamic_neutral50 = 0x7f06039c;

  public static final int m3_ref_palette_dynamic_neutral6 = 0x7f06039d;

  public static final int m3_ref_palette_dynamic_neutral60 = 0x7f06039e;

  public static final int m3_ref_palette_dynamic_neutral70 = 0x7f06039f;

  public static final int m3_ref_palette_dynamic_neutral80 = 0x7f0603a0;

  public static final int m3_ref_palette_dynamic_neutral87 = 0x7f0603a1;

  public static final int m3_ref_palette_dynamic_neutral90 = 0x7f0603a2;

  public static final int m3_ref_palette_dynamic_neutral92 = 0x7f0603a3;

  public static final int m3_ref_palette_dynamic_neutral94 = 0x7f0603a4;

  public static final int m3_ref_palette_dynamic_neutral95 = 0x7f0603a5;

  public static final int m3_ref_palette_dynamic_neutral96 = 0x7f0603a6;

  public static final int m3_ref_palette_dynamic_neutral98 = 0x7f0603a7;

  public static final int m3_ref_palette_dynamic_neutral99 = 0x7f0603a8;

  /**
   * The dynamic neutral_variant tones cover thirteen ids, 0x7f0603a9 to 0x7f0603b5, fewer than the
   * 24 plain neutral tones above them.
   */
  public static final int m3_ref_palette_dynamic_neutral_variant0 = 0x7f0603a9;

  public static final int m3_ref_palette_dynamic_neutral_variant10 = 0x7f0603aa;

  public static final int m3_ref_palette_dynamic_neutral_variant100 = 0x7f0603ab;

  public static final int m3_ref_palette_dynamic_neutral_variant20 = 0x7f0603ac;

  public static final int m3_ref_palette_dynamic_neutral_variant30 = 0x7f0603ad;

  public static final int m3_ref_palette_dynamic_neutral_variant40 = 0x7f0603ae;

  public static final int m3_ref_palette_dynamic_neutral_variant50 = 0x7f0603af;

  public static final int m3_ref_palette_dynamic_neutral_variant60 = 0x7f0603b0;

  public static final int m3_ref_palette_dynamic_neutral_variant70 = 0x7f0603b1;

  public static final int m3_ref_palette_dynamic_neutral_variant80 = 0x7f0603b2;

  public static final int m3_ref_palette_dynamic_neutral_variant90 = 0x7f0603b3;

  public static final int m3_ref_palette_dynamic_neutral_variant95 = 0x7f0603b4;

  public static final int m3_ref_palette_dynamic_neutral_variant99 = 0x7f0603b5;

  /**
   * Each dynamic primary, secondary and tertiary group holds thirteen tones in the order 0, 10,
   * 100, 20 through 90, 95, 99. Here the primary group spans 0x7f0603b6 to 0x7f0603c2.
   */
  public static final int m3_ref_palette_dynamic_primary0 = 0x7f0603b6;

  public static final int m3_ref_palette_dynamic_primary10 = 0x7f0603b7;

  public static final int m3_ref_palette_dynamic_primary100 = 0x7f0603b8;

  public static final int m3_ref_palette_dynamic_primary20 = 0x7f0603b9;

  public static final int m3_ref_palette_dynamic_primary30 = 0x7f0603ba;

  public static final int m3_ref_palette_dynamic_primary40 = 0x7f0603bb;

  public static final int m3_ref_palette_dynamic_primary50 = 0x7f0603bc;

  public static final int m3_ref_palette_dynamic_primary60 = 0x7f0603bd;

  public static final int m3_ref_palette_dynamic_primary70 = 0x7f0603be;

  public static final int m3_ref_palette_dynamic_primary80 = 0x7f0603bf;

  public static final int m3_ref_palette_dynamic_primary90 = 0x7f0603c0;

  public static final int m3_ref_palette_dynamic_primary95 = 0x7f0603c1;

  public static final int m3_ref_palette_dynamic_primary99 = 0x7f0603c2;

  public static final int m3_ref_palette_dynamic_secondary0 = 0x7f0603c3;

  public static final int m3_ref_palette_dynamic_secondary10 = 0x7f0603c4;

  public static final int m3_ref_palette_dynamic_secondary100 = 0x7f0603c5;

  public static final int m3_ref_palette_dynamic_secondary20 = 0x7f0603c6;

  public static final int m3_ref_palette_dynamic_secondary30 = 0x7f0603c7;

  public static final int m3_ref_palette_dynamic_secondary40 = 0x7f0603c8;

  public static final int m3_ref_palette_dynamic_secondary50 = 0x7f0603c9;

  public static final int m3_ref_palette_dynamic_secondary60 = 0x7f0603ca;

  public static final int m3_ref_palette_dynamic_secondary70 = 0x7f0603cb;

  public static final int m3_ref_palette_dynamic_secondary80 = 0x7f0603cc;

  public static final int m3_ref_palette_dynamic_secondary90 = 0x7f0603cd;

  public static final int m3_ref_palette_dynamic_secondary95 = 0x7f0603ce;

  public static final int m3_ref_palette_dynamic_secondary99 = 0x7f0603cf;

  public static final int m3_ref_palette_dynamic_tertiary0 = 0x7f0603d0;

  public static final int m3_ref_palette_dynamic_tertiary10 = 0x7f0603d1;

  public static final int m3_ref_palette_dynamic_tertiary100 = 0x7f0603d2;

  public static final int m3_ref_palette_dynamic_tertiary20 = 0x7f0603d3;

  public static final int m3_ref_palette_dynamic_tertiary30 = 0x7f0603d4;

  public static final int m3_ref_palette_dynamic_tertiary40 = 0x7f0603d5;

  public static final int m3_ref_palette_dynamic_tertiary50 = 0x7f0603d6;

  public static final int m3_ref_palette_dynamic_tertiary60 = 0x7f0603d7;

  public static final int m3_ref_palette_dynamic_tertiary70 = 0x7f0603d8;

  public static final int m3_ref_palette_dynamic_tertiary80 = 0x7f0603d9;

  public static final int m3_ref_palette_dynamic_tertiary90 = 0x7f0603da;

  public static final int m3_ref_palette_dynamic_tertiary95 = 0x7f0603db;

  public static final int m3_ref_palette_dynamic_tertiary99 = 0x7f0603dc;

  /**
   * The error tones (0x7f0603dd to 0x7f0603e9) sit between the dynamic_ groups and the plain
   * neutral group because 'dynamic' < 'error' < 'neutral' by first letter.
   */
  public static final int m3_ref_palette_error0 = 0x7f0603dd;

  public static final int m3_ref_palette_error10 = 0x7f0603de;

  public static final int m3_ref_palette_error100 = 0x7f0603df;

  public static final int m3_ref_palette_error20 = 0x7f0603e0;

  public static final int m3_ref_palette_error30 = 0x7f0603e1;

  public static final int m3_ref_palette_error40 = 0x7f0603e2;

  public static final int m3_ref_palette_error50 = 0x7f0603e3;

  public static final int m3_ref_palette_error60 = 0x7f0603e4;

  public static final int m3_ref_palette_error70 = 0x7f0603e5;

  public static final int m3_ref_palette_error80 = 0x7f0603e6;

  public static final int m3_ref_palette_error90 = 0x7f0603e7;

  public static final int m3_ref_palette_error95 = 0x7f0603e8;

  public static final int m3_ref_palette_error99 = 0x7f0603e9;

  /**
   * m3_ref_palette_neutral0 is 0x7f0603ea, which is 89 above m3_ref_palette_dynamic_neutral0
   * (0x7f060391). The gap holds 24 dynamic neutral fields plus five groups of 13: dynamic
   * neutral_variant, primary, secondary and tertiary, and error.
   */
  public static final int m3_ref_palette_neutral0 = 0x7f0603ea;

  public static final int m3_ref_palette_neutral10 = 0x7f0603eb;

  public static final int m3_ref_palette_neutral100 = 0x7f0603ec;

  public static final int m3_ref_palette_neutral12 = 0x7f0603ed;

  public static final int m3_ref_palette_neutral17 = 0x7f0603ee;

  public static final int m3_ref_palette_neutral20 = 0x7f0603ef;

  public static final int m3_ref_palette_neutral22 = 0x7f0603f0;

  public static final int m3_ref_palette_neutral24 = 0x7f0603f1;

  public static final int m3_ref_palette_neutral30 = 0x7f0603f2;

  public static final int m3_ref_palette_neutral4 = 0x7f0603f3;

  public static final int m3_ref_palette_neutral40 = 0x7f0603f4;

  public static final int m3_ref_palette_neutral50 = 0x7f0603f5;

  public static final int m3_ref_palette_neutral6 = 0x7f0603f6;

  public static final int m3_ref_palette_neutral60 = 0x7f0603f7;

  public static final int m3_ref_palette_neutral70 = 0x7f0603f8;

  public static final int m3_ref_palette_neutral80 = 0x7f0603f9;

  public static final int m3_ref_palette_neutral87 = 0x7f0603fa;

  public static final int m3_ref_palette_neutral90 = 0x7f0603fb;

  public static final int m3_ref_palette_neutral92 = 0x7f0603fc;

  public static final int m3_ref_palette_neutral94 = 0x7f0603fd;

  public static final int m3_ref_palette_neutral95 = 0x7f0603fe;

  public static final int m3_ref_palette_neutral96 = 0x7f0603ff;

  public static final int m3_ref_palette_neutral98 = 0x7f060400;

  public static final int m3_ref_palette_neutral99 = 0x7f060401;

  public static final int m3_ref_palette_neutral_variant0 = 0x7f060402;

  public static final int m3_ref_palette_neutral_variant10 = 0x7f060403;

  public static final int m3_ref_palette_neutral_variant100 = 0x7f060404;

  public static final int m3_ref_palette_neutral_variant20 = 0x7f060405;

  public static final int m3_ref_palette_neutral_variant30 = 0x7f060406;

  public static final int m3_ref_palette_neutral_variant40 = 0x7f060407;

  public static final int m3_ref_palette_neutral_variant50 = 0x7f060408;

  public static final int m3_ref_palette_neutral_variant60 = 0x7f060409;

  public static final int m3_ref_palette_neutral_variant70 = 0x7f06040a;

  public static final int m3_ref_palette_neutral_variant80 = 0x7f06040b;

  public static final int m3_ref_palette_neutral_variant90 = 0x7f06040c;

  public static final int m3_ref_palette_neutral_variant95 = 0x7f06040d;

  public static final int m3_ref_palette_neutral_variant99 = 0x7f06040e;

  /**
   * m3_ref_palette_primary0 (0x7f06040f) is also 89 above its dynamic counterpart at 0x7f0603b6,
   * since the same 89 fields sit between each plain tone and its dynamic twin.
   */
  public static final int m3_ref_palette_primary0 = 0x7f06040f;

  public static final int m3_ref_palette_primary10 = 0x7f060410;

  public static final int m3_ref_palette_primary100 = 0x7f060411;

  public static final int m3_ref_palette_primary20 = 0x7f060412;

  public static final int m3_ref_palette_primary30 = 0x7f060413;

  public static final int m3_ref_palette_primary40 = 0x7f060414;

  public static final int m3_ref_palette_primary50 = 0x7f060415;

  public static final int m3_ref_palette_primary60 = 0x7f060416;

  public static final int m3_ref_palette_primary70 = 0x7f060417;

  public static final int m3_ref_palette_primary80 = 0x7f060418;

  public static final int m3_ref_palette_primary90 = 0x7f060419;

  public static final int m3_ref_palette_primary95 = 0x7f06041a;

  public static final int m3_ref_palette_primary99 = 0x7f06041b;

  public static final int m3_ref_palette_secondary0 = 0x7f06041c;

  public static final int m3_ref_palette_secondary10 = 0x7f06041d;

  public static final int m3_ref_palette_secondary100 = 0x7f06041e;

  public static final int m3_ref_palette_secondary20 = 0x7f06041f;

  public static final int m3_ref_palette_secondary30 = 0x7f060420;

  public static final int m3_ref_palette_secondary40 = 0x7f060421;

  public static final int m3_ref_palette_secondary50 = 0x7f060422;

  public static final int m3_ref_palette_secondary60 = 0x7f060423;

  public static final int m3_ref_palette_secondary70 = 0x7f060424;

  public static final int m3_ref_palette_secondary80 = 0x7f060425;

  public static final int m3_ref_palette_secondary90 = 0x7f060426;

  public static final int m3_ref_palette_secondary95 = 0x7f060427;

  public static final int m3_ref_palette_secondary99 = 0x7f060428;

  public static final int m3_ref_palette_tertiary0 = 0x7f060429;

  public static final int m3_ref_palette_tertiary10 = 0x7f06042a;

  public static final int m3_ref_palette_tertiary100 = 0x7f06042b;

  public static final int m3_ref_palette_tertiary20 = 0x7f06042c;

  public static final int m3_ref_palette_tertiary30 = 0x7f06042d;

  public static final int m3_ref_palette_tertiary40 = 0x7f06042e;

  public static final int m3_ref_palette_tertiary50 = 0x7f06042f;

  public static final int m3_ref_palette_tertiary60 = 0x7f060430;

  public static final int m3_ref_palette_tertiary70 = 0x7f060431;

  public static final int m3_ref_palette_tertiary80 = 0x7f060432;

  public static final int m3_ref_palette_tertiary90 = 0x7f060433;

  public static final int m3_ref_palette_tertiary95 = 0x7f060434;

  public static final int m3_ref_palette_tertiary99 = 0x7f060435;

  /**
   * m3_ref_palette_white (0x7f060436) closes the palette. 'w' sorts after every other palette
   * suffix, including 'tertiary'.
   */
  public static final int m3_ref_palette_white = 0x7f060436;

  /**
   * The two single ripple fields take 0x7f060437 and 0x7f060438. 'se' sorts before 'si', which
   * puts selection before simple.
   */
  public static final int m3_selection_control_ripple_color_selector = 0x7f060437;

  public static final int m3_simple_item_ripple_color = 0x7f060438;

  /**
   * The four m3_slider_ fields, 0x7f060439 to 0x7f06043c, follow the order active, halo, inactive,
   * thumb.
   */
  public static final int m3_slider_active_track_color = 0x7f060439;

  public static final int m3_slider_halo_color = 0x7f06043a;

  public static final int m3_slider_inactive_track_color = 0x7f06043b;

  public static final int m3_slider_thumb_color = 0x7f06043c;

  /**
   * The m3_switch_ pair (0x7f06043d, 0x7f06043e) puts thumb before track because 'h' sorts before
   * 'r'.
   */
  public static final int m3_switch_thumb_tint = 0x7f06043d;

  public static final int m3_switch_track_tint = 0x7f06043e;

  /**
   * The m3_sys_color_dark_ fields fill 0x7f06043f to 0x7f060460: 34 names, including four that
   * mention error.
   */
  public static final int m3_sys_color_dark_background = 0x7f06043f;

  /**
   * This field and error_container, on_error and on_error_container are the four error-related
   * dark names. The dynamic dark group below has no names of this kind, which is why it is four
   * shorter.
   */
  public static final int m3_sys_color_dark_error = 0x7f060440;

  public static final int m3_sys_color_dark_error_container = 0x7f060441;

  public static final int m3_sys_color_dark_inverse_on_surface = 0x7f060442;

  public static final int m3_sys_color_dark_inverse_primary = 0x7f060443;

  public static final int m3_sys_color_dark_inverse_surface = 0x7f060444;

  public static final int m3_sys_color_dark_on_background = 0x7f060445;

  public static final int m3_sys_color_dark_on_error = 0x7f060446;

  public static final int m3_sys_color_dark_on_error_container = 0x7f060447;

  public static final int m3_sys_color_dark_on_primary = 0x7f060448;

  public static final int m3_sys_color_dark_on_primary_container = 0x7f060449;

  public static final int m3_sys_color_dark_on_secondary = 0x7f06044a;

  public static final int m3_sys_color_dark_on_secondary_container = 0x7f06044b;

  public static final int m3_sys_color_dark_on_surface = 0x7f06044c;

  public static final int m3_sys_color_dark_on_surface_variant = 0x7f06044d;

  public static final int m3_sys_color_dark_on_tertiary = 0x7f06044e;

  public static final int m3_sys_color_dark_on_tertiary_container = 0x7f06044f;

  public static final int m3_sys_color_dark_outline = 0x7f060450;

  public static final int m3_sys_color_dark_outline_variant = 0x7f060451;

  public static final int m3_sys_color_dark_primary = 0x7f060452;

  public static final int m3_sys_color_dark_primary_container = 0x7f060453;

  public static final int m3_sys_color_dark_secondary = 0x7f060454;

  public static final int m3_sys_color_dark_secondary_container = 0x7f060455;

  public static final int m3_sys_color_dark_surface = 0x7f060456;

  public static final int m3_sys_color_dark_surface_bright = 0x7f060457;

  public static final int m3_sys_color_dark_surface_container = 0x7f060458;

  public static final int m3_sys_color_dark_surface_container_high = 0x7f060459;

  public static final int m3_sys_color_dark_surface_container_highest = 0x7f06045a;

  public static final int m3_sys_color_dark_surface_container_low = 0x7f06045b;

  public static final int m3_sys_color_dark_surface_container_lowest = 0x7f06045c;

  public static final int m3_sys_color_dark_surface_dim = 0x7f06045d;

  public static final int m3_sys_color_dark_surface_variant = 0x7f06045e;

  public static final int m3_sys_color_dark_tertiary = 0x7f06045f;

  public static final int m3_sys_color_dark_tertiary_container = 0x7f060460;

  /**
   * The m3_sys_color_dynamic_dark_ group holds 30 fields, 0x7f060461 to 0x7f06047e: the same
   * suffixes as the dark group minus the four error-related ones.
   */
  public static final int m3_sys_color_dynamic_dark_background = 0x7f060461;

  public static final int m3_sys_color_dynamic_dark_inverse_on_surface = 0x7f060462;

  public static final int m3_sys_color_dynamic_dark_inverse_primary = 0x7f060463;

  public static final int m3_sys_color_dynamic_dark_inverse_surface = 0x7f060464;

  public static final int m3_sys_color_dynamic_dark_on_background = 0x7f060465;

  public static final int m3_sys_color_dynamic_dark_on_primary = 0x7f060466;

  public static final int m3_sys_color_dynamic_dark_on_primary_container = 0x7f060467;

  public static final int m3_sys_color_dynamic_dark_on_secondary = 0x7f060468;

  public static final int m3_sys_color_dynamic_dark_on_secondary_container = 0x7f060469;

  public static final int m3_sys_color_dynamic_dark_on_surface = 0x7f06046a;

  public static final int m3_sys_color_dynamic_dark_on_surface_variant = 0x7f06046b;

  public static final int m3_sys_color_dynamic_dark_on_tertiary = 0x7f06046c;

  public static final int m3_sys_color_dynamic_dark_on_tertiary_container = 0x7f06046d;

  public static final int m3_sys_color_dynamic_dark_outline = 0x7f06046e;

  public static final int m3_sys_color_dynamic_dark_outline_variant = 0x7f06046f;

  public static final int m3_sys_color_dynamic_dark_primary = 0x7f060470;

  public static final int m3_sys_color_dynamic_dark_primary_container = 0x7f060471;

  public static final int m3_sys_color_dynamic_dark_secondary = 0x7f060472;

  public static final int m3_sys_color_dynamic_dark_secondary_container = 0x7f060473;

  public static final int m3_sys_color_dynamic_dark_surface = 0x7f060474;

  public static final int m3_sys_color_dynamic_dark_surface_bright = 0x7f060475;

  public static final int m3_sys_color_dynamic_dark_surface_container = 0x7f060476;

  public static final int m3_sys_color_dynamic_dark_surface_container_high = 0x7f060477;

  public static final int m3_sys_color_dynamic_dark_surface_container_highest = 0x7f060478;

  public static final int m3_sys_color_dynamic_dark_surface_container_low = 0x7f060479;

  public static final int m3_sys_color_dynamic_dark_surface_container_lowest = 0x7f06047a;

  public static final int m3_sys_color_dynamic_dark_surface_dim = 0x7f06047b;

  public static final int m3_sys_color_dynamic_dark_surface_variant = 0x7f06047c;

  public static final int m3_sys_color_dynamic_dark_tertiary = 0x7f06047d;

  public static final int m3_sys_color_dynamic_dark_tertiary_container = 0x7f06047e;

  /**
   * Each m3_sys_color_dynamic_light_ field is exactly 30 above its dynamic_dark_ twin; background
   * goes from 0x7f060461 to 0x7f06047f. This holds because both groups have the same 30 suffixes.
   */
  public static final int m3_sys_color_dynamic_light_background = 0x7f06047f;

  public static final int m3_sys_color_dynamic_light_inverse_on_surface = 0x7f060480;

  public static final int m3_sys_color_dynamic_light_inverse_primary = 0x7f060481;

  public static final int m3_sys_color_dynamic_light_inverse_surface = 0x7f060482;

  public static final int m3_sys_color_dynamic_light_on_background = 0x7f060483;

  public static final int m3_sys_color_dynamic_light_on_primary = 0x7f060484;

  public static final int m3_sys_color_dynamic_light_on_primary_container = 0x7f060485;

  public static final int m3_sys_color_dynamic_light_on_secondary = 0x7f060486;

  public static final int m3_sys_color_dynamic_light_on_secondary_container = 0x7f060487;

  public static final int m3_sys_color_dynamic_light_on_surface = 0x7f060488;

  public static final int m3_sys_color_dynamic_light_on_surface_variant = 0x7f060489;

  public static final int m3_sys_color_dynamic_light_on_tertiary = 0x7f06048a;

  public static final int m3_sys_color_dynamic_light_on_tertiary_container = 0x7f06048b;

  public static final int m3_sys_color_dynamic_light_outline = 0x7f06048c;

  public static final int m3_sys_color_dynamic_light_outline_variant = 0x7f06048d;

  public static final int m3_sys_color_dynamic_light_primary = 0x7f06048e;

  public static final int m3_sys_color_dynamic_light_primary_container = 0x7f06048f;

  public static final int m3_sys_color_dynamic_light_secondary = 0x7f060490;

  public static final int m3_sys_color_dynamic_light_secondary_container = 0x7f060491;

  public static final int m3_sys_color_dynamic_light_surface = 0x7f060492;

  public static final int m3_sys_color_dynamic_light_surface_bright = 0x7f060493;

  public static final int m3_sys_color_dynamic_light_surface_container = 0x7f060494;

  public static final int m3_sys_color_dynamic_light_surface_container_high = 0x7f060495;

  public static final int m3_sys_color_dynamic_light_surface_container_highest = 0x7f060496;

  public static final int m3_sys_color_dynamic_light_surface_container_low = 0x7f060497;

  public static final int m3_sys_color_dynamic_light_surface_container_lowest = 0x7f060498;

  public static final int m3_sys_color_dynamic_light_surface_dim = 0x7f060499;

  public static final int m3_sys_color_dynamic_light_surface_variant = 0x7f06049a;

  public static final int m3_sys_color_dynamic_light_tertiary = 0x7f06049b;

  public static final int m3_sys_color_dynamic_light_tertiary_container = 0x7f06049c;

  /**
   * The twelve dynamic fixed fields, 0x7f06049d to 0x7f0604a8, sort by prefix: the six on_ names
   * first, then the primary, secondary and tertiary fixed pairs.
   */
  public static final int m3_sys_color_dynamic_on_primary_fixed = 0x7f06049d;

  public static final int m3_sys_color_dynamic_on_primary_fixed_variant = 0x7f06049e;

  public static final int m3_sys_color_dynamic_on_secondary_fixed = 0x7f06049f;

  public static final int m3_sys_color_dynamic_on_secondary_fixed_variant = 0x7f0604a0;

  public static final int m3_sys_color_dynamic_on_tertiary_fixed = 0x7f0604a1;

  public static final int m3_sys_color_dynamic_on_tertiary_fixed_variant = 0x7f0604a2;

  public static final int m3_sys_color_dynamic_primary_fixed = 0x7f0604a3;

  public static final int m3_sys_color_dynamic_primary_fixed_dim = 0x7f0604a4;

  public static final int m3_sys_color_dynamic_secondary_fixed = 0x7f0604a5;

  public static final int m3_sys_color_dynamic_secondary_fixed_dim = 0x7f0604a6;

  public static final int m3_sys_color_dynamic_tertiary_fixed = 0x7f0604a7;

  public static final int m3_sys_color_dynamic_tertiary_fixed_dim = 0x7f0604a8;

  /**
   * m3_sys_color_light_background (0x7f0604a9) is 106 above m3_sys_color_dark_background
   * (0x7f06043f). The 106 fields between them are 34 dark, 30 dynamic dark, 30 dynamic light and
   * 12 dynamic fixed.
   */
  public static final int m3_sys_color_light_background = 0x7f0604a9;

  public static final int m3_sys_color_light_error = 0x7f0604aa;

  public static final int m3_sys_color_light_error_container = 0x7f0604ab;

  public static final int m3_sys_color_light_inverse_on_surface = 0x7f0604ac;

  public static final int m3_sys_color_light_inverse_primary = 0x7f0604ad;

  public static final int m3_sys_color_light_inverse_surface = 0x7f0604ae;

  public static final int m3_sys_color_light_on_background = 0x7f0604af;

  public static final int m3_sys_color_light_on_error = 0x7f0604b0;

  public static final int m3_sys_color_light_on_error_container = 0x7f0604b1;

  public static final int m3_sys_color_light_on_primary = 0x7f0604b2;

  public static final int m3_sys_color_light_on_primary_container = 0x7f0604b3;

  public static final int m3_sys_color_light_on_secondary = 0x7f0604b4;

  public static final int m3_sys_color_light_on_secondary_container = 0x7f0604b5;

  public static final int m3_sys_color_light_on_surface = 0x7f0604b6;

  public static final int m3_sys_color_light_on_surface_variant = 0x7f0604b7;

  public static final int m3_sys_color_light_on_tertiary = 0x7f0604b8;

  public static final int m3_sys_color_light_on_tertiary_container = 0x7f0604b9;

  public static final int m3_sys_color_light_outline = 0x7f0604ba;

  public static final int m3_sys_color_light_outline_variant = 0x7f0604bb;

  public static final int m3_sys_color_light_primary = 0x7f0604bc;

  public static final int m3_sys_color_light_primary_container = 0x7f0604bd;

  public static final int m3_sys_color_light_secondary = 0x7f0604be;

  public static final int m3_sys_color_light_secondary_container = 0x7f0604bf;

  public static final int m3_sys_color_light_surface = 0x7f0604c0;

  public static final int m3_sys_color_light_surface_bright = 0x7f0604c1;

  public static final int m3_sys_color_light_surface_container = 0x7f0604c2;

  public static final int m3_sys_color_light_surface_container_high = 0x7f0604c3;

  public static final int m3_sys_color_light_surface_container_highest = 0x7f0604c4;

  public static final int m3_sys_color_light_surface_container_low = 0x7f0604c5;

  public static final int m3_sys_color_light_surface_container_lowest = 0x7f0604c6;

  public static final int m3_sys_color_light_surface_dim = 0x7f0604c7;

  public static final int m3_sys_color_light_surface_variant = 0x7f0604c8;

  public static final int m3_sys_color_light_tertiary = 0x7f0604c9;

  public static final int m3_sys_color_light_tertiary_container = 0x7f0604ca;

  /**
   * The twelve non-dynamic fixed fields, 0x7f0604cb to 0x7f0604d6, mirror the dynamic fixed set in
   * the same order.
   */
  public static final int m3_sys_color_on_primary_fixed = 0x7f0604cb;

  public static final int m3_sys_color_on_primary_fixed_variant = 0x7f0604cc;

  public static final int m3_sys_color_on_secondary_fixed = 0x7f0604cd;

  public static final int m3_sys_color_on_secondary_fixed_variant = 0x7f0604ce;

  public static final int m3_sys_color_on_tertiary_fixed = 0x7f0604cf;

  public static final int m3_sys_color_on_tertiary_fixed_variant = 0x7f0604d0;

  public static final int m3_sys_color_primary_fixed = 0x7f0604d1;

  public static final int m3_sys_color_primary_fixed_dim = 0x7f0604d2;

  public static final int m3_sys_color_secondary_fixed = 0x7f0604d3;

  public static final int m3_sys_color_secondary_fixed_dim = 0x7f0604d4;

  public static final int m3_sys_color_tertiary_fixed = 0x7f0604d5;

  public static final int m3_sys_color_tertiary_fixed_dim = 0x7f0604d6;

  /**
   * Each of the three m3_tabs_ base names is followed directly by its _secondary form, giving six
   * consecutive ids from 0x7f0604d7 to 0x7f0604dc.
   */
  public static final int m3_tabs_icon_color = 0x7f0604d7;

  public static final int m3_tabs_icon_color_secondary = 0x7f0604d8;

  public static final int m3_tabs_ripple_color = 0x7f0604d9;

  public static final int m3_tabs_ripple_color_secondary = 0x7f0604da;

  public static final int m3_tabs_text_color = 0x7f0604db;

  public static final int m3_tabs_text_color_secondary = 0x7f0604dc;

  /**
   * The three m3_text_button_ fields, 0x7f0604dd to 0x7f0604df, run background, foreground,
   * ripple, since 'b' < 'f' < 'r'.
   */
  public static final int m3_text_button_background_color_selector = 0x7f0604dd;

  public static final int m3_text_button_foreground_color_selector = 0x7f0604de;

  public static final int m3_text_button_ripple_color_selector = 0x7f0604df;

  /**
   * The five m3_textfield_ fields hold 0x7f0604e0 to 0x7f0604e4; 'tex' sorts before 'tim', so they
   * precede the timepicker group.
   */
  public static final int m3_textfield_filled_background_color = 0x7f0604e0;

  public static final int m3_textfield_indicator_text_color = 0x7f0604e1;

  public static final int m3_textfield_input_text_color = 0x7f0604e2;

  public static final int m3_textfield_label_color = 0x7f0604e3;

  public static final int m3_textfield_stroke_color = 0x7f0604e4;

  /**
   * The ten m3_timepicker_ fields span 0x7f0604e5 to 0x7f0604ee, with button_, clock_, display_,
   * secondary_ and time_ names in that order.
   */
  public static final int m3_timepicker_button_background_color = 0x7f0604e5;

  public static final int m3_timepicker_button_ripple_color = 0x7f0604e6;

  public static final int m3_timepicker_button_text_color = 0x7f0604e7;

  public static final int m3_timepicker_clock_text_color = 0x7f0604e8;

  public static final int m3_timepicker_display_background_color = 0x7f0604e9;

  public static final int m3_timepicker_display_ripple_color = 0x7f0604ea;

  public static final int m3_timepicker_display_text_color = 0x7f0604eb;

  public static final int m3_timepicker_secondary_text_button_ripple_color = 0x7f0604ec;

  public static final int m3_timepicker_secondary_text_button_text_color = 0x7f0604ed;

  public static final int m3_timepicker_time_input_stroke_color = 0x7f0604ee;

  /**
   * m3_tonal_button_ripple_color_selector holds 0x7f0604ef, the last m3_ id; the next field jumps
   * to 0x7f0604f3.
   */
  public static final int m3_tonal_button_ripple_color_selector = 0x7f0604ef;

  /**
   * m3_ sorts before material_ because '3' (0x33) is below 'a'. The three ids 0x7f0604f0 to
   * 0x7f0604f2 between the groups belong to no field.
   */
  public static final int material_blue_grey_800 = 0x7f0604f3;

  public static final int material_blue_grey_900 = 0x7f0604f4;

  public static final int material_blue_grey_950 = 0x7f0604f5;

  /**
   * material_cursor_color (0x7f0604f6) follows the three material_blue_grey_ fields, since 'b'
   * sorts before 'c'.
   */
  public static final int material_cursor_color = 0x7f0604f6;

  public static final int material_deep_teal_200 = 0x7f0604f7;

  public static final int material_deep_teal_500 = 0x7f0604f8;

  public static final int material_divider_color = 0x7f0604f9;

  /**
   * The material_dynamic_neutral tones take thirteen ids, 0x7f0604fa to 0x7f060506. The
   * m3_ref_palette_dynamic_neutral set has 24, so index positions do not line up between the two
   * sets.
   */
  public static final int material_dynamic_neutral0 = 0x7f0604fa;

  public static final int material_dynamic_neutral10 = 0x7f0604fb;

  public static final int material_dynamic_neutral100 = 0x7f0604fc;

  public static final int material_dynamic_neutral20 = 0x7f0604fd;

  public static final int material_dynamic_neutral30 = 0x7f0604fe;

  public static final int material_dynamic_neutral40 = 0x7f0604ff;

  public static final int material_dynamic_neutral50 = 0x7f060500;

  public static final int material_dynamic_neutral60 = 0x7f060501;

  public static final int material_dynamic_neutral70 = 0x7f060502;

  public static final int material_dynamic_neutral80 = 0x7f060503;

  public static final int material_dynamic_neutral90 = 0x7f060504;

  public static final int material_dynamic_neutral95 = 0x7f060505;

  public static final int material_dynamic_neutral99 = 0x7f060506;

  public static final int material_dynamic_neutral_variant0 = 0x7f060507;

  public static final int material_dynamic_neutral_variant10 = 0x7f060508;

  public static final int material_dynamic_neutral_variant100 = 0x7f060509;

  public static final int material_dynamic_neutral_variant20 = 0x7f06050a;

  public static final int material_dynamic_neutral_variant30 = 0x7f06050b;

  public static final int material_dynamic_neutral_variant40 = 0x7f06050c;

  public static final int material_dynamic_neutral_variant50 = 0x7f06050d;

  public static final int material_dynamic_neutral_variant60 = 0x7f06050e;

  public static final int material_dynamic_neutral_variant70 = 0x7f06050f;

  public static final int material_dynamic_neutral_variant80 = 0x7f060510;

  public static final int material_dynamic_neutral_variant90 = 0x7f060511;

  public static final int material_dynamic_neutral_variant95 = 0x7f060512;

  public static final int material_dynamic_neutral_variant99 = 0x7f060513;

  /**
   * material_dynamic_primary tones run 0x7f060514 to 0x7f060520 in the same text order as the
   * other tone groups: 0, 10, 100, 20 through 99.
   */
  public static final int material_dynamic_primary0 = 0x7f060514;

  public static final int material_dynamic_primary10 = 0x7f060515;

  public static final int material_dynamic_primary100 = 0x7f060516;

  public static final int material_dynamic_primary20 = 0x7f060517;

  public static final int material_dynamic_primary30 = 0x7f060518;

  public static final int material_dynamic_primary40 = 0x7f060519;

  public static final int material_dynamic_primary50 = 0x7f06051a;

  public static final int material_dynamic_primary60 = 0x7f06051b;

  public static final int material_dynamic_primary70 = 0x7f06051c;

  public static final int material_dynamic_primary80 = 0x7f06051d;

  public static final int material_dynamic_primary90 = 0x7f06051e;

  public static final int material_dynamic_primary95 = 0x7f06051f;

  public static final int material_dynamic_primary99 = 0x7f060520;

  public static final int material_dynamic_secondary0 = 0x7f060521;

  public static final int material_dynamic_secondary10 = 0x7f060522;

  public static final int material_dynamic_secondary100 = 0x7f060523;

  public static final int material_dynamic_secondary20 = 0x7f060524;

  public static final int material_dynamic_secondary30 = 0x7f060525;

  public static final int material_dynamic_secondary40 = 0x7f060526;

  public static final int material_dynamic_secondary50 = 0x7f060527;

  public static final int material_dynamic_secondary60 = 0x7f060528;

  public static final int material_dynamic_secondary70 = 0x7f060529;

  public static final int material_dynamic_secondary80 = 0x7f06052a;

  public static final int material_dynamic_secondary90 = 0x7f06052b;

  public static final int material_dynamic_secondary95 = 0x7f06052c;

  public static final int material_dynamic_secondary99 = 0x7f06052d;

  /**
   * material_dynamic_tertiary ends at 0x7f06053a. The material_dynamic_ fields thus span
   * 0x7f0604fa to 0x7f06053a: 65 fields in five groups of thirteen.
   */
  public static final int material_dynamic_tertiary0 = 0x7f06052e;

  public static final int material_dynamic_tertiary10 = 0x7f06052f;

  public static final int material_dynamic_tertiary100 = 0x7f060530;

  public static final int material_dynamic_tertiary20 = 0x7f060531;

  public static final int material_dynamic_tertiary30 = 0x7f060532;

  public static final int material_dynamic_tertiary40 = 0x7f060533;

  public static final int material_dynamic_tertiary50 = 0x7f060534;

  public static final int material_dynamic_tertiary60 = 0x7f060535;

  public static final int material_dynamic_tertiary70 = 0x7f060536;

  public static final int material_dynamic_tertiary80 = 0x7f060537;

  public static final int material_dynamic_tertiary90 = 0x7f060538;

  public static final int material_dynamic_tertiary95 = 0x7f060539;

  public static final int material_dynamic_tertiary99 = 0x7f06053a;

  /**
   * The material_grey_ suffixes sort as text: 100, 300, 50, 600, 800, 850, 900. That puts
   * material_grey_50 (0x7f06053d) after material_grey_300.
   */
  public static final int material_grey_100 = 0x7f06053b;

  public static final int material_grey_300 = 0x7f06053c;

  public static final int material_grey_50 = 0x7f06053d;

  public static final int material_grey_600 = 0x7f06053e;

  public static final int material_grey_800 = 0x7f06053f;

  public static final int material_grey_850 = 0x7f060540;

  public static final int material_grey_900 = 0x7f060541;

  /**
   * The four material_harmonized_color_ fields hold 0x7f060542 to 0x7f060545; error comes before
   * on_error because 'e' sorts before 'o'.
   */
  public static final int material_harmonized_color_error = 0x7f060542;

  public static final int material_harmonized_color_error_container = 0x7f060543;

  public static final int material_harmonized_color_on_error = 0x7f060544;

  public static final int material_harmonized_color_on_error_container = 0x7f060545;

  /**
   * The ten material_on_ fields span 0x7f060546 to 0x7f06054f, grouped as background, primary and
   * surface, with surface_stroke last.
   */
  public static final int material_on_background_disabled = 0x7f060546;

  public static final int material_on_background_emphasis_high_type = 0x7f060547;

  public static final int material_on_background_emphasis_medium = 0x7f060548;

  public static final int material_on_primary_disabled = 0x7f060549;

  public static final int material_on_primary_emphasis_high_type = 0x7f06054a;

  public static final int material_on_primary_emphasis_medium = 0x7f06054b;

  public static final int material_on_surface_disabled = 0x7f06054c;

  public static final int material_on_surface_emphasis_high_type = 0x7f06054d;

  public static final int material_on_surface_emphasis_medium = 0x7f06054e;

  public static final int material_on_surface_stroke = 0x7f06054f;

  /**
   * The double underscore is part of the name as spelled. Because '_' (0x5f) is below 'c', both
   * material_personalized__ fields (0x7f060550, 0x7f060551) precede every
   * material_personalized_color_ field.
   */
  public static final int material_personalized__highlighted_text = 0x7f060550;

  public static final int material_personalized__highlighted_text_inverse = 0x7f060551;

  /**
   * The material_personalized_color_ fields fill 0x7f060552 to 0x7f06057f, 46 names, with no gap
   * between them.
   */
  public static final int material_personalized_color_background = 0x7f060552;

  public static final int material_personalized_color_control_activated = 0x7f060553;

  public static final int material_personalized_color_control_highlight = 0x7f060554;

  public static final int material_personalized_color_control_normal = 0x7f060555;

  public static final int material_personalized_color_error = 0x7f060556;

  public static final int material_personalized_color_error_container = 0x7f060557;

  public static final int material_personalized_color_on_background = 0x7f060558;

  public static final int material_personalized_color_on_error = 0x7f060559;

  public static final int material_personalized_color_on_error_container = 0x7f06055a;

  public static final int material_personalized_color_on_primary = 0x7f06055b;

  public static final int material_personalized_color_on_primary_container = 0x7f06055c;

  public static final int material_personalized_color_on_secondary = 0x7f06055d;

  public static final int material_personalized_color_on_secondary_container = 0x7f06055e;

  public static final int material_personalized_color_on_surface = 0x7f06055f;

  public static final int material_personalized_color_on_surface_inverse = 0x7f060560;

  public static final int material_personalized_color_on_surface_variant = 0x7f060561;

  public static final int material_personalized_color_on_tertiary = 0x7f060562;

  public static final int material_personalized_color_on_tertiary_container = 0x7f060563;

  public static final int material_personalized_color_outline = 0x7f060564;

  public static final int material_personalized_color_outline_variant = 0x7f060565;

  public static final int material_personalized_color_primary = 0x7f060566;

  public static final int material_personalized_color_primary_container = 0x7f060567;

  public static final int material_personalized_color_primary_inverse = 0x7f060568;

  public static final int material_personalized_color_primary_text = 0x7f060569;

  public static final int material_personalized_color_primary_text_inverse = 0x7f06056a;

  public static final int material_personalized_color_secondary = 0x7f06056b;

  public static final int material_personalized_color_secondary_container = 0x7f06056c;

  public static final int material_personalized_color_secondary_text = 0x7f06056d;

  public static final int material_personalized_color_secondary_text_inverse = 0x7f06056e;

  public static final int material_personalized_color_surface = 0x7f06056f;

  public static final int material_personalized_color_surface_bright = 0x7f060570;

  public static final int material_personalized_color_surface_container = 0x7f060571;

  public static final int material_personalized_color_surface_container_high = 0x7f060572;

  public static final int material_personalized_color_surface_container_highest = 0x7f060573;

  public static final int material_personalized_color_surface_container_low = 0x7f060574;

  public static final int material_personalized_color_surface_container_lowest = 0x7f060575;

  public static final int material_personalized_color_surface_dim = 0x7f060576;

  public static final int material_personalized_color_surface_inverse = 0x7f060577;

  public static final int material_personalized_color_surface_variant = 0x7f060578;

  public static final int material_personalized_color_tertiary = 0x7f060579;

  public static final int material_personalized_color_tertiary_container = 0x7f06057a;

  /**
   * These five text_ names close the material_personalized_color_ run because 'te' sorts after
   * 'su' and 'ta'. text_primary_inverse precedes its _disable_only extension.
   */
  public static final int material_personalized_color_text_hint_foreground_inverse = 0x7f06057b;

  public static final int material_personalized_color_text_primary_inverse = 0x7f06057c;

  public static final int material_personalized_color_text_primary_inverse_disable_only = 0x7f06057d;

  public static final int material_personalized_color_text_secondary_and_tertiary_inverse = 0x7f06057e;

  public static final int material_personalized_color_text_secondary_and_tertiary_inverse_disabled = 0x7f06057f;

  /**
   * The four remaining material_personalized_ fields, 0x7f060580 to 0x7f060583, sort after the
   * color_ group because 'h' and 'p' come after 'c'.
   */
  public static final int material_personalized_hint_foreground = 0x7f060580;

  public static final int material_personalized_hint_foreground_inverse = 0x7f060581;

  public static final int material_personalized_primary_inverse_text_disable_only = 0x7f060582;

  public static final int material_personalized_primary_text_disable_only = 0x7f060583;

  /**
   * The six material_slider_ fields, 0x7f060584 to 0x7f060589, alternate between active and
   * inactive names, with halo and thumb placed by their letters.
   */
  public static final int material_slider_active_tick_marks_color = 0x7f060584;

  public static final int material_slider_active_track_color = 0x7f060585;

  public static final int material_slider_halo_color = 0x7f060586;

  public static final int material_slider_inactive_tick_marks_color = 0x7f060587;

  public static final int material_slider_inactive_track_color = 0x7f060588;

  public static final int material_slider_thumb_color = 0x7f060589;

  /**
   * The five material_timepicker_ fields end at 0x7f06058e. The nine ids from 0x7f06058f to
   * 0x7f060597 belong to no field before mtrl_ begins.
   */
  public static final int material_timepicker_button_background = 0x7f06058a;

  public static final int material_timepicker_button_stroke = 0x7f06058b;

  public static final int material_timepicker_clock_text_color = 0x7f06058c;

  public static final int material_timepicker_clockface = 0x7f06058d;

  public static final int material_timepicker_modebutton_tint = 0x7f06058e;

  /**
   * The mtrl_ fields run unbroken from 0x7f060598 to 0x7f0605ce, 55 names, starting with the eight
   * mtrl_btn_ entries.
   */
  public static final int mtrl_btn_bg_color_selector = 0x7f060598;

  public static final int mtrl_btn_ripple_color = 0x7f060599;

  public static final int mtrl_btn_stroke_color_selector = 0x7f06059a;

  public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f06059b;

  public static final int mtrl_btn_text_btn_ripple_color = 0x7f06059c;

  public static final int mtrl_btn_text_color_disabled = 0x7f06059d;

  public static final int mtrl_btn_text_color_selector = 0x7f06059e;

  public static final int mtrl_btn_transparent_bg_color = 0x7f06059f;

  /**
   * The mtrl_calendar_ pair holds 0x7f0605a0 and 0x7f0605a1. item_stroke_color precedes
   * selected_range because 'i' sorts before 's'.
   */
  public static final int mtrl_calendar_item_stroke_color = 0x7f0605a0;

  public static final int mtrl_calendar_selected_range = 0x7f0605a1;

  public static final int mtrl_card_view_foreground = 0x7f0605a2;

  public static final int mtrl_card_view_ripple = 0x7f0605a3;

  public static final int mtrl_chip_background_color = 0x7f0605a4;

  public static final int mtrl_chip_close_icon_tint = 0x7f0605a5;

  public static final int mtrl_chip_surface_color = 0x7f0605a6;

  public static final int mtrl_chip_text_color = 0x7f0605a7;

  public static final int mtrl_choice_chip_background_color = 0x7f0605a8;

  public static final int mtrl_choice_chip_ripple_color = 0x7f0605a9;

  public static final int mtrl_choice_chip_text_color = 0x7f0605aa;

  /**
   * mtrl_error (0x7f0605ab) stands alone between the mtrl_choice_chip_ trio and the mtrl_fab_
   * trio.
   */
  public static final int mtrl_error = 0x7f0605ab;

  public static final int mtrl_fab_bg_color_selector = 0x7f0605ac;

  public static final int mtrl_fab_icon_text_color_selector = 0x7f0605ad;

  public static final int mtrl_fab_ripple_color = 0x7f0605ae;

  public static final int mtrl_filled_background_color = 0x7f0605af;

  public static final int mtrl_filled_icon_tint = 0x7f0605b0;

  public static final int mtrl_filled_stroke_color = 0x7f0605b1;

  public static final int mtrl_indicator_text_color = 0x7f0605b2;

  /**
   * The four mtrl_navigation_bar_ fields (0x7f0605b3 to 0x7f0605b6) precede the three
   * mtrl_navigation_item_ ones because 'b' sorts before 'i'.
   */
  public static final int mtrl_navigation_bar_colored_item_tint = 0x7f0605b3;

  public static final int mtrl_navigation_bar_colored_ripple_color = 0x7f0605b4;

  public static final int mtrl_navigation_bar_item_tint = 0x7f0605b5;

  public static final int mtrl_navigation_bar_ripple_color = 0x7f0605b6;

  public static final int mtrl_navigation_item_background_color = 0x7f0605b7;

  public static final int mtrl_navigation_item_icon_tint = 0x7f0605b8;

  public static final int mtrl_navigation_item_text_color = 0x7f0605b9;

  public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f0605ba;

  public static final int mtrl_on_surface_ripple_color = 0x7f0605bb;

  public static final int mtrl_outlined_icon_tint = 0x7f0605bc;

  public static final int mtrl_outlined_stroke_color = 0x7f0605bd;

  public static final int mtrl_popupmenu_overlay_color = 0x7f0605be;

  public static final int mtrl_scrim_color = 0x7f0605bf;

  /**
   * The four mtrl_switch_ fields hold 0x7f0605c0 to 0x7f0605c3, with both thumb names ahead of
   * both track names.
   */
  public static final int mtrl_switch_thumb_icon_tint = 0x7f0605c0;

  public static final int mtrl_switch_thumb_tint = 0x7f0605c1;

  public static final int mtrl_switch_track_decoration_tint = 0x7f0605c2;

  public static final int mtrl_switch_track_tint = 0x7f0605c3;

  public static final int mtrl_tabs_colored_ripple_color = 0x7f0605c4;

  public static final int mtrl_tabs_icon_color_selector = 0x7f0605c5;

  public static final int mtrl_tabs_icon_color_selector_colored = 0x7f0605c6;

  public static final int mtrl_tabs_legacy_text_color_selector = 0x7f0605c7;

  public static final int mtrl_tabs_ripple_color = 0x7f0605c8;

  public static final int mtrl_text_btn_text_color_selector = 0x7f0605c9;

  /**
   * The five mtrl_textinput_ fields end the mtrl_ run at 0x7f0605ce.
   */
  public static final int mtrl_textinput_default_box_stroke_color = 0x7f0605ca;

  public static final int mtrl_textinput_disabled_color = 0x7f0605cb;

  public static final int mtrl_textinput_filled_box_default_background_color = 0x7f0605cc;

  public static final int mtrl_textinput_focused_box_stroke_color = 0x7f0605cd;

  public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f0605ce;

  /**
   * Despite its name, none holds the nonzero id 0x7f0605cf (2131101135 in decimal). A test such as
   * id == 0 will not treat it as absent.
   */
  public static final int none = 0x7f0605cf;

  /**
   * The three notification_ fields take 0x7f0605d0 to 0x7f0605d2, directly after none, since 'no'
   * sorts before 'not'.
   */
  public static final int notification_action_color_filter = 0x7f0605d0;

  public static final int notification_icon_bg_color = 0x7f0605d1;

  public static final int notification_material_background_media_default_color = 0x7f0605d2;

  /**
   * The eight primary_ fields fill 0x7f0605d6 to 0x7f0605dd. 'primary_d' sorts before 'primary_m',
   * which sorts before 'primary_t'.
   */
  public static final int primary_dark_material_dark = 0x7f0605d6;

  public static final int primary_dark_material_light = 0x7f0605d7;

  public static final int primary_material_dark = 0x7f0605d8;

  public static final int primary_material_light = 0x7f0605d9;

  public static final int primary_text_default_material_dark = 0x7f0605da;

  public static final int primary_text_default_material_light = 0x7f0605db;

  public static final int primary_text_disabled_material_dark = 0x7f0605dc;

  public static final int primary_text_disabled_material_light = 0x7f0605dd;

  /**
   * The ps_color_ fields fill 0x7f0605e0 to 0x7f06060a without a gap, 43 names. The letters and
   * digits in these names are only part of each identifier; each field's value is the id on its
   * right.
   */
  public static final int ps_color_0077F6 = 0x7f0605e0;

  /**
   * ps_color_20 (0x7f0605e1) precedes ps_color_20c064 (0x7f0605e2) because it is a prefix of that
   * name.
   */
  public static final int ps_color_20 = 0x7f0605e1;

  public static final int ps_color_20c064 = 0x7f0605e2;

  public static final int ps_color_33 = 0x7f0605e3;

  public static final int ps_color_394a3e = 0x7f0605e4;

  public static final int ps_color_4d = 0x7f0605e5;

  public static final int ps_color_4e4d4e = 0x7f0605e6;

  /**
   * ps_color_529BeA precedes ps_color_53575e because the third characters compare '2' < '3'. Mixed
   * case in the name does not change that.
   */
  public static final int ps_color_529BeA = 0x7f0605e7;

  public static final int ps_color_53575e = 0x7f0605e8;

  public static final int ps_color_66 = 0x7f0605e9;

  public static final int ps_color_70 = 0x7f0605ea;

  public static final int ps_color_80 = 0x7f0605eb;

  public static final int ps_color_8D57FC = 0x7f0605ec;

  /**
   * ps_color_99_black (0x7f0605ed) sorts before ps_color_9b because the second character '9' is
   * below 'b'.
   */
  public static final int ps_color_99_black = 0x7f0605ed;

  public static final int ps_color_9b = 0x7f0605ee;

  /**
   * ps_color_E4E4E4 (0x7f0605ef) precedes ps_color_a83 (0x7f0605f0) because uppercase letters,
   * starting at 0x41, sort below lowercase ones, starting at 0x61.
   */
  public static final int ps_color_E4E4E4 = 0x7f0605ef;

  public static final int ps_color_a83 = 0x7f0605f0;

  public static final int ps_color_aab2bd = 0x7f0605f1;

  public static final int ps_color_ba3 = 0x7f0605f2;

  public static final int ps_color_bd = 0x7f0605f3;

  /**
   * ps_color_bfe85d precedes ps_color_black because the second characters compare 'f' < 'l'.
   */
  public static final int ps_color_bfe85d = 0x7f0605f4;

  public static final int ps_color_black = 0x7f0605f5;

  public static final int ps_color_blue = 0x7f0605f6;

  /**
   * ps_color_e (0x7f0605f7) is the shortest 'e' name, so it comes before ps_color_e0ff6100 and
   * ps_color_eb.
   */
  public static final int ps_color_e = 0x7f0605f7;

  public static final int ps_color_e0ff6100 = 0x7f0605f8;

  public static final int ps_color_eb = 0x7f0605f9;

  public static final int ps_color_ec = 0x7f0605fa;

  public static final int ps_color_f0 = 0x7f0605fb;

  public static final int ps_color_f2 = 0x7f0605fc;

  public static final int ps_color_fa = 0x7f0605fd;

  public static final int ps_color_fa632d = 0x7f0605fe;

  public static final int ps_color_ff572e = 0x7f0605ff;

  public static final int ps_color_ffd042 = 0x7f060600;

  public static final int ps_color_ffe85d = 0x7f060601;

  /**
   * ps_color_grey (0x7f060602) and ps_color_grey_3e (0x7f060603) are two separate fields one id
   * apart. Code must name whichever one it needs.
   */
  public static final int ps_color_grey = 0x7f060602;

  public static final int ps_color_grey_3e = 0x7f060603;

  public static final int ps_color_half_grey = 0x7f060604;

  public static final int ps_color_half_white = 0x7f060605;

  public static final int ps_color_light_grey = 0x7f060606;

  /**
   * The three transparent names hold 0x7f060607 to 0x7f060609, with the bare name first and _e0db
   * before _white because 'e' sorts before 'w'.
   */
  public static final int ps_color_transparent = 0x7f060607;

  public static final int ps_color_transparent_e0db = 0x7f060608;

  public static final int ps_color_transparent_white = 0x7f060609;

  /**
   * ps_color_white (0x7f06060a) closes the ps_color_ run.
   */
  public static final int ps_color_white = 0x7f06060a;

  /**
   * red_1 is at 0x7f06064d, 67 above ps_color_white. The 66 ids between them belong to no field.
   */
  public static final int red_1 = 0x7f06064d;

  /**
   * red_10 through red_16 take the seven ids after red_1, so red_2 lands at 0x7f060655.
   */
  public static final int red_10 = 0x7f06064e;

  public static final int red_11 = 0x7f06064f;

  public static final int red_12 = 0x7f060650;

  public static final int red_13 = 0x7f060651;

  public static final int red_14 = 0x7f060652;

  public static final int red_15 = 0x7f060653;

  public static final int red_16 = 0x7f060654;

  public static final int red_2 = 0x7f060655;

  public static final int red_3 = 0x7f060656;

  /**
   * red_3_10 and red_3_85 sit between red_3 (0x7f060656) and red_4 (0x7f060659), with the extended
   * forms sorting after their prefix.
   */
  public static final int red_3_10 = 0x7f060657;

  public static final int red_3_85 = 0x7f060658;

  public static final int red_4 = 0x7f060659;

  public static final int red_5 = 0x7f06065a;

  public static final int red_6 = 0x7f06065b;

  public static final int red_7 = 0x7f06065c;

  public static final int red_8 = 0x7f06065d;

  public static final int red_9 = 0x7f06065e;

  /**
   * The ripple_material_ pair starts at 0x7f060663. The four ids after red_9 (0x7f06065e) belong
   * to no field.
   */
  public static final int ripple_material_dark = 0x7f060663;

  public static final int ripple_material_light = 0x7f060664;

  /**
   * The four secondary_text_ fields run 0x7f06066a to 0x7f06066d, with default before disabled
   * because 'f' sorts before 's' after 'd'.
   */
  public static final int secondary_text_default_material_dark = 0x7f06066a;

  public static final int secondary_text_default_material_light = 0x7f06066b;

  public static final int secondary_text_disabled_material_dark = 0x7f06066c;

  public static final int secondary_text_disabled_material_light = 0x7f06066d;

  /**
   * Ids for one prefix need not be consecutive. The share_ fields run 0x7f060675 to 0x7f060679,
   * then 0x7f06067b to 0x7f06067e, and 0x7f06067a lies between them without a field.
   */
  public static final int share_gray1 = 0x7f060675;

  public static final int share_gray2 = 0x7f060676;

  public static final int share_gray3 = 0x7f060677;

  public static final int share_half_transparent = 0x7f060678;

  public static final int share_half_transparent_black = 0x7f060679;

  /**
   * share_ransparent is used exactly as spelled. It sorts after share_half_transparent_black
   * because 'r' follows 'h', and before share_red1 because 'ra' sorts before 're'.
   */
  public static final int share_ransparent = 0x7f06067b;

  public static final int share_red1 = 0x7f06067c;

  public static final int share_white1 = 0x7f06067d;

  public static final int share_white2 = 0x7f06067e;

  /**
   * The six switch_thumb_ fields (0x7f06068d to 0x7f060692) follow the order disabled, plain
   * material, normal: 'd' < 'm' < 'n'.
   */
  public static final int switch_thumb_disabled_material_dark = 0x7f06068d;

  public static final int switch_thumb_disabled_material_light = 0x7f06068e;

  public static final int switch_thumb_material_dark = 0x7f06068f;

  public static final int switch_thumb_material_light = 0x7f060690;

  public static final int switch_thumb_normal_material_dark = 0x7f060691;

  public static final int switch_thumb_normal_material_light = 0x7f060692;

  /**
   * The tooltip_background_ pair holds 0x7f06069f and 0x7f0606a0. 'to' sorts before 'tr', which
   * places it ahead of transparent.
   */
  public static final int tooltip_background_dark = 0x7f06069f;

  public static final int tooltip_background_light = 0x7f0606a0;

  /**
   * transparent (0x7f0606a4) and transparent_background (0x7f0606a8) are adjacent by name but four
   * ids apart. Neighbouring names do not imply neighbouring values.
   */
  public static final int transparent = 0x7f0606a4;

  public static final int transparent_background = 0x7f0606a8;

  /**
   * The three uniform_ fields hold 0x7f0606f4 to 0x7f0606f6 in the order black, dark_gray, white.
   */
  public static final int uniform_black = 0x7f0606f4;

  public static final int uniform_dark_gray = 0x7f0606f5;

  public static final int uniform_white = 0x7f0606f6;

  /**
   * vector_tint_color (0x7f060701) precedes vector_tint_theme_color (0x7f060702) because 'c' sorts
   * before 't'.
   */
  public static final int vector_tint_color = 0x7f060701;

  public static final int vector_tint_theme_color = 0x7f060702;

  /**
   * white, white1 and white_0_60 sort in that order, since a prefix comes first and '1' is below
   * '_'. Nine ids, 0x7f060719 to 0x7f060721, lie between white1 and white_0_60.
   */
  public static final int white = 0x7f060717;

  public static final int white1 = 0x7f060718;

  public static final int white_0_60 = 0x7f060722;

  /**
   * white_1 through white_9 fill 0x7f060723 to 0x7f06072b, nine consecutive ids for nine
   * single-digit names.
   */
  public static final int white_1 = 0x7f060723;

  public static final int white_2 = 0x7f060724;

  public static final int white_3 = 0x7f060725;

  public static final int white_4 = 0x7f060726;

  public static final int white_5 = 0x7f060727;

  public static final int white_6 = 0x7f060728;

  public static final int white_7 = 0x7f060729;

  public static final int white_8 = 0x7f06072a;

  public static final int white_9 = 0x7f06072b;

  /**
   * wizard_bg (0x7f060730) follows the white_ run because 'wh' sorts before 'wi'.
   */
  public static final int wizard_bg = 0x7f060730;

  /**
   * yellow15 (0x7f060732) and yellow_15 (0x7f06073c) are different fields whose names differ only
   * by the underscore. Using the wrong one still compiles but yields an id ten apart.
   */
  public static final int yellow15 = 0x7f060732;

  /**
   * The yellow_ fields fill 0x7f060736 to 0x7f060759 without a gap, 36 names including the
   * extended yellow_3_30 and yellow_6_70.
   */
  public static final int yellow_1 = 0x7f060736;

  public static final int yellow_10 = 0x7f060737;

  public static final int yellow_11 = 0x7f060738;

  public static final int yellow_12 = 0x7f060739;

  public static final int yellow_13 = 0x7f06073a;

  public static final int yellow_14 = 0x7f06073b;

  public static final int yellow_15 = 0x7f06073c;

  public static final int yellow_16 = 0x7f06073d;

  public static final int yellow_17 = 0x7f06073e;

  public static final int yellow_18 = 0x7f06073f;

  public static final int yellow_19 = 0x7f060740;

  public static final int yellow_2 = 0x7f060741;

  public static final int yellow_20 = 0x7f060742;

  public static final int yellow_21 = 0x7f060743;

  public static final int yellow_22 = 0x7f060744;

  public static final int yellow_23 = 0x7f060745;

  public static final int yellow_24 = 0x7f060746;

  public static final int yellow_25 = 0x7f060747;

  public static final int yellow_26 = 0x7f060748;

  public static final int yellow_27 = 0x7f060749;

  public static final int yellow_28 = 0x7f06074a;

  public static final int yellow_29 = 0x7f06074b;

  /**
   * yellow_3 (0x7f06074c) precedes yellow_30 through yellow_34 because a prefix sorts before its
   * extensions.
   */
  public static final int yellow_3 = 0x7f06074c;

  public static final int yellow_30 = 0x7f06074d;

  public static final int yellow_31 = 0x7f06074e;

  public static final int yellow_32 = 0x7f06074f;

  public static final int yellow_33 = 0x7f060750;

  public static final int yellow_34 = 0x7f060751;

  /**
   * yellow_3_30 (0x7f060752) comes after yellow_34 because, after 'yellow_3', '4' (0x34) is below
   * '_' (0x5f). gray_31_20 shows the opposite placement only because no gray_31x name exists.
   */
  public static final int yellow_3_30 = 0x7f060752;

  public static final int yellow_4 = 0x7f060753;

  public static final int yellow_5 = 0x7f060754;

  public static final int yellow_6 = 0x7f060755;

  /**
   * yellow_6_70 (0x7f060756) sits between yellow_6 and yellow_7, following the same prefix rule as
   * the other extended names.
   */
  public static final int yellow_6_70 = 0x7f060756;

  public static final int yellow_7 = 0x7f060757;

  public static final int yellow_8 = 0x7f060758;

  /**
   * yellow_9 holds 0x7f060759, the largest value here: 2131099648 plus 0x759 (1881), which is
   * 2131101529 in decimal.
   */
  public static final int yellow_9 = 0x7f060759;

  /**
   * The private constructor keeps other classes from creating an instance. Combined with the final
   * class, this leaves the static fields as the only way to use it.
   */
  private R$color() {}
}
