/*
 * Rewrites an old stored font scale to the new scale values once, guarded by a boolean preference.
 * It also gives a scale's offset from 1.0.
 */
package com.tortemex.news2.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class FontSizeMigration {

    private static final String PREFERENCE_KEY_FONT_SIZE = "font_size_setting";
    private static final String PREFERENCE_KEY_FONT_MIGRATED = "font_from_old";
    private static final String PREFERENCE_KEY_FONT_FINAL_SCALE_SIZE = "final_font_scale_size";

    /**
     * Maps scale strings to names matching the FontSizeLevel constants; for example, "1.23" maps
     * to big.
     */
    public static Map<String, String> FONT_SCALE_NAMES = new HashMap<String, String>() {{
        put("0.95", "small");
        put("1.0", "mid");
        put("1.23", "big");
        put("1.41", "bigger");
    }};

    /**
     * 将旧版字号设置迁移到新的字号档位，只执行一次
     */
    public static void migrateFontSize(Context context) {
        if (context == null) {
            return;
        }
        // The migrated flag is saved after the switch whatever the old value was, so later calls
        // return without reading the size.
        boolean isMigrated = PreferenceUtils.getBoolean(context, PREFERENCE_KEY_FONT_MIGRATED, false);
        if (!isMigrated) {
            String oldSize = PreferenceUtils.getString(context, PREFERENCE_KEY_FONT_SIZE, "1.0");
            // Only "1.3" and "1.54" are rewritten, to "1.23" and "1.41", and only these two cases
            // also write the final scale key. The default "1.0" and any other string stay as
            // stored.
            switch (oldSize) {
                case "1.3":
                    PreferenceUtils.saveString(context, PREFERENCE_KEY_FONT_SIZE, "1.23");
                    PreferenceUtils.saveString(context, PREFERENCE_KEY_FONT_FINAL_SCALE_SIZE, "1.23");
                    break;
                case "1.54":
                    PreferenceUtils.saveString(context, PREFERENCE_KEY_FONT_SIZE, "1.41");
                    PreferenceUtils.saveString(context, PREFERENCE_KEY_FONT_FINAL_SCALE_SIZE, "1.41");
                    break;
                default:
                    break;
            }
            PreferenceUtils.saveBoolean(context, PREFERENCE_KEY_FONT_MIGRATED, true);
        }
    }

    /**
     * Offset from the standard 1.0 scale: 1.41 gives about 0.41, and 0.95 gives about -0.05.
     */
    public static float getScaleDelta(float webFontSizeSettingScale) {
        return webFontSizeSettingScale - 1;
    }
}
