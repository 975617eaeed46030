package reader.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.netprotocol.ChapterEndInfoBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;

import java.util.ArrayList;
import java.util.List;

import api.ChapterEndInfoRequest;
import app.chapterend.ChapterEndRecommendTask;
import app.chapterend.ChapterEndVipTask;
import net.ApiClient;

/**
 * The cards at the end of an online book's chapter: what the server offers there
 * (/read/endInfo), each shown by its card module in the reader's chapter-end panel.
 */
public class ChapterEndManager {
    /** The manager of the reader that is open, or null. */
    public static ChapterEndManager instance;

    private final Context context;
    private final String bookId;
    private final ViewGroup container;
    private final List<BaseModule> modules = new ArrayList<>();

    public ChapterEndManager(Context context, String bookId, ViewGroup container) {
        this.context = context;
        this.bookId = bookId;
        this.container = container;
        instance = this;
    }

    /** Asks the server what the chapter end offers now and shows its cards. */
    public void refresh() {
        ChapterEndInfoRequest request = new ChapterEndInfoRequest(bookId);
        request.setCallback(new ApiClient.RequestCallback<ChapterEndInfoBean>() {
            @Override
            public void onSuccess(CommonResponse<ChapterEndInfoBean> response) {
                if (response.getData() != null) {
                    show(response.getData());
                }
            }
        });
        request.dispatch();
    }

    private void show(ChapterEndInfoBean info) {
        clear();
        ModuleData<ChapterEndInfoBean> data = new ModuleData<>();
        data.setData(info);
        data.setExtendObj(bookId);
        if (info.getRecommend() != null) {
            add(new ChapterEndRecommendTask(context), data);
        }
        if (info.getVipAdFree() != null) {
            add(new ChapterEndVipTask(context), data);
        }
    }

    private void add(BaseModule module, ModuleData<ChapterEndInfoBean> data) {
        View view = module.createView(new Bundle());
        container.addView(view);
        module.bindData(data);
        modules.add(module);
    }

    private void clear() {
        for (BaseModule module : modules) {
            module.onDestroy();
        }
        modules.clear();
        container.removeAllViews();
    }

    public void onDestroy() {
        clear();
        if (instance == this) {
            instance = null;
        }
    }
}
