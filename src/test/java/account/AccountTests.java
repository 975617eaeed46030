package account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talnoria.baselib.net.netprotocol.UserLoginBean;
import com.talnoria.baselib.util.ActivityTracker;
import com.tortemex.news2.reward_task.TaskTab;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import login.LoginRequest;
import server.AppServer;
import user.LoginChecker;
import user.UserManager;

/** Shared steps of the account tests: the server replacement, a signed-in user, waiting on the app. */
public final class AccountTests {
    private AccountTests() {
    }

    /**
     * Starts the server replacement when none answers, and logs this device in as a new account
     * through the app's login request, which keeps the user it answers. The activity tracker is
     * registered as the Application does, when no Application did.
     */
    public static void signIn() throws Exception {
        AppServer.ensureRunning();
        if (ActivityTracker.getAppContext() == null) {
            ActivityTracker.register(RuntimeEnvironment.getApplication());
        }
        TaskTab.freshProcess();
        new LoginRequest(0L, new LoginRequest.LoginCallback() {
            @Override
            public void onSuccess(UserLoginBean user) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        }).execute();
        waitFor(() -> UserManager.getInstance().getUserInfo() != null);
        assertTrue(LoginChecker.isLoggedIn());
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Gives a request that should not have been sent the time to come back. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }
}
