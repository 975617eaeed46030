package com.tortemex.news2.reward_task.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.news2.R;
import com.tortemex.news2.util.Taps;
import com.tortemex.news2.reward_task.bean.ButtonAction;
import com.tortemex.news2.reward_task.bean.TaskListBean;
import com.tortemex.news2.reward_task.bean.WithdrawItem;
import com.tortemex.news2.reward_task.bean.WithdrawTaskBean;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;

/** Withdraw: an amount with unfinished tasks shows them, and a task's button hands on its action. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTaskDialogTest {
    @Test
    public void showsTasksAndHandsOnTheTappedAction() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WithdrawItem item = new WithdrawItem();
        item.setAmount_text("0.3");
        ButtonAction action = new ButtonAction("", "", "", "web", "https://task.example/read");
        TaskListBean task = new TaskListBean(action, "去完成", "读书10分钟", "read_10min", 0, "7", "读书", "完成读书任务");
        WithdrawTaskBean bean = new WithdrawTaskBean("完成任务即可提现", "提现XX.XX元", Arrays.asList(task));
        AtomicReference<ButtonAction> clicked = new AtomicReference<>();
        WithdrawTaskDialog dialog = new WithdrawTaskDialog(activity, android.R.style.Theme_Dialog, item, bean,
                url -> Unit.INSTANCE, (a, position) -> { clicked.set(a); return Unit.INSTANCE; });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("提现0.3元", ((TextView) dialog.findViewById(R.id.title_tv)).getText().toString());
        RecyclerView list = dialog.findViewById(R.id.task_rv);
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        assertEquals("完成读书任务", ((TextView) list.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
        Taps.allow();
        list.getChildAt(0).findViewById(R.id.task_item_btn).performClick();
        assertEquals("read_10min", clicked.get().getTask_key());
        assertEquals("https://task.example/read", clicked.get().getUrl());
    }
}
