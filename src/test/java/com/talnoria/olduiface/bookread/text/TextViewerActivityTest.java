package com.talnoria.olduiface.bookread.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.olduiface.ApplicationInit;
import com.talnoria.olduiface.bookread.text.readfile.ChapterIdentify;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.ad.RewardVideoActivity;
import app.reader.menu.MineNotePopup;
import app.reader.menu.NoteMenu;
import app.reader.page.ChapterRecommendPage;
import search.SearchResult;
import server.AppServer;
import text.TextBlock;
import typeset.LayoutItem;
import ye.ReaderDialog;

/**
 * The reading screen: a book from the server and a local text file, laid out by the engine.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class TextViewerActivityTest {
    /** What the Application sets at start, while app/NewsApp is not yet the declared Application. */
    @Before
    public void appContext() {
        ApplicationInit.init(RuntimeEnvironment.getApplication());
        ActivityTracker.register(RuntimeEnvironment.getApplication());
    }

    @Test
    public void opensNetBookAtChapterAndTurnsPages() throws Exception {
        AppServer.ensureRunning();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextViewerActivity.class)
                .putExtra("bookId", "1001").putExtra("chapterIndex", "1");
        ActivityController<TextViewerActivity> reader = Robolectric.buildActivity(TextViewerActivity.class, intent).setup();
        TextViewerActivity activity = reader.get();
        waitFor(() -> activity.currentItem != null);
        LayoutItem page = activity.currentItem;
        assertEquals(1, page.getChapterIndex());
        assertTrue(page.getText(), page.getText().startsWith("Chapter 2 A Ship With No Name"));
        assertTrue(page.getLineCount() > 2);

        // the chapter ends on the page of its chapter-end cards
        tap(activity, 0.9f);
        waitFor(() -> activity.currentItem != page);
        assertTrue(activity.currentItem instanceof ChapterRecommendPage);
        LayoutItem end = activity.currentItem;
        tap(activity, 0.9f);
        waitFor(() -> activity.currentItem != end);
        assertEquals(2, activity.currentItem.getChapterIndex());
        assertTrue(activity.currentItem.getText().contains("grandmother's ledger"));

        LayoutItem third = activity.currentItem;
        tap(activity, 0.1f);
        waitFor(() -> activity.currentItem != third);
        assertEquals(1, activity.currentItem.getChapterIndex());
        // closed, the reader drops the answer to the chapter end that it asked for last
        reader.pause().stop().destroy();
    }

    @Test
    public void chapterEndShowsRecommendationAndVipCards() throws Exception {
        AppServer.ensureRunning();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextViewerActivity.class)
                .putExtra("bookId", "1001").putExtra("chapterIndex", "1");
        TextViewerActivity activity = Robolectric.buildActivity(TextViewerActivity.class, intent).setup().get();
        waitFor(() -> activity.currentItem != null);
        LayoutItem page = activity.currentItem;
        tap(activity, 0.9f);
        waitFor(() -> activity.findViewById(R.id.book_name) != null);
        assertTrue(activity.currentItem instanceof ChapterRecommendPage);

        // the server recommends the likest text book: same category, and the user is no member
        assertEquals("Salt and Iron", ((TextView) activity.findViewById(R.id.book_name)).getText().toString());
        assertTrue(activity.findViewById(R.id.open_tv).isShown());
        activity.findViewById(R.id.add_shelf).performClick();
        assertTrue(v7.BookRepository.isInShelf("1002"));

        // back: the chapter's last page again, without the cards
        tap(activity, 0.1f);
        waitFor(() -> !(activity.currentItem instanceof ChapterRecommendPage));
        assertEquals(page.getPosition(), activity.currentItem.getPosition());
        assertFalse(activity.findViewById(R.id.book_name).isShown());
    }

    @Test
    public void chapterEndRedPacketOpensRewardVideoAndIsClaimed() throws Exception {
        AppServer.ensureRunning();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextViewerActivity.class)
                .putExtra("bookId", "1001").putExtra("chapterIndex", "1");
        TextViewerActivity activity = Robolectric.buildActivity(TextViewerActivity.class, intent).setup().get();
        waitFor(() -> activity.currentItem != null);
        tap(activity, 0.9f);
        waitFor(() -> activity.findViewById(R.id.task_cl) != null);

        activity.findViewById(R.id.task_cl).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("25", video.getStringExtra("adSite"));
        Robolectric.buildActivity(RewardVideoActivity.class, video).setup();
        // the watched video claims the packet from the server, and the card shows it as taken
        View icon = activity.findViewById(R.id.red_packet_icon);
        waitFor(() -> icon.getAlpha() < 1f);
        assertEquals(0.53f, icon.getAlpha(), 0.001f);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void pageTextIsDrawnBelowTheReadTimeBar() throws Exception {
        TextViewerActivity activity = openLocalBook();
        View bar = activity.findViewById(R.id.read_top_real_container); // 听书 and the read-time coins
        int[] barAt = new int[2];
        bar.getLocationOnScreen(barAt);
        int[] pageAt = new int[2];
        activity.readerView.getLocationOnScreen(pageAt);
        TextBlock title = activity.currentItem.getLine(0);
        float top = pageAt[1] + title.getBaseline() + activity.lineBreaker.getPaint(true).ascent();
        assertTrue(top + " under " + (barAt[1] + bar.getHeight()), top >= barAt[1] + bar.getHeight());
    }

    @Test
    public void everyLineOfAChapterIsDrawnAboveTheBottomBanner() throws Exception {
        TextViewerActivity activity = openLocalBook();
        waitFor(() -> activity.findViewById(R.id.bottom_looper) != null
                && ((View) activity.findViewById(R.id.bottom_looper).getParent()).getHeight() > 0);
        int[] bannerAt = new int[2];
        ((View) activity.findViewById(R.id.bottom_looper).getParent()).getLocationOnScreen(bannerAt);
        int[] pageAt = new int[2];
        activity.readerView.getLocationOnScreen(pageAt);
        StringBuilder shown = new StringBuilder();
        tap(activity, 0.9f);
        waitFor(() -> activity.currentItem.getChapterIndex() == 1);
        for (int turns = 0; turns < 30 && activity.currentItem.getChapterIndex() == 1; turns++) {
            LayoutItem page = activity.currentItem;
            for (int i = 0; i < page.getLineCount(); i++) {
                TextBlock line = page.getLine(i);
                float bottom = pageAt[1] + line.getBaseline() + activity.lineBreaker.getPaint(line.isTitle()).descent();
                assertTrue(line.getText() + " ends at " + bottom + ", the banner begins at " + bannerAt[1],
                        bottom <= bannerAt[1]);
                shown.append(line.getText());
            }
            tap(activity, 0.9f);
            waitFor(() -> activity.currentItem != page);
        }
        for (int line = 0; line < 40; line++) {
            assertTrue(line + " lost", shown.toString().contains("第1章的海面，船慢慢靠岸，" + line + "。"));
        }
    }

    @Test
    public void opensLocalTextSplitIntoChapters() throws Exception {
        TextViewerActivity activity = openLocalBook();
        assertTrue(activity.currentItem.getText(), activity.currentItem.getText().startsWith("序言"));

        // the preface is one page; the next one is the first chapter's title page
        tap(activity, 0.9f);
        waitFor(() -> activity.currentItem.getChapterIndex() == 1);
        LayoutItem title = activity.currentItem;
        assertTrue(title.isTitlePage());
        assertEquals("第一章 港口", title.getLine(0).getText());
        for (int i = 0; i < 20 && activity.currentItem.getChapterIndex() == 1; i++) {
            LayoutItem before = activity.currentItem;
            tap(activity, 0.9f);
            waitFor(() -> activity.currentItem != before);
        }
        assertEquals(2, activity.currentItem.getChapterIndex());
        assertEquals("第二章 港口", activity.currentItem.getLine(0).getText());
    }

    @Test
    public void swipesTurnPagesByTheirDirectionWhereverTheyLift() throws Exception {
        TextViewerActivity activity = openLocalBook();
        LayoutItem preface = activity.currentItem;
        // right to left, lifted in the left third: the next page, the first chapter's title page
        swipe(activity, 0.8f, 0.2f);
        waitFor(() -> activity.currentItem != preface);
        assertEquals(1, activity.currentItem.getChapterIndex());
        // left to right, lifted in the right third: back to the preface
        swipe(activity, 0.2f, 0.8f);
        waitFor(() -> activity.currentItem.getChapterIndex() == 0);
        assertTrue(activity.currentItem.getText().startsWith("序言"));
    }

    @Test
    public void leavingAnOnlineBookRecommendsAnotherFirst() throws Exception {
        AppServer.ensureRunning();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextViewerActivity.class)
                .putExtra("bookId", "1001").putExtra("chapterIndex", "1");
        TextViewerActivity activity = Robolectric.buildActivity(TextViewerActivity.class, intent).setup().get();
        waitFor(() -> activity.currentItem != null);
        activity.onBackPressed();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ReaderDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(activity.isFinishing());
        // the likest text book first: the same category's
        assertEquals("Salt and Iron",
                ((TextView) dialog.findViewById(R.id.book_name)).getText().toString());
        dialog.findViewById(R.id.exit_read).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void longPressMarksALineToCopyAndKeepAsNote() throws Exception {
        TextViewerActivity activity = openLocalBook();
        TextBlock line = activity.currentItem.getLine(1);
        longPress(activity, line.getBaseline() - 4);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.temporary_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(line.getText(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        menu.getContentView().findViewById(R.id.temporary_note).performClick();
        assertFalse(menu.isShowing());
        assertEquals(1, activity.notes.size());
        assertTrue(activity.notes.get(0).isPermanent);
        assertEquals(line.getText(), activity.notes.get(0).bean.getText());

        // the note is kept with the book: the reader opened again has it, shows it on a long press
        // on its line and deletes it
        Intent again = new Intent(activity.getIntent());
        TextViewerActivity reopened = Robolectric.buildActivity(TextViewerActivity.class, again).setup().get();
        waitFor(() -> reopened.currentItem != null);
        assertEquals(line.getText(), reopened.notes.get(0).bean.getText());
        longPress(reopened, line.getBaseline() - 4);
        PopupWindow mine = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(mine instanceof MineNotePopup);
        mine.getContentView().findViewById(R.id.permanent_delete).performClick();
        assertFalse(mine.isShowing());
        assertTrue(reopened.notes.isEmpty());
    }

    @Test
    public void keptNoteIsMarkedInTheColourChosenForIt() throws Exception {
        TextViewerActivity activity = openLocalBook();
        TextBlock line = activity.currentItem.getLine(1);
        int x = (int) line.getX() + 1, y = (int) line.getBaseline() + 1;
        assertEquals(activity.layoutConfig.getBackgroundColor(), pixel(activity, x, y));
        longPress(activity, line.getBaseline() - 4);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.temporary_note).performClick();
        int firstColour = pixel(activity, x, y);
        assertFalse(firstColour == activity.layoutConfig.getBackgroundColor());

        longPress(activity, line.getBaseline() - 4);
        ViewGroup colours = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.color_layout);
        colours.getChildAt(2).performClick();
        assertEquals(2, activity.notes.get(0).bean.getColorIndex());
        int blue = pixel(activity, x, y);
        assertTrue(Color.blue(blue) > Color.red(blue) && blue != firstColour);
    }

    @Test
    public void localBookContentsListChaptersBookmarksAndNotesAndOpenTheChosenChapter() throws Exception {
        TextViewerActivity activity = openLocalBook();
        TextBlock line = activity.currentItem.getLine(1);
        longPress(activity, line.getBaseline() - 4);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.temporary_note).performClick();
        tap(activity, 0.5f);
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.extra_menu_book_mark).performClick();
        assertTrue(menu.findViewById(R.id.extra_menu_book_mark).isSelected());
        menu.findViewById(R.id.ll_menu_catalog).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ChapterIdentify.class.getName(), intent.getComponent().getClassName());
        ChapterIdentify contents = Robolectric.buildActivity(ChapterIdentify.class, intent).setup().get();
        ListView chapters = contents.findViewById(R.id.listView);
        assertEquals(4, chapters.getAdapter().getCount());
        assertTrue(String.valueOf(chapters.getAdapter().getItem(3)).startsWith("第三章"));

        contents.findViewById(R.id.bookmark_1).performClick();
        ListView bookmarks = (ListView) ((ViewGroup) contents.findViewById(R.id.frame)).getChildAt(2);
        assertEquals(View.VISIBLE, bookmarks.getVisibility());
        assertEquals(1, bookmarks.getAdapter().getCount());
        contents.findViewById(R.id.booknote_1).performClick();
        ListView notes = (ListView) ((ViewGroup) contents.findViewById(R.id.frame)).getChildAt(1);
        assertEquals(View.VISIBLE, notes.getVisibility());
        assertEquals(line.getText(), notes.getAdapter().getItem(0));

        contents.findViewById(R.id.content_1).performClick();
        chapters.performItemClick(null, 3, 3);
        assertTrue(contents.isFinishing());
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, shadowOf(contents).getResultIntent());
        waitFor(() -> activity.currentItem.getChapterIndex() == 3);
        assertTrue(activity.currentItem.getText().contains("第3章"));
    }

    @Test
    public void contentsOpenedAtNightShowTheNightTheme() throws Exception {
        TextViewerActivity activity = openLocalBook();
        tap(activity, 0.5f);
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.ll_menu_day_mode).performClick();
        menu.findViewById(R.id.ll_menu_catalog).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        ChapterIdentify contents = Robolectric.buildActivity(ChapterIdentify.class, intent).setup().get();
        ColorDrawable background = (ColorDrawable) contents.getWindow().getDecorView().getBackground();
        assertEquals(0xFF222222, background.getColor());
    }

    @Test
    public void editingAKeptNoteChangesItsColourAndKeepsIt() throws Exception {
        TextViewerActivity activity = openLocalBook();
        TextBlock line = activity.currentItem.getLine(1);
        longPress(activity, line.getBaseline() - 4);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.temporary_note).performClick();
        longPress(activity, line.getBaseline() - 4);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.mine_note_edit).performClick();
        PopupWindow editor = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(editor instanceof NoteMenu);
        assertTrue(editor.isShowing());
        ((ViewGroup) editor.getContentView().findViewById(R.id.color_layout)).getChildAt(3).performClick();
        assertFalse(editor.isShowing());

        // kept with the book: the reader opened again has the note in its new colour
        TextViewerActivity reopened = Robolectric.buildActivity(TextViewerActivity.class,
                new Intent(activity.getIntent())).setup().get();
        waitFor(() -> reopened.currentItem != null);
        assertEquals(3, reopened.notes.get(0).bean.getColorIndex());
    }

    private static int pixel(TextViewerActivity activity, int x, int y) {
        shadowOf(Looper.getMainLooper()).idle();
        ReaderView view = activity.readerView;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    @Test
    public void jumpsToPercentOfBook() throws Exception {
        TextViewerActivity activity = openLocalBook();
        activity.onJumpOffline();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        ((EditText) menu.findViewById(R.id.input_progress)).setText("70");
        menu.findViewById(R.id.jump_confirm).performClick();
        waitFor(() -> activity.currentItem.getChapterIndex() == 3);
        long size = new File(activity.bookInformation.getFilePath()).length();
        long position = activity.currentItem.getPosition();
        assertTrue(position + " of " + size, position <= size * 0.7 && activity.currentItem.getEndPosition() >= size * 0.7);
        assertFalse(menu.isShowing());
    }

    @Test
    public void readingSettingsChangeThePage() throws Exception {
        TextViewerActivity activity = openLocalBook();
        tap(activity, 0.9f);
        waitFor(() -> activity.currentItem.getChapterIndex() == 1);
        LayoutItem before = activity.currentItem;
        activity.onReadSetting();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        TextView size = menu.findViewById(R.id.font_size);
        int fontSize = Integer.parseInt(size.getText().toString());
        for (int i = 0; i < 6; i++) {
            menu.findViewById(R.id.font_size_increase).performClick();
        }
        assertEquals(String.valueOf(fontSize + 6), size.getText().toString());
        // larger text: fewer lines on the page, which starts at the same place
        waitFor(() -> activity.currentItem.getLineCount() < before.getLineCount());
        assertEquals(before.getPosition(), activity.currentItem.getPosition());

        // the second colour is the white-grey theme: the page takes its background
        LayoutItem larger = activity.currentItem;
        ViewGroup colors = menu.findViewById(R.id.viewer_color_setting);
        colors.getChildAt(1).performClick();
        waitFor(() -> activity.currentItem != larger);
        assertEquals(ContextCompat.getColor(activity, R.color.read_white_gray_back),
                activity.layoutConfig.getBackgroundColor());
    }

    @Test
    public void reportsAContentError() throws Exception {
        TextViewerActivity activity = openLocalBook();
        activity.onReportError();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView types = dialog.findViewById(R.id.error_type);
        types.measure(0, 0);
        types.layout(0, 0, 1000, 1000);
        assertEquals(5, types.getAdapter().getItemCount());
        TextView second = types.getChildAt(1).findViewById(R.id.report_error_type);
        assertEquals("Missing content", second.getText().toString());
        types.getChildAt(1).performClick();
        assertFalse(dialog.isShowing());
    }

    /** The search menu's list, once the keyword typed there has found more than one result. */
    private static ListView search(TextViewerActivity activity, String text) throws Exception {
        activity.onSearch();
        Dialog menu = ShadowDialog.getLatestDialog();
        EditText keyword = menu.findViewById(R.id.keyword_text);
        keyword.setText(text);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView results = menu.findViewById(R.id.result_list);
        waitFor(() -> results.getAdapter().getCount() > 1);
        return results;
    }

    @Test
    public void searchesTheBookAndShowsAResult() throws Exception {
        TextViewerActivity activity = openLocalBook();
        ListView results = search(activity, "第3章");
        SearchResult first = (SearchResult) results.getAdapter().getItem(0);
        assertEquals("第三章 港口", first.getChapterName());
        assertEquals(3, first.getChapterIndex());

        results.performItemClick(null, 0, 0);
        waitFor(() -> activity.currentItem.getChapterIndex() == 3);
        assertTrue(activity.currentItem.getText().contains("第3章"));
    }

    @Test
    public void aResultInAParagraphOverPagesOpensThePageWhereTheParagraphStarts() throws Exception {
        TextViewerActivity activity = openLocalBook("。").get();
        ListView results = search(activity, "靠岸，0。");
        // each chapter is one paragraph over several pages; its first sentence is on its first page
        results.performItemClick(null, 0, 0);
        waitFor(() -> activity.currentItem.getChapterIndex() == 1);
        assertTrue(activity.currentItem.getText(), activity.currentItem.getText().contains("靠岸，0。"));
    }

    @Test
    public void closingTheReaderEndsItsSearchThread() throws Exception {
        ActivityController<TextViewerActivity> reader = openLocalBook("。\n");
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        search(reader.get(), "第3章");
        Set<Thread> started = new HashSet<>(Thread.getAllStackTraces().keySet());
        started.removeAll(before);
        // the shared AsyncTask pool outlives any one screen
        started.removeIf(thread -> thread.getName().startsWith("AsyncTask"));
        assertFalse(started.isEmpty());
        reader.pause().stop().destroy();
        waitFor(() -> started.stream().noneMatch(Thread::isAlive));
    }

    @Test
    public void autoScrollFromTheSettingsMenuTurnsPagesUntilStopped() throws Exception {
        TextViewerActivity activity = openLocalBook();
        tap(activity, 0.5f);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_menu_read_setting).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.more).performClick();
        LayoutItem first = activity.currentItem;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        waitFor(() -> activity.currentItem != first);

        tap(activity, 0.5f);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        menu.findViewById(R.id.btn_rolling_exit).performClick();
        ReaderMainMenuTest.fadeOut();
        assertFalse(menu.isShowing());
        LayoutItem stopped = activity.currentItem;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(stopped, activity.currentItem);
    }

    @Test
    public void eyeProtectFromTheSettingsMenuIsOnInTheBrightnessMenu() throws Exception {
        TextViewerActivity activity = openLocalBook();
        tap(activity, 0.5f);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_menu_read_setting).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        View eyeProtect = settings.findViewById(R.id.eye_protect);
        assertFalse(eyeProtect.isSelected());
        eyeProtect.performClick();
        assertTrue(eyeProtect.isSelected());

        // closed, the reading page's menu opens the brightness menu, which shows eye protection on
        settings.findViewById(R.id.viewer_menu_senior_blank).performClick();
        ReaderMainMenuTest.fadeOut();
        assertFalse(settings.isShowing());
        tap(activity, 0.5f);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_menu_eye_protect_brightness).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.eye_protect).isSelected());
    }

    /** A local text book of a preface and three chapters, opened in the reader once split. */
    private static TextViewerActivity openLocalBook() throws Exception {
        return openLocalBook("。\n").get();
    }

    /** The same book, its chapters' lines ended by sentenceEnd: "。" makes each chapter one paragraph. */
    private static ActivityController<TextViewerActivity> openLocalBook(String sentenceEnd) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File book = new File(app.getFilesDir(), "Harbour.txt");
        StringBuilder text = new StringBuilder("序言\n一本小书。\n");
        for (int i = 1; i <= 3; i++) {
            text.append("第").append("一二三".charAt(i - 1)).append("章 港口\n");
            for (int line = 0; line < 40; line++) {
                text.append("灯塔的光照着第").append(i).append("章的海面，船慢慢靠岸，").append(line)
                        .append(line < 39 ? sentenceEnd : "。\n");
            }
        }
        try (FileOutputStream out = new FileOutputStream(book)) {
            out.write(text.toString().getBytes(StandardCharsets.UTF_8));
        }
        // the reader binds SmartSplitChapter; Robolectric hands over the binder the service returns
        Intent split = new Intent(app, SmartSplitChapter.class).putExtra("absolutePath", book.getPath())
                .putExtra("chapterName", "Harbour").putExtra("code", 0).putExtra("request", 1);
        SmartSplitChapter service = Robolectric.buildService(SmartSplitChapter.class, split).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, SmartSplitChapter.class), service.onBind(split));

        Intent intent = new Intent(app, TextViewerActivity.class).putExtra("absolutePath", book.getPath());
        ActivityController<TextViewerActivity> reader = Robolectric.buildActivity(TextViewerActivity.class, intent).setup();
        waitFor(() -> reader.get().currentItem != null);
        return reader;
    }

    public static void longPress(TextViewerActivity activity, float y) {
        ReaderView view = activity.readerView;
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 800, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void swipe(TextViewerActivity activity, float fromShare, float toShare) {
        ReaderView view = activity.readerView;
        long now = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() * fromShare, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, view.getWidth() * toShare, y, 0));
    }

    public static void tap(TextViewerActivity activity, float xShare) {
        ReaderView view = activity.readerView;
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() * xShare, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
