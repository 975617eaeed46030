/*
 * Chapter-end card recommending one book, either a regular or an audio title depending on type.
 * type is read from the saved Bundle in onViewCreated (key type, default 0, with 1 treated as
 * audio). type then decides the headset icon, which bean bindData reads, the shelf-book
 * conversion, the detail route and the book_type stats value. bindData fills the cover, name,
 * button, category and description. Taps on the add-shelf button and the book area go through
 * onClick, which does nothing until a bean is bound.
 */
package app.chapterend;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;

import reader.theme.ThemeManager;
import com.talnoria.baselib.routerService.Router;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.ChapterEndInfoBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;
import stats.AdStatsReporter;
import h7.ToastUtil;
import booktype.BookType;
import ld.BookConverter;
import app.glide.ImageLoader;
import v7.BookRepository;

import java.util.HashMap;
import java.util.Map;

public class ChapterEndRecommendTask extends BaseModule implements View.OnClickListener {

    /**
     * Set only in onViewCreated. The default 0, or any value other than 1, is treated as the
     * regular, non-audio case.
     */
    private int type;

    private ChapterEndInfoBean.RecommendBean recommendBean;

    private ModuleData moduleData;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the theme listener is removed here; this module never registers on EventBus.
        ThemeManager.unregisterListener(callback);
    }

    private ThemeManager.ThemeListener callback = new ThemeManager.ThemeListener() {
        @Override
        public void onThemeChanged(String themeName) {
        }
    };

    public ChapterEndRecommendTask(Context context) {
        super(context);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add_shelf) {
            if (recommendBean == null) {
                return;
            }
            // A book already on the shelf only gets a toast. The add call and its callback run
            // otherwise, and the click report below fires in both cases.
            if (BookRepository.isOnShelf(recommendBean.getBookId())) {
                ToastUtil.show("已加入书架！");
            } else {
                // For type 1 the audio book type is passed to the converter. Every other type uses
                // the one-argument conversion.
                BookRepository.addToShelf(type == 1
                        ? BookConverter.toShelfBook(
                        recommendBean, BookType.AUDIO.getValue()
                ) : BookConverter.toShelfBook(recommendBean), new BookRepository.AddShelfCallback() {
                    @Override
                    public void onCompleted() {
                        ToastUtil.show("添加书架成功！");
                    }

                    @Override
                    public void onError() {
                        ToastUtil.show("添加书架失败！");
                    }
                });
            }
            Map<String, Object> params = new HashMap<>();
            if (moduleData != null) {
                // bookId here is moduleData's extend object, not recommendBean's book id. Without
                // moduleData the map is empty, so book_type is dropped too.
                params.put("bookId", moduleData.getExtendObj());
                if (type == 1) {
                    params.put("book_type", BookType.AUDIO.getValue());
                } else {
                    params.put("book_type", BookType.NET.getValue());
                }
            }
            AdStatsReporter.reportClick(contextRef.get(), "click_chapter_end_recommend_add_shelf",
                    "chapterEndRecommendTask", "button", params);
        } else if (id == R.id.book1) {
            if (recommendBean == null) {
                return;
            }
            // An empty detail URL falls back to an in-app route chosen by type, carrying the
            // recommended book id. A non-empty URL is opened directly, whatever the type.
            if (TextUtils.isEmpty(recommendBean.getBookDetailsUrl())) {
                String detailUrl;
                if (type == 1) {//有声
                    detailUrl = "fread://interestingnovel/listen_detail";
                } else {
                    detailUrl = "fread://interestingnovel/book_detail";
                }
                Router.open(contextRef.get(), detailUrl,
                        new Pair<>("bookId", recommendBean.getBookId()));
            } else {
                Router.openUrl(contextRef.get() , recommendBean.getBookDetailsUrl());
            }

            Map<String, Object> params = new HashMap<>();
            if (moduleData != null) {
                params.put("bookId", moduleData.getExtendObj());
                if (type == 1) {
                    params.put("book_type", BookType.AUDIO.getValue());
                } else {
                    params.put("book_type", BookType.NET.getValue());
                }
            }
            AdStatsReporter.reportClick(contextRef.get(), "click_chapter_end_recommend_task",
                    "chapterEndRecommendTask", "button", params);
        }
    }

    private void bindBook() {
        // With no bean the views keep their previous content. The cover loads rounded with the
        // value 5.
        if (recommendBean != null) {
            ImageView imageView = rootView.findViewById(R.id.book_cover);
            ImageLoader.getInstance().loadRoundImage(contextRef.get(), imageView,
                    recommendBean.getBookCoverUrl(), 5);
            ((TextView) (rootView.findViewById(R.id.book_name))).setText(recommendBean.getBookName());
            ((TextView) (rootView.findViewById(R.id.add_shelf))).setText(recommendBean.getButtonText());
            ((TextView) (rootView.findViewById(R.id.book_type))).setText(recommendBean.getCategoryName());
            ((TextView) (rootView.findViewById(R.id.book_desc))).setText(recommendBean.getDesc());
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean isParent) {
        if (rootView == null) {
            rootView = LayoutInflater.from(contextRef.get()).inflate(R.layout.chapter_end_recommend_book_item,
                    container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // type comes only from this Bundle. With no saved state it keeps its field default of
            // 0.
            type = savedInstanceState.getInt("type", 0);
        }
        // Both listeners send taps to onClick, which tells them apart by view id.
        rootView.findViewById(R.id.add_shelf).setOnClickListener(this);
        rootView.findViewById(R.id.book1).setOnClickListener(this);
        ThemeManager.registerListener(callback);
        ImageView imageView = rootView.findViewById(R.id.headset_iv);
        if (type == 1) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindData(ModuleData data) {
        moduleData = data;
        ChapterEndInfoBean chapterEndInfoBean = (ChapterEndInfoBean) data.getData();
        if (chapterEndInfoBean != null) {
            // type is read here, so onViewCreated must run first. A bind before it would use 0 and
            // pick the regular recommendation.
            if (type == 1) {//有声
                recommendBean = chapterEndInfoBean.getRecommendVoiced();
            } else {
                recommendBean = chapterEndInfoBean.getRecommend();
            }
        }
        bindBook();
        Map<String, Object> params = new HashMap<>();
        params.put("bookId", data.getExtendObj());
        if (type == 1) {//有声
            params.put("book_type", BookType.AUDIO.getValue());
        } else {
            params.put("book_type", BookType.NET.getValue());
        }
        // The exposure carries bookId from the argument even when the payload was null.
        AdStatsReporter.reportExposure(contextRef.get(), "chapterEndRecommendTask", params);
    }
}
