package com.talnoria.shucheng.ui.booklast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.olduiface.bookread.text.TextViewerActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;
import store.Wait;
import v7.BookRepository;

/** The end-of-book page shows the rating card and the server's recommendations; a rating reaches the server and a review is kept, with the server's word as a toast; the bottom bar shelves the next book and opens it. */
@RunWith(RobolectricTestRunner.class)
public class BookLastActivityTest {

    @Test
    public void endPageShowsRatingAndRecommendationsAndSendsTheRating() throws Exception {
        AppServer.ensureRunning();
        ActivityTracker.register(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookLastActivity.class).putExtra("bookid", "1002")
                .putExtra("bookName", "Salt and Iron");
        BookLastActivity activity = Robolectric.buildActivity(BookLastActivity.class, intent).setup().get();
        RecyclerView cards = activity.findViewById(R.id.recycler);
        Wait.until(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 4);
        layout(cards);
        assertEquals("Salt and Iron", ((TextView) activity.findViewById(R.id.name_label)).getText().toString());
        assertTrue(hasText(cards, "The Lantern Keeper"));
        assertTrue(hasText(cards, "全书完"));

        RatingBar rating = cards.findViewById(R.id.ratingbar);
        assertTrue(rating.isEnabled());
        rating.getOnRatingBarChangeListener().onRatingChanged(rating, 6f, true);
        Wait.until(() -> {
            layout(cards);
            return !((RatingBar) cards.findViewById(R.id.ratingbar)).isEnabled();
        });
        assertFalse(((RatingBar) cards.findViewById(R.id.ratingbar)).isEnabled());
    }

    @Test
    public void bottomButtonShelvesTheRecommendedBookThenOpensIt() throws Exception {
        AppServer.ensureRunning();
        ActivityTracker.register(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookLastActivity.class).putExtra("bookid", "1003");
        BookLastActivity activity = Robolectric.buildActivity(BookLastActivity.class, intent).setup().get();
        RecyclerView cards = activity.findViewById(R.id.recycler);
        Wait.until(() -> lastCard(cards).findViewById(R.id.button) != null);
        lastCard(cards);
        assertEquals("加入书架并继续阅读", ((TextView) cards.findViewById(R.id.button)).getText().toString());
        cards.findViewById(R.id.button).performClick();
        Intent[] reader = new Intent[1];
        Wait.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (reader[0] = shadowOf(activity).getNextStartedActivity()) != null;
        });
        assertEquals(TextViewerActivity.class.getName(), reader[0].getComponent().getClassName());
        assertTrue(BookRepository.isInShelf(reader[0].getStringExtra("bookId")));
    }

    @Test
    public void shareButtonShowsTheSharePanelOfTheBook() throws Exception {
        AppServer.ensureRunning();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookLastActivity.class).putExtra("bookid", "1002");
        BookLastActivity activity = Robolectric.buildActivity(BookLastActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.name_label);
        Wait.until(() -> name.getText().length() > 0);
        activity.findViewById(R.id.fbt_share_book).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        panel.findViewById(com.tortemex.news2.R.id.copy_link_share).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.contains("/books/1002/"));
    }

    @Test
    public void reviewIsCheckedAgainWhenThePageReopens() throws Exception {
        AppServer.ensureRunning();
        ActivityTracker.register(RuntimeEnvironment.getApplication());
        endCards("1004").findViewById(R.id.rbt_shenzuo).performClick();
        Dialog waiting = ShadowDialog.getLatestDialog();
        Wait.until(() -> !waiting.isShowing());
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertTrue(((RadioButton) endCards("1004").findViewById(R.id.rbt_shenzuo)).isChecked());
    }

    /** The end page's cards, laid out once the server's have come. */
    private static RecyclerView endCards(String bookId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookLastActivity.class).putExtra("bookid", bookId);
        RecyclerView cards = Robolectric.buildActivity(BookLastActivity.class, intent).setup().get().findViewById(R.id.recycler);
        Wait.until(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 4);
        layout(cards);
        return cards;
    }

    /** Lays the list out scrolled to its end (the bottom bar is the last card). */
    private static View lastCard(RecyclerView cards) {
        cards.scrollToPosition(cards.getAdapter().getItemCount() - 1);
        layout(cards);
        return cards;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
