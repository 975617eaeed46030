package callback;

/** A one-argument callback. */
public interface Callback2<T> {
    void call(T value);
}
