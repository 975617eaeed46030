/*
 * Holds named int constants for animation entries in a class that cannot be instantiated, so
 * callers read them as static fields. Most are compile-time constants set where they are declared.
 * Five are blank finals that the static block fills, so their values are read when the class is
 * initialised rather than copied into callers at compile time. The values rise with the names in
 * alphabetical order, with gaps between some neighbours.
 */
package com.talnoria.baselib;

public final class R$anim {

    /**
     * Private and empty, so the class is used only through its static fields and no instance is
     * ever created.
     */
    private R$anim() {
    }

    static {
        // These five assignments run once, when the class is first initialised, before any of the
        // blank finals below can be read. Each blank final must be assigned exactly once here, or
        // the class would not compile.
        hold = 2130772062;
        in_from_right = 2130772066;
        out_to_right = 2130772092;
        text_switcher_in = 2130772136;
        text_switcher_out = 2130772137;
    }

    /**
     * Neighbouring constants differ by one where no name falls between them: abc_fade_in is
     * 2130771968 and abc_fade_out is 2130771969.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    /**
     * The jump from abc_tooltip_exit at 2130771979 to 2130771987 here leaves seven values between
     * two entries that this class does not name.
     */
    public static final int anim_bottom_dialog_in = 2130771987;
    public static final int anim_bottom_dialog_out = 2130771988;
    public static final int anim_scale_alpha_dialog_in = 2130771993;
    public static final int anim_scale_alpha_dialog_out = 2130771994;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771997;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771998;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771999;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130772000;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130772001;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130772002;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130772003;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130772004;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772005;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130772006;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772007;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772008;
    public static final int design_bottom_sheet_slide_in = 2130772025;
    public static final int design_bottom_sheet_slide_out = 2130772026;
    public static final int design_snackbar_in = 2130772027;
    public static final int design_snackbar_out = 2130772028;
    public static final int fragment_fast_out_extra_slow_in = 2130772054;
    /**
     * A blank final with no initializer here. Its value, 2130772062, comes from the static block,
     * so unlike the compile-time constants around it, it cannot serve as a switch case label.
     */
    public static final int hold;
    public static final int in_from_right;
    public static final int linear_indeterminate_line1_head_interpolator = 2130772073;
    public static final int linear_indeterminate_line1_tail_interpolator = 2130772074;
    public static final int linear_indeterminate_line2_head_interpolator = 2130772075;
    public static final int linear_indeterminate_line2_tail_interpolator = 2130772076;
    public static final int m3_bottom_sheet_slide_in = 2130772078;
    public static final int m3_bottom_sheet_slide_out = 2130772079;
    public static final int m3_motion_fade_enter = 2130772080;
    public static final int m3_motion_fade_exit = 2130772081;
    public static final int m3_side_sheet_enter_from_left = 2130772082;
    public static final int m3_side_sheet_enter_from_right = 2130772083;
    public static final int m3_side_sheet_exit_to_left = 2130772084;
    public static final int m3_side_sheet_exit_to_right = 2130772085;
    public static final int mtrl_bottom_sheet_slide_in = 2130772086;
    public static final int mtrl_bottom_sheet_slide_out = 2130772087;
    public static final int mtrl_card_lowers_interpolator = 2130772088;
    /**
     * Also set in the static block, to 2130772092, which still keeps it between
     * mtrl_card_lowers_interpolator and the ps_anim entries in numeric order.
     */
    public static final int out_to_right;
    public static final int ps_anim_album_dismiss = 2130772102;
    public static final int ps_anim_album_show = 2130772103;
    public static final int ps_anim_alpha_enter = 2130772104;
    public static final int ps_anim_alpha_exit = 2130772105;
    public static final int ps_anim_anticipate_interpolator = 2130772106;
    public static final int ps_anim_down_out = 2130772107;
    public static final int ps_anim_enter = 2130772108;
    public static final int ps_anim_exit = 2130772109;
    public static final int ps_anim_fade_in = 2130772110;
    public static final int ps_anim_fade_out = 2130772111;
    public static final int ps_anim_fall_enter = 2130772112;
    public static final int ps_anim_layout_fall_enter = 2130772113;
    public static final int ps_anim_modal_in = 2130772114;
    public static final int ps_anim_modal_out = 2130772115;
    public static final int ps_anim_overshoot_interpolator = 2130772116;
    public static final int ps_anim_up_in = 2130772117;
    /**
     * text_switcher_in and text_switcher_out are the last names and the highest values, 2130772136
     * and 2130772137, and both are assigned in the static block.
     */
    public static final int text_switcher_in;
    public static final int text_switcher_out;
}
