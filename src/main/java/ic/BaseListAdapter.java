package ic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import adapter.ViewHolder;

/**
 * A ListView adapter over a list of items; subclasses make the item views.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected final Context context;
    /** The same context, under the name the listen adapters read. */
    protected final Context mContext;
    private final List<T> items;

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.mContext = context;
        this.items = items;
    }

    /** An adapter over its own list, filled by {@link #setData}. */
    public BaseListAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    public List<T> getData() {
        return items;
    }

    /** Puts the given items in place of the shown ones. */
    public void setData(List<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** The row's holder, for adapters that bind rows through {@link #bindViewHolder}. */
    public ViewHolder createViewHolder(Context context, View convertView, ViewGroup parent, int position) {
        return null;
    }

    public void bindViewHolder(ViewHolder viewHolder, int position) {
    }

    /** Makes the row with createViewHolder and binds it with bindViewHolder. */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = createViewHolder(context, convertView, parent, position);
        bindViewHolder(holder, position);
        return holder.getConvertView();
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
