package context;

import android.app.Application;

/** Holds the Application for code that runs without a context; set at the start. */
public final class AppContextHolder {
    public static final AppContextHolder INSTANCE = new AppContextHolder();
    private Application application;

    private AppContextHolder() {
    }

    public void setApplication(Application application) {
        this.application = application;
    }
}
