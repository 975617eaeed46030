package com.talnoria.shucheng.modularize.common;

/**
 * Told of a card page's events.
 */
public interface PageEvent {
}
