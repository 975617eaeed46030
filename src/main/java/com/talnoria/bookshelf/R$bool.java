/*
 * Holds three int identifiers for boolean resources, sharing the high half 0x7f05 and numbered
 * 0x0000 to 0x0002.
 */
package com.talnoria.bookshelf;

public final class R$bool {
  public static final int abc_action_bar_embed_tabs = 0x7f050000;

  public static final int abc_config_actionMenuItemAllCaps = 0x7f050001;

  public static final int mtrl_btn_textappearance_all_caps = 0x7f050002;

  private R$bool() {}
}
