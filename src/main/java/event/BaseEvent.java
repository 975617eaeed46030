package event;

/**
 * An event the app's links post on the event bus (fread://interestingnovel/eventbus).
 */
public class BaseEvent {
}
