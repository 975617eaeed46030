/*
 * List adapter that shows each ShelfItem as an IconifiedTextView_list row, coloured by the theme,
 * with the item's path as text and its position plus one as the chapter index. Items come from
 * setItems and must be set before the list asks for a count. Rows are reused unless they carry the
 * "selected" tag.
 */
package app.shelf.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.olduiface.browser.iconifiedText.IconifiedTextView_list;

import java.util.ArrayList;

import reader.theme.Theme;

public class ShelfListAdapter extends BaseAdapter {


    private ArrayList<ShelfItem> items = null;

    private int selectedIndex = -1;

    private Context context;

    private Theme theme;

    /**
     * The default 60 is replaced in the constructor by 60dp converted to pixels.
     */
    private int itemHeight = 60;

    public ShelfListAdapter(Context context, Theme theme) {
        this.itemHeight = Utils.dipToPixelInt(60);
        this.context = context;
        this.theme = theme;
    }

    public ArrayList<ShelfItem> getItems() {
        return items;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setItems(ArrayList<ShelfItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // items must be set first; a null list makes size() throw.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when items move.
        return position;
    }

    @Override
    @SuppressLint("SdCardPath")
    public View getView(final int position, View convertView, ViewGroup parent) {
        ShelfItem item = items.get(position);
        IconifiedTextView_list itv = null;
        // A row tagged "selected" is never recycled; a new row is built, with a null entry, in its
        // place.
        if (convertView == null ||
                (convertView.getTag() != null
                        && ((String) convertView.getTag()).equals("selected"))) {
            SortableShelfEntry entry = null;
            itv = new IconifiedTextView_list(context, entry);
        } else {
            itv = (IconifiedTextView_list) convertView;
        }
        itv.setBackgroundColor(theme.style.backgroundColor);

        String path = item.getPath();
        // The first 21 characters are dropped and replaced by the bookstore label. A matching path
        // shorter than 21 characters shows the label alone.
        if (path.contains("/sdcard/")) {
            itv.setText(context.getString(R.string.common_label_bookStore)
                    + path.substring(Math.min(21, path.length())));
        } else {
            itv.setText(path);
        }

        // Positions count from zero, so position 0 shows 1.
        itv.setChapterIndex(item.getPosition() + 1);

        return itv;
    }
}
