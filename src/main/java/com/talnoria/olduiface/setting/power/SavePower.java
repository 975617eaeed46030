/*
 * Keeps the reader's screen-brightness settings for a day window, a night window and a custom
 * level, stores them in SharedPreferences and applies them to an activity. A single shared
 * instance comes from getInstance and loads its values from preferences when it is built.
 * updateModeLevel picks a mode from the current hour, and applyCurrentMode sets brightness only
 * when that mode differs from the last one applied. A separate ModeSet snapshot records the system
 * brightness and Wi-Fi state on first use so that restore can return to them. The class is also
 * Parcelable, carrying only the window hours and the day and night levels.
 */
package com.talnoria.olduiface.setting.power;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;

import com.talnoria.baselib.util.LogUtil;
import com.talnoria.olduiface.ApplicationInit;
import com.talnoria.olduiface.setting.ModeSet;

import g9.ScreenBrightness;

import java.util.Date;

public class SavePower implements Parcelable {

    private int dayStartHour = 8;
    private int dayEndHour = 18;
    private int dayScreenLight = 63;
    private int nightStartHour = 18;
    private int nightEndHour = 8;
    private int nightScreenLight = 96;
    private int customLight = 56;
    private int manualLight = 56;
    private boolean autoBrightness = true;

    private boolean nightWifiOff = false;
    private boolean nightFlag = false;

    public static int currentMode2;
    /**
     * Modes 0, 1 and 3 use dayScreenLight, nightScreenLight and customLight; mode 2 uses the
     * system brightness captured in ModeSet. Both this field and previousMode start at 2, so a
     * first applyCurrentMode while still in mode 2 sets nothing.
     */
    private int currentMode = 2;
    private int previousMode = 2;

    public static int defaultMode = 1;

    /**
     * Preference keys are picked by position, so loadParams and saveParams must use the same index
     * for each field.
     */
    private static String prefKeys[] = new String[]{"p0", "p1", "p2", "p3", "p4", "p5", "p6", "p7", "p8", "p9", "p10", "p11", "p12"};

    private static ModeSet modeSet;

    private static Object lock = new Object();

    public static void setBrightness(Activity activity, int val){
        ScreenBrightness.setScreenBrightness(activity, val);
    }

    public static void applyBrightness(Activity activity, int val){
        setBrightness(activity, val);
    }

    public static void applyMode(Activity activity){
        getInstance().applyCurrentMode(activity);
    }

    /**
     * Builds the instance under the lock on the first call, which loads preferences. After restore
     * clears it, the next call builds a fresh instance from the stored values.
     */
    public static SavePower getInstance(){
        synchronized (lock) {
            if (instance == null) {
                instance = new SavePower();
            }
        }
        return instance;
    }

    public static int readSystemBrightness(Context context){
        // Stays -1 when the setting cannot be read; the error is logged, not thrown.
        int result = -1;
        try {
            result = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        return result;
    }

    public void setDayScreenLight(int l){
        this.dayScreenLight = l;
    }

    public int getDayScreenLight(){
        return this.dayScreenLight;
    }

    public void setCustomLight(int l){
        this.customLight = l;
    }

    public int getCustomLight(){
        return this.customLight;
    }

    public void setNightScreenLight(int l){
        this.nightScreenLight = l;
    }

    public int getNightScreenLight(){
        return this.nightScreenLight;
    }

    /**
     * Records the level and applies it at once; the level is only persisted when saveParams runs.
     */
    public void setManualLight(Activity a, int l){
        this.manualLight = l;
        setBrightness(a, l);
    }

    /**
     * Filled once, from the system brightness and Wi-Fi state at the first call, and never
     * refreshed, so restore always returns to those first values.
     */
    public static ModeSet getModeSet(){
        if(modeSet == null){
            synchronized (SavePower.class) {
                if(modeSet == null){
                    modeSet = new ModeSet();
                    modeSet.setScreenLight(readSystemBrightness(ApplicationInit.appContext));
                    modeSet.setWifi(isWifiOn());

                }
            }
        }
     return modeSet;
    }

    /**
     * Reads from ApplicationInit.appContext, so that context must be set before the first call.
     */
    public static boolean isWifiOn(){
        WifiManager mWifiManager = (WifiManager) ApplicationInit.appContext.getSystemService(Context.WIFI_SERVICE);
        return mWifiManager.isWifiEnabled();
    }

    /**
     * Each default matches the field's initial value, so an empty preference file gives the same
     * settings as a newly constructed object.
     */
    private void loadParams(){
        SharedPreferences sp = ApplicationInit.appContext.getSharedPreferences("myPowerSetParams", Context.MODE_PRIVATE);
        this.dayStartHour = sp.getInt(prefKeys[0], 8);
        this.dayEndHour = sp.getInt(prefKeys[1], 18);
        this.dayScreenLight = sp.getInt(prefKeys[2], 63);
        this.nightStartHour = sp.getInt(prefKeys[3], 18);
        this.nightEndHour = sp.getInt(prefKeys[4], 8);
        this.nightScreenLight = sp.getInt(prefKeys[5], 96);
        this.customLight = sp.getInt(prefKeys[6], 56);
        this.manualLight = sp.getInt(prefKeys[7], 56);
        this.autoBrightness = sp.getBoolean(prefKeys[10], true);

        this.nightWifiOff = sp.getBoolean(prefKeys[11], false);
        this.nightFlag = sp.getBoolean(prefKeys[12], false);
    }

    public void reload(){
        loadParams();
    }

    // only ever switches Wi-Fi off; a request to switch it on is reported as done
    public boolean applyWifi(boolean on){
        boolean result = false;
        WifiManager mWifiManager = (WifiManager) ApplicationInit.appContext.getSystemService(Context.WIFI_SERVICE);
        if(on){
            result = true;
        }else if(mWifiManager.isWifiEnabled()){
            result = mWifiManager.setWifiEnabled(false);
        }else{
            result = true;
        }
        return result;
    }

    public void updateModeLevel(){
        // Mode 3 is never chosen here and, once set, is kept. With the defaults at hour 10, the
        // day range 8 to 18 matches, giving mode 0. At hour 20 the day range fails, and the night
        // range 18 to 8 wraps and matches because 20 >= 18, giving mode 1. These default ranges
        // cover all 24 hours, so mode 2 only comes from ranges that leave a gap.
        if(currentMode != 3){
            if(isInTimeRange(dayStartHour, dayEndHour, new Date(System.currentTimeMillis()).getHours())){
                currentMode = 0;
            }else if(isInTimeRange(nightStartHour, nightEndHour, new Date(System.currentTimeMillis()).getHours())){
                currentMode = 1;
            }else {
                currentMode = 2;
            }
        }

    }

    public void applyCurrentMode(Activity act){
        if(previousMode != currentMode){
            switch(currentMode){
                case 0:
                    setManualLight(act, dayScreenLight);
                    break;
                case 1:
                    setManualLight(act, nightScreenLight);
                    break;
                case 2:
                    setManualLight(act, getModeSet().getScreenLight());
                    break;
                case 3:
                    setManualLight(act, customLight);
                    break;
            }
            // Recorded only after a change, so repeated calls in the same mode do not reset
            // brightness.
            previousMode = currentMode;
        }
    }

    public int getCurrentMode(){
        // Recomputes the mode from the clock on every call before returning it.
        updateModeLevel();
        return currentMode;
    }

    private SavePower(){
        reload();
    }

    static volatile SavePower instance = null;

    /**
     * Each flag restores one setting from the ModeSet snapshot. Clearing instance makes the next
     * getInstance reload from preferences, while ModeSet itself is kept.
     */
    public void restore(Activity a, boolean applyBrightness, boolean applyWiFi){
        if(applyBrightness){
            setBrightness(a, getModeSet().getScreenLight());
        }
        if(applyWiFi){
            applyWifi(getModeSet().isWifi());
        }
        instance = null;
    }

    public static final Creator CREATOR = new Creator() {
        public SavePower createFromParcel(Parcel source) {
            return new SavePower(source);
        }
        public SavePower[] newArray(int size) {
            return new SavePower[size];
        }
    };

    // a range whose end is not after its start wraps past midnight
    private boolean isInTimeRange(int startHour, int endHour, int checkHour){
        // For example, 8 to 18 covers hours 8 through 17, and 18 to 8 covers 18 through 23 and 0
        // through 7. Equal start and end take the wrap branch and match every hour.
        if(endHour > startHour){
            return checkHour >= startHour && checkHour < endHour;
        }else{
            return (checkHour >= startHour || checkHour < endHour);
        }
    }
    public void saveParams(){
        SharedPreferences sp = ApplicationInit.appContext.getSharedPreferences("myPowerSetParams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(prefKeys[0], dayStartHour);
        editor.putInt(prefKeys[1], dayEndHour);
        editor.putInt(prefKeys[2], dayScreenLight);
        editor.putInt(prefKeys[3], nightStartHour);
        editor.putInt(prefKeys[4], nightEndHour);
        editor.putInt(prefKeys[5], nightScreenLight);
        editor.putInt(prefKeys[6], customLight);
        editor.putInt(prefKeys[7], manualLight);
        editor.putBoolean(prefKeys[10], autoBrightness);
        editor.putBoolean(prefKeys[11], nightWifiOff);
        editor.putBoolean(prefKeys[12], nightFlag);
        // Writes asynchronously. The keys written here mirror those read in loadParams.
        editor.apply();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Bundle bundle = new Bundle();
        bundle.putInt("dayStartHour", dayStartHour);
        bundle.putInt("dayEndHour", dayEndHour);
        bundle.putInt("nightStartHour", nightStartHour);
        bundle.putInt("nightEndHour", nightEndHour);
        bundle.putInt("dayScreenLight", dayScreenLight);
        bundle.putInt("nightScreenLight", nightScreenLight);
        out.writeBundle(bundle);
    }

    /**
     * Only the six bundled fields come from the parcel; the other fields keep their declared
     * initial values, and preferences are not read.
     */
    private SavePower(Parcel in){
        Bundle bundle = in.readBundle();
        this.dayStartHour = bundle.getInt("dayStartHour");
        this.dayEndHour = bundle.getInt("dayEndHour");
        this.nightStartHour = bundle.getInt("nightStartHour");
        this.nightEndHour = bundle.getInt("nightEndHour");
        this.dayScreenLight = bundle.getInt("dayScreenLight");
        this.nightScreenLight = bundle.getInt("nightScreenLight");
    }
}
