package config;

/**
 * The read-aloud state that the reader's menu shows: on while a book is being read aloud.
 */
public class FirstRunConfig {
    private static volatile boolean floatEnabled;

    /** True while a book is read aloud, so the listening float is shown. */
    public static boolean isFloatEnabled() {
        return floatEnabled;
    }

    /** The same state: true while a book is read aloud. */
    public static boolean isEnabled() {
        return floatEnabled;
    }

    public static void setFloatEnabled(boolean enabled) {
        floatEnabled = enabled;
    }

    /** A book is listened to now: the read-aloud float is off. */
    public static void refresh() {
        floatEnabled = false;
    }
}
