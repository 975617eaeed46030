package com.talnoria.subject.view.setting.mvp;

import static account.AccountTests.settle;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.widget.TextView;

import com.talnoria.baselib.util.UserPrefs;
import com.talnoria.interestingnovel.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import account.AccountTests;

@RunWith(RobolectricTestRunner.class)
public class PersonalSetActivityTest {
    @Test
    public void readingPreferenceChosenInDialogIsStoredAndShown() throws Exception {
        AccountTests.signIn("u1001");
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
}
