package com.talnoria.olduiface.menu;

/**
 * Told when a reader menu has been dismissed.
 */
public interface PopupDismissListener {
    void onDismiss();
}
