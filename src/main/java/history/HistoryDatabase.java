package history;

import com.tortemex.news2.bean.ReadingHist;

import java.util.Date;

/**
 * Writes read articles into the reading history that HistoryManager keeps.
 */
public class HistoryDatabase {

    public void addRecord(String articleId, String url, String title, String type, Date readingTime, String deviceId,
                          String userId, String thumbnail, String source, String queryString, String length,
                          String playTime, String channelName) {
        ReadingHist hist = new ReadingHist();
        hist.setArticleId(articleId);
        hist.setLinkedUrl(url);
        hist.setTitle(title);
        hist.setType(type);
        hist.setReadingTime(String.valueOf(readingTime.getTime()));
        hist.setDeviceId(deviceId);
        hist.setUserId(userId);
        hist.setThumbnail(thumbnail);
        hist.setSource(source);
        hist.setQueryString(queryString);
        hist.setLength(length);
        hist.setPlayTime(playTime);
        hist.setChannelName(channelName);
        HistoryManager.getInstance().add(hist);
    }

    public static class Holder {
        private static final HistoryDatabase INSTANCE = new HistoryDatabase();

        public static HistoryDatabase getInstance() {
            return INSTANCE;
        }
    }
}
