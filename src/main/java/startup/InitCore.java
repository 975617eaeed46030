/*
 * Runs one-time setup of the app's shared stores and registry from a Context. A flag makes later
 * calls return early, and the context is checked before the flag.
 */
package startup;

import android.content.Context;

import store.ResourceStore;
import store.ConfigStore;

import core.Preconditions;

public class InitCore {
    private boolean initialized;

    private void checkContext(Context context) {
        Preconditions.checkNotNull(context, "Application Context cannot be null");
    }
    /**
     * The flag is set before any store is initialized, so a repeated or nested call returns at
     * once. If a store throws, the flag stays true and setup is not retried.
     */
    void init(Context context){
        checkContext(context);
        if (isInitialized()){
            return;
        }
        setInitialized(true);
        ConfigStore.getInstance().init(context);
        store.PreferenceStore.getInstance().init(context);
        core.AppRegistry.register(context);
        ResourceStore.getInstance().init(context);
    }

    void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    boolean isInitialized(){
        return initialized;
    }


}
