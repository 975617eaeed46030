package server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the server replacement for the app's own servers (see AppServer).
 * The reward-task URLs (AppConfig.REWARD_*, signed by net.UrlSigner; the parameter bizData is a
 * JSON object merged into the parameters) and the withdraw API. The field REWARD_X of AppConfig
 * points at the path below, e.g. REWARD_TASK_HOME = server("https://task.news.example/reward/task/home").
 * Tasks, the rule text and the withdraw amounts are in stubs/server/data/tasks.json; coins,
 * sign-in days and task counts are kept per user and day in {@link Store.User}. Cash is the coins'
 * money value ({@link #COINS_PER_FEN}); a withdrawal takes its coins.
 */
final class RewardHandlers {
    private static final String R = "/reward";
    /** The day of tasks done once ever (newbie tasks). */
    private static final LocalDate EVER = LocalDate.EPOCH;
    private static final Map<String, String> CAPTCHAS = new ConcurrentHashMap<>();
    private static final Map<String, String> VERIFIED = new ConcurrentHashMap<>();
    /** The SMS gateway's stand-in: the last code "sent" to each user, read back at /sms/inbox. */
    private static final Map<String, String> SMS_INBOX = new ConcurrentHashMap<>();
    /** The feed ad placement of the reward dialogs. */
    private static final String DIALOG_FEED_PID = "reward_dialog_feed";
    private static final Random RANDOM = new Random();
    /** The coins' money value: 1000 coins are 1.00 (WithdrawHistoryAdapter's rows, MyGold). */
    static final int COINS_PER_FEN = 10;

    private RewardHandlers() {
    }

    static void register(AppServer server) {
        route(server, R + "/task/home", RewardHandlers::home);
        route(server, R + "/task/rule", r -> AppServer.task(r.store().tasks.get("rule")));
        route(server, R + "/task/info", r -> {
            Map<String, Object> task = task(r, biz(r).param("taskKey", ""));
            if (task != null && (int) task.get("statusCode") == 1) {
                // A task to collect (its row's 领取): its coins once, then the finish dialog's words.
                Object done = doTask(r, String.valueOf(task.get("taskKey")));
                if (!Integer.valueOf(200001).equals(((Map<?, ?>) done).get("code"))) {
                    return done;
                }
                task = task(r, String.valueOf(task.get("taskKey")));
                task.put("finish", Map.of("title", "+" + task.get("showReward") + "金币", "buttonText", "好的", "interactiveActions", "close"));
            }
            return task == null ? AppServer.taskFail("任务不存在") : AppServer.task(task);
        });
        route(server, R + "/task/collect", RewardHandlers::collect);
        route(server, R + "/motivation", RewardHandlers::motivation);
        route(server, R + "/member/signed", RewardHandlers::sign);
        route(server, R + "/member/againSigned", RewardHandlers::signAgain);
        route(server, R + "/common/info", RewardHandlers::commonInfo);
        route(server, R + "/gold/info", r -> AppServer.task(goldInfo(r.store().user(r.user()), r.store().today())));
        route(server, R + "/readDouble", r -> AppServer.task(layer(r, "read_10min", "阅读金币翻倍")));
        route(server, R + "/readingTimer/layer", RewardHandlers::readingTimer);
        route(server, R + "/onlyShowLayer", r -> AppServer.task(layer(r, biz(r).param("taskKey", "watch_video"), "金币已到账")));
        route(server, R + "/exitInterception", RewardHandlers::exitInterception);
        route(server, R + "/countdownBox", RewardHandlers::countdownBox);
        route(server, R + "/shareIncomePrompt", r -> {
            Store.User user = r.store().user(r.user());
            Map<String, Object> data = new LinkedHashMap<>();
            int shares = user.taskCount("share_book", r.store().today());
            data.put("title", "分享收益");
            data.put("goldValue", String.valueOf(shares * reward(r, "share_book")));
            data.put("text", "今日已分享" + shares + "次");
            data.put("prompt", shares == 0 ? "分享书籍赚金币" : "继续分享");
            return AppServer.task(data);
        });
        route(server, R + "/fixed/task", RewardHandlers::fixedTask);
        route(server, R + "/fixed/task/show", RewardHandlers::fixedTask);
        route(server, R + "/fixed/task/report", r -> doTask(r, biz(r).param("type", "read_10min")));
        route(server, R + "/fixed/transfer", RewardHandlers::fixedTransfer);
        route(server, R + "/fixed/luckyDraw", RewardHandlers::signedDraw);
        route(server, R + "/happyLottery/show", RewardHandlers::lotteryShow);
        route(server, R + "/happyLottery/do", RewardHandlers::signedDraw);
        route(server, R + "/flipCard/click", r -> doTask(r, "flip_card_" + r.param("cardPosition", "0")));
        route(server, R + "/flipCard/nextStep", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("reward", String.valueOf(reward(r, "watch_video")));
            return AppServer.task(data);
        });
        route(server, R + "/simpleEarn/pageInfo", RewardHandlers::simpleEarn);
        route(server, R + "/simpleEarn/report", r -> {
            Object result = doTask(r, "simple_earn");
            return result instanceof Map && Integer.valueOf(200001).equals(((Map<?, ?>) result).get("code")) ? simpleEarn(r) : result;
        });
        route(server, R + "/easyEarn/report", r -> doTask(r, "watch_video"));
        route(server, R + "/ten/redPackets", RewardHandlers::tenRedPackets);
        // Signed as md5(deviceid + userId + ts), not as the other reward URLs.
        server.route(R + "/creative/config", r -> {
            if (!StartHandlers.md5(r.param("deviceid", "") + r.param("userId", "") + r.param("ts", "")).equals(r.param("sign"))) {
                return AppServer.taskFail("bad sign");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("collectionStatus", "guest".equals(r.user()) ? 0 : 1);
            // The feed placement whose shown ads are collected: the reward dialogs' feed ad.
            data.put("pidList", java.util.Collections.singletonList(DIALOG_FEED_PID));
            return AppServer.task(data);
        });
        // Keeps each uploaded ad picture's fields (the picture by its size) per user; answers the user's count.
        server.route("/search/infoUpload", r -> {
            Map<String, String> form = formFields(r);
            String user = form.getOrDefault("userId", r.user());
            List<String> list = r.store().events.computeIfAbsent("search:" + user, k -> java.util.Collections.synchronizedList(new ArrayList<>()));
            if (form.containsKey("imagefile")) {
                list.add(Json.write(form));
            }
            return AppServer.ok(list.size());
        });
        route(server, R + "/miniProgram/layer", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("title", "打开小程序");
            data.put("reward", String.valueOf(reward(r, "share_book")));
            return AppServer.task(data);
        });
        route(server, R + "/miniProgram/report", r -> doTask(r, "mini_" + biz(r).param("miniType", "")));
        route(server, R + "/withdrawal/scrollbar", RewardHandlers::scrollbar);
        route(server, R + "/user/captcha", RewardHandlers::captcha);
        route(server, R + "/user/verify", RewardHandlers::verify);
        server.route("/sms/inbox", r -> AppServer.task(SMS_INBOX.getOrDefault(r.user(), "")));
        route(server, R + "/withdraw/home", RewardHandlers::withdrawHome);
        route(server, R + "/withdraw/list", r -> AppServer.task(withdrawItems(r)));
        route(server, R + "/withdraw/history", RewardHandlers::withdrawHistory);
        route(server, R + "/withdraw/detail", RewardHandlers::withdrawDetail);
        route(server, R + "/withdraw/request", RewardHandlers::withdraw);
        route(server, R + "/ad/config", r -> {
            Map<String, Object> config = new LinkedHashMap<>();
            // Ad placement ids: the reward video of the task pages and the withdraw pages' interstitial.
            config.put("newMotivationInnerpage", "reward_task_video");
            config.put("oldMotivationInnerpage", "reward_task_video");
            config.put("withdraw", "withdraw_interstitial");
            config.put("toastSuccess", DIALOG_FEED_PID);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("redpackAdConfig", config);
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("code", "200001");
            map.put("msg", "成功");
            map.put("data", data);
            return map;
        });
        for (String report : new String[]{"durationReport", "secondReport", "signReport"}) {
            route(server, R + "/easyEarn/" + report, r -> doTask(r, "watch_video"));
        }
        route(server, R + "/ad/gdtDo", r -> doTask(r, "browse_feed"));
        server.route(R + "/browse/", RewardHandlers::browsePage);
        route(server, R + "/ad/diamondGdtDo", r -> doTask(r, "browse_diamond"));
        route(server, R + "/yyz/finishReport", r -> doTask(r, "app_try_" + biz(r).param("packageName", biz(r).param("taskKey", ""))));
        route(server, R + "/newCall/report", RewardHandlers::simpleEarn);
        route(server, R + "/ad/tuia", r -> AppServer.task(taskButton(r, "tuia")));
        route(server, R + "/ad/pudi", r -> AppServer.task(taskButton(r, "pudi")));
        route(server, R + "/share/record", RewardHandlers::shareRecord);
        route(server, R + "/creative/privacyExpose", r -> {
            r.store().events.computeIfAbsent("privacyExpose", k -> java.util.Collections.synchronizedList(new ArrayList<>())).add(r.user());
            return AppServer.task(r.user());
        });
    }

    /**
     * Adds a reward route that refuses a request whose sign (net.UrlSigner: md5 of the other URL
     * parameters, sorted, as "k=v&") does not match; requests without a sign pass.
     */
    private static void route(AppServer server, String path, AppServer.Handler handler) {
        server.route(path, r -> {
            String sign = r.param("sign");
            if (sign != null && r.param("ts") != null) {
                // The sign covers the URL's parameters: the fields of a JSON body are left out.
                String body = new String(r.body, java.nio.charset.StandardCharsets.UTF_8).trim();
                Object json = body.startsWith("{") ? Json.parse(body) : null;
                StringBuilder plain = new StringBuilder();
                for (Map.Entry<String, Object> entry : new java.util.TreeMap<>(r.params).entrySet()) {
                    if (!entry.getKey().equals("sign") && !(json instanceof Map && ((Map<?, ?>) json).containsKey(entry.getKey()))) {
                        plain.append(entry.getKey()).append('=').append(r.param(entry.getKey())).append('&');
                    }
                }
                if (!sign.equals(StartHandlers.md5(plain.toString()))) {
                    return AppServer.taskFail("bad sign");
                }
            }
            return handler.handle(r);
        });
    }

    /** An ad box task (TaskButtonAction): opens the box page until today's boxes are done. */
    private static Map<String, Object> taskButton(AppServer.Request r, String kind) {
        Store.User user = r.store().user(r.user());
        int done = user.taskCount(kind, r.store().today());
        Map<String, Object> action = new LinkedHashMap<>();
        action.put("type", done < 3 ? "web" : "none");
        action.put("text", done < 3 ? "开宝箱" : "今日已完成");
        action.put("url", "http://" + r.header("Host") + R + "/box/" + kind);
        action.put("taskKey", kind);
        action.put("reward", reward(r, "share_book"));
        return action;
    }

    /** A feed task's browse page (browseHotArticle): the store's books, each title with its blurb. */
    private static Object browsePage(AppServer.Request r) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h2>热门文章</h2>");
        for (Map<String, Object> book : r.store().books) {
            html.append("<h3>").append(book.get("bookName")).append("</h3><p>").append(book.get("desc")).append("</p>");
        }
        return html.append("</body></html>").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The user's shares (ShareRecord, code "0"): one item per share, newest day first. */
    private static Object shareRecord(AppServer.Request r) {
        Store.User user = r.store().user(r.user());
        List<Object> items = new ArrayList<>();
        synchronized (user) {
            for (Map.Entry<String, Integer> entry : user.taskCounts.entrySet()) {
                if (entry.getKey().startsWith("share_book@")) {
                    for (int i = 0; i < entry.getValue(); i++) {
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("date", entry.getKey().substring("share_book@".length()));
                        item.put("id", entry.getKey() + "#" + i);
                        item.put("title", "分享了一本书");
                        items.add(0, item);
                    }
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("items", items);
        data.put("totalPage", "1");
        data.put("prompt", items.isEmpty() ? "分享书籍后可在这里查看" : "共分享" + items.size() + "次");
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", "0");
        map.put("msg", "成功");
        map.put("data", data);
        return map;
    }

    /** The text fields of a multipart/form-data body; a file field gives its size in bytes. */
    private static Map<String, String> formFields(AppServer.Request r) {
        Map<String, String> fields = new LinkedHashMap<>();
        String type = String.valueOf(r.header("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return fields;
        }
        String body = new String(r.body, java.nio.charset.StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + type.substring(at + 9).replace("\"", ""))) {
            int end = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (end < 0 || !name.find() || name.start() > end) {
                continue;
            }
            String value = part.substring(end + 4).replaceAll("\r\n$", "");
            boolean file = part.substring(0, end).contains("filename=");
            fields.put(name.group(1), file ? String.valueOf(value.length())
                    : new String(value.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1), java.nio.charset.StandardCharsets.UTF_8));
        }
        return fields;
    }

    /** The request with the JSON object of its bizData parameter merged into its parameters. */
    static AppServer.Request biz(AppServer.Request r) {
        Object biz = r.params.get("bizData");
        if (biz instanceof String && ((String) biz).trim().startsWith("{")) {
            biz = Json.parse((String) biz);
        }
        if (biz instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) biz).entrySet()) {
                r.params.putIfAbsent(String.valueOf(entry.getKey()), entry.getValue());
            }
        }
        return r;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> tasks(AppServer.Request r) {
        return (List<Map<String, Object>>) r.store().tasks.get("tasks");
    }

    private static int reward(AppServer.Request r, String taskKey) {
        for (Map<String, Object> task : tasks(r)) {
            if (task.get("taskKey").equals(taskKey)) {
                return ((Number) task.get("reward")).intValue();
            }
        }
        return 10;
    }

    /** A task with the user's progress today (TaskItemData); null for an unknown key. */
    private static Map<String, Object> task(AppServer.Request r, String taskKey) {
        for (Map<String, Object> task : tasks(r)) {
            if (task.get("taskKey").equals(taskKey)) {
                return taskItem(r, task);
            }
        }
        return null;
    }

    private static Map<String, Object> taskItem(AppServer.Request r, Map<String, Object> task) {
        Store.User user = r.store().user(r.user());
        String key = String.valueOf(task.get("taskKey"));
        boolean newbie = Boolean.TRUE.equals(task.get("newbie"));
        int target = ((Number) task.get("target")).intValue();
        int current = user.taskCount(key, newbie ? EVER : r.store().today());
        // Binding the phone (AccountHandlers.bindPhone) does that task: it waits to be collected.
        boolean collect = key.equals("bind_phone") && current < target && user.profile.get("phoneNum") != null;
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("taskId", task.get("taskId"));
        item.put("taskKey", key);
        item.put("taskName", task.get("taskName"));
        item.put("title", task.get("taskName"));
        item.put("type", task.get("type"));
        item.put("reward", task.get("reward"));
        item.put("showReward", String.valueOf(((Number) task.get("reward")).intValue()));
        item.put("rewardType", "gold");
        item.put("target", target);
        item.put("current", current);
        item.put("statusCode", current >= target ? 2 : collect ? 1 : 0);
        item.put("listButtonText", current >= target ? "已完成" : collect ? "领取" : "去完成");
        item.put("showTaskProcess", current + "/" + target);
        item.put("isIndexShow", true);
        // What a tap on the row does (TaskButtonAction.type, as RewardTaskFragment.onTaskItemClick reads it).
        Map<String, Object> action = new LinkedHashMap<>();
        action.put("type", current >= target ? "finish" : collect ? "collect" : task.get("action"));
        action.put("text", item.get("listButtonText"));
        action.put("taskId", task.get("taskId"));
        action.put("taskKey", key);
        action.put("reward", task.get("reward"));
        action.put("adplacementId", task.get("adplacementId"));
        item.put("taskButtonAction", action);
        if (((Number) task.get("type")).intValue() == 2 && current < target) {
            // A video task's info: its dialog's button plays the reward video (TaskItemData.finish).
            Map<String, Object> finish = new LinkedHashMap<>();
            finish.put("title", task.get("taskName"));
            finish.put("buttonText", "看视频");
            finish.put("interactiveActions", "motivation");
            item.put("finish", finish);
        }
        return item;
    }

    /** The user's cash in fen: the coins' money value. */
    static int cents(Store.User user) {
        return user.coins / COINS_PER_FEN;
    }

    private static Map<String, Object> rewardInfo(Store.User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("desc", "我的金币");
        info.put("gold_amount", String.valueOf(user.coins));
        info.put("cash_amount", String.format(Locale.ROOT, "%.2f", cents(user) / 100.0));
        return info;
    }

    /** The task home (TaskHomeData): balances, the sign-in row, daily and newbie tasks. */
    private static Object home(AppServer.Request r) {
        Store store = r.store();
        Store.User user = store.user(r.user());
        LocalDate today = store.today();
        Map<String, Object> data = new LinkedHashMap<>();
        List<Object> daily = new ArrayList<>();
        List<Object> newbie = new ArrayList<>();
        int todayReward = 0;
        Map<String, List<Object>> zones = new LinkedHashMap<>();
        zones.put("largeAmountZone", new ArrayList<>());
        zones.put("diamondPosition", new ArrayList<>());
        for (Map<String, Object> task : tasks(r)) {
            Map<String, Object> item = taskItem(r, task);
            boolean isNewbie = Boolean.TRUE.equals(task.get("newbie"));
            if (task.get("zone") != null) {
                if ((int) item.get("statusCode") == 0) {
                    zones.get(task.get("zone")).add(feedTask(r, task, item));
                }
            } else if (!isNewbie) {
                todayReward += ((Number) item.get("current")).intValue() * ((Number) task.get("reward")).intValue();
                daily.add(item);
            } else {
                newbie.add(item);
            }
        }
        data.put("current_date", today.toString());
        data.put("totalReward", todayReward);
        data.put("reward_info", rewardInfo(user));
        data.put("sign", sign(user, today));
        data.put("taskList", daily);
        data.put("newbieTaskList", newbie);
        data.putAll(zones);
        data.put("showOrder", List.of("sign", "newbieTaskList", "diamondPosition", "largeAmountZone", "taskList"));
        return AppServer.task(data);
    }

    /**
     * A feed-ad browse task of the task home's big task zone (TaskItemData) or its diamond slots
     * (the same fields in its TaskButtonAction, type "gdtInfoFlow"): the ad placement, its slot,
     * the seconds to browse, the version that reloads the ad (the user's count done today) and the
     * sign "ts+++giftRate+++maxCoin+++site" that GDTFlowAdManager reads the coin rate from (the
     * most coins: the task's reward, which gdtDo credits) and the url of its browse page.
     */
    private static Map<String, Object> feedTask(AppServer.Request r, Map<String, Object> task, Map<String, Object> item) {
        Map<String, Object> feed = new LinkedHashMap<>();
        feed.put("adplacementId", task.get("adplacementId"));
        feed.put("site", 0);
        feed.put("sec", task.get("sec"));
        feed.put("gdtMode", 0);
        feed.put("minMode", 0);
        feed.put("vsn", String.valueOf(item.get("current")));
        feed.put("sign", System.currentTimeMillis() / 1000 + "+++" + task.get("giftRate") + "+++" + task.get("reward") + "+++0");
        item.putAll(feed);
        item.put("desc", task.get("desc"));
        feed.put("type", "gdtInfoFlow");
        feed.put("taskKey", task.get("taskKey"));
        feed.put("text", task.get("taskName"));
        // The page a tap opens beside the ad (RewardTaskFragment.openGiftTaskPage).
        feed.put("url", "http://" + r.header("Host") + R + "/browse/" + task.get("taskKey") + ".html");
        item.put("taskButtonAction", feed);
        return item;
    }

    /**
     * The sign-in row (Sign) as the task home reads it: the 7 days of the current streak, status 0
     * signed, 1 to sign (today and later), 3 missed, and 2 on today once signed when yesterday can
     * still be signed again. A user with fewer than 7 days signed before today gets the newbie
     * row ("new_sign_seven_days"), everyone else the daily row ("sign_seven_days").
     */
    private static Map<String, Object> sign(Store.User user, LocalDate today) {
        synchronized (user) {
            boolean signed = user.signDays.contains(today);
            int streak = signed ? user.streak(today) : user.streak(today.minusDays(1));
            LocalDate first = today.minusDays(signed ? streak - 1 : streak);
            if (streak >= 7) {
                first = today.minusDays(signed ? 6 : 0);
            }
            long signedBefore = user.signDays.stream().filter(day -> day.isBefore(today)).count();
            boolean canSignAgain = signed && !user.signDays.contains(today.minusDays(1))
                    && user.taskCount("signAgain", today) == 0;
            Map<String, Object> sign = new LinkedHashMap<>();
            sign.put("continuous", streak);
            sign.put("taskId", "sign");
            sign.put("taskKey", signedBefore < 7 ? "new_sign_seven_days" : "sign_seven_days");
            sign.put("taskName", "每日签到");
            sign.put("todaySigned", signed ? 1 : 0);
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                LocalDate day = first.plusDays(i);
                int status = user.signDays.contains(day) ? 0 : day.isBefore(today) ? 3 : 1;
                if (day.equals(today) && canSignAgain) {
                    status = 2;
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("date", day.toString());
                item.put("status", status);
                item.put("reward", BookHandlers.SIGN_COINS[i]);
                item.put("showReward", String.valueOf(BookHandlers.SIGN_COINS[i]));
                item.put("motivationReward", String.valueOf(BookHandlers.SIGN_COINS[i]));
                item.put("nodeName", day.equals(today) ? "今日" : "第" + (i + 1) + "天");
                list.add(item);
            }
            sign.put("rewardList", list);
            return sign;
        }
    }

    /** Signs today in (SignResultData): once a day, coins by streak. */
    private static Object sign(AppServer.Request r) {
        Store.User user = r.store().user(r.user());
        LocalDate today = r.store().today();
        synchronized (user) {
            if (!user.signDays.add(today)) {
                return AppServer.taskFail("今日已签到");
            }
            int coins = BookHandlers.SIGN_COINS[Math.min(user.streak(today), 7) - 1];
            user.earn(coins, today);
            return AppServer.task(signResult(coins, "签到成功"));
        }
    }

    /** Signs yesterday in again when it was missed, for half the coins; once a day. */
    private static Object signAgain(AppServer.Request r) {
        Store.User user = r.store().user(r.user());
        LocalDate today = r.store().today();
        synchronized (user) {
            LocalDate yesterday = today.minusDays(1);
            if (user.signDays.contains(yesterday) || user.taskCount("signAgain", today) > 0) {
                return AppServer.taskFail("无需补签");
            }
            user.countTask("signAgain", today);
            user.signDays.add(yesterday);
            int coins = BookHandlers.SIGN_COINS[Math.min(user.streak(yesterday), 7) - 1] / 2;
            user.earn(coins, today);
            return AppServer.task(signResult(coins, "补签成功"));
        }
    }

    private static Map<String, Object> signResult(int coins, String title) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("reward", coins);
        data.put("rewardType", "gold");
        data.put("title", title);
        data.put("copywriting", "+" + coins + "金币");
        data.put("button", "好的");
        return data;
    }

    /** Does a task once (TaskInfoBean with the task's new progress): coins, up to its target. */
    private static Object collect(AppServer.Request r) {
        return doTask(biz(r), r.param("taskKey", ""));
    }

    private static Object doTask(AppServer.Request r, String taskKey) {
        Store.User user = r.store().user(r.user());
        Map<String, Object> known = null;
        for (Map<String, Object> task : tasks(r)) {
            if (task.get("taskKey").equals(taskKey)) {
                known = task;
            }
        }
        boolean newbie = known != null && Boolean.TRUE.equals(known.get("newbie"));
        int target = known == null ? 1 : ((Number) known.get("target")).intValue();
        LocalDate day = newbie ? EVER : r.store().today();
        synchronized (user) {
            if (user.taskCount(taskKey, day) >= target) {
                return AppServer.taskFail("今日任务已完成");
            }
            user.countTask(taskKey, day);
            user.earn(reward(r, taskKey), r.store().today());
        }
        Map<String, Object> item = known == null ? new LinkedHashMap<>() : taskItem(r, known);
        item.putIfAbsent("taskKey", taskKey);
        item.put("reward", reward(r, taskKey));
        item.put("totalGold", user.coins);
        return AppServer.task(item);
    }

    /** Credits a watched reward video (MotivationData) to its task when isRewardValid is 1. */
    private static Object motivation(AppServer.Request r) {
        biz(r);
        if (!"1".equals(r.param("isRewardValid"))) {
            return AppServer.taskFail("奖励无效");
        }
        String taskKey = r.param("taskKey", "watch_video");
        Object result = doTask(r, "null".equals(taskKey) || taskKey.isEmpty() ? "watch_video" : taskKey);
        Map<?, ?> map = (Map<?, ?>) result;
        if (!Integer.valueOf(200001).equals(map.get("code"))) {
            return result;
        }
        Map<?, ?> item = (Map<?, ?>) map.get("data");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("reward", item.get("reward"));
        data.put("type", "gold");
        data.put("taskId", item.get("taskId"));
        data.put("taskKey", item.get("taskKey"));
        data.put("taskName", item.get("taskName"));
        Map<String, Object> finish = new LinkedHashMap<>();
        finish.put("title", "+" + item.get("reward") + "金币");
        finish.put("buttonText", "好的");
        finish.put("interactiveActions", "close");
        data.put("finish", finish);
        return AppServer.task(data);
    }

    /** CommonInfoBean: the user's days since the first visit and the feed-ad seconds. */
    private static Object commonInfo(AppServer.Request r) {
        Store.User user = r.store().user(r.user());
        LocalDate today = r.store().today();
        Object first = user.profile.computeIfAbsent("firstDay", k -> today.toString());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("openNotificationStatus", user.taskCount("open_notification", EVER) > 0 ? 1 : 0);
        data.put("registerDay", (int) (today.toEpochDay() - LocalDate.parse(String.valueOf(first)).toEpochDay()) + 1);
        data.put("qmFlowSec", 10);
        data.put("gdtFlowSec", 10);
        data.put("mdFlowSec", 10);
        data.put("gdtMin", 1);
        data.put("gdtZoneMin", 1);
        data.put("lazCT", 3);
        data.put("djHList", new ArrayList<>());
        data.put("alist", false);
        data.put("aaid", false);
        data.put("aflow", true);
        data.put("awid", false);
        data.put("amid", false);
        data.put("contact", "support@novel.example");
        data.put("preFlowDown", false);
        return AppServer.task(data);
    }

    private static Map<String, Object> goldInfo(Store.User user, LocalDate today) {
        int todayGold = user.taskCount("coins", today);
        Map<String, Object> data = new LinkedHashMap<>();
        Map<String, Object> my = new LinkedHashMap<>();
        my.put("goldValue", String.valueOf(user.coins));
        my.put("rmbValue", String.format(Locale.ROOT, "%.2f", cents(user) / 100.0));
        data.put("myGold", my);
        Map<String, Object> todayMap = new LinkedHashMap<>();
        todayMap.put("goldValue", String.valueOf(todayGold));
        data.put("todayGold", todayMap);
        return data;
    }

    /** A layer offering one task (RewardReadDoubleGoldData / RewardOnlyShowLayerData). */
    private static Map<String, Object> layer(AppServer.Request r, String taskKey, String title) {
        Map<String, Object> item = task(r, taskKey);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("taskId", item == null ? null : item.get("taskId"));
        data.put("taskKey", taskKey);
        data.put("title", title);
        data.put("reward", reward(r, taskKey));
        data.put("receivedReward", "+" + reward(r, taskKey));
        data.put("buttonText", item != null && (int) item.get("statusCode") == 2 ? "今日已完成" : "领金币");
        data.put("interactiveActions", item != null && (int) item.get("statusCode") == 2 ? "close" : "motivation");
        return data;
    }

    private static Object readingTimer(AppServer.Request r) {
        Map<String, Object> item = task(r, "read_10min");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("reward", String.valueOf(reward(r, "read_10min")));
        data.put("minuteNum", "10");
        data.put("target", item.get("target"));
        data.put("current", item.get("current"));
        List<Object> detail = new ArrayList<>();
        detail.add(item);
        data.put("detailList", detail);
        return AppServer.task(data);
    }

    /** What the user leaves unclaimed today (ExitInterceptionBean); fails when nothing is left. */
    private static Object exitInterception(AppServer.Request r) {
        int left = 0;
        for (Map<String, Object> task : tasks(r)) {
            Map<String, Object> item = taskItem(r, task);
            if (!Boolean.TRUE.equals(task.get("newbie")) && task.get("zone") == null) {
                left += (((Number) item.get("target")).intValue() - ((Number) item.get("current")).intValue()) * ((Number) task.get("reward")).intValue();
            }
        }
        if (left <= 0) {
            return AppServer.taskFail("今日奖励已领完");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("type", 1);
        data.put("value", String.valueOf(left));
        data.put("unit", "金币");
        data.put("mark", "今日待领");
        return AppServer.task(data);
    }

    private static Object countdownBox(AppServer.Request r) {
        Store.User user = r.store().user(r.user());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("taskId", "box");
        data.put("taskKey", "countdown_box");
        data.put("taskName", "宝箱");
        data.put("targetTimes", 6);
        data.put("completedTimes", user.taskCount("countdown_box", r.store().today()));
        data.put("intervalTime", 120);
        return AppServer.task(data);
    }

    /** The fixed withdraw task (FixedWithdrawTaskBean): open while the user has not withdrawn. */
    private static Object fixedTask(AppServer.Request r) {
        Store.User user = r.store().user(r.user());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("mainTitle", "首次提现" + String.format(Locale.ROOT, "%.2f", ((Number) withdrawAmounts(r).get(0)).intValue() / 100.0) + "元");
        data.put("subTitle", "余额" + String.format(Locale.ROOT, "%.2f", cents(user) / 100.0) + "元");
        data.put("status", user.withdrawals.isEmpty());
        data.put("statusToast", user.withdrawals.isEmpty() ? "" : "已提现");
        // The dialog's rows (ContentInfo): the video task that unlocks the withdrawal.
        Map<String, Object> video = task(r, "watch_video");
        if (video != null) {
            int current = ((Number) video.get("current")).intValue();
            int target = ((Number) video.get("target")).intValue();
            Map<String, Object> title = new LinkedHashMap<>();
            title.put("text", video.get("taskName"));
            title.put("size", 14);
            Map<String, Object> button = new LinkedHashMap<>();
            button.put("type", current < target ? "motivation" : "finish");
            button.put("text", current < target ? "去观看" : "已完成");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("taskId", video.get("taskId"));
            row.put("taskKey", video.get("taskKey"));
            row.put("taskName", video.get("taskName"));
            row.put("taskTitle", List.of(title));
            row.put("current", current);
            row.put("target", target);
            row.put("button", button);
            row.put("buttonClickToast", "任务已完成");
            row.put("motivationFinishToast", "+" + video.get("showReward") + "金币");
            data.put("contentInfo", List.of(row));
        }
        return AppServer.task(data);
    }

    private static Object fixedTransfer(AppServer.Request r) {
        Store.User user = r.store().user(r.user());
        if (user.withdrawals.isEmpty()) {
            return AppServer.taskFail("暂无提现");
        }
        Map<String, Object> last = user.withdrawals.get(user.withdrawals.size() - 1);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("title", "提现成功");
        data.put("money", last.get("amount"));
        data.put("content1", "已转入微信钱包");
        data.put("content2", String.valueOf(last.get("created_at")));
        return AppServer.task(data);
    }

    /** A lucky draw once a day (HappyLotteryDoBean / FixedLuckyDrawBean): random coins, signed. */
    private static Object signedDraw(AppServer.Request r) throws Exception {
        Store.User user = r.store().user(r.user());
        LocalDate today = r.store().today();
        int coins;
        synchronized (user) {
            if (user.taskCount("lottery", today) > 0) {
                return AppServer.taskFail("每天只能抽一次");
            }
            user.countTask("lottery", today);
            coins = 10 + RANDOM.nextInt(191);
            user.earn(coins, today);
        }
        String ts = String.valueOf(System.currentTimeMillis());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("type", 1);
        data.put("ts", ts);
        data.put("key", "lottery");
        data.put("sign", StartHandlers.md5(user.userId + ts + coins));
        data.put("title", "恭喜中奖");
        data.put("reward", String.valueOf(coins));
        data.put("toast", "+" + coins + "金币");
        return AppServer.task(data);
    }

    private static Object lotteryShow(AppServer.Request r) {
        Store.User user = r.store().user(r.user());
        boolean drawn = user.taskCount("lottery", r.store().today()) > 0;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("title", "开心抽奖");
        data.put("subtitle", drawn ? "明天再来" : "今日可免费抽一次");
        return AppServer.task(data);
    }

    private static Object simpleEarn(AppServer.Request r) {
        Map<String, Object> item = task(r, "simple_earn");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("title", "轻松赚");
        data.put("subtitle", item.get("showTaskProcess"));
        data.put("taskId", item.get("taskId"));
        data.put("taskKey", "simple_earn");
        data.put("round", item.get("current"));
        int left = ((Number) item.get("target")).intValue() - ((Number) item.get("current")).intValue();
        data.put("times", left);
        // The page's button (ButtonData) while videos are left today: a reward video, a full-screen
        // ad and an interstitial in turn (its action and ad placement).
        String[][] ads = {{"motivation", "easy_earn_video", "看视频"},
                {"fullScreenAd", "easy_earn_splash", "看广告"}, {"interstitialAd", "easy_earn_interstitial", "看广告"}};
        String[] ad = ads[((Number) item.get("current")).intValue() % ads.length];
        Map<String, Object> button = new LinkedHashMap<>();
        button.put("buttonText", left > 0 ? ad[2] : "今日已完成");
        button.put("interactiveActions", left > 0 ? ad[0] : "none");
        button.put("adplacementId", ad[1]);
        data.put("button", button);
        data.put("toast", left > 0 ? "" : "明天再来");
        return AppServer.task(data);
    }

    /** Ten red packets (TenRedPacketsData): one opens per watched video, in order. */
    private static Object tenRedPackets(AppServer.Request r) {
        Store.User user = r.store().user(r.user());
        int done = user.taskCount("ten_red_packets", r.store().today());
        int reward = reward(r, "ten_red_packets");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("taskId", "10");
        data.put("taskKey", "ten_red_packets");
        data.put("taskName", "十连红包");
        data.put("totalTimes", 10);
        data.put("completedTimes", done);
        data.put("notCompletedTimes", 10 - done);
        data.put("interval", 60);
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("nodeID", i + 1);
            item.put("nodeName", "红包" + (i + 1));
            item.put("reward", reward);
            item.put("showReward", String.valueOf(reward));
            item.put("status", i < done ? 2 : 0);
            list.add(item);
        }
        data.put("rewardList", list);
        return AppServer.task(data);
    }

    /** Recent withdrawals of all users, masked (WithdrawalScrollbarBean). */
    private static Object scrollbar(AppServer.Request r) {
        List<Object> lines = new ArrayList<>();
        for (String id : new ArrayList<>(r.store().userIds())) {
            for (Map<String, Object> w : new ArrayList<>(r.store().user(id).withdrawals)) {
                lines.add(id.charAt(0) + "***提现" + w.get("amount") + "元");
            }
        }
        Map<String, Object> inner = new LinkedHashMap<>();
        inner.put("data", lines);
        List<Object> head = new ArrayList<>();
        head.add(inner);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("desc", lines.size() + "笔提现");
        data.put("headImgUrl", head);
        return AppServer.task(data);
    }

    /** Issues an SMS code for the user (UCaptchaBean: secId, captchaLen); no SMS here, data.code holds it. */
    private static Object captcha(AppServer.Request r) {
        String secId = UUID.randomUUID().toString();
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        CAPTCHAS.put(secId, r.user() + ":" + code);
        SMS_INBOX.put(r.user(), code);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("secId", secId);
        data.put("captchaLen", 6);
        data.put("code", code);
        return AppServer.task(data);
    }

    private static Object verify(AppServer.Request r) {
        biz(r);
        String secId = r.param("secId", "");
        String expected = CAPTCHAS.remove(secId);
        if (expected == null || !expected.equals(r.user() + ":" + r.param("code", r.param("captcha", "")))) {
            return AppServer.taskFail("验证码错误");
        }
        VERIFIED.put(secId, r.user());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("secId", secId);
        data.put("reqId", secId);
        return AppServer.task(data);
    }

    private static List<Object> withdrawAmounts(AppServer.Request r) {
        return AppServer.list(r.store().tasks.get("withdrawAmounts"));
    }

    /** The withdraw amounts (WithdrawItem): the smallest once ever, codes needed from 5.00 up. */
    private static List<Object> withdrawItems(AppServer.Request r) {
        Store.User user = r.store().user(r.user());
        List<Object> items = new ArrayList<>();
        int smallest = ((Number) withdrawAmounts(r).get(0)).intValue();
        for (Object amount : withdrawAmounts(r)) {
            int cents = ((Number) amount).intValue();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("pay_amount", cents);
            item.put("amount_text", String.format(Locale.ROOT, "%.2f", cents / 100.0));
            item.put("type", cents == smallest ? "newbie" : "normal");
            item.put("left_count", cents == smallest ? (user.taskCount("withdraw_" + cents, EVER) > 0 ? 0 : 1) : 99);
            item.put("need_verify", cents >= 500);
            item.put("remaining", cents(user) >= cents ? "" : "还差" + String.format(Locale.ROOT, "%.2f", (cents - cents(user)) / 100.0) + "元");
            items.add(item);
        }
        return items;
    }

    private static Object withdrawHome(AppServer.Request r) {
        Store.User user = r.store().user(r.user());
        Map<String, Object> amounts = new LinkedHashMap<>();
        amounts.put("weixin", withdrawItems(r));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("withdraw_amount_info", amounts);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("reward_info", rewardInfo(user));
        data.put("withdraw_info", info);
        data.put("tips", "提现将到账微信钱包。");
        return AppServer.task(data);
    }

    /**
     * Withdraws pay_amount cents for their coins: the amount must be offered, left for the user,
     * covered by the balance, and verified by SMS (secId) when the item needs it (WithdrawResultData).
     */
    static Object withdraw(AppServer.Request r) {
        Store.User user = r.store().user(r.user());
        int cents = r.intParam("pay_amount", 0);
        Map<?, ?> item = null;
        for (Object offered : withdrawItems(r)) {
            if (((Number) ((Map<?, ?>) offered).get("pay_amount")).intValue() == cents) {
                item = (Map<?, ?>) offered;
            }
        }
        if (item == null) {
            return AppServer.taskFail("该金额暂不可提现");
        }
        if (((Number) item.get("left_count")).intValue() <= 0) {
            return AppServer.taskFail("该金额提现次数已用完");
        }
        if (Boolean.TRUE.equals(item.get("need_verify")) && !user.userId.equals(VERIFIED.remove(r.param("secId", "")))) {
            return AppServer.taskFail("请先完成短信验证");
        }
        Map<String, Object> record = new LinkedHashMap<>();
        synchronized (user) {
            if (cents(user) < cents) {
                return AppServer.taskFail("余额不足");
            }
            user.coins -= cents * COINS_PER_FEN;
            user.countTask("withdraw_" + cents, EVER);
            record.put("id", String.valueOf(user.withdrawals.size() + 1));
            record.put("amount", item.get("amount_text"));
            record.put("reward", cents * COINS_PER_FEN);
            record.put("status", 2);
            record.put("created_at", r.store().today().toString());
            record.put("change_time", r.store().today().toString());
            user.withdrawals.add(record);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("title", "提现申请已提交");
        data.put("copywriting", record.get("amount") + "元正在到账");
        data.put("buttonText", "好的");
        data.put("toast", "余额" + String.format(Locale.ROOT, "%.2f", cents(user) / 100.0) + "元");
        return AppServer.task(data);
    }

    /** The user's withdrawals, newest first; status (1 failed, 2 going, 3 done) narrows them. */
    private static Object withdrawHistory(AppServer.Request r) {
        Store.User user = r.store().user(r.user());
        String status = r.param("status", "");
        List<Object> list = new ArrayList<>();
        synchronized (user) {
            for (Map<String, Object> w : user.withdrawals) {
                if (status.isEmpty() || status.equals(String.valueOf(w.get("status")))) {
                    list.add(0, w);
                }
            }
        }
        return AppServer.task(list);
    }

    private static Object withdrawDetail(AppServer.Request r) {
        Store.User user = r.store().user(r.user());
        synchronized (user) {
            for (Map<String, Object> w : user.withdrawals) {
                if (w.get("id").equals(r.param("id"))) {
                    return AppServer.task(w);
                }
            }
        }
        return AppServer.taskFail("提现记录不存在");
    }
}
