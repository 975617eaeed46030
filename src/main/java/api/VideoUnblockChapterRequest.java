package api;

import com.talnoria.baselib.net.netprotocol.CommonResponse;

import net.ApiClient;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import event.UnblockChapterEvent;
import event.UnblockEvent;

/**
 * A watched unblock video (route video_unblock_chapter): the server unblocks the chapter and the
 * next ones (the config's freeNum in all).
 */
public class VideoUnblockChapterRequest extends ApiClient<Object> {

    public VideoUnblockChapterRequest(String bookId, String chapterIndex) {
        super();
        setUrl(baseUrl + "/api/freeClient/read/videoUnblockChapter");
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("bookId", bookId);
        paramsMap.put("chapterIndex", chapterIndex);
        setParams(paramsMap);
    }

    /**
     * Unblocks the chapters once the video was watched and tells the opener (id) how it went:
     * status/code 0 when the server unblocked them, 1 otherwise.
     */
    public static void unblock(boolean watched, String bookId, String chapterIndex, String id) {
        if (!watched) {
            post(1, id);
            return;
        }
        new VideoUnblockChapterRequest(bookId, chapterIndex).setCallback(new RequestCallback<Object>() {
            @Override
            public void onSuccess(CommonResponse<Object> response) {
                post(response.getCode() == 100 ? 0 : 1, id);
            }

            @Override
            public void onError(Throwable throwable) {
                post(1, id);
            }
        }).dispatch();
    }

    private static void post(int status, String id) {
        EventBus.getDefault().post(new UnblockChapterEvent(status, id));
        EventBus.getDefault().post(new UnblockEvent(status, id));
    }
}
