package com.tortemex.news2.third_ad.gromore.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tortemex.news2.reward_task.ListRequestCallback;
import com.tortemex.news2.third_ad.gromore.bean.FfAdBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The FF network's ads for an ad position, as the FF test page asks for them, reach the main thread. */
@RunWith(RobolectricTestRunner.class)
public class FfDaoTest {

    private static List<FfAdBean> request(String adsId) throws InterruptedException {
        Object[] result = new Object[2];
        FfDao.INSTANCE.requestFyIisAd(adsId, new ListRequestCallback<FfAdBean>() {
            @Override
            public void onRequestDataSuccess(List<? extends FfAdBean> dataList) {
                result[0] = dataList;
            }

            @Override
            public void onRequestDataFail(String msg) {
                result[1] = msg;
            }
        });
        long end = System.currentTimeMillis() + 10_000;
        while (result[0] == null && result[1] == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(result[1]);
        return (List<FfAdBean>) result[0];
    }

    @Test
    public void adsOfTheAskedPositionArrive() throws Exception {
        List<FfAdBean> ads = request("45658");
        assertEquals(2, ads.size());
        assertEquals("45658", ads.get(1).getAdPositionId());
        assertEquals("FF示例广告", ads.get(1).getTitle());

        assertEquals(0, request("1").size());
    }
}
