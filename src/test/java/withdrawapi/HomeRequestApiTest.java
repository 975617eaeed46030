package withdrawapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.tortemex.news2.reward_task.TaskTab;
import com.tortemex.news2.reward_task.bean.WithdrawHistoryBean;
import com.tortemex.news2.reward_task.bean.WithdrawHomeBean;
import com.tortemex.news2.reward_task.bean.WithdrawResultBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import reward.HistoryCallback;

/** Withdraw requests of the logged-in user (users.json's u1002 by its phone, then a new one): the server pays out only what the balance covers, and lists it. */
@RunWith(RobolectricTestRunner.class)
public class HomeRequestApiTest {
    private static final String ONE_YUAN = "{\"type\":\"normal\",\"pay_amount\":100,\"amount\":\"1.00\"}";

    @Test
    public void withdrawsWithinTheBalance() throws Exception {
        TaskTab.logIn("13800000002");
        assertNotNull(home().getData());
        int before = history().getData().size();
        assertEquals("paid", withdraw());
        assertEquals(before + 1, history().getData().size());
    }

    @Test
    public void refusesANewUserWithoutBalance() throws Exception {
        TaskTab.logIn();
        assertEquals("refused", withdraw());
        assertEquals(0, history().getData().size());
    }

    /** The signed-in user's withdraw home as the server answers it. */
    public static WithdrawHomeBean home() throws Exception {
        CompletableFuture<WithdrawHomeBean> answer = new CompletableFuture<>();
        HomeRequestApi.INSTANCE.requestHome(new HomeRequestCallback() {
            @Override
            public void onRequestHomeFail() {
                answer.complete(null);
            }

            @Override
            public void onRequestHomeSuccess(WithdrawHomeBean homeBean) {
                answer.complete(homeBean);
            }
        });
        WithdrawHomeBean bean = answer.get(10, TimeUnit.SECONDS);
        assertNotNull(bean);
        return bean;
    }

    private static String withdraw() throws Exception {
        CompletableFuture<String> answer = new CompletableFuture<>();
        HomeRequestApi.INSTANCE.requestWithdraw(ONE_YUAN, new WithdrawRequestCallback() {
            @Override
            public void onRequestWithdrawSuccess(WithdrawResultBean bean) {
                answer.complete("paid");
            }

            @Override
            public void onRequestWithdrawFail() {
                answer.complete("refused");
            }
        });
        return answer.get(10, TimeUnit.SECONDS);
    }

    private static WithdrawHistoryBean history() throws Exception {
        CompletableFuture<WithdrawHistoryBean> answer = new CompletableFuture<>();
        HomeRequestApi.INSTANCE.requestWithdrawHistory(new HistoryCallback() {
            @Override
            public void onHistoryLoaded(WithdrawHistoryBean bean) {
                answer.complete(bean);
            }

            @Override
            public void onHistoryFailed() {
                answer.complete(null);
            }
        });
        WithdrawHistoryBean bean = answer.get(10, TimeUnit.SECONDS);
        assertNotNull(bean);
        return bean;
    }
}
