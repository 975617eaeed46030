package permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talnoria.shucheng.ui.common.CommWebViewActivity;
import com.tortemex.news2.R;
import com.tortemex.news2.advertise.JsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import start.StartChainTest;

/** A web page asks for storage: a guide dialog, then the system prompt; asked again soon after, the settings dialog. */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {

    @Test
    public void guideThenSystemPromptThenSettingsDialog() throws Exception {
        StartChainTest.agree();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommWebViewActivity.class)
                .putExtra(CommWebViewActivity.EXTRA_URL, "https://h5.news.example/article/1.html");
        CommWebViewActivity page = Robolectric.buildActivity(CommWebViewActivity.class, intent).setup().get();
        WebView webView = (WebView) ((Fragment) page.getSupportFragmentManager().getFragments().get(0)).getView();
        JsBridge bridge = (JsBridge) shadowOf(webView).getJavascriptInterface("JsBridge");
        ShadowActivity activity = shadowOf(page);

        bridge.requestH5NeedPermission("storage", null, null);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.permi_storage_des_msg), ((TextView) guide.findViewById(R.id.introduction)).getText().toString());
        TextView cancel = guide.findViewById(R.id.permission_cancel);
        TextView ok = guide.findViewById(R.id.permission_ok);
        assertEquals(page.getString(R.string.cancel), cancel.getText().toString());
        assertEquals(page.getString(R.string.sure), ok.getText().toString());
        assertTrue(cancel.isShown() && ok.isShown());
        ok.performClick();
        assertFalse(guide.isShowing());
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                activity.getLastRequestedPermission().requestedPermissions);

        // Still not granted, and the guide was shown less than two days ago: the settings dialog.
        bridge.requestH5NeedPermission("storage", null, null);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.permission_settings_message), shadowOf(settings).getMessage().toString());
        TextView negative = settings.getButton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(page.getString(R.string.cancel), negative.getText().toString());
        assertTrue(negative.isShown() && negative.getWidth() > 0 && negative.getHeight() > 0);
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent started = activity.getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", started.getAction());
        assertEquals("package:" + page.getPackageName(), started.getDataString());
    }

    @Test
    public void withWriteStorageAllowedTheGuideAsksForReadingStorage() throws Exception {
        StartChainTest.agree();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommWebViewActivity.class)
                .putExtra(CommWebViewActivity.EXTRA_URL, "https://h5.news.example/article/1.html");
        CommWebViewActivity page = Robolectric.buildActivity(CommWebViewActivity.class, intent).setup().get();
        WebView webView = (WebView) ((Fragment) page.getSupportFragmentManager().getFragments().get(0)).getView();
        JsBridge bridge = (JsBridge) shadowOf(webView).getJavascriptInterface("JsBridge");

        bridge.requestH5NeedPermission("storage", null, null);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertEquals("为保证正常使用，需要获取存储权限，用于缓存书籍和图片",
                ((TextView) guide.findViewById(R.id.introduction)).getText().toString());
        ((TextView) guide.findViewById(R.id.permission_ok)).performClick();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(page).getLastRequestedPermission().requestedPermissions);
    }
}
