package server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

/**
 * The server replacement's data: books, chapters, categories and users read from stubs/server/data,
 * and what the app sent since the start, kept in memory per user (history, shelf, sign-in days,
 * coins, withdrawals, scores) and per keyword (search counts).
 */
public final class Store {
    public final List<Map<String, Object>> books = new ArrayList<>();
    public final List<Map<String, Object>> categories = new ArrayList<>();
    /** The reward tasks, their rule text and the withdraw amounts (tasks.json). */
    public final Map<String, Object> tasks;
    /** The newest app version (app.json). */
    public final Map<String, Object> app;
    /** The coupons every user may receive (coupons.json). */
    public final List<Map<String, Object>> coupons = new ArrayList<>();
    private final Map<String, List<Map<String, Object>>> chapters = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> userData = new LinkedHashMap<>();
    private final Map<String, User> users = new ConcurrentHashMap<>();
    /** How often each keyword was searched, for the hot words. */
    public final Map<String, Integer> searchCounts = new ConcurrentHashMap<>();
    /** Stats collected, per kind (stat, page, base). */
    public final Map<String, List<String>> events = new ConcurrentHashMap<>();
    /** Uploaded files by id. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The server's day; tests may set another. */
    public volatile Supplier<LocalDate> today = LocalDate::now;

    @SuppressWarnings("unchecked")
    Store(File dir) throws IOException {
        for (Object book : (List<Object>) read(new File(dir, "books.json"))) {
            Map<String, Object> map = (Map<String, Object>) book;
            books.add(map);
            chapters.put(String.valueOf(map.get("bookId")), readChapters(new File(dir, "chapters/" + map.get("bookId") + ".txt")));
        }
        for (Object category : (List<Object>) read(new File(dir, "categories.json"))) {
            categories.add((Map<String, Object>) category);
        }
        tasks = (Map<String, Object>) read(new File(dir, "tasks.json"));
        app = (Map<String, Object>) read(new File(dir, "app.json"));
        for (Object coupon : (List<Object>) read(new File(dir, "coupons.json"))) {
            coupons.add((Map<String, Object>) coupon);
        }
        for (Object user : (List<Object>) read(new File(dir, "users.json"))) {
            Map<String, Object> map = (Map<String, Object>) user;
            userData.put(String.valueOf(map.get("userId")), map);
        }
    }

    private static Object read(File file) throws IOException {
        return Json.parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    /** A book text: a line "## title" starts each chapter, the lines after it are its content. */
    private static List<Map<String, Object>> readChapters(File file) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        if (!file.isFile()) {
            return list;
        }
        Map<String, Object> chapter = null;
        StringBuilder content = new StringBuilder();
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            if (line.startsWith("## ")) {
                if (chapter != null) {
                    chapter.put("content", content.toString().trim());
                }
                chapter = new LinkedHashMap<>();
                chapter.put("chapterNum", list.size() + 1);
                chapter.put("chapterName", line.substring(3).trim());
                list.add(chapter);
                content.setLength(0);
            } else {
                content.append(line).append('\n');
            }
        }
        if (chapter != null) {
            chapter.put("content", content.toString().trim());
        }
        return list;
    }

    public Map<String, Object> book(String bookId) {
        for (Map<String, Object> book : books) {
            if (String.valueOf(book.get("bookId")).equals(bookId)) {
                return book;
            }
        }
        return null;
    }

    /** The chapters of a book (chapterNum from 1, chapterName, content); empty for an unknown book. */
    public List<Map<String, Object>> chapters(String bookId) {
        List<Map<String, Object>> list = chapters.get(bookId);
        return list == null ? new ArrayList<>() : list;
    }

    public Map<String, Object> category(String classId) {
        for (Map<String, Object> category : categories) {
            if (String.valueOf(category.get("classId")).equals(classId)) {
                return category;
            }
        }
        return null;
    }

    /** The state of one user, created on first use from users.json (or empty for a new id). */
    public User user(String userId) {
        return users.computeIfAbsent(userId, id -> new User(id, userData.get(id)));
    }

    /** The state of a user already seen, or null. */
    public User peek(String userId) {
        return users.get(userId);
    }

    /** Ids of every user seen since the start (and those of users.json). */
    public Set<String> userIds() {
        for (String id : userData.keySet()) {
            user(id);
        }
        return users.keySet();
    }

    public LocalDate today() {
        return today.get();
    }

    /** One user's profile and state. Synchronize on it when changing several fields together. */
    public static final class User {
        public final String userId;
        public final Map<String, Object> profile = new LinkedHashMap<>();
        public int coins;
        public final List<Map<String, Object>> history = new ArrayList<>();
        public final Set<String> shelf = new LinkedHashSet<>();
        public final Set<LocalDate> signDays = new LinkedHashSet<>();
        public final List<Map<String, Object>> withdrawals = new ArrayList<>();
        public final Map<String, Integer> scores = new LinkedHashMap<>();
        /** Review levels per book id. */
        public final Map<String, Integer> levels = new LinkedHashMap<>();
        /** Done counts per task key and day ("key@2026-01-01"). */
        public final Map<String, Integer> taskCounts = new LinkedHashMap<>();
        /** Chapters unblocked by a video ("bookId_chapterNum"). */
        public final Set<String> unblockedChapters = new LinkedHashSet<>();

        User(String userId, Map<String, Object> data) {
            this.userId = userId;
            profile.put("userId", userId);
            profile.put("nickname", "读者" + userId);
            if (data != null) {
                profile.putAll(data);
                coins = ((Number) data.getOrDefault("coins", 0.0)).intValue();
            }
        }

        /** Days signed in a row up to and including day (0 when day is not signed). */
        public int streak(LocalDate day) {
            int n = 0;
            while (signDays.contains(day.minusDays(n))) {
                n++;
            }
            return n;
        }

        public int taskCount(String key, LocalDate day) {
            return taskCounts.getOrDefault(key + "@" + day, 0);
        }

        public int countTask(String key, LocalDate day) {
            return taskCounts.merge(key + "@" + day, 1, Integer::sum);
        }

        /** Adds coins the user earned on day; taskCount("coins", day) is the day's sum. */
        public void earn(int amount, LocalDate day) {
            coins += amount;
            taskCounts.merge("coins@" + day, amount, Integer::sum);
        }
    }
}
