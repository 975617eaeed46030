package adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnoria.interestingnovel.lite.R;
import com.talnoria.subject.view.catalog.helper.DownloadCatalogHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import catalog.CatalogChapter;
import listener.ChapterDataView;

/**
 * Rows of a book's catalog: the chapter name, the current chapter marked, a downloaded chapter
 * marked as such, in the book's order or reversed.
 */
public class CatalogAdapter extends BaseAdapter {
    private final Context context;
    private List<CatalogChapter> data = new ArrayList<>();
    private final Set<String> downloadedPaths = new HashSet<>();
    private int currentIndex = -1;
    private ChapterDataView<CatalogChapter> listener;

    public CatalogAdapter(Context context) {
        this.context = context;
    }

    public List<CatalogChapter> getData() {
        return data;
    }

    public void setData(List<CatalogChapter> chapters) {
        data = new ArrayList<>(chapters);
        notifyDataSetChanged();
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
        notifyDataSetChanged();
    }

    public void toggleOrder() {
        Collections.reverse(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ChapterDataView<CatalogChapter> listener) {
        this.listener = listener;
    }

    public void addDownloadedFile(File file) {
        downloadedPaths.add(file.getAbsolutePath());
    }

    public void setDownloadedFiles(SparseArray<File> files) {
        for (int i = 0; i < files.size(); i++) {
            downloadedPaths.add(files.valueAt(i).getAbsolutePath());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CatalogChapter getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_catalog_chapter, parent, false);
        final CatalogChapter chapter = data.get(position);
        TextView name = view.findViewById(R.id.tv_name);
        name.setText(chapter.getName());
        name.setTextColor(chapter.getChapterIndex() == currentIndex ? Color.parseColor("#E8554D") : Color.parseColor("#333333"));
        boolean downloaded = downloadedPaths.contains(
                new File(DownloadCatalogHelper.getChapterPath(chapter.getBookId(), chapter.getChapterId())).getAbsolutePath());
        view.findViewById(R.id.tv_chapter_downloaded).setVisibility(downloaded ? View.VISIBLE : View.GONE);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v.getId(), chapter, v);
            }
        });
        return view;
    }
}
