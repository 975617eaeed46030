package com.talnoria.olduiface.bookread.text;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import colors.EcpmFormatter;
import note.NoteData;
import text.TextBlock;
import typeset.LayoutItem;

/**
 * The reading surface: draws the page the reader shows and turns pages on taps (left third back,
 * right third forward, middle opens the menu) and swipes (right to left forward, left to right back);
 * a long press marks a line for a note.
 */
public class ReaderView extends View {
    private final TextViewerActivity viewer;
    private final Paint notePaint = new Paint();
    /** Where the touch went down, to tell a swipe's direction. */
    private float downX;

    public ReaderView(TextViewerActivity viewer) {
        super(viewer);
        this.viewer = viewer;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewer.onPageSize(w, h);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        viewer.viewerListener.onAttach();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        viewer.viewerListener.onDetach();
    }

    /** Pages turn at once, with no animation: no turn is ever running. */
    public boolean isPageTurning() {
        return false;
    }

    /** The page the view shows. */
    public LayoutItem getCurrentShowingPageBitmap() {
        return viewer.currentItem;
    }

    /** Draws the page again for the user's new info. */
    public void refreshUserInfo() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        LayoutItem page = viewer.currentItem;
        if (page == null) {
            canvas.drawColor(viewer.layoutConfig.getBackgroundColor());
            return;
        }
        page.draw(canvas);
        drawNotes(canvas, page);
    }

    /** Marks each line of the page that the user kept as a note in the note's colour. */
    private void drawNotes(Canvas canvas, LayoutItem page) {
        int[] colors = EcpmFormatter.getNoteColors();
        for (int i = 0; i < page.getLineCount(); i++) {
            TextBlock line = page.getLine(i);
            for (NoteData note : viewer.notes) {
                if (note.bean.getChapterIndex() == page.getChapterIndex() && note.bean.getOffset() == line.getOffset()
                        && note.bean.getText().equals(line.getText())) {
                    Paint text = viewer.lineBreaker.getPaint(line.isTitle());
                    notePaint.setColor(colors[Math.max(0, Math.min(note.bean.getColorIndex(), colors.length - 1))]);
                    notePaint.setAlpha(0x80);
                    canvas.drawRect(line.getX(), line.getBaseline() - text.getTextSize(),
                            line.getX() + text.measureText(line.getText()), line.getBaseline() + text.descent(), notePaint);
                }
            }
        }
    }

    /** What the page's own controls ask of the reader. */
    public interface TextDrawCallback {
        void showMenu();
    }

    public TextDrawCallback getTextDrawCallback() {
        return viewer::showMenu;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        float x = event.getX();
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (x < downX - slop) {
            viewer.nextPage();
        } else if (x > downX + slop) {
            viewer.prevPage();
        } else if (event.getEventTime() - event.getDownTime() >= ViewConfiguration.getLongPressTimeout()) {
            viewer.selectLine(event.getY());
        } else if (x < getWidth() / 3f) {
            viewer.prevPage();
        } else if (x > getWidth() * 2 / 3f) {
            viewer.nextPage();
        } else {
            viewer.showMenu();
        }
        return true;
    }
}
