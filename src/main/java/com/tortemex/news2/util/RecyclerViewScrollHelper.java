package com.tortemex.news2.util;

import java.util.ArrayList;
import java.util.List;

import exposure.ExposureListener;

/**
 * Keeps the exposure listeners of the items of one list while it scrolls.
 */
public class RecyclerViewScrollHelper {

    private final List<ExposureListener> exposureListeners = new ArrayList<>();

    public void removeExposureListener(ExposureListener listener) {
        exposureListeners.remove(listener);
    }
}
