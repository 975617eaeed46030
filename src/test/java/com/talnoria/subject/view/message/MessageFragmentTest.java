package com.talnoria.subject.view.message;

import static account.AccountTests.settle;
import static account.AccountTests.signIn;
import static account.AccountTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.common.CommonModuleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import request.FeedbackCommitRequest;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void feedbackRepliesAreListedUnread() throws Exception {
        signIn();
        assertEquals(100, new FeedbackCommitRequest("书架打不开", "", "").getResponse().getCode());
        CommonModuleActivity activity = Robolectric.buildActivity(CommonModuleActivity.class,
                new Intent().putExtra("fragment_class", MessageFragment.class)).setup().get();
        RecyclerView list = list(activity.getWindow().getDecorView());
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);

        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("书架打不开", ((TextView) row.findViewById(R.id.content)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.red_hot).getVisibility());
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
    }

    @Test
    public void tappingNoMoreReloadsTheListWithEachNoticeOnce() throws Exception {
        signIn();
        new FeedbackCommitRequest("章节顺序错乱", "", "").getResponse();
        CommonModuleActivity activity = Robolectric.buildActivity(CommonModuleActivity.class,
                new Intent().putExtra("fragment_class", MessageFragment.class)).setup().get();
        RecyclerView list = list(activity.getWindow().getDecorView());
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        waitFor(() -> {
            layout(list);
            TextView footer = (TextView) list.getChildAt(list.getChildCount() - 1);
            return "没有更多了".equals(footer.getText().toString());
        });
        int rows = list.getAdapter().getItemCount();

        // a reply arrives; a tap on the list's end loads it from the start
        new FeedbackCommitRequest("字体太小", "", "").getResponse();
        list.getChildAt(list.getChildCount() - 1).performClick();
        waitFor(() -> list.getAdapter().getItemCount() > rows);
        settle();
        layout(list);

        assertEquals(rows + 1, list.getAdapter().getItemCount());
        assertEquals("字体太小", ((TextView) list.getChildAt(0).findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void replyOpensFromTheMessagesRoute() throws Exception {
        signIn();
        new FeedbackCommitRequest("封面不显示", "", "").getResponse();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(home, "fread://interestingnovel/message");
        Activity messages = Robolectric.buildActivity(CommonModuleActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = list(messages.getWindow().getDecorView());
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);

        list.getChildAt(0).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(CommonModuleActivity.class, detail).setup().get();
        TextView reply = page.findViewById(R.id.content_1);
        waitFor(() -> reply.getText().length() > 0);
        assertEquals("封面不显示", ((TextView) page.findViewById(R.id.content)).getText().toString());
        assertEquals("客服回复：已收到您的反馈", reply.getText().toString());
    }
}
