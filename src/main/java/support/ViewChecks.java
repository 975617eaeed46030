package support;

/**
 * Argument checks for list views.
 */
public class ViewChecks {

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " is null");
        }
    }
}
