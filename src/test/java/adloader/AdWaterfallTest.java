package adloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnoria.netprotocol.AdConfigBean;
import com.talnoria.netprotocol.AdRuleBean;

import java.util.List;

import org.junit.Test;

import adconfig.AdConfigStore;
import adlimit.AdLoadLimiter;

/** The video ad waterfall: server rules in order, each source tried once, a failed source held back. */
public class AdWaterfallTest {
    @Test
    public void rulesBuildWaterfallInOrderAndFailedSourceWaits() {
        List<AdRuleBean> rules = new Gson().fromJson("[{\"adSite\":\"13\",\"adSource\":\"gdt\",\"adId\":\"13_gdt\",\"sort\":2},"
                + "{\"adSite\":\"13\",\"adSource\":\"gromore\",\"adId\":\"13_gromore\",\"sort\":1}]",
                new TypeToken<List<AdRuleBean>>() { }.getType());
        AdConfigBean config = AdConfigBean.build(rules);
        AdConfigBean.IAdBean site = config.getAdBean(13);
        int[] tried = new int[site.getCommonAdSourceList().size()];
        assertEquals("13_gromore", AdSourceSelector.selectSource(site, site.getCommonAdSourceList(), tried).getCode());
        assertEquals("13_gdt", AdSourceSelector.selectSource(site, site.getCommonAdSourceList(), tried).getCode());
        assertNull(AdSourceSelector.selectSource(site, site.getCommonAdSourceList(), tried));

        // a site without rules falls back to the shipped video source; an empty configuration has none
        assertTrue(AdConfigStore.defaultConfig.isAdSiteValid(44));
        assertFalse(config.isAdSiteValid(44));

        assertTrue(AdLoadLimiter.canLoad("13_gdt", "gdt", 30));
        AdLoadLimiter.recordFailure("13_gdt", "gdt", System.currentTimeMillis());
        assertFalse(AdLoadLimiter.canLoad("13_gdt", "gdt", 30));
        assertTrue(AdLoadLimiter.canLoad("13_gdt", "gdt", 0));
        assertTrue(AdLoadLimiter.canLoad("13_gromore", "gromore", 30));
    }
}
