package account;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.baselib.net.netprotocol.UserInfoBean;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import server.AppServer;
import user.UserManager;

/** Shared steps of the account tests: the server replacement, a signed-in user, waiting on the app. */
public final class AccountTests {
    private AccountTests() {
    }

    /**
     * Starts the server replacement when none answers, and signs in as userId. The activity
     * tracker is registered as the Application does, when no Application did.
     */
    public static void signIn(String userId) throws Exception {
        AppServer.ensureRunning();
        if (ActivityTracker.getAppContext() == null) {
            ActivityTracker.register(RuntimeEnvironment.getApplication());
        }
        UserManager.getInstance().setUserInfo(new Gson().fromJson("{\"sid\":\"" + userId + "\"}", UserInfoBean.class));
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
