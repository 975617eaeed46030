package event;

/**
 * An event posted on the EventBus from a route.
 */
public class BaseEvent {
}
