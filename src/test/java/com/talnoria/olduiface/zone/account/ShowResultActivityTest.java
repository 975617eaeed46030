package com.talnoria.olduiface.zone.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * The login failure dialog shows each line of its message and closes with its page; the progress
 * dialog's close icon ends the page with success.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowResultActivityTest {

    @Test
    public void loginFailureShowsTheMessageLines() {
        ShowResultActivity page = Robolectric.buildActivity(ShowResultActivity.class, new Intent()
                .putExtra("dialogId", 2).putExtra("message", "手机号已绑定其他账号<br/>请换一个手机号")).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(find(dialog, "手机号已绑定其他账号"));
        assertNotNull(find(dialog, "请换一个手机号"));

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void progressCloseIconIsShownAndATapEndsThePageWithSuccess() {
        ShowResultActivity page = Robolectric.buildActivity(ShowResultActivity.class, new Intent()
                .putExtra("dialogId", 3)).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView close = findTappableImage(dialog.getWindow().getDecorView());
        assertTrue(close.isShown() && close.getWidth() > 0 && close.getHeight() > 0);

        close.performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    private static ImageView findTappableImage(View view) {
        if (view instanceof ImageView && view.hasOnClickListeners()) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = findTappableImage(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView find(AlertDialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : (TextView) found.get(0);
    }
}
