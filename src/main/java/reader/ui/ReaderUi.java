package reader.ui;

import android.content.Context;

import app.NewsApp;

/**
 * The reader's shown-count records of its chapter-end and popup cards, kept in the app's
 * preferences: a card counts each showing, and "don't show again" sets its count past any limit.
 */
public class ReaderUi {
    /** The reader privilege (ad-free listening) popup. */
    public static final ShowCount privilegePanel = new ShowCount("privilege_panel");
    /** The chapter-end page's toolbar tip, cleared when the read reward card shows. */
    public static final ShowCount pageToolbar = new ShowCount("page_toolbar");
    /** The read reward card at the chapter end. */
    public static final ShowCount brightnessPanel = new ShowCount("read_reward_panel");

    /** One card's count of showings. */
    public static class ShowCount {
        private final String key;

        ShowCount(String key) {
            this.key = key;
        }

        /** Counts one more showing. */
        public void show() {
            refresh(get() + 1);
        }

        /** Clears the count. */
        public void hide() {
            refresh(0);
        }

        /** Sets the count. */
        public void refresh(int count) {
            NewsApp.getApplication().getSharedPreferences("reader_ui", Context.MODE_PRIVATE)
                    .edit().putInt(key, count).apply();
        }

        int get() {
            return NewsApp.getApplication().getSharedPreferences("reader_ui", Context.MODE_PRIVATE)
                    .getInt(key, 0);
        }
    }
}
