package server;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the server replacement for the app's own servers (see AppServer).
 * The yyz task SDK's server (config.ApiConfig, paths under /yyz/): the app tasks to install and
 * use, the ad, mini-app and outlink task lists (stubs/server/data/yyz.json), the status reports
 * of each app task and its finish, which credits the app's reward in coins once per user. The user
 * is the request's cuid (else the usual user parameters). Status and events are kept per user.
 */
final class YyzHandlers {
    private static final String Y = "/yyz/";
    private static Map<String, Object> data;
    /** Per user: app ids finished, and "appId:status" reports and task ids applied for. */
    private static final Map<String, Set<String>> DONE = new ConcurrentHashMap<>();
    private static final Map<String, List<String>> REPORTS = new ConcurrentHashMap<>();

    private YyzHandlers() {
    }

    static void register(AppServer server) {
        server.route(Y + "api/getAdList", YyzHandlers::appList);
        server.route(Y + "api/submit", YyzHandlers::submit);
        server.route(Y + "api/adSubmit", r -> report(r, r.param("applinkid", "") + ":" + r.param("status", "")));
        server.route(Y + "tb618/getads", r -> answer(1, "ok", list("adTasks")));
        server.route(Y + "api/getSubTypeTaskList", YyzHandlers::subTypeTasks);
        server.route(Y + "api/getOutsideTasks", r -> {
            List<Object> tasks = new ArrayList<>();
            for (Object task : list("outlinkTasks")) {
                Map<String, Object> copy = new LinkedHashMap<>(cast(task));
                copy.put("status", reports(r).contains("outlink:" + number(copy.get("taskId"))) ? 1 : 0);
                tasks.add(copy);
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("list", tasks);
            return answer(1, "ok", body);
        });
        server.route(Y + "api/startOutsideTask", r -> report(r, "outlink:" + r.param("taskId", "")));
        server.route(Y + "api/applyAd", r -> report(r, "apply:" + r.param("adid", "")));
        server.route(Y + "tb618/applyTask", r -> report(r, "apply:" + r.param("adid", "")));
        server.route(Y + "api/getAdDetail", r -> {
            String id = r.param("adid", "");
            boolean applied = reports(r).contains("apply:" + id);
            return answer(applied ? 1 : 0, applied ? "ok" : "任务未领取", null);
        });
        server.route(Y + "api/h5/getTaskFinishInfo", r -> {
            String id = String.valueOf(param(r).get("taskId"));
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("status", task(id) != null ? 1 : 0);
            return answer(1, "ok", status);
        });
        server.route(Y + "api/user/getUserConfig", r -> {
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("status", DONE.getOrDefault(user(r), Set.of()).isEmpty() ? "0" : "1");
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("status", 200);
            body.put("data", config);
            return body;
        });
        server.route(Y + "api/antiNews", r -> {
            Map<String, Object> anti = new LinkedHashMap<>();
            anti.put("anti", 0);
            return answer(1, "ok", anti);
        });
        for (String event : new String[]{"api/cpaMonitor", "api/lastEnter", "api/dot/bis", "api/dot/base",
                "api/dot/h5/doTb618Monitor", "api/h5/doAlipayAccess"}) {
            server.route(Y + event, r -> {
                r.store().events.computeIfAbsent("yyz", k -> new ArrayList<>()).add(event + " " + user(r));
                return answer(1, "ok", null);
            });
        }
    }

    /** The apps the user has not finished yet. */
    private static Object appList(AppServer.Request r) {
        Set<String> done = DONE.getOrDefault(user(r), Set.of());
        List<Object> apps = new ArrayList<>();
        for (Object app : list("apps")) {
            if (!done.contains(String.valueOf(cast(app).get("id")))) {
                apps.add(app);
            }
        }
        return answer(1, "ok", apps);
    }

    /** A finished app task (status "1"): credits the app's reward once per user. */
    private static Object submit(AppServer.Request r) {
        String id = r.param("applinkid", "");
        Map<String, Object> app = app(id);
        if (app == null || !"1".equals(r.param("status"))) {
            return answer(0, "任务不存在", null);
        }
        String user = user(r);
        if (!DONE.computeIfAbsent(user, k -> ConcurrentHashMap.newKeySet()).add(id)) {
            return answer(0, "任务已完成", null);
        }
        Store.User account = r.store().user(user);
        int reward = number(app.get("reward"));
        synchronized (account) {
            account.earn(reward, r.store().today());
        }
        Map<String, Object> credited = new LinkedHashMap<>();
        credited.put("reward", reward);
        credited.put("coins", account.coins);
        return answer(1, "ok", credited);
    }

    /** The mini-app tasks of the sub-types asked for ("1-5;4-1"). */
    private static Object subTypeTasks(AppServer.Request r) {
        String subtypes = String.valueOf(param(r).get("subtypes"));
        List<Object> tasks = new ArrayList<>();
        for (Object task : list("subTypeTasks")) {
            if (List.of(subtypes.split(";")).contains(String.valueOf(cast(task).get("subtype")))) {
                tasks.add(task);
            }
        }
        return answer(1, "ok", tasks);
    }

    private static Object report(AppServer.Request r, String entry) {
        reports(r).add(entry);
        return answer(1, "ok", null);
    }

    private static List<String> reports(AppServer.Request r) {
        return REPORTS.computeIfAbsent(user(r), k -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    private static String user(AppServer.Request r) {
        Object cuid = param(r).get("cuid");
        return cuid != null && !String.valueOf(cuid).isEmpty() ? String.valueOf(cuid) : r.param("cuid", r.user());
    }

    /** The signed JSON requests carry their fields in "param". */
    private static Map<String, Object> param(AppServer.Request r) {
        Object param = r.params.get("param");
        return param instanceof Map ? cast(param) : r.params;
    }

    private static Map<String, Object> app(String id) {
        for (Object app : list("apps")) {
            if (String.valueOf(cast(app).get("id")).equals(id)) {
                return cast(app);
            }
        }
        return null;
    }

    private static Map<String, Object> task(String id) {
        for (String kind : new String[]{"adTasks", "subTypeTasks"}) {
            for (Object task : list(kind)) {
                if (String.valueOf(cast(task).get("id")).equals(id)) {
                    return cast(task);
                }
            }
        }
        return null;
    }

    private static Map<String, Object> answer(int code, String msg, Object body) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        map.put("data", body);
        return map;
    }

    private static List<Object> list(String kind) {
        synchronized (YyzHandlers.class) {
            if (data == null) {
                try {
                    data = cast(Json.parse(new String(Files.readAllBytes(new File(AppServer.dataDir(), "yyz.json").toPath()), StandardCharsets.UTF_8)));
                } catch (Exception e) {
                    throw new IllegalStateException("yyz.json unreadable", e);
                }
            }
        }
        return AppServer.list(data.get(kind));
    }

    private static int number(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(String.valueOf(value));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object value) {
        return (Map<String, Object>) value;
    }
}
