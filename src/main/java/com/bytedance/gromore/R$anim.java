/*
 * Maps animation and interpolator resource names to the integer IDs that Android resource lookups
 * take. Each ID packs a package byte (0x7f), a type byte (0x01) and a 16-bit entry index into one
 * int.
 */
package com.bytedance.gromore;

public final class R$anim {
	/**
	 * For example, abc_fade_in is 0x7f010000, entry 0, and abc_tooltip_exit is 0x7f01000b, entry
	 * 11. Indices need not be contiguous: the next field here, bullet_bottom_dialog_enter, is
	 * entry 0x29.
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
	public static final int bullet_bottom_dialog_enter = 0x7f010029;
	public static final int bullet_bottom_dialog_exit = 0x7f01002a;
	/**
	 * This field and the other uninitialized cj_pay fields are blank finals, each assigned once in
	 * the static block below. Because of that they are not compile-time constants. Other classes
	 * read them at run time instead of inlining them, and they cannot be used as switch case
	 * labels or annotation values.
	 */
	public static final int cj_pay_activity_add_in_animation;
	public static final int cj_pay_activity_fade_in_animation;
	public static final int cj_pay_activity_fade_out_animation;
	public static final int cj_pay_activity_remove_out_animation;
	/**
	 * This interpolator keeps an initializer, so it stays a compile-time constant. Its entry 0x2f
	 * falls between the block-assigned 0x2e and 0x30.
	 */
	public static final int cj_pay_expo_easeout_interpolator = 0x7f01002f;
	public static final int cj_pay_fragment_down_out_animation;
	public static final int cj_pay_fragment_up_in_animation;
	public static final int cj_pay_quadratic_easein_interpolator = 0x7f010032;
	public static final int cj_pay_slide_in_from_bottom_with_bezier;
	public static final int cj_pay_slide_out_to_bottom_with_bezier;
	public static final int cj_pay_slide_right_in;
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
	public static final int shopping_popup_fade_in = 0x7f0100a0;
	public static final int shopping_popup_fade_out = 0x7f0100a1;
	public static final int tt_text_animation_x_in = 0x7f0100ab;
	public static final int tt_text_animation_y_in = 0x7f0100ac;
	public static final int tt_text_animation_y_out = 0x7f0100ad;

	static {
		// The values run from 0x7f01002b, right after bullet_bottom_dialog_exit, up to 0x35. They
		// skip 0x2f and 0x32, which belong to the two initialized interpolators.
		cj_pay_activity_add_in_animation = 0x7f01002b;
		cj_pay_activity_fade_in_animation = 0x7f01002c;
		cj_pay_activity_fade_out_animation = 0x7f01002d;
		cj_pay_activity_remove_out_animation = 0x7f01002e;
		cj_pay_fragment_down_out_animation = 0x7f010030;
		cj_pay_fragment_up_in_animation = 0x7f010031;
		cj_pay_slide_in_from_bottom_with_bezier = 0x7f010033;
		cj_pay_slide_out_to_bottom_with_bezier = 0x7f010034;
		cj_pay_slide_right_in = 0x7f010035;
	}

	/**
	 * The private constructor keeps this holder of static IDs from being instantiated.
	 */
	private R$anim() {
	}
}
