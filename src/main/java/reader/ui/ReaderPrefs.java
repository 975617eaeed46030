package reader.ui;

import prefs.PrefItem;

/** What the reader remembers of the author's red packet on the book's title page. */
public class ReaderPrefs {
    /** How many times the packet was shown. */
    public static final PrefItem authorPacketShowCount = new PrefItem("author_packet_show_count", false);
    /** 0 until the packet was first shown. */
    public static final PrefItem authorPacketState = new PrefItem("author_packet_state", false);
    /** 1 or more once the packet was received. */
    public static final PrefItem authorPacketReceived = new PrefItem("author_packet_received", false);
    /** When the packet was last shown. */
    public static final PrefItem authorPacketShowTime = new PrefItem("author_packet_show_time", true);
    /** 0 while the "unblock more chapters" dialog is shown after an unblock video. */
    public static final PrefItem unblockState = new PrefItem("unblock_state", false);
}
