package com.talnoria.olduiface.bookread.text;

import reader.theme.ThemeManager;
import settings.LaunchFlags;

/**
 * The reader's display modes that the menus switch.
 */
public class ViewerController {
    public final NightModeHelper nightModeHelper = new NightModeHelper();

    /**
     * Day and night mode: night shows the night theme whatever theme is chosen.
     */
    public static class NightModeHelper {
        public void toggleNightMode() {
            LaunchFlags.setNightMode(!LaunchFlags.isNightMode());
            ThemeManager.notifyThemeChanged();
        }
    }
}
