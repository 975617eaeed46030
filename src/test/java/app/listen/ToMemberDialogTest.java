package app.listen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.talnoria.interestingnovel.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The member offer shown when an audiobook chapter is for members: its button opens the member page. */
@RunWith(RobolectricTestRunner.class)
public class ToMemberDialogTest {

    @Test
    public void buttonOpensTheMemberPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ToMemberDialog dialog = new ToMemberDialog(activity, "Chapters from the third on are for members",
                "Become a member", "fread://interestingnovel/vip", null);
        dialog.show();
        TextView sure = dialog.findViewById(R.id.btn_sure);
        assertEquals("Chapters from the third on are for members",
                ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        assertEquals("Become a member", sure.getText().toString());

        sure.performClick();

        assertEquals("com.talnoria.shucheng.ui.member.MemberActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }
}
