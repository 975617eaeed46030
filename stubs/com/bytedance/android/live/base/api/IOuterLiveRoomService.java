/* Stand-in for the ByteDance live plugin: the live-room service interface. */
package com.bytedance.android.live.base.api;

public interface IOuterLiveRoomService {
    Object callExpandMethod(String method, Object... args);
}
