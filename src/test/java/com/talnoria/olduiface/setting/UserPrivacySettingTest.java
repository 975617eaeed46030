package com.talnoria.olduiface.setting;

import static account.AccountTests.signIn;
import static account.AccountTests.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.talnoria.interestingnovel.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The personal privacy switches: a tap flips the switch on the server, where it stays. */
@RunWith(RobolectricTestRunner.class)
public class UserPrivacySettingTest {

    @Test
    public void recentReadingSwitchIsKept() throws Exception {
        signIn("privacy-user");
        UserPrivacySetting page = Robolectric.buildActivity(UserPrivacySetting.class).setup().get();
        CheckBox recentReading = page.findViewById(R.id.recent_reading_cb);
        waitFor(recentReading::isChecked);
        assertTrue(((CheckBox) page.findViewById(R.id.comment_cb)).isChecked());

        page.findViewById(R.id.recent_reading_fl).performClick();
        waitFor(() -> !recentReading.isChecked());
        assertFalse(recentReading.isChecked());

        UserPrivacySetting again = Robolectric.buildActivity(UserPrivacySetting.class).setup().get();
        waitFor(() -> ((CheckBox) again.findViewById(R.id.comment_cb)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.recent_reading_cb)).isChecked());
    }
}
