/*
 * Holds the data for one playable item: cover, author, title, the chapter list, extra info, a
 * view, an activity and a listener. Values are set and read through plain accessors, and there is
 * no setter for info or listener.
 */
package app.listen.play;

import android.app.Activity;
import android.view.View;

import java.util.List;

import model.ExtraInfo;

import catalog.CatalogChapter;
import playback.PlayerListener;

public class ItemInfo {

    private View view;

    private String cover;

    private List<CatalogChapter> items;

    private ExtraInfo info;

    private String author;

    private String title;

    private Activity activity;

    private PlayerListener listener;

    public String getCover() {
        return cover;
    }

    public String getAuthor() {
        return author;
    }

    public String getTitle() {
        return title;
    }

    public List<CatalogChapter> getItems() {
        return items;
    }

    public ExtraInfo getInfo() {
        return info;
    }

    public View getView() {
        return view;
    }

    /**
     * Drops the reference to the chapter list instead of emptying it, so getItems returns null
     * afterwards and callers must check for null; the list object itself is not changed for anyone
     * else holding it.
     */
    public void clearItems() {
        items = null;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(List<CatalogChapter> items) {
        this.items = items;
    }

    public void setView(View view) {
        this.view = view;
    }

    public PlayerListener getListener() {
        return listener;
    }
}
