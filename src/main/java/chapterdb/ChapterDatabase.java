package chapterdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The chapters found in local text books (title and byte offset, by book path) and the state of
 * each book's split (0 running, 1 stopped, 2 done) with its chapter count.
 */
public class ChapterDatabase {
    private static final String NAME = "chapters.db";
    private SQLiteOpenHelper helper;
    private SQLiteDatabase db;

    public void open(Context context) {
        if (helper == null) {
            helper = new SQLiteOpenHelper(context.getApplicationContext(), NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE chapter (_id INTEGER PRIMARY KEY, path TEXT, title TEXT,"
                            + " offset INTEGER, type INTEGER, chapter_name TEXT, percent INTEGER)");
                    db.execSQL("CREATE TABLE split_state (path TEXT, chapter_name TEXT, state INTEGER,"
                            + " chapter_count INTEGER, PRIMARY KEY (path, chapter_name))");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        db = helper.getWritableDatabase();
    }

    public void close() {
        if (helper != null) {
            helper.close();
        }
        db = null;
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        if (db != null && db.inTransaction()) {
            db.endTransaction();
        }
    }

    public void deleteChapters(String path) {
        db.delete("chapter", "path = ?", new String[]{path});
    }

    public void insertChapter(String path, String title, long offset, int type, String chapterName, int percent) {
        ContentValues values = new ContentValues();
        values.put("path", path);
        values.put("title", title);
        values.put("offset", offset);
        values.put("type", type);
        values.put("chapter_name", chapterName);
        values.put("percent", percent);
        db.insert("chapter", null, values);
    }

    /**
     * The book's chapters in file order: path, title, offset (column 2), percent. A non-null
     * chapterName keeps only the chapters of that archive entry.
     */
    public Cursor queryChapters(String path, String chapterName) {
        if (chapterName == null) {
            return db.rawQuery("SELECT path, title, offset, percent FROM chapter WHERE path = ? ORDER BY offset",
                    new String[]{path});
        }
        return db.rawQuery("SELECT path, title, offset, percent FROM chapter WHERE path = ? AND chapter_name = ?"
                + " ORDER BY offset", new String[]{path, chapterName});
    }

    /**
     * The chapter count stored with the split state, or -1 when the book was never split.
     */
    public int queryChapterCount(String path, String chapterName) {
        try (Cursor cursor = db.rawQuery("SELECT chapter_count FROM split_state WHERE path = ? AND chapter_name = ?",
                new String[]{path, String.valueOf(chapterName)})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        }
    }

    public void setSplitState(String path, String chapterName, int state) {
        ContentValues values = new ContentValues();
        values.put("path", path);
        values.put("chapter_name", String.valueOf(chapterName));
        values.put("state", state);
        if (db.update("split_state", values, "path = ? AND chapter_name = ?",
                new String[]{path, String.valueOf(chapterName)}) == 0) {
            values.put("chapter_count", 0);
            db.insert("split_state", null, values);
        }
    }

    public void updateSplitState(String path, String chapterName, int state, int chapterCount) {
        setSplitState(path, chapterName, state);
        ContentValues values = new ContentValues();
        values.put("chapter_count", chapterCount);
        db.update("split_state", values, "path = ? AND chapter_name = ?",
                new String[]{path, String.valueOf(chapterName)});
    }
}
