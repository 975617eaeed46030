package com.talnoria.netprotocol;

/**
 * A book of a ranking list as the server sends it: id, type (0 text, 1 audio), name, intro,
 * author, cover and its read count text.
 */
public class RankDataBean {
    public String book_id;
    public int book_type;
    public String book_name;
    public String book_desc;
    public String book_author;
    public String frontcover;
    public String read_number;
}
