package network;

import java.io.IOException;

import common.Logger;
import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Logs the start, end and failure of each HTTP call while network debugging is on.
 */
public final class NetworkEventListeners {

    public static final EventListener.Factory factory = call -> new EventListener() {
        private long startMs;

        @Override
        public void callStart(Call call) {
            startMs = System.currentTimeMillis();
            Logger.d("NetworkEvent", "start", call.request().url());
        }

        @Override
        public void callEnd(Call call) {
            Logger.d("NetworkEvent", "end", call.request().url(), (System.currentTimeMillis() - startMs) + "ms");
        }

        @Override
        public void callFailed(Call call, IOException ioe) {
            Logger.w("NetworkEvent", "failed", call.request().url(), ioe);
        }
    };

    private NetworkEventListeners() {
    }
}
