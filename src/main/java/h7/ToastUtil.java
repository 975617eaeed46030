package h7;

/** The same toast helper as {@link toast.ToastUtil}, under the name some screens import. */
public class ToastUtil extends toast.ToastUtil {
}
