package adloader;

import com.talnoria.netprotocol.AdConfigBean;

import java.util.List;

/** Picks the next source of an ad site's waterfall: the first one not yet tried, marking it tried. */
public class AdSourceSelector {
    public static AdConfigBean.CommonAdSource selectSource(AdConfigBean.IAdBean adBean,
                                                           List<AdConfigBean.CommonAdSource> sources, int[] tried) {
        for (int i = 0; i < sources.size() && i < tried.length; i++) {
            if (tried[i] == 0) {
                tried[i] = 1;
                return sources.get(i);
            }
        }
        return null;
    }
}
