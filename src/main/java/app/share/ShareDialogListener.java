package app.share;

/**
 * Told which item of the share panel was chosen.
 */
public interface ShareDialogListener {
    void onShare(int which);
}
