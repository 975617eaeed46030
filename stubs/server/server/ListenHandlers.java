package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Part of the server replacement for the app's own servers (see AppServer).
 * Listening endpoints: a book's own card page (PageRequest) under its detail and player, the
 * chapters' download permission and audio addresses (AudioPermissionBean), and the audio files.
 * The first 5 chapters are free, the rest for members.
 */
final class ListenHandlers {

    private ListenHandlers() {
    }

    static void register(AppServer server) {
        server.route("/api/freeClient/book/page", ListenHandlers::bookPage);
        server.route("/api/freeClient/listen/download", ListenHandlers::download);
        server.route("/api/freeClient/listen/chapterUrl", ListenHandlers::chapterUrl);
        server.route("/audio/", ListenHandlers::audio);
        server.route("/plugin/", ListenHandlers::plugin);
    }

    /** Length of every chapter's audio (ms): a tone, so that a player has something to play. */
    private static final int AUDIO_MILLIS = 2000;

    /** Chapters, from the first, that everyone may play and download. */
    private static final int FREE_CHAPTERS = 5;

    private static boolean free(AppServer.Request r, int chapterIndex) {
        return chapterIndex < FREE_CHAPTERS || Boolean.TRUE.equals(r.store().user(r.user()).profile.get("member"));
    }

    /** The asked chapters (chapterIds: indexes from 0, joined by commas) that the book has. */
    private static List<Integer> asked(AppServer.Request r) {
        int count = r.store().chapters(r.param("bookId", "")).size();
        List<Integer> indexes = new ArrayList<>();
        for (String id : r.param("chapterIds", "").split(",")) {
            if (id.trim().matches("\\d+") && Integer.parseInt(id.trim()) < count) {
                indexes.add(Integer.parseInt(id.trim()));
            }
        }
        return indexes;
    }

    /** 100 when every asked chapter may be downloaded; else 210 with the member offer. */
    private static Object download(AppServer.Request r) {
        String bookId = r.param("bookId", "");
        if (r.store().book(bookId) == null) {
            return AppServer.fail(404, "书籍不存在");
        }
        for (int index : asked(r)) {
            if (!free(r, index)) {
                Map<String, Object> offer = new LinkedHashMap<>();
                offer.put("vipBuyPopTitle", "第六章起为会员章节");
                offer.put("vipBuyPopButtonText", "%s元开通会员");
                offer.put("vipBuyPopButtonMoneyYuan", "15");
                offer.put("scheme", "fread://interestingnovel/vip");
                offer.put("sensorsScheme", "fread://interestingnovel/vip");
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("code", 210);
                answer.put("msg", "会员专享");
                answer.put("data", offer);
                return answer;
            }
        }
        return AppServer.ok(new LinkedHashMap<>());
    }

    /** The audio of each asked chapter that may be played; 210 (members only, as at download) when none may. */
    private static Object chapterUrl(AppServer.Request r) {
        String bookId = r.param("bookId", "");
        List<Object> list = new ArrayList<>();
        for (int index : asked(r)) {
            if (free(r, index)) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("chapterId", bookId + "_" + (index + 1));
                bean.put("chapterIndex", index);
                bean.put("chapterUrl", "http://" + r.header("Host") + "/audio/" + bookId + "/" + index + ".wav");
                bean.put("duration", AUDIO_MILLIS);
                bean.put("freeType", index < FREE_CHAPTERS ? 0 : 2);
                list.add(bean);
            }
        }
        if (list.isEmpty()) {
            return AppServer.fail(210, "会员专享");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("chapterList", list);
        return AppServer.ok(data);
    }

    /** /audio/<bookId>/<index>.wav: a mono 8 kHz tone, its pitch set by the chapter. */
    private static Object audio(AppServer.Request r) {
        String[] parts = r.path.split("/");
        int index = Integer.parseInt(parts[parts.length - 1].replace(".wav", ""));
        int rate = 8000;
        int samples = rate * AUDIO_MILLIS / 1000;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes());
        writeInt(out, 36 + samples * 2);
        out.writeBytes("WAVEfmt ".getBytes());
        writeInt(out, 16);
        out.write(1); out.write(0); out.write(1); out.write(0);
        writeInt(out, rate);
        writeInt(out, rate * 2);
        out.write(2); out.write(0); out.write(16); out.write(0);
        out.writeBytes("data".getBytes());
        writeInt(out, samples * 2);
        double pitch = 440 + 40 * index;
        for (int i = 0; i < samples; i++) {
            int value = (int) (8000 * Math.sin(2 * Math.PI * pitch * i / rate));
            out.write(value & 0xff);
            out.write((value >> 8) & 0xff);
        }
        return out.toByteArray();
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        for (int i = 0; i < 4; i++) {
            out.write((value >> (8 * i)) & 0xff);
        }
    }

    /** One "More like this" card: the other books of the same read type first, then the rest. */
    private static Object bookPage(AppServer.Request r) {
        String bookId = r.param("bookId", "");
        String readType = r.param("readType", "");
        if (r.store().book(bookId) == null) {
            return AppServer.fail(404, "书籍不存在");
        }
        List<Map<String, Object>> same = new ArrayList<>();
        List<Map<String, Object>> rest = new ArrayList<>();
        for (Map<String, Object> book : r.store().books) {
            if (!bookId.equals(book.get("bookId"))) {
                (readType.equals(String.valueOf(book.get("readType"))) ? same : rest).add(book);
            }
        }
        same.addAll(rest);
        List<Object> cards = new ArrayList<>();
        cards.add(StartHandlers.bookListCard(r, 0, "相似推荐", same));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("pageId", "book_" + bookId);
        page.put("havemore", 0);
        page.put("cards", cards);
        return AppServer.ok(page);
    }

    /** A speech plug-in (/plugin/<name>.zip): its folder with the list of the voices app.json gives it. */
    private static Object plugin(AppServer.Request r) throws IOException {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1).replace(".zip", "");
        Object voices = ((Map<?, ?>) r.store().app.get("ttsPlugins")).get(name);
        if (!(voices instanceof List)) {
            return AppServer.fail(404, "no such plug-in");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name + "/voices.txt"));
            for (Object voice : (List<?>) voices) {
                zip.write((voice + "\n").getBytes(StandardCharsets.UTF_8));
            }
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}
