package com.talnoria.olduiface.setting;

import static account.AccountTests.signIn;
import static account.AccountTests.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.common.CommonModuleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The privacy settings open from the settings; the personal privacy switches there flip on the
 * server, where they stay.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPrivacySettingTest {

    @Test
    public void recentReadingSwitchIsKept() throws Exception {
        signIn();
        Thread.sleep(1100); // the settings page takes one tap a second
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.layout_private_agreement).performClick();
        Activity privacy = Robolectric.buildActivity(CommonModuleActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        ArrayList<View> rows = new ArrayList<>();
        privacy.getWindow().getDecorView().findViewsWithText(rows, "个人隐私设置", View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
        Intent switches = shadowOf(privacy).getNextStartedActivity();

        UserPrivacySetting page = Robolectric.buildActivity(UserPrivacySetting.class, switches).setup().get();
        CheckBox recentReading = page.findViewById(R.id.recent_reading_cb);
        waitFor(recentReading::isChecked);
        assertTrue(((CheckBox) page.findViewById(R.id.comment_cb)).isChecked());

        Thread.sleep(300); // taps closer than 200 ms apart are dropped
        page.findViewById(R.id.recent_reading_fl).performClick();
        waitFor(() -> !recentReading.isChecked());
        assertFalse(recentReading.isChecked());

        UserPrivacySetting again = Robolectric.buildActivity(UserPrivacySetting.class).setup().get();
        waitFor(() -> ((CheckBox) again.findViewById(R.id.comment_cb)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.recent_reading_cb)).isChecked());
    }
}
