/*
 * Holds one int constant per animation resource name, in the Android resource identifier form that
 * resource lookups accept, so code can name an animation as R$anim.abc_fade_in instead of a raw
 * number. Every value has the same high half, 0x7f01, and the low 16 bits rise strictly in the
 * alphabetical order of the names. Nothing here has state or needs calls in any order; the class
 * is only a namespace that cannot be instantiated.
 */
package com.talnoria.bookshelf;

/**
 * Each field is a constant variable, so Java copies its literal into every class that reads it; a
 * value changed here reaches callers only after they are recompiled too.
 */
public final class R$anim {
  /**
   * The first entry takes low half 0x0000 and each later one is larger, so comparing two
   * identifiers from this class by value gives the same order as comparing their names
   * alphabetically.
   */
  public static final int abc_fade_in = 0x7f010000;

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

  /**
   * The low half jumps from 0x000b to 0x0013 at this entry, so identifiers are not contiguous and
   * code must not step from one constant to the next by adding 1.
   */
  public static final int anim_bottom_dialog_in = 0x7f010013;

  public static final int anim_bottom_dialog_out = 0x7f010014;

  public static final int anim_scale_alpha_dialog_in = 0x7f010019;

  public static final int anim_scale_alpha_dialog_out = 0x7f01001a;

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

  /**
   * Another gap, from 0x0028 to 0x0039; gaps appear throughout, e.g. 0x006c then 0x006e, so the 69
   * fields cannot be counted from the first and last values, which span 170 slots.
   */
  public static final int design_bottom_sheet_slide_in = 0x7f010039;

  public static final int design_bottom_sheet_slide_out = 0x7f01003a;

  public static final int design_snackbar_in = 0x7f01003b;

  public static final int design_snackbar_out = 0x7f01003c;

  public static final int fragment_fast_out_extra_slow_in = 0x7f010056;

  public static final int hold = 0x7f01005e;

  public static final int in_from_right = 0x7f010062;

  public static final int linear_indeterminate_line1_head_interpolator = 0x7f010069;

  public static final int linear_indeterminate_line1_tail_interpolator = 0x7f01006a;

  public static final int linear_indeterminate_line2_head_interpolator = 0x7f01006b;

  public static final int linear_indeterminate_line2_tail_interpolator = 0x7f01006c;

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

  public static final int out_to_right = 0x7f01007c;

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

  public static final int text_switcher_in = 0x7f0100a8;

  public static final int text_switcher_out = 0x7f0100a9;

  /**
   * The only constructor, private and empty, so no code outside this class can create an instance.
   */
  private R$anim() {}
}
