package listenui;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import com.talnoria.shucheng.ui.listen.play.ListenBookHelper;

import java.util.List;

import app.listen.play.PlayCatalogAdapter;
import catalog.CatalogChapter;

/**
 * The player's chapter list: the playing chapter is marked, and a tapped chapter plays. The
 * chapters come in the order the player holds them (ascending or not).
 */
public class CatalogDialog extends Dialog {
    private final PlayCatalogAdapter adapter;

    public CatalogDialog(Activity activity, String bookId, List<CatalogChapter> chapters, int playingIndex, boolean ascending) {
        super(activity);
        adapter = new PlayCatalogAdapter(activity);
        adapter.setData(chapters);
        adapter.setPlayingIndex(playingIndex);
        ListView listView = new ListView(activity);
        listView.setAdapter(adapter);
        listView.setSelection(Math.max(0, playingIndex));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            ListenBookHelper.getInstance().playChapter(position);
            dismiss();
        });
        setContentView(listView);
    }

    public void updatePlayingIndex(int index) {
        adapter.setPlayingIndex(index);
        adapter.notifyDataSetChanged();
    }
}
