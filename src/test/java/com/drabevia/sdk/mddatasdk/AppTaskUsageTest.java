package com.drabevia.sdk.mddatasdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Process;

import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.drabevia.sdk.mddatasdk.monitor.MonitorService;
import com.tortemex.news2.third_ad.obdedex.bean.ObdeDexInfoToWeb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import kotlin.Unit;
import obdedex.web.ObdeDexDataTaskManagerForWeb;
import obdedex.web.ObdedexTaskCallback;
import server.AppServer;
import store.Wait;

/**
 * App-download tasks: the app list from the task server, opening an installed task app, the
 * monitor counting its time in front, and the finished task reported and credited once.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTaskUsageTest {
    private static final String PUZZLE = "com.example.wordpuzzle";

    /** The SDK's singletons keep the context they were made with: each test starts them on its own application. */
    @Before
    public void freshSdk() throws Exception {
        AppServer.ensureRunning();
        for (Class<?> singleton : new Class<?>[]{AdManager.class, app.sdk.PrefsStore.class, app.sdk.DownloadApkManager.class}) {
            java.lang.reflect.Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @Test
    public void usingTheTaskAppLongEnoughFinishesItOnTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ObdeDexDataTaskManagerForWeb manager = new ObdeDexDataTaskManagerForWeb(host);
        ObdeDexInfoToWeb puzzle = find(load(manager), PUZZLE);
        assertNotNull(puzzle);

        installWithLauncher(app, PUZZLE);
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        List<String> rewarded = new ArrayList<>();
        manager.setAppStatusListener(new StatsListener() {
            @Override
            public void onAppOpen(String adId, String activity) {
            }

            @Override
            public void onTaskStart(String adId, String activity) {
            }

            @Override
            public void onReward(String adId, String activity, String amount) {
                rewarded.add(adId);
            }

            @Override
            public void onDownload(String adId, String activity) {
            }

            @Override
            public void onOpenPage(String adId, String activity, String name) {
            }

            @Override
            public void onProgress(String adId, String activity, int progress) {
            }

            @Override
            public void onTaskError(String adId, String activity) {
            }

            @Override
            public void onTaskFinish(String adId, String activity) {
            }

            @Override
            public void onInstall(String adId, String activity) {
            }
        });
        boolean[] started = new boolean[1];
        manager.openCachedApp(puzzle, (ok, message) -> {
            started[0] = ok;
            return Unit.INSTANCE;
        });
        assertTrue(started[0]);
        assertEquals(PUZZLE, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        Intent monitor = shadowOf(app).getNextStartedService();
        assertEquals(MonitorService.class.getName(), monitor.getComponent().getClassName());

        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addEvent(
                ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(PUZZLE).setClass(PUZZLE + ".Main")
                        .setTimeStamp(System.currentTimeMillis()).setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build());
        Robolectric.buildService(MonitorService.class, monitor).create().startCommand(0, 1);
        // Two ticks of 3 s reach the 6 s the task needs; the server's acceptance stops the checking and
        // is told to the page.
        long deadline = System.currentTimeMillis() + 20000;
        while (rewarded.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(UsageTimerTask.checkEnabled);
        assertEquals(List.of("701"), rewarded);
        assertNull(find(load(manager), PUZZLE));
    }

    @Test
    public void outlinkTaskOpensItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ObdeDexDataTaskManagerForWeb manager = new ObdeDexDataTaskManagerForWeb(host);
        List<ObdeDexInfoToWeb> tasks = answer(manager::loadOutlinkTasks);
        assertEquals(1, tasks.size());
        assertEquals(601, tasks.get(0).getViewData().getTaskId());

        boolean[] opened = new boolean[1];
        manager.openOutlinkTask(tasks.get(0), (ok, message) -> {
            opened[0] = ok;
            return Unit.INSTANCE;
        });
        assertTrue(opened[0]);
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(AsoWebViewActivitySys.class.getName(), page.getComponent().getClassName());
        assertEquals("https://news.example/article", page.getStringExtra("url"));
    }

    private static void installWithLauncher(Application app, String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = pkg + ".Main";
        launcher.activityInfo.applicationInfo = info.applicationInfo;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), launcher);
    }

    private static List<ObdeDexInfoToWeb> load(ObdeDexDataTaskManagerForWeb manager) throws InterruptedException {
        return answer(manager::loadAppList);
    }

    /** Sends a task list request and waits for its answer: the tasks it brought, none when it failed. */
    private static List<ObdeDexInfoToWeb> answer(Consumer<ObdedexTaskCallback> request) throws InterruptedException {
        List<ObdeDexInfoToWeb> loaded = new ArrayList<>();
        boolean[] answered = new boolean[1];
        request.accept(new ObdedexTaskCallback() {
            @Override
            public void onLoadAdSuccess(List<ObdeDexInfoToWeb> list) {
                loaded.addAll(list);
                answered[0] = true;
            }

            @Override
            public void onLoadAdFailure(String message) {
                answered[0] = true;
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onStatusChanged(int status) {
            }
        });
        Wait.until(() -> answered[0]);
        assertTrue(answered[0]);
        return loaded;
    }

    private static ObdeDexInfoToWeb find(List<ObdeDexInfoToWeb> list, String pkg) {
        for (ObdeDexInfoToWeb info : list) {
            if (info.getAppData() != null && pkg.equals(info.getAppData().getPkg())) {
                return info;
            }
        }
        return null;
    }
}
