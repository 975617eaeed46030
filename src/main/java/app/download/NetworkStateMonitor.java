package app.download;

/**
 * The last connection state the download manager saw (1 none, 2 Wi-Fi, 3 mobile) and the one
 * before it, so a repeated notice is skipped and a Wi-Fi to mobile switch is told apart.
 */
public class NetworkStateMonitor {

    private int state;
    private int previous;

    /** True when the given state is the current one already. */
    public boolean checkState(int expected) {
        return state == expected;
    }

    public void markDisconnected() {
        set(1);
    }

    public void markWifi() {
        set(2);
    }

    public void markMobile() {
        set(3);
    }

    /** True when the connection just went from Wi-Fi to mobile data. */
    public boolean isWifiToMobile() {
        return previous == 2 && state == 3;
    }

    private void set(int newState) {
        previous = state;
        state = newState;
    }
}
