package com.talnoria.olduiface.menu;

/**
 * A reader menu, as its own dismissal reports it.
 */
public interface MenuPopup {
}
