/*
 * Adapter for the chapter list of a listen-book download screen. Each row shows one of three
 * states: already downloaded, downloading with a percent, or a selectable download checkbox. The
 * state comes from two lookups: downloadedFiles, keyed by the hashCode of a file name, and
 * downloadTasks, keyed by chapter URL; downloaded wins over downloading. Callers keep these
 * current through setDownloadedFiles, setDownloadTasks and addDownloadTask, and read the user's
 * picks back through getSelectedItems.
 */
package listen.catalog;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.ui.listen.view.CusDownloadCompleteView;
import com.talnoria.subject.view.catalog.helper.DownloadCatalogHelper;
import com.talnoria.subject.view.catalog.helper.CatalogItem;

import ic.BaseListAdapter;
import adapter.ViewHolder;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.listen.ListenStats;
import listener.ChapterDataView;
import catalog.CatalogChapter;

public class DownloadCatalogAdapter extends BaseListAdapter<CatalogChapter> implements ChapterDataView<CatalogChapter> {
    /**
     * Chosen chapters keyed by CatalogChapter.hashCode(); onItemClick, bindViewHolder and
     * selectAll all use that same key.
     */
    private Map<Integer, CatalogChapter> selectedItems = new HashMap<>();
    /**
     * Keyed by file-name hashCode, a key that bindViewHolder and onItemClick rebuild from
     * DownloadCatalogHelper.getFileName(url). It stays null until first set or added.
     */
    private SparseArray<File> downloadedFiles;
    private Map<String, CatalogItem> downloadTasks;

    public DownloadCatalogAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(Context context, View convertView, ViewGroup parent, int position) {
        return ViewHolder.get(
                mContext, convertView, parent, R.layout.item_listenbook_download, position);
    }

    @Override
    public void bindViewHolder(ViewHolder viewHolder, int position) {
        TextView chapterName = (TextView) viewHolder.getView(R.id.item_read_chapter_name_tv);
        ImageView imgDownload = (ImageView) viewHolder.getView(R.id.img_download);
        CusDownloadCompleteView tvProgress = (CusDownloadCompleteView) viewHolder.getView(R.id.img_progress);

        try {
            CatalogChapter catalogChapter = getItem(position);

            // The downloaded check comes first, so a chapter that is both downloaded and still in
            // downloadTasks shows as downloaded.
            if ((downloadedFiles != null && downloadedFiles.get(
                    DownloadCatalogHelper.getFileName(catalogChapter.getUrl()).hashCode()) != null)) {
                chapterName.setTextColor(mContext.getResources().getColor(R.color.black_1));

                imgDownload.setVisibility(View.INVISIBLE);
                tvProgress.setVisibility(View.GONE);
            } else if (downloadTasks != null && downloadTasks.containsKey(catalogChapter.getUrl())) {
                imgDownload.setVisibility(View.INVISIBLE);
                tvProgress.setVisibility(View.VISIBLE);

                CatalogItem catalogItem = downloadTasks.get(catalogChapter.getUrl());
                int progress = 0;
                if (catalogItem != null) {
                    // Percent from the task's byte counts: 512 of 2048 downloaded gives 0.25 * 100
                    // = 25. The float cast keeps the division from truncating to 0.
                    progress = (int) ((float) catalogItem.getDownloadedSize() / catalogItem.getTotalSize() * 100);
                }
                tvProgress.setProgress(progress);
                chapterName.setTextColor(mContext.getResources().getColor(R.color.common_black_auxiliary_text));
            } else {
                tvProgress.setVisibility(View.GONE);
                imgDownload.setVisibility(View.VISIBLE);

                // The checkbox state is rebuilt from selectedItems on every bind, because rows are
                // recycled.
                imgDownload.setSelected(selectedItems.containsKey(catalogChapter.hashCode()));
                chapterName.setTextColor(mContext.getResources().getColor(R.color.common_black_auxiliary_text));
            }

            chapterName.setText(catalogChapter.getChapterName());
        } catch (Exception e) {
            // Any failure while binding is printed, and the row keeps whatever was set before the
            // failure.
            e.printStackTrace();
        }
    }

    public Map<Integer, CatalogChapter> getSelectedItems() {
        return selectedItems;
    }

    @Override
    public void onItemClick(int position, CatalogChapter item, View view) {
        if (item == null) return;
        // Taps on downloaded chapters do nothing.
        if (downloadedFiles != null && downloadedFiles.get(DownloadCatalogHelper.getFileName(item.getUrl()).hashCode()) != null) {
            return;
        }
        // A tap on a downloading chapter stops that download and logs the stop, without touching
        // the selection.
        if (downloadTasks != null && downloadTasks.containsKey(item.getUrl())) {
            DownloadCatalogHelper.stopDownload(item.getBookId(), item.getUrl());

            ListenStats.logDetailChapter("listenbook_detail_download_alert_stop", item.getBookId(), item.getChapterName(), item.getChapterNum()+"");

            return;
        }

        ImageView downloadImg = view.findViewById(R.id.img_download);
        // Toggles the tapped view directly instead of notifying the adapter, then mirrors the new
        // state into selectedItems.
        downloadImg.setSelected(!downloadImg.isSelected());

        if (downloadImg.isSelected()) {
            selectedItems.put(item.hashCode(), item);
        } else {
            selectedItems.remove(item.hashCode());
        }
    }

    public void addDownloadTask(CatalogItem catalogItem) {
        if (catalogItem == null) return;
        if (downloadTasks == null) {
            downloadTasks = new HashMap<>();
        }

        downloadTasks.put(catalogItem.getUrl(), catalogItem);

        // A task whose downloaded size equals a positive total counts as finished. Its file is
        // registered only if it exists at the path DownloadCatalogHelper builds. Nothing is
        // refreshed here, so the caller must update the list.
        if (catalogItem.getTotalSize() > 0 && catalogItem.getTotalSize() == catalogItem.getDownloadedSize()) {
            File file = new File(DownloadCatalogHelper.getFilePath(catalogItem.getBookId(), catalogItem.getUrl()));
            if (file.exists()) {
                addDownloadedFile(file);
            }
        }
    }

    public void addDownloadedFile(File file) {
        // The array is created even when file is null, so downloadedFiles is non-null after any
        // call.
        if (downloadedFiles == null) {
            downloadedFiles = new SparseArray<>();
        }
        if (file == null) return;

        downloadedFiles.put(file.getName().hashCode(), file);
    }

    public void setDownloadTasks(List<CatalogItem> catalogItems) {
        // Old tasks are cleared before the empty check, so null or an empty list removes every
        // task; the list is not refreshed here.
        if (downloadTasks != null) {
            downloadTasks.clear();
        }

        if (catalogItems == null || catalogItems.size() <= 0) return;

        if (downloadTasks == null) {
            downloadTasks = new HashMap<>();
        }
        for (int i = 0; i < catalogItems.size(); i++) {
            CatalogItem catalogItem = catalogItems.get(i);
            downloadTasks.put(catalogItem.getUrl(), catalogItem);
        }
    }

    public void setDownloadedFiles(SparseArray<File> downloadedFiles) {
        this.downloadedFiles = downloadedFiles;
        notifyDataSetChanged();
    }

    /**
     * true adds every chapter in getData(), including downloaded or downloading ones; false clears
     * all picks. Both cases refresh the list.
     */
    public void selectAll(boolean target) {
        if (target) {
            for (int i = 0; i < getData().size(); i++) {
                CatalogChapter catalogChapter = getData().get(i);
                selectedItems.put(catalogChapter.hashCode(), catalogChapter);
            }
        } else {
            selectedItems.clear();
        }

        notifyDataSetChanged();
    }
}
