package hongbao;

import android.app.Activity;

import com.talnoria.netprotocol.ChapterEndInfoBean;

import catalog.CatalogChapter;
import reader.ui.AuthorRedPacketHelper;

/**
 * The author's red packet that pops up as a chapter ends, while the user has not taken it: the
 * same dialog as the title page's packet, offered from the chapter's end.
 */
public class HongBaoPopHelper {
    /** Where the packet is offered (the request's popFlg): the chapter's end. */
    private static final int FORM_CHAPTER_END = 1;
    /** The ad site of the author's packet. */
    private static final int AD_SITE_AUTHOR_RED_PACKET = 30;

    public static void show(Activity activity, CatalogChapter chapter, ChapterEndInfoBean.AuthorHongBaoBean pop) {
        if (pop == null || chapter == null || pop.getPacketCount() >= 1 || activity.isFinishing()) {
            return;
        }
        AuthorRedPacketHelper.showDialog(activity, chapter.getBookId(), pop, FORM_CHAPTER_END, AD_SITE_AUTHOR_RED_PACKET);
    }
}
