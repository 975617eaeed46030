package com.talnoria.netprotocol;

import java.util.List;

/**
 * One page of message notices (customer service replies).
 */
public class MessageNoticeBean {
    public List<Bean> list;

    /** One notice: readFlg 0 while unread; replayId opens its detail. */
    public static class Bean {
        public long replayId;
        public String title;
        public String subTitle;
        public String timeFormat;
        public int readFlg;
    }
}
