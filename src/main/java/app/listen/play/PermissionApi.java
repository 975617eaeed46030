package app.listen.play;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.netprotocol.AudioPermissionBean;

import net.ApiClient;
import reader.ui.ChapterPermissionChecker;
import request.ChapterUrlRequest;

/** Asks the book server whether audiobook chapters may be played, and for their audio. */
public class PermissionApi {
    private static final PermissionApi INSTANCE = new PermissionApi();

    public static PermissionApi getInstance() {
        return INSTANCE;
    }

    /**
     * Asks for the chapter's audio (chapterIndex from 0); an allowed chapter is then kept as
     * unlocked in the checker's book.
     */
    public void checkAudioPermission(String bookId, String chapterIndex, String from,
                                     ApiClient.RequestCallback<AudioPermissionBean> callback,
                                     ChapterPermissionChecker checker) {
        new ChapterUrlRequest(bookId, chapterIndex, from, "0").setCallback(new ApiClient.RequestCallback<AudioPermissionBean>() {
            @Override
            public void onSuccess(CommonResponse<AudioPermissionBean> response) {
                if (response != null && response.getCode() == 100 && checker != null
                        && checker.isSameBook(bookId)) {
                    checker.getBookInfo().getUnlockedChapters().put(Integer.parseInt(chapterIndex), true);
                }
                callback.onSuccess(response);
            }

            @Override
            public void onError(Throwable throwable) {
                callback.onError(throwable);
            }
        }).execute();
    }
}
