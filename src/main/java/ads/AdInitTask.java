package ads;

import ads.loader.ShowFlag;

/**
 * The ad start-up step that runs once privacy is agreed, before the GroMore SDK is initialised:
 * the splash-ad state of this launch starts fresh.
 */
public class AdInitTask {

    public static void run() {
        ShowFlag.getInstance().prepare();
    }
}
