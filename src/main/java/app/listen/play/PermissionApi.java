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

    /** The audio of the chapters (indexes joined by commas) that may be played. */
    public void request(String bookId, String chapterIds, String from,
                        ApiClient.RequestCallback<AudioPermissionBean> callback) {
        new ChapterUrlRequest(bookId, chapterIds, from, "0").setCallback(callback).execute();
    }

    /** As {@link #request}; an allowed chapter is then kept as unlocked in the checker's book. */
    public void checkAudioPermission(String bookId, String chapterIndex, String from,
                                     ApiClient.RequestCallback<AudioPermissionBean> callback,
                                     ChapterPermissionChecker checker) {
        request(bookId, chapterIndex, from, new ApiClient.RequestCallback<AudioPermissionBean>() {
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
        });
    }
}
