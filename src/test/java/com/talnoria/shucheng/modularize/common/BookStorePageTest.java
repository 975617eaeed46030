package com.talnoria.shucheng.modularize.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.ui.main.HomeFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import store.Wait;

/** The launcher's book store tab shows the cards the server's bookStoreList answers; the search box shows the hot hint and opens the search with it; a book card opens its detail, once. */
@RunWith(RobolectricTestRunner.class)
public class BookStorePageTest {

    @Test
    public void storeTabShowsACardFromTheServerThatOpensItsBook() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity main = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();
        ((HomeFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.main_container)).selectTab("book_store");
        RecyclerView recycler = null;
        for (int i = 0; i < 100 && (recycler == null || recycler.getChildCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            recycler = main.findViewById(R.id.recycler);
        }
        assertTrue(recycler.isShown());
        assertTrue(hasText(recycler.getChildAt(0)));
        // the top-rated book's big cover is drawn as a 15:8 banner (the server's ratio is no width:height pair)
        View cover = recycler.getChildAt(0).findViewById(R.id.img);
        assertTrue(cover.getWidth() > 0);
        assertEquals(cover.getWidth() / 1.875f, cover.getHeight(), 1f);

        TextView search = main.findViewById(R.id.search);
        Wait.until(() -> search.getText().length() > 0);
        search.performClick();
        Intent searching = shadowOf(main).getNextStartedActivity();
        assertEquals("com.talnoria.olduiface.zone.SearchActivity", searching.getComponent().getClassName());
        assertEquals(search.getText().toString(), searching.getStringExtra("recommendText"));

        clickable(recycler.getChildAt(0)).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("com.talnoria.shucheng.ui.bookdetail.BookDetailActivity", detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("bookId").startsWith("100"));
        // one tap, one detail page: the card's statistics link opens no page
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean hasText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().length() > 0;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
