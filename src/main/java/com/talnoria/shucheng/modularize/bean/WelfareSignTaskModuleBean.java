package com.talnoria.shucheng.modularize.bean;

import java.util.List;

/**
 * The welfare centre's sign-in card: its title (a format taking the streak days), subtitle, the
 * streak and one entry a day of the week.
 */
public class WelfareSignTaskModuleBean {
    public String text1;
    public String text2;
    public String signDay;
    public List<Bean> list;

    /** One day of the sign-in week: signType 1 signed, 2 today (not yet signed), else to come. */
    public static class Bean {
        public int signType;
        public boolean isBigGoin;
        public String text1;
        public String text2;
        public String scheme;
        public String sensorsScheme;
    }
}
