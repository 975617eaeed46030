package bookapi;

import java.util.HashMap;

import network.ApiClient;

import com.talnoria.netprotocol.ChapterContentBean;

/**
 * The first chapter of a book, for the preview on its detail page.
 */
public class ChapterContentRequest extends ApiClient<ChapterContentBean> {

    public ChapterContentRequest(String bookId) {
        setUrl(ApiClient.BASE_URL + "/api/freeClient/read/chapterContent");
        HashMap<String, Object> params = new HashMap<>();
        params.put("bookId", bookId);
        params.put("chapterNum", 1);
        setParams(params);
    }
}
