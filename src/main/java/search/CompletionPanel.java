package search;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnoria.interestingnovel.lite.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shelf.ShelfBook;

/**
 * The completions under the search box: while the user types, the shelf books whose names hold
 * the typed text, and the text itself to search. A shelf book opens; the text fills the box and
 * searches.
 */
public class CompletionPanel {

    /** What a completion tap asks the page to do. */
    public interface CompletionListener {
        void onSearch(String query);

        void onInputText(String text);

        void onOpenBook(String book);
    }

    private final Activity activity;
    private final ViewGroup container;
    private final LinearLayout list;
    private final Map<String, ShelfBook> shelfBooks = new HashMap<>();
    private CompletionListener listener;
    private EditText input;
    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateKeyword(s.toString(), null);
        }
    };

    public CompletionPanel(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
        list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        container.addView(list);
        container.setVisibility(View.GONE);
        input = activity.findViewById(R.id.input);
        if (input != null) {
            input.addTextChangedListener(watcher);
        }
    }

    public void setListener(CompletionListener listener) {
        this.listener = listener;
    }

    public void setShelfBooks(Map<String, ShelfBook> books) {
        synchronized (shelfBooks) {
            shelfBooks.putAll(books);
        }
    }

    /**
     * Shows the completions of keyword: the given entries, or when null the matching shelf books;
     * an empty keyword hides the panel.
     */
    public void updateKeyword(String keyword, ArrayList<KeywordEntry> entries) {
        list.removeAllViews();
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
            container.setVisibility(View.GONE);
            return;
        }
        final String text = keyword.trim();
        if (entries != null) {
            for (KeywordEntry entry : entries) {
                addRow(entry.keyword, v -> search(entry.keyword));
            }
        } else {
            List<ShelfBook> matches = new ArrayList<>();
            synchronized (shelfBooks) {
                for (ShelfBook book : shelfBooks.values()) {
                    if (book.bookName.toLowerCase().contains(text.toLowerCase())) {
                        matches.add(book);
                    }
                }
            }
            for (ShelfBook book : matches) {
                addRow(book.bookName, v -> {
                    if (listener != null) {
                        listener.onOpenBook(book.bookId);
                    }
                });
            }
        }
        addRow(text, v -> search(text));
        container.setVisibility(View.VISIBLE);
    }

    private void search(String text) {
        if (listener != null) {
            listener.onInputText(text);
            listener.onSearch("common");
        }
    }

    private void addRow(String text, View.OnClickListener click) {
        TextView row = new TextView(activity);
        row.setText(text);
        row.setTextSize(15);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setOnClickListener(click);
        list.addView(row);
    }

    /** Hides the completions until the user types again. */
    public void reset() {
        list.removeAllViews();
        container.setVisibility(View.GONE);
    }

    public void destroy() {
        if (input != null) {
            input.removeTextChangedListener(watcher);
        }
        reset();
    }
}
