/*
 * Shows the listening catalog in a sliding panel set up like the book catalog, but with some
 * differences. It has a single fragment placed by replace, the side flag set to false, edge
 * sliding enabled, and hold animations on both enter and exit. start packs a book id and a chapter
 * index, both as strings, into the launching intent.
 */
package com.talnoria.subject.view.catalog.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.talnoria.baselib.view.activity.BaseActivity;
import com.talnoria.baselib.view.activity.SlidingBackActivity;
import com.talnoria.subject.view.catalog.fragment.ListenCatalogFragment;
import com.kwad.sdk.R;

import com.talnoria.olduiface.setting.power.SavePower;

import settings.LaunchFlags;

public class ListenCatalogActivity extends SlidingBackActivity {

    boolean isFullLeftRight = false;

    private void initView() {
        // replace puts a fresh fragment in the container on every creation, removing any fragment
        // restored there from saved state.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, ListenCatalogFragment.newInstance()).commit();
        setSlideThreshold(0.2f);
        setSlideOffset(0.0f);
        setSlideFromLeft(false);
        initSlideLayout();
        setEdgeSlideEnabled(true);
    }

    public static void start(Context context, String bookId, String chapterIndex) {
        Intent intent = new Intent(context, ListenCatalogActivity.class);
        intent.putExtra("bookId", bookId);
        intent.putExtra("chapterIndex", chapterIndex);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        setSlideFromLeft(false);
        super.finish();
    }

    @Override
    public BaseActivity.ActivityType getActivityType() {
        return BaseActivity.ActivityType.ro_chapter;
    }

    @Override
    public void setDimBackground() {
        getWindow().getDecorView().setBackgroundColor(Color.argb(0x55, 0x00, 0x00, 0x00));
    }

    @Override
    protected boolean isSlidingEnabled() {
        // Returns the is_full_left_right extra as read in onCreate, which is false when absent.
        if (isFullLeftRight) {
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class sees sliding off and the extra already read;
        // initView then enables edge sliding rather than full sliding.
        setSlideEnabled(false);
        isFullLeftRight = getIntent().getBooleanExtra("is_full_left_right",false);
        super.onCreate(savedInstanceState);
        setContentView(com.talnoria.interestingnovel.lite.R.layout.activity_catalog);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!LaunchFlags.isFollowSystem()) {
            SavePower.setBrightness(this, LaunchFlags.getBrightness());
        }
    }

    @Override
    protected void overrideEnterTransition() {
        overridePendingTransition(com.qq.e.union.bd.R.anim.hold, com.qq.e.union.bd.R.anim.hold);
    }

    @Override
    protected void overrideExitTransition() {
        overridePendingTransition(com.qq.e.union.bd.R.anim.hold, com.qq.e.union.bd.R.anim.hold);
    }
}
