/*
 * Builds a load callback that takes a word code from a WordCodeBean result, copies it to the
 * clipboard and shows a confirmation toast when the copy succeeds. The failure and postExecute
 * callbacks do nothing.
 */
package com.tortemex.news2.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.tortemex.news2.R;
import com.tortemex.news2.bean.WordCodeBean;
import com.jaltavia.loader.LoadContext;

import callback.LoadCallback;

public class WordCodeCopier {

    /**
     * Marked for API level O, like copyToClipboard, which it calls.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void showWordCopied(Context context, String wordCode) {
        // An empty code shows nothing, and a false copy result also skips the toast.
        if (TextUtils.isEmpty(wordCode)) {
            return;
        }
        if (ClipboardUtils.copyToClipboard(wordCode)){
            PromptWindowManager.getInstanceCompat(context).showIconToast(R.drawable.icon_copy_word_ok, "口令已复制，快去粘贴吧");
        }

    }


    public static void fetchAndCopyWordCode(final Context context, String shareLink) {
        LoadCallback<WordCodeBean> callback = new LoadCallback<WordCodeBean>() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void loadComplete(LoadContext<?, ?, WordCodeBean> loader) {
                WordCodeBean wordCodeBean = loader.getResult();
                // A null result or null data ends the callback without copying.
                if (wordCodeBean != null && wordCodeBean.getData() != null) {
                    showWordCopied(context, wordCodeBean.getData().getWordCode());
                }
            }

            @Override
            public void loadFail(LoadContext<?, ?, WordCodeBean> loader) {
            }

            @Override
            public void postExecute(LoadContext<?, ?, WordCodeBean> loader) {
            }
        };
    }
}
