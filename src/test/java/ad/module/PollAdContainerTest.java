package ad.module;

import static account.AccountTests.signIn;
import static account.AccountTests.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnoria.baselib.view.activity.BaseActivity;
import com.talnoria.shucheng.modularize.common.ModuleData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import user.UserManager;

/** The poll ad module loads its site's feed ad from the site's rules and shows it in its card. */
@RunWith(RobolectricTestRunner.class)
public class PollAdContainerTest {
    @After
    public void signOut() {
        UserManager.getInstance().setUserInfo(null);
    }

    @Test
    public void pollModuleShowsItsSitesFeedAd() throws Exception {
        signIn("u-poll");
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        PollAdContainer poll = new PollAdContainer(activity);
        ViewGroup root = (ViewGroup) poll.createView(null);
        activity.setContentView(root);

        poll.setData(new ModuleData());
        waitFor(() -> root.getChildCount() > 0);

        assertEquals(1, root.getChildCount());
        assertEquals(View.VISIBLE, root.getVisibility());
        // the feed ad of the site's first source (GroMore express): its rendered view
        assertEquals("AD", ((TextView) root.getChildAt(0)).getText().toString());
    }
}
