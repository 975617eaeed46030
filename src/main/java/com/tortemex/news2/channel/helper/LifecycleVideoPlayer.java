/*
 * Interface with no members; BaseVideoPlayHelper implements it.
 */
package com.tortemex.news2.channel.helper;

public interface LifecycleVideoPlayer{
}
