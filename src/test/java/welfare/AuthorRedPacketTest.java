package welfare;

import static account.AccountTests.signIn;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.AuthorHongBaoRequest;

/** The author's red packet of a book is claimed once a day. */
@RunWith(RobolectricTestRunner.class)
public class AuthorRedPacketTest {

    @Test
    public void claimedOnceADay() throws Exception {
        signIn();
        assertEquals(100, new AuthorHongBaoRequest("1", 1).getResponse().getCode());
        assertEquals(201, new AuthorHongBaoRequest("1", 1).getResponse().getCode());
    }
}
