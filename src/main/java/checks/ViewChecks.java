package checks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Checks of the views and holders an adapter hands to its list.
 */
public class ViewChecks {

    public static void checkView(View view, String where) {
        if (view == null) {
            throw new IllegalStateException(where + ": no view");
        }
    }

    public static void checkHolder(RecyclerView.ViewHolder holder) {
        if (holder == null) {
            throw new IllegalStateException("onCreateViewHolder returned no holder");
        }
    }
}
