package com.talnoria.shucheng.util.upgrade;

import static account.AccountTests.signIn;
import static account.AccountTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import com.talnoria.netprotocol.UpgradeInfoBean;
import com.talnoria.olduiface.ApplicationInit;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UpgradeHelperTest {

    @Test
    public void newerVersionIsOfferedInADialog() throws Exception {
        signIn();
        ApplicationInit.init(RuntimeEnvironment.getApplication());
        AtomicReference<UpgradeInfoBean> offered = new AtomicReference<>();

        UpgradeHelper.checkUpgrade(offered::set);
        waitFor(() -> offered.get() != null);

        // the app is version 1 (its manifest); the server offers its newest, 2
        assertEquals(2, offered.get().updateInfo.versionCode);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpgradeHelper helper = new UpgradeHelper(activity, "setting");
        helper.setUpdateInfo(offered.get().updateInfo);
        helper.showDialog(activity);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
