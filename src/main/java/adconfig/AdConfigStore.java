package adconfig;

import com.talnoria.netprotocol.AdConfigBean;

import java.util.Collections;

/**
 * The ad configuration the app ships with: video ads of any site load from the GroMore mediation
 * ("gromore", its default reward placement) until the server's rules say otherwise, and the reader's
 * page ads and the shelf's ad from their feed placements.
 */
public class AdConfigStore {
    public static final AdConfigBean defaultConfig = new AdConfigBean();

    static {
        defaultConfig.audioAdBean = new AdConfigBean.AudioAdBean(0, 0,
                Collections.singletonList(new AdConfigBean.CommonAdSource("gromore", "reward_default")));
        defaultConfig.pelviLorBean = new AdConfigBean.FlowAdBean(0,
                Collections.singletonList(new AdConfigBean.CommonAdSource("gromore", "feed_page")));
        defaultConfig.shelfAdBean = new AdConfigBean.FlowAdBean(0,
                Collections.singletonList(new AdConfigBean.CommonAdSource("gromore", "feed_shelf")));
    }
}
