package ad.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.AdConfigBean;
import com.talnoria.olduiface.ApplicationInit;
import com.talnoria.shucheng.modularize.common.ModuleData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import admodel.AdItem;
import ads.loader.NativeExpressAdLoader;

/** A feed ad loaded for the shelf is shown by the shelf's ad card, and its close button is wired. */
@RunWith(RobolectricTestRunner.class)
public class ShelfAdModuleTest {
    @Test
    public void shelfCardShowsLoadedFeedAd() throws Exception {
        ApplicationInit.init(RuntimeEnvironment.getApplication());
        AdConfigBean.CommonAdSource source = new AdConfigBean.CommonAdSource("gromore", "feed_shelf");
        AdConfigBean.AudioAdBean site = new AdConfigBean.AudioAdBean(7, 0, Collections.singletonList(source));
        NativeExpressAdLoader loader = new NativeExpressAdLoader();
        loader.init(RuntimeEnvironment.getApplication(), 1, "feed_shelf", site, source);
        List<AdItem> items = new ArrayList<>();
        Thread load = new Thread(() -> loader.loadAdList(1, 0, items));
        load.start();
        while (load.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            load.join(20);
        }
        AdItem item = items.get(0);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShelfAdModule module = new ShelfAdModule(activity);
        ModuleData<AdItem> data = new ModuleData<>();
        data.setData(item);
        module.setData(data);
        Bundle payload = new Bundle();
        payload.putInt("shelf_mode", 1);
        View card = module.createView(payload);
        FrameLayout shelf = new FrameLayout(activity);
        activity.setContentView(shelf);
        shelf.addView(card);
        module.bindAd();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup media = card.findViewById(R.id.ad_real_container);
        assertSame(item.getAdView(), media.getChildAt(0));
        assertTrue(item.isShowReported());
        boolean[] closed = new boolean[1];
        module.setCloseListener(() -> closed[0] = true);
        card.findViewById(R.id.close_ad).performClick();
        assertTrue(closed[0]);

        // the list mode uses its own layout, bound again to the same ad
        payload.putInt("shelf_mode", 2);
        View listCard = module.createView(payload);
        assertEquals(1, ((ViewGroup) listCard.findViewById(R.id.ad_real_container)).getChildCount());
    }
}
