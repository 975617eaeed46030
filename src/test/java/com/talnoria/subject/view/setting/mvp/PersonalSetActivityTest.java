package com.talnoria.subject.view.setting.mvp;

import static account.AccountTests.settle;
import static account.AccountTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.talnoria.baselib.util.UserPrefs;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.ui.account.nickname.NickNameEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import account.AccountTests;
import server.AppServer;
import user.UserManager;

@RunWith(RobolectricTestRunner.class)
public class PersonalSetActivityTest {
    @Test
    public void readingPreferenceChosenInDialogIsStoredAndShown() throws Exception {
        AccountTests.signIn();
        PersonalSetActivity activity = Robolectric.buildActivity(PersonalSetActivity.class).setup().get();
        TextView readLike = activity.findViewById(R.id.tw_read_like);
        assertEquals("男生", readLike.getText().toString());

        activity.findViewById(R.id.layout_read_like).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 1, 1);
        settle();

        assertEquals(1, UserPrefs.getReadLike());
        assertEquals("女生", readLike.getText().toString());
    }

    @Test
    public void nicknameRowEditsTheNameShownOnReturn() throws Exception {
        AppServer.ensureRunning();
        ActivityController<PersonalSetActivity> page = Robolectric.buildActivity(PersonalSetActivity.class).setup();
        page.get().findViewById(R.id.layout_nickname).performClick();
        Intent edit = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(NickNameEditActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.hasExtra("nick_name"));

        NickNameEditActivity editor = Robolectric.buildActivity(NickNameEditActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.edt_nickname)).setText("ReaderLan");
        editor.findViewById(R.id.sure_button).performClick();
        waitFor(() -> UserManager.getInstance().getUserInfo() != null
                && "ReaderLan".equals(UserManager.getInstance().getUserInfo().getNickname()));
        editor.finish();
        page.pause().resume();
        assertEquals("ReaderLan", ((TextView) page.get().findViewById(R.id.tw_nickname)).getText().toString());
    }
}
