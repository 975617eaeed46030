package app.reader.page;

import android.content.Context;

import layout.LayoutConfig;
import typeset.LayoutItem;

/**
 * A page of the given size that draws itself with the reader's layout settings.
 */
public class TextPage extends LayoutItem {

    public TextPage(Context context, LayoutConfig layoutConfig, int width, int height) {
        super(width, height, height);
        setConfig(layoutConfig);
    }
}
