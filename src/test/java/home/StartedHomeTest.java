package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.interestingnovel.lite.R;
import com.talnoria.olduiface.bookread.text.ReaderMainMenuTest;
import com.talnoria.olduiface.bookread.text.TextViewerActivity;
import com.talnoria.olduiface.bookread.text.TextViewerActivityTest;
import com.talnoria.olduiface.setting.history.ReadHistoryActivity;
import com.talnoria.shucheng.ui.bookdetail.BookDetailActivity;
import com.talnoria.shucheng.ui.booklast.BookLastActivity;
import com.talnoria.shucheng.ui.cardCoupon.CardCouponActivity;
import com.talnoria.shucheng.ui.main.HomeFragment;
import com.talnoria.shucheng.ui.main.MainActivity;
import com.tortemex.news2.reward_task.TaskTab;

import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import data.ReadRecordManager;
import server.AppServer;
import start.StartChainTest;
import store.Wait;
import text.TextBlock;
import typeset.LayoutItem;

/** Home pages reached from the launcher once consent is given. */
@RunWith(RobolectricTestRunner.class)
public class StartedHomeTest {

    public static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** Selects the tab and taps what its page shows under this label. */
    public static void tap(HomeFragment home, String tab, String label) throws Exception {
        assertTrue(home.selectTab(tab));
        View[] entry = new View[1];
        Wait.until(() -> home.findPage(tab) != null && home.findPage(tab).getView() != null
                && (entry[0] = HomeTabsTest.labelled(home.findPage(tab).getView(), label)) != null);
        while (!entry[0].isClickable()) {
            entry[0] = (View) entry[0].getParent();
        }
        entry[0].performClick();
    }

    /** Reads the rank tab's book from its detail page's read now, until the reader has sent it to the history, and comes back. */
    private static void read(HomeFragment home, String name, String bookId) throws Exception {
        read(home, name, bookId, reader -> () -> true);
    }

    /** The same, doing this in the reader and waiting for what it answers before coming back. */
    private static void read(HomeFragment home, String name, String bookId,
            Function<TextViewerActivity, BooleanSupplier> inReader) throws Exception {
        AppServer.ensureRunning();
        tap(home, "rank", name);
        ActivityController<BookDetailActivity> detail = Robolectric.buildActivity(BookDetailActivity.class, ShelfTabTest.started(BookDetailActivity.class)).setup();
        Wait.until(() -> ((TextView) detail.get().findViewById(R.id.book_name)).getText().length() > 0);
        detail.get().findViewById(R.id.btn_read_now).performClick();
        ActivityController<TextViewerActivity> reader = Robolectric.buildActivity(TextViewerActivity.class, ShelfTabTest.started(TextViewerActivity.class)).setup();
        Wait.until(() -> reader.get().currentItem != null && ReadRecordManager.getLastRead() != null
                && bookId.equals(ReadRecordManager.getLastRead().getBookId()));
        Wait.until(inReader.apply(reader.get()));
        // back twice: each page is destroyed, as going back does, so it hears no later test's events
        reader.pause().stop().destroy();
        detail.pause().stop().destroy();
    }

    /** Turns the reader's pages, one tap per page shown, until this holds. */
    public static BooleanSupplier turnUntil(TextViewerActivity reader, BooleanSupplier done) {
        LayoutItem[] tapped = new LayoutItem[1];
        return () -> {
            if (!done.getAsBoolean() && reader.currentItem != tapped[0]) {
                tapped[0] = reader.currentItem;
                TextViewerActivityTest.tap(reader, 0.9f);
            }
            return done.getAsBoolean();
        };
    }

    /** The chapter that the reader just started opens at. */
    private static int openedChapter() throws Exception {
        ActivityController<TextViewerActivity> reader = Robolectric.buildActivity(TextViewerActivity.class, ShelfTabTest.started(TextViewerActivity.class)).setup();
        Wait.until(() -> reader.get().currentItem != null);
        int chapter = reader.get().currentItem.getChapterIndex();
        reader.pause().stop().destroy();
        return chapter;
    }

    @Test
    public void bookReadToItsThirdChapterOpensThereFromTheStoreCardDetailPageHistoryRowAndShelf() throws Exception {
        MainActivity main = StartChainTest.openHome();
        HomeFragment home = home(main);
        read(home, "Salt and Iron", "1002", reader -> turnUntil(reader, () -> ReadRecordManager.getLastReadInfo("1002").getChapterIndex() == 2));
        tap(home, "rank", "Salt and Iron");
        ActivityController<BookDetailActivity> detail = Robolectric.buildActivity(BookDetailActivity.class, ShelfTabTest.started(BookDetailActivity.class)).setup();
        Wait.until(() -> ((TextView) detail.get().findViewById(R.id.book_name)).getText().length() > 0);
        detail.get().findViewById(R.id.btn_read_now).performClick();
        assertEquals(2, openedChapter());
        detail.pause().stop().destroy();

        assertTrue(home.selectTab("book_store"));
        Wait.until(() -> main.getBookStoreFragment().getView() != null
                && main.getBookStoreFragment().getView().findViewById(R.id.layout_bottom_float_read).isShown());
        View card = main.getBookStoreFragment().getView().findViewById(R.id.layout_bottom_float_read);
        assertEquals("Chapter 3 Cold Water", ((TextView) card.findViewById(R.id.tv_lastreadchapter)).getText().toString());
        card.performClick();
        assertEquals(2, openedChapter());

        tap(home, "personal", "阅读历史");
        ReadHistoryActivity history = Robolectric.buildActivity(ReadHistoryActivity.class, ShelfTabTest.started(ReadHistoryActivity.class)).setup().get();
        RecyclerView rows = history.findViewById(R.id.recyclerview);
        Wait.until(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).findViewById(R.id.action_tv).performClick(); // on the shelf
        Wait.until(() -> "继续阅读".contentEquals(((TextView) rows.getChildAt(0).findViewById(R.id.action_tv)).getText()));
        rows.getChildAt(0).findViewById(R.id.action_tv).performClick();
        assertEquals(2, openedChapter());
        history.onBackPressed();

        assertTrue(home.selectTab("shelf"));
        RecyclerView shelf = (RecyclerView) home.findPage("shelf").getView();
        Wait.until(() -> home.findPage("shelf").isResumed() && !ShelfTabTest.names(shelf).isEmpty());
        shelf.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(2, openedChapter());
    }

    @Test
    public void endPageOfABookReadPastItsLastPageShowsTheBooksName() throws Exception {
        HomeFragment home = home(StartChainTest.openHome());
        Intent[] last = new Intent[1];
        read(home, "Seven Quiet Rooms", "1003", reader -> turnUntil(reader,
                () -> last[0] != null || (last[0] = ShelfTabTest.started(BookLastActivity.class)) != null));
        BookLastActivity end = Robolectric.buildActivity(BookLastActivity.class, last[0]).setup().get();
        assertEquals("Seven Quiet Rooms", ((TextView) end.findViewById(R.id.name_label)).getText().toString());
    }

    @Test
    public void keptNotesTextIsWrittenKeptAndShownAgain() throws Exception {
        HomeFragment home = home(StartChainTest.openHome());
        Function<TextViewerActivity, TextBlock> line = reader -> reader.currentItem.getLine(1);
        read(home, "Seven Quiet Rooms", "1003", reader -> {
            TextViewerActivityTest.longPress(reader, line.apply(reader).getBaseline() - 4);
            ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
            app.getLatestPopupWindow().getContentView().findViewById(R.id.temporary_note).performClick();
            TextViewerActivityTest.longPress(reader, line.apply(reader).getBaseline() - 4);
            app.getLatestPopupWindow().getContentView().findViewById(R.id.mine_note_edit).performClick();
            PopupWindow noteMenu = app.getLatestPopupWindow();
            noteMenu.getContentView().findViewById(R.id.temporary_note).performClick();
            AlertDialog editor = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) shadowOf(editor).getView()).setText("门后还有一扇门");
            editor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            return () -> !noteMenu.isShowing();
        });
        // the reader opened again shows the note's text on a long press on its line
        read(home, "Seven Quiet Rooms", "1003", reader -> {
            TextViewerActivityTest.longPress(reader, line.apply(reader).getBaseline() - 4);
            TextView text = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.mine_note_content);
            assertEquals("门后还有一扇门", text.getText().toString());
            return () -> true;
        });
    }

    @Test
    public void couponEntryOfThePersonalPageOpensTheCouponList() throws Exception {
        tap(home(StartChainTest.openHome()), "personal", "我的卡券");
        assertEquals(CardCouponActivity.class.getName(), ShelfTabTest.started(CardCouponActivity.class).getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void storeShowsAGuestThePollAdCardsFeedAd() throws Exception {
        TaskTab.freshProcess(); // a new user, not logged in
        MainActivity main = StartChainTest.openHome();
        assertTrue(home(main).selectTab("book_store"));
        Wait.until(() -> main.getBookStoreFragment() != null && main.getBookStoreFragment().getView() != null
                && main.getBookStoreFragment().getView().findViewById(R.id.title1) != null
                && main.getBookStoreFragment().getView().findViewById(R.id.title1).isShown());
        TextView title = main.getBookStoreFragment().getView().findViewById(R.id.title1);
        assertEquals("AD", title.getText().toString());
        assertTrue(title.isShown() && title.getHeight() > 0);
    }

    @Test
    public void storeShowsTheContinueReadingCardOfTheBookReadLast() throws Exception {
        MainActivity main = StartChainTest.openHome();
        read(home(main), "Salt and Iron", "1002");
        assertTrue(home(main).selectTab("book_store"));
        Wait.until(() -> main.getBookStoreFragment() != null && main.getBookStoreFragment().getView() != null
                && main.getBookStoreFragment().getView().findViewById(R.id.layout_bottom_float_read).isShown());
        View card = main.getBookStoreFragment().getView().findViewById(R.id.layout_bottom_float_read);
        assertTrue(card.isShown());
        assertEquals("Salt and Iron", ((TextView) card.findViewById(R.id.tv_bookname)).getText().toString());
    }

    @Test
    public void historyRowPutsTheBookReadOnTheShelfUnderItsNameAndThenOffersToGoOnReading() throws Exception {
        HomeFragment home = home(StartChainTest.openHome());
        read(home, "The Lantern Keeper", "1001");
        tap(home, "personal", "阅读历史");
        ReadHistoryActivity history = Robolectric.buildActivity(ReadHistoryActivity.class, ShelfTabTest.started(ReadHistoryActivity.class)).setup().get();
        RecyclerView rows = history.findViewById(R.id.recyclerview);
        Wait.until(() -> rows.getChildCount() > 0);
        TextView action = rows.getChildAt(0).findViewById(R.id.action_tv);
        assertEquals("加入书架", action.getText().toString());
        action.performClick();
        Wait.until(() -> "继续阅读".contentEquals(((TextView) rows.getChildAt(0).findViewById(R.id.action_tv)).getText()));
        assertEquals("继续阅读", ((TextView) rows.getChildAt(0).findViewById(R.id.action_tv)).getText().toString());
        history.onBackPressed();
        assertTrue(home.selectTab("shelf"));
        Wait.until(() -> home.findPage("shelf").isResumed() && !ShelfTabTest.names((RecyclerView) home.findPage("shelf").getView()).isEmpty());
        assertEquals(Arrays.asList("The Lantern Keeper"), ShelfTabTest.names((RecyclerView) home.findPage("shelf").getView()));
    }

    @Test
    public void readerMenuPutsTheBookReadOnTheShelfUnderItsName() throws Exception {
        HomeFragment home = home(StartChainTest.openHome());
        read(home, "Salt and Iron", "1002", reader -> {
            ReaderMainMenuTest.openMenu(reader).findViewById(R.id.add_shelf_container).performClick();
            return () -> v7.BookRepository.isInShelf("1002");
        });
        assertTrue(home.selectTab("shelf"));
        Wait.until(() -> home.findPage("shelf").isResumed() && !ShelfTabTest.names((RecyclerView) home.findPage("shelf").getView()).isEmpty());
        assertEquals(Arrays.asList("Salt and Iron"), ShelfTabTest.names((RecyclerView) home.findPage("shelf").getView()));
    }
}
