/*
 * Collects the touch, size and shake data of one ad interaction and writes it into the macros of
 * ad tracking URLs. The touch listener set by attachTouchListener, or a caller directly, feeds
 * recordDownPosition, recordUpPosition, recordViewSize, setMaxAcceleration and setJumpType. Each
 * position and size is stored both in pixels and in dp, converted by DisplayUtil.pxToDp. The
 * recorder is attached to an Extension with attachTo, and replacePlaceholders later puts every
 * stored value into a URL. Any value that was never recorded keeps -999, and that number is what
 * the URL receives.
 */
package com.tortemex.news2.advertise;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.tortemex.news2.advertise.AdvertConstants.AdvertJumpType;
import com.tortemex.news2.channel.entity.Extension;
import com.tortemex.news2.util.DisplayUtil;

import java.io.Serializable;

import common.Logger;

/**
 * All of its state is int fields, so the serialized form is just these values.
 */
public class AdClickPositionRecorder implements Serializable {

    /**
     * 增加位置信息监测
     */
    public int downX = -999; // 点击按下坐标x
    public int downY = -999; // 点击按下坐标y
    public int upX = -999; // 点击抬起坐标x
    public int upY = -999; // 点击抬起坐标y
    /**
     * Pixel size of the ad view, set only by recordViewSize; replacePlaceholders resets both
     * fields to -999 when either one is not positive.
     */
    private int adViewWidth; // 广告view宽
    private int adViewHeight; // 广告view高


    /* 以下值均为dp单位 */
    public int downXDp = -999;
    public int downYDp = -999;
    public int upXDp = -999;
    public int upYDp = -999;
    /**
     * replacePlaceholders never resets the dp sizes, so a zero dp size stays zero while its pixel
     * pair becomes -999.
     */
    private int adViewWidthDp = -999;
    private int adViewHeightDp = -999;

    /**
     * Set only by setMaxAcceleration and written to the __X/Y/Z_MAX_ACC_TX__ macros.
     */
    private int maxAccX = -999, maxAccY = -999, maxAccZ = -999; // 摇晃速度峰值的x/y/z轴加速度
    /**
     * Defaults to click, and each attachTouchListener call sets it back to click, so a shake or
     * slide type must be set after attaching.
     */
    private int jumpType = AdvertJumpType.ADVERT_JUMP_TYPE_CLICK.getValue();
    private static final long serialVersionUID = -998531172646279527L;

    public AdClickPositionRecorder() {
        adViewWidth = -999;
        adViewHeight = -999;
    }

    public boolean isNotEmpty(String content) {
        return !TextUtils.isEmpty(content);
    }

    /**
     * 链接上添加选填内容
     *
     * @param ext
     * @return extension，调用attachTo的extension, 用于链式调用
     */
    public Extension attachTo(Extension ext) {
        // A null extension returns null, so chained callers must handle null.
        if (ext == null) {
            return null;
        }
        ext.setAdClickPositionRecorder(this);
        return ext;
    }

    /**
     * _FH_HEIGHT_ _FH_WIDTH_ 的宏替换成 view的宽高
     * _UP_X_ _UP_Y_  的宏替换成 抬起的坐标
     * _DOWN_X_ _DOWN_Y_ 的宏替换成 按下的坐标
     */
    public String replacePlaceholders(String url) {
        if (!isNotEmpty(url)) {
            return url;
        }
        // If either dimension is zero or negative, for example when the view was never laid out,
        // both are marked unknown; this writes to the fields, so later calls also see -999.
        if (adViewWidth <= 0 || adViewHeight <= 0) {
            adViewWidth = -999;
            adViewHeight = -999;
        }
        // Each pixel macro has a double underscore right after its name, and each dp macro ends in
        // _TX__, so no macro is a substring of another and the order of the replaces does not
        // change the result.
        url = url.replace("__FH_WIDTH__", String.valueOf(adViewWidth))
                .replace("__FH_HEIGHT__", String.valueOf(adViewHeight))
                .replace("__DOWN_X__", String.valueOf(downX))
                .replace("__DOWN_Y__", String.valueOf(downY))
                .replace("__UP_X__", String.valueOf(upX))
                .replace("__UP_Y__", String.valueOf(upY))
                .replace("__FH_WIDTH_TX__", String.valueOf(adViewWidthDp))
                .replace("__FH_HEIGHT_TX__", String.valueOf(adViewHeightDp))
                .replace("__DOWN_X_TX__", String.valueOf(downXDp))
                .replace("__DOWN_Y_TX__", String.valueOf(downYDp))
                .replace("__UP_X_TX__", String.valueOf(upXDp))
                .replace("__UP_Y_TX__", String.valueOf(upYDp))
                .replace("__X_MAX_ACC_TX__", String.valueOf(maxAccX))
                .replace("__Y_MAX_ACC_TX__", String.valueOf(maxAccY))
                .replace("__Z_MAX_ACC_TX__", String.valueOf(maxAccZ))
                .replace("__SLD_TX__", String.valueOf(jumpType));

        Logger.debug("onAdClick ", "adViewWidth:" + adViewWidth + ",adViewHeight:" + adViewHeight + ",downX:" + downX + ",downY:" + downY + ",upX:" + upX + ",upY:" + upY);
        Logger.debug("onAdClick ", "adViewWidth_dp:" + adViewWidthDp + ",adViewHeight_dp:" + adViewHeightDp + ",downX_dp:" + downXDp + ",downY_dp:" + downYDp + ",upX_dp:" + upXDp + ",upY_dp:" + upYDp);
        return url;
    }

    public void attachToView(View view) {
        attachTouchListener(view, false);
    }

    public void attachTouchListener(final View view, boolean useRaw) {
        if (view == null) {
            return;
        }
        final boolean flag = useRaw;
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // In view-local mode the view size is captured on every press so the
                    // coordinates match the current bounds; raw mode records screen coordinates
                    // and leaves the size unset.
                    case MotionEvent.ACTION_DOWN:
                        if (flag) {
                            recordDownPosition((int) event.getRawX(), (int) event.getRawY());
                        } else {
                            recordViewSize(view.getWidth(), view.getHeight());
                            recordDownPosition((int) event.getX(), (int) event.getY());
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    // A cancelled gesture is also recorded as the release point, so the up fields
                    // are filled even when no click follows.
                    case MotionEvent.ACTION_CANCEL:
                        if (flag) {
                            recordUpPosition((int) event.getRawX(), (int) event.getRawY());
                        } else {
                            recordUpPosition((int) event.getX(), (int) event.getY());
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so the view's own click handling
                // still runs after recording.
                return false;
            }
        });
        setJumpType(AdvertJumpType.ADVERT_JUMP_TYPE_CLICK.getValue());
    }

    public void recordDownPosition(int x, int y) {
        downX = x;
        downY = y;
        // Both units are written together so the pixel macros and the _TX macros describe the same
        // touch.
        downXDp = DisplayUtil.pxToDp(x);
        downYDp = DisplayUtil.pxToDp(y);
    }

    public void recordUpPosition(int x, int y) {
        upX = x;
        upY = y;
        upXDp = DisplayUtil.pxToDp(x);
        upYDp = DisplayUtil.pxToDp(y);
    }

    public void setMaxAcceleration(int x, int y, int z) {
        maxAccX = x;
        maxAccY = y;
        maxAccZ = z;
    }

    public void recordViewSize(int width, int height) {
        adViewWidth = width;
        adViewHeight = height;
        adViewWidthDp = DisplayUtil.pxToDp(width);
        adViewHeightDp = DisplayUtil.pxToDp(height);
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }
}
