/*
 * Hosts a book's table of contents and its bookmark list as two fragments stacked in one
 * container, with one shown at a time. onCreate reads the full-width flag, sets the layout and
 * calls initView. initView reuses restored fragments or creates new ones, adds any not yet
 * attached, shows the catalog, then configures the slide gesture. showBookmarks and showCatalog
 * flip visibility between the two fragments afterwards, and both need initView to have run first
 * so the fragment fields are set.
 */
package com.talnoria.subject.view.catalog.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.talnoria.baselib.view.activity.BaseActivity;
import com.talnoria.baselib.view.activity.SlidingBackActivity;
import com.talnoria.subject.view.catalog.fragment.BookmarkFragment;
import com.talnoria.subject.view.catalog.fragment.CatalogFragment;
import com.kwad.sdk.R;

import com.talnoria.olduiface.setting.power.SavePower;

import settings.LaunchFlags;

public class BookCatalogActivity extends SlidingBackActivity {


    private CatalogFragment catalogFragment;
    private BookmarkFragment bookmarkFragment;

    boolean isFullLeftRight = false;


    private void initView() {
        // Looking up by tag first picks up fragments the manager restored after recreation, so a
        // second copy is not stacked in the container.
        if (catalogFragment == null) {
            catalogFragment = (CatalogFragment) getSupportFragmentManager().findFragmentByTag(CatalogFragment.class.getSimpleName());
        }
        if (catalogFragment == null) {
            catalogFragment = CatalogFragment.newInstance();
        }
        if (bookmarkFragment == null) {
            bookmarkFragment = (BookmarkFragment) getSupportFragmentManager().findFragmentByTag(BookmarkFragment.class.getSimpleName());
        }
        if (bookmarkFragment == null) {
            bookmarkFragment = BookmarkFragment.newInstance();
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Each fragment not restored by the fragment manager is added under its simple class name
        // as tag, in its own commit, before the show/hide below runs.
        if (!catalogFragment.isAdded()) {
            transaction.add(R.id.container, catalogFragment, CatalogFragment.class.getSimpleName()).commitAllowingStateLoss();
        }
        transaction = getSupportFragmentManager().beginTransaction();
        if (!bookmarkFragment.isAdded()) {
            transaction.add(R.id.container, bookmarkFragment, BookmarkFragment.class.getSimpleName()).commitAllowingStateLoss();
        }
        transaction = getSupportFragmentManager().beginTransaction();
        // Whatever tab was showing before recreation, the catalog is the visible tab when the
        // screen opens, because this commit runs after both adds.
        transaction.show(catalogFragment).hide(bookmarkFragment).commit();
        setSlideThreshold(0.2f);
        setSlideOffset(0.0f);
        setSlideFromLeft(true);
        initSlideLayout();
        setSlideEnabled(true);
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
        // Alpha 0x55 is 85 of 255, so the window gets a black overlay about one third opaque.
        getWindow().getDecorView().setBackgroundColor(Color.argb(0x55, 0x00, 0x00, 0x00));
    }

    @Override
    protected boolean isSlidingEnabled() {
        // Sliding follows only the is_full_left_right extra captured in onCreate, and it is false
        // when the extra is absent.
        if (isFullLeftRight) {
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both steps come before super.onCreate, so anything the base class calls during creation
        // already sees sliding off and the extra's value; initView turns sliding on afterwards.
        setSlideEnabled(false);
        isFullLeftRight = getIntent().getBooleanExtra("is_full_left_right",false);
        super.onCreate(savedInstanceState);
        setContentView(com.talnoria.interestingnovel.lite.R.layout.activity_catalog);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stored brightness is reapplied on every resume unless brightness follows the system, so
        // it holds after returning from other screens.
        if (!LaunchFlags.isFollowSystem()) {
            SavePower.setBrightness(this, LaunchFlags.getBrightness());
        }
    }

    @Override
    protected void overrideEnterTransition() {
        overridePendingTransition(com.talnoria.interestingnovel.lite.R.anim.in_from_left, com.qq.e.union.bd.R.anim.hold);
    }

    @Override
    protected void overrideExitTransition() {
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        overridePendingTransition(com.qq.e.union.bd.R.anim.hold, com.talnoria.interestingnovel.lite.R.anim.out_to_left);
    }

    public void showBookmarks() {
        getSupportFragmentManager().beginTransaction().show(bookmarkFragment).hide(catalogFragment).commit();
    }

    public void showCatalog() {
        getSupportFragmentManager().beginTransaction().show(catalogFragment).hide(bookmarkFragment).commit();
    }
}
