package app.login;

import static account.AccountTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.shucheng.modularize.common.CommonModuleActivity;
import com.tortemex.news2.reward_task.TaskTab;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;
import user.LoginChecker;
import user.UserManager;

@RunWith(RobolectricTestRunner.class)
public class LoginHelperTest {
    private final StringBuilder calls = new StringBuilder();
    private final LoginHelper.LoginCallback callback = new LoginHelper.LoginCallback() {
        @Override
        public void onLoggedIn() {
            calls.append("in;");
        }

        @Override
        public void onFailure(boolean tokenExpired) {
            calls.append("fail;");
        }
    };

    @Before
    public void server() throws Exception {
        AppServer.ensureRunning();
        if (ActivityTracker.getAppContext() == null) {
            ActivityTracker.register(RuntimeEnvironment.getApplication());
        }
    }

    @Test
    public void loggedOutDeviceGetsAnAccount() throws Exception {
        TaskTab.freshProcess(); // no user info that an earlier test's login left
        CommonModuleActivity activity = Robolectric.buildActivity(CommonModuleActivity.class).setup().get();

        LoginHelper.getInstance().requireLogin(activity, callback);
        waitFor(() -> calls.length() > 0);

        assertEquals("in;", calls.toString());
        assertTrue(LoginChecker.isLoggedIn());
        String sid = UserManager.getInstance().getUserInfo().getSid();
        assertTrue(sid, sid.startsWith("d"));
        assertEquals(sid, LoginChecker.getSid());
    }

    @Test
    public void loggedInDevicePassesWithoutRequest() throws Exception {
        CommonModuleActivity activity = Robolectric.buildActivity(CommonModuleActivity.class).setup().get();
        LoginHelper.getInstance().requireLogin(activity, callback);
        waitFor(() -> calls.length() > 0);
        String sid = LoginChecker.getSid();
        calls.setLength(0);

        LoginHelper.getInstance().requireLogin(activity, callback);

        assertEquals("in;", calls.toString());
        assertEquals(sid, LoginChecker.getSid());
    }
}
