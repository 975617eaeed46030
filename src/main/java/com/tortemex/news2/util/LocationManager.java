package com.tortemex.news2.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.core.content.ContextCompat;

import com.tortemex.news2.bean.IfengLocation;

import app.NewsApp;

/**
 * The device's last known position, when the app may read it.
 */
public class LocationManager {

    private static final LocationManager INSTANCE = new LocationManager();

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    /** The newest position any provider knows, or null without permission or position. */
    public IfengLocation getLocation() {
        Context context = NewsApp.getApplication();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        android.location.LocationManager system = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : system.getProviders(true)) {
            Location location = system.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        if (newest == null) {
            return null;
        }
        IfengLocation location = new IfengLocation();
        location.setLatitude(newest.getLatitude());
        location.setLongitude(newest.getLongitude());
        location.setObtainLocationTime(newest.getTime());
        return location;
    }
}
