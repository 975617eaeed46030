package com.talnoria.olduiface.setting.power;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.talnoria.olduiface.ApplicationInit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SavePowerTest {

    @Test
    public void savedBrightnessComesBackAndLightsTheWindow() {
        ApplicationInit.init(RuntimeEnvironment.getApplication());
        SavePower power = SavePower.getInstance();
        power.setNightScreenLight(200);
        power.saveParams();
        power.setNightScreenLight(10);

        power.reload();
        assertEquals(200, power.getNightScreenLight());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        power.setManualLight(activity, 51);
        assertEquals(0.2f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
    }
}
