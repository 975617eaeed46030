/*
 * Maps each XML resource name to its integer id, using the same 0xPPTTEEEE layout as the other
 * resource-id classes: package byte 0x7f and type byte 0x14 for every entry.
 */
package com.talnoria.interestingnovel;

public final class R$xml {
  /**
   * Ids run consecutively from 0x7f140000 here to 0x7f140016 at the end, giving 23 distinct
   * entries indexed 0 through 22.
   */
  public static final int adx_file_paths = 0x7f140000;

  public static final int bd_file_paths = 0x7f140001;

  public static final int beizi_file_path = 0x7f140002;

  public static final int bu_file_paths = 0x7f140003;

  public static final int ff_file_paths = 0x7f140004;

  public static final int file_paths = 0x7f140005;

  public static final int filepaths = 0x7f140006;

  public static final int fread_paths = 0x7f140007;

  public static final int gdt_file_path = 0x7f140008;

  public static final int ifly_file_path = 0x7f140009;

  public static final int ksad_file_paths = 0x7f14000a;

  public static final int lx_path = 0x7f14000b;

  public static final int ly_gdt_file_paths = 0x7f14000c;

  public static final int ly_tt_file_paths = 0x7f14000d;

  public static final int mdtec_data_file_paths = 0x7f14000e;

  public static final int mdtec_file_paths = 0x7f14000f;

  public static final int meishu_file_path = 0x7f140010;

  public static final int network_security_config = 0x7f140011;

  public static final int network_security_config_csj = 0x7f140012;

  public static final int pangle_file_paths = 0x7f140013;

  public static final int ps_file_paths = 0x7f140014;

  public static final int sigmob_provider_paths = 0x7f140015;

  public static final int tt_file_paths = 0x7f140016;

  /**
   * Private constructor: the class exists only to hold these constants.
   */
  private R$xml() {
  }
}
