package ac;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.BookRecommendBean;

import java.util.List;

import app.glide.ImageLoader;
import ic.BaseListAdapter;

/**
 * Recommended books as cover and title cells.
 */
public class RecommendAdapter extends BaseListAdapter<BookRecommendBean.RecommListBean> {

    public RecommendAdapter(Context context, List<BookRecommendBean.RecommListBean> books) {
        super(context, books);
    }

    /** Empties the list before new recommendations arrive. */
    public void reset() {
        getItems().clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.store_recommend_item, parent, false);
        BookRecommendBean.RecommListBean book = getItem(position);
        ((TextView) view.findViewById(R.id.store_book_title)).setText(book.getTitle());
        ImageLoader.getInstance().displayImage(context, (ImageView) view.findViewById(R.id.store_book_cover),
                book.getImageUrl(), 3);
        return view;
    }
}
