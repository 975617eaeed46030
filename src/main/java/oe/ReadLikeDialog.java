package oe;

import android.app.AlertDialog;
import android.content.Context;

import com.talnoria.baselib.util.UserPrefs;

import org.greenrobot.eventbus.EventBus;

import g8.ReadLikeEvent;

/** Reading preference chooser: stores 0 (boys' books) or 1 (girls') and posts a ReadLikeEvent. */
public class ReadLikeDialog {
    private final AlertDialog dialog;

    public ReadLikeDialog(Context context) {
        dialog = new AlertDialog.Builder(context)
                .setTitle("阅读偏好")
                .setSingleChoiceItems(new String[]{"男生", "女生"}, UserPrefs.getReadLike(), (d, which) -> {
                    UserPrefs.setReadLike(which);
                    EventBus.getDefault().post(new ReadLikeEvent());
                    d.dismiss();
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
