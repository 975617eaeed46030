package com.talnoria.netprotocol;

/**
 * One notice in full: the user's message (content1, images imgList1) and the reply (content2,
 * attachments imgList2); image lists are comma-separated URLs.
 */
public class MessageNoticeDetailBean {
    public String timeFormat;
    public String content1;
    public String content2;
    public String imgList1 = "";
    public String imgList2 = "";
}
