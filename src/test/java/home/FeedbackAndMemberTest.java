package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.talnoria.baselib.routerService.Router;

import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.common.CommonModuleActivity;
import com.talnoria.shucheng.ui.member.MemberActivity;
import com.talnoria.subject.view.feedback.FeedBackActivity;
import com.talnoria.subject.view.feedback.FeedBackCompleteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import account.AccountTests;

import store.Wait;

/**
 * Feedback is sent, with a picked image uploaded and shown in the reply, and its done page shows
 * books to read on; the member page shows the VIP units.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackAndMemberTest {

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void feedbackOpensItsDonePage() throws Exception {
        Thread.sleep(1100); // the form takes one tap a second
        FeedBackActivity form = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.edt_content)).setText("章节加载慢");
        form.findViewById(R.id.btn_commit).performClick();
        Wait.until(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent done = shadowOf(form).getNextStartedActivity();
        assertEquals(FeedBackCompleteActivity.class.getName(), done.getComponent().getClassName());
        assertNotNull(done.getStringExtra("bookId"));
        assertTrue(form.isFinishing());

        Activity page = Robolectric.buildActivity(FeedBackCompleteActivity.class, done).setup().get();
        View content = page.findViewById(R.id.layout_content);
        Wait.until(() -> shows(content, "提交成功") && shows(content, "猜你喜欢"));
        assertTrue(shows(content, "提交成功"));
        assertTrue(shows(content, "猜你喜欢"));
    }

    @Test
    public void memberPageShowsTheVipUnits() throws Exception {
        MemberActivity page = Robolectric.buildActivity(MemberActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler);
        Wait.until(() -> list.getAdapter().getItemCount() >= 3);
        assertTrue(list.getAdapter().getItemCount() >= 3);
        Wait.until(() -> shows(list, "连续包月"));
        assertTrue(shows(list, "连续包月"));
    }

    @Test
    public void feedbackCarriesItsPickedImage() throws Exception {
        AccountTests.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Thread.sleep(1100); // the form takes one tap a second
        FeedBackActivity form = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ViewGroup images = form.findViewById(R.id.layout);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // the picker drops taps 600 ms apart
        images.getChildAt(0).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        File picked = new File(form.getCacheDir(), "screen.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = LocalMedia.create();
        media.setPath(picked.getAbsolutePath());
        media.setMimeType("image/png");
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media);
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));

        ((EditText) form.findViewById(R.id.edt_content)).setText("截图里的章节乱码");
        form.findViewById(R.id.btn_commit).performClick();
        Wait.until(form::isFinishing);
        Intent doneIntent = shadowOf(form).getNextStartedActivity();
        while (!FeedBackCompleteActivity.class.getName().equals(doneIntent.getComponent().getClassName())) {
            doneIntent = shadowOf(form).getNextStartedActivity(); // past the picker
        }
        String feedbackId = doneIntent.getStringExtra("bookId");

        Router.open(form, "fread://interestingnovel/message_detail", new Pair<>("replayId", feedbackId));
        Activity reply = Robolectric.buildActivity(CommonModuleActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        ViewGroup replyImages = reply.findViewById(R.id.layout_img);
        Wait.until(() -> replyImages.getChildCount() > 0);
        assertEquals(1, replyImages.getChildCount());
    }
}
