package com.talnoria.shucheng.ui.account.nickname;

import static account.AccountTests.settle;
import static account.AccountTests.signIn;
import static account.AccountTests.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.talnoria.interestingnovel.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import user.UserManager;

@RunWith(RobolectricTestRunner.class)
public class NickNameEditActivityTest {

    private static NickNameEditActivity open() {
        return Robolectric.buildActivity(NickNameEditActivity.class,
                new Intent().putExtra("nick_name", "old")).setup().get();
    }

    @Test
    public void newNicknameReachesTheServer() throws Exception {
        signIn();
        NickNameEditActivity activity = open();
        ((EditText) activity.findViewById(R.id.edt_nickname)).setText("ReaderMing");
        activity.findViewById(R.id.sure_button).performClick();
        waitFor(() -> UserManager.getInstance().getUserInfo() != null
                && "ReaderMing".equals(UserManager.getInstance().getUserInfo().getNickname()));

        assertEquals("ReaderMing", UserManager.getInstance().getUserInfo().getNickname());
    }

    @Test
    public void nicknameStartingWithDigitIsRefused() throws Exception {
        signIn();
        String name = UserManager.getInstance().getUserInfo().getNickname();
        NickNameEditActivity activity = open();
        ((EditText) activity.findViewById(R.id.edt_nickname)).setText("1号读者");
        activity.findViewById(R.id.sure_button).performClick();
        settle();

        assertEquals("首位不能是数字", ShadowToast.getTextOfLatestToast());
        assertEquals(name, UserManager.getInstance().getUserInfo().getNickname());
    }
}
