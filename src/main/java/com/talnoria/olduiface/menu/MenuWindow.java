package com.talnoria.olduiface.menu;

/**
 * A read-aloud panel, as its own dismissal reports it.
 */
public interface MenuWindow {
}
