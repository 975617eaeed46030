package co;

import org.greenrobot.eventbus.EventBus;

/** The app's event bus, whose subscribers register with EventBus's default instance. */
public class EventHub {
    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
