package com.talnoria.olduiface.bookread.text.readfile;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnoria.olduiface.common.content.ContentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import chapterdb.ChapterDatabase;
import model.Bookmark;
import note.NoteData;
import textutil.TextUtil;

/**
 * The contents screen of a local text book (extra "absolutePath"): the chapters that the chapter
 * split found, the bookmarks and the notes kept in the book. A chosen chapter, or a bookmark's or
 * note's chapter, goes back to the reader as the result's "chapterIndex".
 */
public class ChapterIdentify extends ContentActivity {
    private String path;
    private final List<String> titles = new ArrayList<>();
    private final List<NoteData> notes = new ArrayList<>();
    private ListView noteList;
    private ListView bookmarkList;

    @Override
    protected Pair<String, String> loadBookIdAndName() {
        return new Pair<>(path, TextUtil.getFileName(path));
    }

    @Override
    protected void onContentReady() {
        path = getIntent().getStringExtra("absolutePath");
        layoutFloor.setVisibility(View.GONE);
        ChapterDatabase database = new ChapterDatabase();
        database.open(this);
        try (Cursor cursor = database.queryChapters(path, null)) {
            while (cursor.moveToNext()) {
                titles.add(cursor.getString(1));
            }
        } finally {
            database.close();
        }
        updateContentState(titles.isEmpty() ? 1 : 0);
        showChapters();
        listView.setSelection(getIntent().getIntExtra("chapterIndex", 0));

        // the notes are kept by the reader under the book's path
        List<NoteData> saved = new Gson().fromJson(getSharedPreferences("notes", MODE_PRIVATE)
                .getString(path, "[]"), new TypeToken<List<NoteData>>() {
        }.getType());
        notes.addAll(saved);
        List<String> texts = new ArrayList<>();
        for (NoteData note : notes) {
            texts.add(note.bean.getText());
        }
        noteList = new ListView(this);
        noteList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, texts));
        noteList.setOnItemClickListener((parent, view, position, id) -> read(notes.get(position).bean.getChapterIndex()));
        noteList.setVisibility(View.GONE);
        ((FrameLayout) findViewById(com.talnoria.interestingnovel.lite.R.id.frame)).addView(noteList);

        // the bookmarks, kept by the reader where the catalog's bookmark tab reads them
        List<Bookmark> bookmarks = new Gson().fromJson(getSharedPreferences("bookmarks", MODE_PRIVATE)
                .getString(path, "[]"), new TypeToken<List<Bookmark>>() {
        }.getType());
        List<String> marks = new ArrayList<>();
        for (Bookmark bookmark : bookmarks) {
            marks.add(bookmark.getChapterName() + "\n" + bookmark.getContent());
        }
        bookmarkList = new ListView(this);
        bookmarkList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, marks));
        bookmarkList.setOnItemClickListener((parent, view, position, id) -> read(bookmarks.get(position).getChapterIndex()));
        bookmarkList.setVisibility(View.GONE);
        ((FrameLayout) findViewById(com.talnoria.interestingnovel.lite.R.id.frame)).addView(bookmarkList);
    }

    private void showChapters() {
        List<String> shown = new ArrayList<>(titles);
        if (!ascending) {
            Collections.reverse(shown);
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, shown));
    }

    @Override
    protected void toggleSortOrder() {
        super.toggleSortOrder();
        showChapters();
    }

    @Override
    protected void onDirectoryItemClick(AdapterView<?> parent, View view, int position, long id) {
        read(ascending ? position : titles.size() - 1 - position);
    }

    @Override
    protected void onTabSelected(int tab) {
        noteList.setVisibility(tab == 2 ? View.VISIBLE : View.GONE);
        bookmarkList.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
        layoutContent.setVisibility(tab == 0 ? View.VISIBLE : View.GONE);
    }

    private void read(int chapterIndex) {
        setResult(RESULT_OK, new Intent().putExtra("chapterIndex", chapterIndex));
        finish();
    }
}
