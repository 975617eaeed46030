package event;

import android.view.View;

/**
 * Asks the personal page to show the avatar style chooser next to the given view.
 */
public class HeadPhotoEvent {
    public final View view;

    public HeadPhotoEvent(View view) {
        this.view = view;
    }
}
