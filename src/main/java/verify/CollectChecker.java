package verify;

import android.content.Context;
import android.text.TextUtils;

import com.tortemex.share.util.LoginUtils;

/**
 * Whether a page may add a document to the user's collection: only a signed-in user collects.
 */
public class CollectChecker {

    public static boolean canCollect(Context context, String documentId) {
        return !TextUtils.isEmpty(documentId) && LoginUtils.isLoggedIn();
    }
}
