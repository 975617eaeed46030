package support;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list's fling listener (RecyclerView's), under the name the list code imports.
 */
public abstract class OnFlingListener extends RecyclerView.OnFlingListener {
}
