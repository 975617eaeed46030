package catalog;

import android.app.Activity;
import android.widget.ListView;

import com.talnoria.olduiface.common.widget.dialog.CommonDialog;
import com.talnoria.shucheng.ui.listen.detail.catalog.ListenBookDetailCatalogPresenter;

import java.util.ArrayList;
import java.util.List;

import listen.catalog.DownloadCatalogAdapter;

/** The audiobook's chapter picker: the ticked chapters are handed to the presenter to download. */
public class ChapterDownloadDialog {
    private final CommonDialog dialog;

    public ChapterDownloadDialog(Activity activity, String bookId, List<CatalogChapter> chapters,
                                 ListenBookDetailCatalogPresenter presenter) {
        DownloadCatalogAdapter adapter = new DownloadCatalogAdapter(activity);
        adapter.setData(chapters);
        ListView listView = new ListView(activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) ->
                adapter.onItemClick(position, adapter.getItem(position), view));
        dialog = new CommonDialog.Builder(activity)
                .setTitle("下载章节")
                .setContentView(listView)
                .setNegativeButton("取消", null)
                .setPositiveButton("下载", (d, which) -> {
                    List<CatalogChapter> picked = new ArrayList<>(adapter.getSelectedItems().values());
                    if (!picked.isEmpty() && presenter != null) {
                        presenter.downloadChapters(bookId, picked);
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
