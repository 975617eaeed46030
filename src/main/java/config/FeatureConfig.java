package config;

/**
 * Switches of app features.
 */
public class FeatureConfig {
    private static final FeatureConfig INSTANCE = new FeatureConfig();

    public static FeatureConfig getInstance() {
        return INSTANCE;
    }

    /**
     * The search box keeps its input to a fixed length.
     */
    public boolean isSearchLimitEnabled() {
        return true;
    }
}
