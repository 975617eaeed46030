package support;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Finds flings in a list's touch events and hands them to its fling listener.
 */
public class FlingGestureDetector {

    private final GestureDetector detector;

    private FlingGestureDetector(final RecyclerView.OnFlingListener listener) {
        detector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return listener != null && listener.onFling((int) velocityX, (int) velocityY);
            }
        });
    }

    public static FlingGestureDetector create(RecyclerView.OnFlingListener listener) {
        return new FlingGestureDetector(listener);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
