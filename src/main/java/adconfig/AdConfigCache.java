package adconfig;

import com.talnoria.netprotocol.AdConfigBean;

/** The ad configuration in use; it starts as the shipped default. */
public class AdConfigCache {
    public static AdConfigBean instance = AdConfigStore.defaultConfig;
}
