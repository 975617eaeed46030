/*
 * Maps each animation resource name to the 32-bit integer id that Android's resource system
 * assigns it, so code can name an animation by a constant instead of a raw number. Every id has
 * the layout 0xPPTTEEEE: the top byte is the package (0x7f here), the next byte is the resource
 * type (0x01 for every constant in this class), and the low 16 bits are the entry index within
 * that type. At runtime an id is passed to the app's Resources, which finds the entry in the
 * compiled resource table. The class keeps no state and has no methods, only constants and a
 * private constructor.
 */
package com.talnoria.interestingnovel;

/**
 * Final and never instantiated, so it serves only as a namespace for constants. Each field is a
 * static final int set from a literal, which makes it a compile-time constant that javac copies
 * into every class reading it. A class compiled against other values keeps the old numbers until
 * it is recompiled.
 */
public final class R$anim {
  /**
   * Worked example of the id layout: 0x7f010000 splits into package 0x7f, type 0x01 and entry
   * 0x0000, the first slot of this type. Each following constant is exactly one higher than the
   * one before.
   */
  public static final int abc_fade_in = 0x7f010000;

  /**
   * None of these ids is 0, the value Android uses for "no resource", because the package byte
   * 0x7f keeps every value non-zero. Its top bit is clear, so every id is also a positive int.
   */
  public static final int abc_fade_out = 0x7f010001;

  public static final int abc_grow_fade_in_from_bottom = 0x7f010002;

  public static final int abc_popup_enter = 0x7f010003;

  public static final int abc_popup_exit = 0x7f010004;

  public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;

  public static final int abc_slide_in_bottom = 0x7f010006;

  public static final int abc_slide_in_top = 0x7f010007;

  public static final int abc_slide_out_bottom = 0x7f010008;

  public static final int abc_slide_out_top = 0x7f010009;

  public static final int abc_tooltip_enter = 0x7f01000a;

  public static final int abc_tooltip_exit = 0x7f01000b;

  public static final int accelerate_quad = 0x7f01000c;

  public static final int actionsheet_dialog_in = 0x7f01000d;

  public static final int actionsheet_dialog_out = 0x7f01000e;

  public static final int actionsheet_dialog_right_in = 0x7f01000f;

  public static final int actionsheet_dialog_right_out = 0x7f010010;

  public static final int alpha_scale_in = 0x7f010011;

  public static final int alpha_scale_out = 0x7f010012;

  public static final int anim_bottom_dialog_in = 0x7f010013;

  public static final int anim_bottom_dialog_out = 0x7f010014;

  public static final int anim_entry_in = 0x7f010015;

  public static final int anim_entry_out = 0x7f010016;

  public static final int anim_loading_enter = 0x7f010017;

  public static final int anim_loading_exit = 0x7f010018;

  public static final int anim_scale_alpha_dialog_in = 0x7f010019;

  public static final int anim_scale_alpha_dialog_out = 0x7f01001a;

  public static final int anim_share_popup_in = 0x7f01001b;

  public static final int anim_share_popup_out = 0x7f01001c;

  /**
   * A long name plays no part in the value. This constant is simply entry 0x1d, which is 29, one
   * past the constant above it.
   */
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01001d;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01001e;

  public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f01001f;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010020;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010021;

  public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010022;

  public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010023;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010024;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010025;

  public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010026;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010027;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010028;

  public static final int bullet_bottom_dialog_enter = 0x7f010029;

  public static final int bullet_bottom_dialog_exit = 0x7f01002a;

  /**
   * The value follows the slot, not the name prefix. 0x7f01002b is entry 0x2b, which is 43, one
   * past entry 42 above, and the constants sharing this prefix hold consecutive entries 43 through
   * 53.
   */
  public static final int cj_pay_activity_add_in_animation = 0x7f01002b;

  public static final int cj_pay_activity_fade_in_animation = 0x7f01002c;

  public static final int cj_pay_activity_fade_out_animation = 0x7f01002d;

  public static final int cj_pay_activity_remove_out_animation = 0x7f01002e;

  public static final int cj_pay_expo_easeout_interpolator = 0x7f01002f;

  public static final int cj_pay_fragment_down_out_animation = 0x7f010030;

  public static final int cj_pay_fragment_up_in_animation = 0x7f010031;

  public static final int cj_pay_quadratic_easein_interpolator = 0x7f010032;

  public static final int cj_pay_slide_in_from_bottom_with_bezier = 0x7f010033;

  public static final int cj_pay_slide_out_to_bottom_with_bezier = 0x7f010034;

  public static final int cj_pay_slide_right_in = 0x7f010035;

  public static final int date_dialog_in = 0x7f010036;

  public static final int date_dialog_out = 0x7f010037;

  public static final int decelerate_quad = 0x7f010038;

  public static final int design_bottom_sheet_slide_in = 0x7f010039;

  public static final int design_bottom_sheet_slide_out = 0x7f01003a;

  public static final int design_snackbar_in = 0x7f01003b;

  public static final int design_snackbar_out = 0x7f01003c;

  public static final int download_confirm_dialog_slide_right_in = 0x7f01003d;

  public static final int download_confirm_dialog_slide_up = 0x7f01003e;

  public static final int ec_alpha_in = 0x7f01003f;

  public static final int ec_alpha_out = 0x7f010040;

  public static final int ec_base_enter = 0x7f010041;

  public static final int ec_base_exit = 0x7f010042;

  public static final int ec_bottom_in = 0x7f010043;

  public static final int ec_bottom_out = 0x7f010044;

  public static final int ec_commerce_activity_in = 0x7f010045;

  public static final int ec_commerce_activity_out = 0x7f010046;

  public static final int ec_commerce_pre_out = 0x7f010047;

  public static final int ec_pop_bottom_in = 0x7f010048;

  public static final int ec_pop_bottom_out = 0x7f010049;

  public static final int ec_pop_slide_in = 0x7f01004a;

  public static final int ec_pop_slide_out = 0x7f01004b;

  public static final int ec_slide_in = 0x7f01004c;

  public static final int ec_slide_out = 0x7f01004d;

  public static final int ec_zoom_in = 0x7f01004e;

  public static final int ec_zoom_out = 0x7f01004f;

  /**
   * Names that differ only in a suffix, such as this one and fade_in500 below, are separate
   * entries with separate ids, 0x50 and 0x51. Because the indices step by one, no two constants in
   * this class share a value.
   */
  public static final int fade_in = 0x7f010050;

  public static final int fade_in500 = 0x7f010051;

  public static final int fade_in_eye = 0x7f010052;

  public static final int fade_in_syn = 0x7f010053;

  public static final int fade_out = 0x7f010054;

  public static final int fade_out_eye = 0x7f010055;

  public static final int fragment_fast_out_extra_slow_in = 0x7f010056;

  public static final int glide_load_img_alpa = 0x7f010057;

  public static final int hiad_anim_fade_in = 0x7f010058;

  public static final int hiad_anim_fade_out = 0x7f010059;

  public static final int hiad_close = 0x7f01005a;

  public static final int hiad_open = 0x7f01005b;

  public static final int hide_jump_bottom_anim = 0x7f01005c;

  public static final int hide_jump_top_anim = 0x7f01005d;

  public static final int hold = 0x7f01005e;

  public static final int in_from_bottom = 0x7f01005f;

  public static final int in_from_bottom_alpha = 0x7f010060;

  public static final int in_from_left = 0x7f010061;

  public static final int in_from_right = 0x7f010062;

  public static final int in_from_shrink = 0x7f010063;

  public static final int in_from_top = 0x7f010064;

  public static final int in_from_top_push = 0x7f010065;

  public static final int in_from_translate = 0x7f010066;

  public static final int ksad_host_slide_in_from_bottom = 0x7f010067;

  public static final int ksad_host_slide_out_to_bottom = 0x7f010068;

  /**
   * Entry 0x69 is 105. Like every field here it is public, static and final, so it is read without
   * an instance and cannot be reassigned.
   */
  public static final int linear_indeterminate_line1_head_interpolator = 0x7f010069;

  public static final int linear_indeterminate_line1_tail_interpolator = 0x7f01006a;

  public static final int linear_indeterminate_line2_head_interpolator = 0x7f01006b;

  public static final int linear_indeterminate_line2_tail_interpolator = 0x7f01006c;

  public static final int loading_animation_survey = 0x7f01006d;

  public static final int m3_bottom_sheet_slide_in = 0x7f01006e;

  public static final int m3_bottom_sheet_slide_out = 0x7f01006f;

  public static final int m3_motion_fade_enter = 0x7f010070;

  public static final int m3_motion_fade_exit = 0x7f010071;

  public static final int m3_side_sheet_enter_from_left = 0x7f010072;

  public static final int m3_side_sheet_enter_from_right = 0x7f010073;

  public static final int m3_side_sheet_exit_to_left = 0x7f010074;

  public static final int m3_side_sheet_exit_to_right = 0x7f010075;

  public static final int mtrl_bottom_sheet_slide_in = 0x7f010076;

  public static final int mtrl_bottom_sheet_slide_out = 0x7f010077;

  public static final int mtrl_card_lowers_interpolator = 0x7f010078;

  public static final int out_from_top = 0x7f010079;

  public static final int out_to_bottom = 0x7f01007a;

  public static final int out_to_left = 0x7f01007b;

  public static final int out_to_right = 0x7f01007c;

  public static final int out_to_shrink = 0x7f01007d;

  public static final int out_to_top = 0x7f01007e;

  public static final int out_to_translate = 0x7f01007f;

  public static final int overshoot_jump_bottom_anim = 0x7f010080;

  public static final int plus_one_anim = 0x7f010081;

  public static final int popup_alpha_enter = 0x7f010082;

  public static final int popup_alpha_exit = 0x7f010083;

  public static final int popup_enter = 0x7f010084;

  public static final int popup_exit = 0x7f010085;

  /**
   * Entry index 0x86 is 134, so this is the 135th constant in the class, counting abc_fade_in at
   * index 0 as the first.
   */
  public static final int ps_anim_album_dismiss = 0x7f010086;

  public static final int ps_anim_album_show = 0x7f010087;

  public static final int ps_anim_alpha_enter = 0x7f010088;

  public static final int ps_anim_alpha_exit = 0x7f010089;

  public static final int ps_anim_anticipate_interpolator = 0x7f01008a;

  public static final int ps_anim_down_out = 0x7f01008b;

  public static final int ps_anim_enter = 0x7f01008c;

  public static final int ps_anim_exit = 0x7f01008d;

  public static final int ps_anim_fade_in = 0x7f01008e;

  public static final int ps_anim_fade_out = 0x7f01008f;

  public static final int ps_anim_fall_enter = 0x7f010090;

  public static final int ps_anim_layout_fall_enter = 0x7f010091;

  public static final int ps_anim_modal_in = 0x7f010092;

  public static final int ps_anim_modal_out = 0x7f010093;

  public static final int ps_anim_overshoot_interpolator = 0x7f010094;

  public static final int ps_anim_up_in = 0x7f010095;

  public static final int push_down_out = 0x7f010096;

  public static final int push_left_in = 0x7f010097;

  public static final int push_right_out = 0x7f010098;

  public static final int push_up_in = 0x7f010099;

  public static final int reader_bottom_ad_in = 0x7f01009a;

  public static final int reader_bottom_ad_out = 0x7f01009b;

  public static final int reader_in_from_right = 0x7f01009c;

  public static final int reader_out_to_right = 0x7f01009d;

  public static final int rotate_inhale = 0x7f01009e;

  public static final int rotate_spit = 0x7f01009f;

  public static final int shopping_popup_fade_in = 0x7f0100a0;

  public static final int shopping_popup_fade_out = 0x7f0100a1;

  public static final int show_jump_bottom_anim = 0x7f0100a2;

  public static final int show_jump_top_anim = 0x7f0100a3;

  public static final int slide_down_anim = 0x7f0100a4;

  public static final int slide_right_in = 0x7f0100a5;

  public static final int slide_up = 0x7f0100a6;

  public static final int slide_up_anim = 0x7f0100a7;

  public static final int text_switcher_in = 0x7f0100a8;

  public static final int text_switcher_out = 0x7f0100a9;

  /**
   * Entry 0xaa is 170. The type byte 0x01 is what separates this id from a same-numbered entry in
   * another resource type, such as the 0x14 ids used for XML resources.
   */
  public static final int translate_none = 0x7f0100aa;

  public static final int tt_text_animation_x_in = 0x7f0100ab;

  public static final int tt_text_animation_y_in = 0x7f0100ac;

  public static final int tt_text_animation_y_out = 0x7f0100ad;

  public static final int user_center_in_from_right = 0x7f0100ae;

  public static final int user_center_out_to_right = 0x7f0100af;

  public static final int vertical_marquee_in = 0x7f0100b0;

  /**
   * Last entry: index 0x00b1 is 177, so the type holds 178 entries numbered 0 through 177. Because
   * values are inlined at compile time, code that hard-codes a literal such as 0x7f0100b1 instead
   * of using the constant is not updated if the build assigns different indices.
   */
  public static final int vertical_marquee_out = 0x7f0100b1;

  /**
   * Private and empty, so other classes cannot create an instance with new, and all access goes
   * through the static fields.
   */
  private R$anim() {
  }
}
