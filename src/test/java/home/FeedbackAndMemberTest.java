package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.ui.member.MemberActivity;
import com.talnoria.subject.view.feedback.FeedBackActivity;
import com.talnoria.subject.view.feedback.FeedBackCompleteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import store.Wait;

/** Feedback is sent and its done page shows books to read on; the member page shows the VIP units. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackAndMemberTest {

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void feedbackOpensItsDonePage() throws Exception {
        Thread.sleep(1100); // the form takes one tap a second
        FeedBackActivity form = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.edt_content)).setText("章节加载慢");
        form.findViewById(R.id.btn_commit).performClick();
        Wait.until(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent done = shadowOf(form).getNextStartedActivity();
        assertEquals(FeedBackCompleteActivity.class.getName(), done.getComponent().getClassName());
        assertNotNull(done.getStringExtra("bookId"));
        assertTrue(form.isFinishing());

        Activity page = Robolectric.buildActivity(FeedBackCompleteActivity.class, done).setup().get();
        Wait.until(() -> shows(page.findViewById(R.id.layout_content), "提交成功"));
        assertTrue(shows(page.findViewById(R.id.layout_content), "提交成功"));

        // a later feedback's done page also offers books to read on
        Activity later = Robolectric.buildActivity(FeedBackCompleteActivity.class,
                new Intent().putExtra("bookId", "2")).setup().get();
        View content = later.findViewById(R.id.layout_content);
        Wait.until(() -> shows(content, "猜你喜欢"));
        assertTrue(shows(content, "猜你喜欢"));
    }

    @Test
    public void memberPageShowsTheVipUnits() throws Exception {
        MemberActivity page = Robolectric.buildActivity(MemberActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler);
        Wait.until(() -> list.getAdapter().getItemCount() >= 3);
        assertTrue(list.getAdapter().getItemCount() >= 3);
        Wait.until(() -> shows(list, "连续包月"));
        assertTrue(shows(list, "连续包月"));
    }
}
