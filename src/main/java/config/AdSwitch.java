package config;

import com.talnoria.olduiface.ApplicationInit;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.TabBean;

/**
 * The app's remote switches for ads and the features around them (listening, sign-in, book store,
 * TTS plugin), with the values this build starts with.
 */
public class AdSwitch {
    private static final AdSwitch INSTANCE = new AdSwitch();

    /** Whether the VIP entry shows on the listen page. */
    public static boolean vipEntryEnabled = true;
    /** Whether the personal page currently shows its banner. */
    public static boolean bannerShown;

    private AdSwitch() {
    }

    public static AdSwitch getInstance() {
        return INSTANCE;
    }

    /** Whether search input is limited in length. */
    public boolean isEnabled() {
        return false;
    }

    /** Whether ads of this network are switched off. */
    public static boolean isClosed(String source) {
        return false;
    }

    public static boolean isAdClosed() {
        return false;
    }

    public static boolean isPollAdEnabled() {
        return true;
    }

    public static boolean isListenAdEnabled() {
        return true;
    }

    /** 1: the sign-in dialog offers a video for double coins. */
    public static int getVideoSwitch() {
        return 1;
    }

    /** Seconds before the sign-in dialog's close button shows; 0 shows it at once. */
    public static int getCountDownTime() {
        return 0;
    }

    /** Seconds before the red-packet dialog's close button shows; 0 shows it at once. */
    public static int getCountDownValue() {
        return 0;
    }

    /** Sign-in mode: 0 no sign-in pop-up; 1..5 its variants (1: the pop-up with an ad in it). */
    public static int getMode() {
        return 1;
    }

    /** The book store's tabs: the featured page (card page 1, served by the book-store list). */
    public static List<TabBean> getBookStoreTabs() {
        List<TabBean> tabs = new ArrayList<>();
        tabs.add(new TabBean(ApplicationInit.appContext.getString(R.string.book_store_featured), "1"));
        return tabs;
    }

    /** Milliseconds the book store's "continue reading" card stays. */
    public static long getFloatReadDuration() {
        return 5000;
    }

    /** Chapters of an audiobook that play free. */
    public static int getFreeChapterCount() {
        return 5;
    }

    public static int getLimit() {
        return getFreeChapterCount();
    }

    /** Where the TTS plugin is downloaded to. */
    public static String getPluginDir() {
        return new File(ApplicationInit.appContext.getFilesDir(), "plugin").getAbsolutePath();
    }

    /** The unpacked TTS plugin. */
    public static String getPluginPath() {
        return new File(getPluginDir(), "baidu_tts").getAbsolutePath();
    }
}
