package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.media.MediaPlayerService;
import com.talnoria.olduiface.bookread.text.TextViewerActivity;
import com.talnoria.shucheng.ui.bookdetail.BookDetailActivity;
import com.talnoria.shucheng.ui.listen.detail.ListenBookDetailActivity;
import com.talnoria.shucheng.ui.listen.play.ListenBookHelper;
import com.talnoria.shucheng.ui.listen.play.ListenBookPlayActivity;
import com.talnoria.shucheng.ui.main.HomeFragment;
import com.talnoria.shucheng.ui.main.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import server.AppServer;
import store.Wait;
import v7.BookRepository;

/** The shelf tab: books shelved on their detail page show newest first and open in the reader; its ad shows as wide as the list and refreshes. */
@RunWith(RobolectricTestRunner.class)
public class ShelfTabTest {
    private ActivityController<MainActivity> main;
    private HomeFragment home;
    private ServiceController<MediaPlayerService> service;

    @Before
    public void launchAndAgree() throws Exception {
        AppServer.ensureRunning();
        Application app = RuntimeEnvironment.getApplication();
        main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home = (HomeFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private RecyclerView shelf() throws Exception {
        assertTrue(home.selectTab("shelf"));
        Wait.until(() -> home.findPage("shelf") != null && home.findPage("shelf").isResumed());
        return (RecyclerView) home.findPage("shelf").getView();
    }

    /** Leaves the home for the book's detail page, shelves it there and comes back. */
    private void shelve(String bookId) throws Exception {
        main.pause();
        Router.open(main.get(), "fread://interestingnovel/book_detail?bookId=" + bookId);
        ActivityController<BookDetailActivity> detail = Robolectric.buildActivity(BookDetailActivity.class,
                started(BookDetailActivity.class)).setup();
        TextView name = detail.get().findViewById(R.id.book_name);
        Wait.until(() -> name.getText().length() > 0);
        detail.get().findViewById(R.id.layout_add_shelf).performClick();
        Wait.until(() -> BookRepository.isInShelf(bookId));
        detail.pause().stop().destroy();
        main.resume();
    }

    /** The next activity of this type that was started, or null. */
    public static Intent started(Class<?> type) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && !type.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_book_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void shelvedBooksShowNewestFirst() throws Exception {
        RecyclerView list = shelf();
        shelve("1001");
        shelve("1002");
        Wait.until(() -> names(list).size() == 2);
        assertEquals(Arrays.asList("Salt and Iron", "The Lantern Keeper"), names(list));
    }

    @Test
    public void shelfBookOpensInTheReader() throws Exception {
        RecyclerView list = shelf();
        shelve("1003");
        Wait.until(() -> names(list).size() == 1);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent reader = started(TextViewerActivity.class);
        assertNotNull(reader);
        assertEquals("1003", reader.getStringExtra("bookId"));
    }

    @Test
    public void shelfAdShowsAndIsRefreshedOnItsTimer() throws Exception {
        RecyclerView list = shelf();
        Wait.until(() -> list.findViewById(R.id.ad_real_container) != null
                && list.findViewById(R.id.ad_real_container).getWidth() > 0);
        ViewGroup shown = list.findViewById(R.id.ad_real_container);
        assertTrue(shown.getChildCount() > 0);
        assertEquals(list.getWidth(), shown.getWidth());

        // 20 s later a new ad is loaded; the shelf shows it once the page is shown again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        Wait.until(() -> {
            home.selectTab("book_store");
            home.selectTab("shelf");
            View ad = list.findViewById(R.id.ad_real_container);
            return ad != null && ad != shown;
        });
        ViewGroup refreshed = list.findViewById(R.id.ad_real_container);
        assertNotSame(shown, refreshed);
        assertTrue(refreshed.getChildCount() > 0);
    }

    @Test
    public void shelfAdClosesFromItsButton() throws Exception {
        RecyclerView list = shelf();
        Wait.until(() -> list.findViewById(R.id.close_ad) != null && list.findViewById(R.id.close_ad).getHeight() > 0);
        View close = list.findViewById(R.id.close_ad);
        assertTrue(close.isShown() && close.getWidth() > 0 && close.getHeight() > 0);
        close.performClick();
        Wait.until(() -> list.findViewById(R.id.ad_real_container) == null);
        assertNull(list.findViewById(R.id.ad_real_container));
    }

    @Test
    public void shelfAudiobookOpensInThePlayerAndPlays() throws Exception {
        RecyclerView list = shelf();
        main.pause();
        Router.open(main.get(), "fread://interestingnovel/listen_detail?bookId=1005");
        ActivityController<ListenBookDetailActivity> detail = Robolectric.buildActivity(ListenBookDetailActivity.class,
                started(ListenBookDetailActivity.class)).setup();
        TextView name = detail.get().findViewById(R.id.book_name);
        Wait.until(() -> name.getText().length() > 0);
        detail.get().findViewById(R.id.btn_shelf).performClick();
        Wait.until(() -> BookRepository.isInShelf("1005"));
        detail.pause().stop().destroy();
        main.resume();
        Wait.until(() -> names(list).size() == 1);

        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        Dialog privacy = ShadowDialog.getLatestDialog();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Robolectric.buildActivity(ListenBookPlayActivity.class, started(ListenBookPlayActivity.class)).setup();
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        service = Robolectric.buildService(MediaPlayerService.class).create();
        Wait.until(() -> ShadowDialog.getLatestDialog() != privacy);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(ListenBookHelper::isPlayingNow);
        assertTrue(ListenBookHelper.isPlayingBookNow("1005"));
    }

    @After
    public void closePlayer() {
        if (service != null) {
            ListenBookHelper.closePlayer();
            service.destroy();
            ShadowMediaPlayer.resetStaticState();
        }
    }
}
