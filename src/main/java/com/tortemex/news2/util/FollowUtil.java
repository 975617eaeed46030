package com.tortemex.news2.util;

/**
 * Following media accounts from list items and pages.
 */
public class FollowUtil {

    /** Told how a follow request that a page started went. */
    public interface FollowCallback {
    }
}
