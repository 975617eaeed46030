package colors;

import android.graphics.Color;

/**
 * The colours a note may mark its text with, by colour index.
 */
public class EcpmFormatter {
    private static final int[] NOTE_COLORS = {
            Color.parseColor("#FFE082"), Color.parseColor("#A5D6A7"), Color.parseColor("#90CAF9"),
            Color.parseColor("#F48FB1"), Color.parseColor("#CE93D8")};

    public static int[] getNoteColors() {
        return NOTE_COLORS.clone();
    }
}
