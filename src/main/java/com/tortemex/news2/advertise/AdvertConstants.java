package com.tortemex.news2.advertise;

import app.AppConfig;

public class AdvertConstants {

    /** The splash ad list whose materials SplashAdPreloader fetches ahead. */
    public static String firstValue = AppConfig.server("https://ad.news.example/splash/preDownload");

    public static String secondValue;

    /** The newest splash H5 zip that SplashService fetches. */
    public static String thirdValue = AppConfig.server("https://ad.news.example/splash/zipReload");

    /**
     * 广告点击跳转类型
     */
    public enum AdvertJumpType {
        /**
         * getValue() is sent in the __SLD_TX__ URL macro, so these numbers must stay as they are.
         */
        ADVERT_JUMP_TYPE_CLICK(0), // 点击
        ADVERT_JUMP_TYPE_SLIDE(1), // 滑屏
        ADVERT_JUMP_TYPE_SHAKE(2), // 摇晃
        ADVERT_JUMP_TYPE_GESTURE(3); // 特殊识别手势

        private final int value;

        AdvertJumpType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
