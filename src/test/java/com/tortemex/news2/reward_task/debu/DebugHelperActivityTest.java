package com.tortemex.news2.reward_task.debu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.shucheng.ui.common.CommWebViewActivity;
import com.tortemex.news2.R;
import com.tortemex.news2.reward_task.debu.fragment.NetLogFragment;
import com.tortemex.news2.reward_task.debu.fragment.SwitchUrlFragment;

import app.net.log.LogFileUtil;
import server.AppServer;
import t6.BookInfoRequest;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Debug helper: the server tab first, the tabs switching pages, and a server row chosen closing it;
 * the crash tab lists the crash that the app's handler wrote; the net tab tells how long ago a call was made;
 * the reward web row opens the page typed into it with the reader's parameters.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugHelperActivityTest {
    @Test
    public void theCrashTabListsAnUncaughtCrashAndShowsItsTrace() throws Exception {
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("crash for the log");
        }, "crashing");
        crashing.start();
        crashing.join();

        DebugHelperActivity activity = Robolectric.buildActivity(DebugHelperActivity.class).setup().get();
        ((RadioGroup) activity.findViewById(R.id.rb_group)).check(R.id.rb_crash);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment crashes = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                crashes = fragment;
            }
        }
        RecyclerView rows = crashes.requireView().findViewById(R.id.id_layout_recycler_view);
        assertTrue(rows.isShown());
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        TextView newest = rows.getChildAt(0).findViewById(R.id.tv_log_time);
        assertTrue(newest.getText().toString().endsWith("_crashing.txt"));
        rows.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertTrue(LogFileUtil.readFile(detail.getStringExtra("filePath")).contains("crash for the log"));
    }

    @Test
    public void theNetTabShowsHowLongAgoACallWasMade() throws Exception {
        AppServer.ensureRunning();
        new BookInfoRequest("1001").getResponse();

        DebugHelperActivity activity = Robolectric.buildActivity(DebugHelperActivity.class).setup().get();
        ((RadioGroup) activity.findViewById(R.id.rb_group)).check(R.id.rb_net);
        TextView call = null;
        for (int i = 0; i < 100 && call == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView rows = activity.findViewById(R.id.id_layout_recycler_view);
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 40000);
            for (int row = 0; row < rows.getChildCount() && call == null; row++) {
                TextView title = rows.getChildAt(row).findViewById(R.id.tv_log_time);
                if (title.getText().toString().endsWith("/api/freeClient/book/info")) {
                    call = rows.getChildAt(row).findViewById(R.id.tv_log_extras);
                }
            }
        }
        assertTrue(call.getText().toString().endsWith("一分钟内"));
    }

    @Test
    public void switchesTabsAndClosesOnAServerChosen() {
        DebugHelperActivity activity = Robolectric.buildActivity(DebugHelperActivity.class).setup().get();
        Fragment servers = activity.getSupportFragmentManager().findFragmentById(R.id.frame_content_debug);
        assertTrue(servers instanceof SwitchUrlFragment);

        ((RadioGroup) activity.findViewById(R.id.rb_group)).check(R.id.rb_net);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(servers.isHidden());
        Fragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                shown = fragment;
            }
        }
        assertTrue(shown instanceof NetLogFragment);

        ((RadioGroup) activity.findViewById(R.id.rb_group)).check(R.id.rb_url);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(servers.isHidden());
        RecyclerView rows = servers.requireView().findViewById(R.id.ry_urls);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder release = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = rows.getChildViewHolder(rows.getChildAt(i));
            if ("正式release".equals(((TextView) holder.itemView.findViewById(R.id.tv_name)).getText().toString())) {
                release = holder;
            }
        }
        RadioButton chosen = release.itemView.findViewById(R.id.rb_selected);
        assertFalse(chosen.isChecked());
        release.itemView.findViewById(R.id.item).performClick();
        assertTrue(chosen.isChecked());
        assertTrue(activity.isFinishing());
        assertEquals(R.id.rb_url, ((RadioGroup) activity.findViewById(R.id.rb_group)).getCheckedRadioButtonId());
    }

    @Test
    public void theRewardWebRowOpensTheTypedPageWithTheTitleAndUserParameters() {
        DebugHelperActivity activity = Robolectric.buildActivity(DebugHelperActivity.class).setup().get();
        Fragment servers = activity.getSupportFragmentManager().findFragmentById(R.id.frame_content_debug);
        RecyclerView rows = servers.requireView().findViewById(R.id.ry_urls);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        View row = rows.getChildAt(0);
        assertEquals("跳转rewardWeb", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        ((EditText) row.findViewById(R.id.tv_url)).setText("https://task.news.example/h5/hot?id=3");
        row.findViewById(R.id.tv_name).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        CommWebViewActivity page = Robolectric.buildActivity(CommWebViewActivity.class, started).setup().get();
        WebView web = (WebView) page.getSupportFragmentManager().getFragments().get(0).getView();
        Uri loaded = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("/h5/hot", loaded.getPath());
        assertEquals("3", loaded.getQueryParameter("id"));
        assertEquals(Set.of("id", "title", "userId"), loaded.getQueryParameterNames());
    }
}
