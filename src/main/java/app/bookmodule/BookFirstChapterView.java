/*
 * Displays a book's first chapter, its name and text, in a collapsible content view with one
 * button below it. The root stays hidden until showChapter receives a non-empty name and content.
 * The first click on truncated text expands it in place. A click when the text is fully shown or
 * was never truncated opens the reader at chapter index 1 and sends a click tracking event.
 * updateButton runs after each change to the content or its expanded state so the button's label
 * and icon match.
 */
package app.bookmodule;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.bean.BookFirstChapterBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;
import com.talnoria.shucheng.ui.bookdetail.chapter.BookDetailChapterView;

import java.util.HashMap;
import java.util.Map;

public class BookFirstChapterView extends BaseModule implements View.OnClickListener {

    private TextView chapterNameView;
    private BookDetailChapterView contentView;
    private TextView buttonView;
    /**
     * Set from the saved Bundle or onDataBind; the reader jump in onClick reads its book id and
     * name.
     */
    private BookFirstChapterBean chapter = null;
    private ModuleData moduleData;

    public BookFirstChapterView(Context context) {
        super(context);
    }

    /**
     * The first label with a down icon is chosen only when the content view is truncated and not
     * yet expanded, the same condition onClick tests. Otherwise the second label with a
     * right-pointing icon is shown.
     */
    private void updateButton() {
        try {
            if (contentView.isTruncated() && !contentView.isAllShow()) {
                buttonView.setText("继续阅读");
                buttonView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_down, 0);
            } else {
                buttonView.setText("阅读下一章");
                buttonView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_read_more_right, 0);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void bindChapter() {
        if(chapter != null) {
           showChapter(chapter.getChaptername(),chapter.getContent());
        }
    }

    /**
     * Public, so a caller can show a chapter directly without ModuleData. A null or empty name or
     * content returns early and leaves visibility as it was, which is GONE after onViewCreated.
     */
    public void showChapter(String chaptername,String chapterContent) {
        try {
            if (TextUtils.isEmpty(chaptername)||TextUtils.isEmpty(chapterContent)) {
                return;
            }
            rootView.setVisibility(View.VISIBLE);

            chapterNameView.setText(chaptername);
            // updateButton follows setText so the button reflects the state of the new content.
            contentView.setText(chapterContent);
            updateButton();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // A truncated, collapsed chapter is first expanded in place and the button relabelled. Any
        // later click, or a first click on text that was never truncated, goes to the reader.
        if (!contentView.isAllShow() && contentView.isTruncated()) {
            contentView.setIsAllShow(true);
            updateButton();
        } else {
            // Navigation uses the tracker's current context, while the tracking call below uses
            // contextRef. chapterIndex is passed as the string 1.
            Router.openWithParams(ActivityTracker.getCurrentContext(), "fread://interestingnovel/reader",
                    new Pair<>("bookId", chapter.getBookid()),
                    new Pair<>("chapterIndex", "1"));
            // Tracking has its own try, so a failure there is printed without affecting the
            // navigation already started. The concatenation turns a null book name into the text
            // null.
            try {
                Map<String, String> trackMap = new HashMap<>();
                trackMap.put("pageModule", "bookLast");
                trackMap.put("clickName", "bookLastBottomRead");
                trackMap.put("clickType", "button");
                trackMap.put("bookId", "" + chapter.getBookid());
                trackMap.put("book_name", "" + chapter.getBookName());
                Router.trackSensors(contextRef.get(), "fread://interestingnovel/sensors_data_agent_click", trackMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        if (rootView == null) {
            // Inflated once and reused; the root is not attached to container here.
            rootView = LayoutInflater.from(contextRef.get()).inflate(R.layout.layout_book_first_chapter_with_bookend,
                    container,false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            buttonView = view.findViewById(R.id.tw_btn);
            chapterNameView = view.findViewById(R.id.tw_name);
            contentView = view.findViewById(R.id.tw_content);
            // The click listener is attached to the flt_btn container rather than to the label
            // view.
            view.findViewById(R.id.flt_btn).setOnClickListener(this);
            // Hidden with GONE until showChapter succeeds, so a module with no chapter takes no
            // space.
            view.setVisibility(View.GONE);
        } catch (Exception e){
            e.printStackTrace();
        }

        try {
            if (savedInstanceState != null) {
                moduleData = savedInstanceState.getParcelable(ModuleData.KEY);
                if (moduleData != null) {
                    chapter = (BookFirstChapterBean) moduleData.getData();
                }
            }
            // Runs even without a Bundle; bindChapter does nothing while chapter is null.
            bindChapter();
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onDataBind(ModuleData data) {
        try {
            moduleData = data;
            // A null ModuleData keeps the previous chapter, which bindChapter shows again.
            if (data != null) {
                chapter = (BookFirstChapterBean) data.getData();
            }
            bindChapter();
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
