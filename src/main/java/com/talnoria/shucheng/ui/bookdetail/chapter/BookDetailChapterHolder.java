/*
 * Shows a book's first-chapter preview on the detail screen. loadChapter stores the book and asks
 * the presenter to fetch the text; the presenter calls back showContent, which fills the title and
 * chapter view and reveals the block. One button works in two steps: it first expands a truncated
 * chapter in place and then opens the reader. updateButtonState keeps the button's label and icon
 * in step, and each step reports its own stats event.
 */
package com.talnoria.shucheng.ui.bookdetail.chapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.talnoria.interestingnovel.lite.R;
import stats.AdStatsReporter;

public class BookDetailChapterHolder implements BookDetailChapterPresenter.ChapterContentView {
    private Context context;
    private View rootView;
    /**
     * Built in a field initializer with this as its view, so it exists before the constructor body
     * runs and loadChapter can use it at once.
     */
    private BookDetailChapterPresenter presenter = new BookDetailChapterPresenter(this);
    private TextView nameView;
    private BookDetailChapterView chapterView;
    private String bookId;
    private String bookName;
    private TextView readButton;
    public BookDetailChapterHolder(Context context){
        this.context = context;
        initViews();
    }

    /**
     * Must run after the chapter view has its text, because isTruncated is only computed when the
     * lines are laid out; a truncated, collapsed chapter offers to expand, and any other state
     * shows the read-on label.
     */
    private void updateButtonState() {
        try {

            if (chapterView.isTruncated() && !chapterView.isAllShow()) {
                readButton.setText("继续阅读");
                readButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        com.talnoria.interestingnovel.lite.R.drawable.icon_down,
                        0
                );
            } else {
                readButton.setText("阅读下一章");
                readButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        com.talnoria.interestingnovel.lite.R.drawable.icon_read_more_right,
                        0
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initViews(){
        try {
            // Inflated with no parent, so the caller attaches getRootView to its own layout; the
            // block stays GONE until showChapter gets a non-empty title and content.
            rootView = LayoutInflater.from(context).inflate(R.layout.layout_book_first_chapter, null);
            readButton = rootView.findViewById(R.id.tw_btn);
            nameView = rootView.findViewById(R.id.tw_name);
            chapterView = rootView.findViewById(R.id.tw_content);

            rootView.findViewById(R.id.flt_btn).setOnClickListener(v -> onButtonClick(v));
            rootView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 点击事件
     * @param v 点击view
     */
    private void onButtonClick(View v) {
        // Inverse of the test in updateButtonState: once the text is expanded, or when nothing was
        // cut, the click opens the reader; otherwise the first click only expands the text.
        if (chapterView.isAllShow() || !chapterView.isTruncated()) {
            presenter.openReader(bookId);
            try {
                AdStatsReporter.reportEvent(context ,"book_detail_to_read", "bookDetail", "button",
                        new Pair<>("book_id",bookId),
                        new Pair<>("book_name",bookName)
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // setIsAllShow triggers a new measure so the view grows to all lines, and the label
            // switch means the next click reaches the reader branch.
            chapterView.setIsAllShow(true);
            updateButtonState();
            try {
                AdStatsReporter.reportEvent(context , "book_detail_go_read", "bookDetail", "button",
                        new Pair<>("book_id",bookId),
                        new Pair<>("book_name",bookName));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    public void showChapter(String title,String content){
        try {

            // A missing title or body leaves the block hidden rather than showing an empty
            // preview.
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
                return;
            }
            rootView.setVisibility(View.VISIBLE);
            nameView.setText(title);
            chapterView.setText(content);
            updateButtonState();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showContent(String title, String content) {
        showChapter(title,content);
    }

    public View getRootView(){
        return rootView;
    }

    public void loadChapter(String bookId,String bookName) {
        try {

            // Stored before the request, so the click handler and stats events have them when the
            // callback arrives.
            this.bookId = bookId;
            this.bookName = bookName;
            if (presenter != null) {
                presenter.loadChapter(bookId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
