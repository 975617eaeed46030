package com.talnoria.subject.view.setting.mvp;

import static account.AccountTests.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.talnoria.interestingnovel.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Tapping the avatar offers camera or gallery; an image picked from the gallery closes the chooser and goes to the page's crop. */
@RunWith(RobolectricTestRunner.class)
public class AvatarChooserTest {

    @Test
    public void avatarIsPickedFromTheGallery() throws Exception {
        signIn();
        PersonalSetActivity activity = Robolectric.buildActivity(PersonalSetActivity.class).setup().get();
        activity.findViewById(R.id.user_avatar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment chooser = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("change_avatar");

        chooser.getDialog().findViewById(R.id.ly_from_gallery).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        File picked = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("change_avatar"));

        // the page crops the picked picture, then asks for its upload
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        assertEquals("请上传图片！", ShadowToast.getTextOfLatestToast());
    }
}
