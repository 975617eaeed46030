package com.talnoria.shucheng.ui.cleaner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.talnoria.interestingnovel.lite.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ManageDataActivityTest {

    @Test
    public void webDataIsWipedAndTheRestKept() throws Exception {
        // the system's "Manage space" button opens the manifest's manageSpaceActivity
        String manageSpace = RuntimeEnvironment.getApplication().getApplicationInfo().manageSpaceActivityName;
        ManageDataActivity activity = (ManageDataActivity) Robolectric.buildActivity(
                Class.forName(manageSpace).asSubclass(Activity.class)).setup().get();
        File dataDir = new File(activity.getApplicationInfo().dataDir);
        File web = new File(dataDir, "app_webview/Cookies");
        File book = new File(dataDir, "files/book.txt");
        web.getParentFile().mkdirs();
        book.getParentFile().mkdirs();
        Files.write(web.toPath(), new byte[]{1});
        Files.write(book.toPath(), new byte[]{1});
        ListView list = laidOutList(activity);
        assertFalse(activity.findViewById(R.id.manage_data_clear).isEnabled());

        list.performItemClick(list.getChildAt(0), 0, 0);
        activity.findViewById(R.id.manage_data_clear).performClick();

        assertFalse(web.getParentFile().exists());
        assertTrue(book.exists());
        assertTrue(activity.isFinishing());
    }

    /** The page's list of data kinds, measured and laid out so its rows exist. */
    private static ListView laidOutList(ManageDataActivity activity) {
        ListView list = activity.findViewById(R.id.manage_data_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list;
    }

    @Test
    public void clearingAllDataKeepsTheNativeLibraries() throws Exception {
        ManageDataActivity activity = Robolectric.buildActivity(ManageDataActivity.class).setup().get();
        File dataDir = new File(activity.getApplicationInfo().dataDir);
        File lib = new File(dataDir, "lib/libreader.so");
        File book = new File(dataDir, "files/book.txt");
        lib.getParentFile().mkdirs();
        book.getParentFile().mkdirs();
        Files.write(lib.toPath(), new byte[]{1});
        Files.write(book.toPath(), new byte[]{1});
        ListView list = laidOutList(activity);

        int all = list.getCount() - 1; // the last entry clears all data
        list.performItemClick(list.getChildAt(all), all, all);
        activity.findViewById(R.id.manage_data_clear).performClick();

        assertFalse(book.exists());
        assertTrue(lib.exists());
    }
}
