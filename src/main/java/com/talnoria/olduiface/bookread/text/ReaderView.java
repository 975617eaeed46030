package com.talnoria.olduiface.bookread.text;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import typeset.LayoutItem;

/**
 * The reading surface: draws the page the reader shows and turns pages on taps (left third back,
 * right third forward, middle opens the menu); a long press marks a line for a note.
 */
public class ReaderView extends View {
    private final TextViewerActivity viewer;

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
    protected void onDraw(Canvas canvas) {
        LayoutItem page = viewer.currentItem;
        if (page == null) {
            canvas.drawColor(viewer.layoutConfig.getBackgroundColor());
            return;
        }
        page.draw(canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        float x = event.getX();
        if (event.getEventTime() - event.getDownTime() >= ViewConfiguration.getLongPressTimeout()) {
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
