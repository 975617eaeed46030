/*
 * Shows Android toasts for a context held only weakly, so a request made after the context is
 * collected does nothing. Each instance keeps one Toast that the text and resource calls reuse by
 * resetting its text and duration. The custom-view calls build a fresh Toast and drop it after
 * showing, so the next text call starts over with makeText. Every display goes through the private
 * showToast, which on API 25 first swaps the toast's internal handler for a SafeHandler that logs
 * and swallows exceptions during dispatch. The static helpers build a new instance per call and
 * route to the variants that leave gravity at its default.
 */
package device;

import common.Logger;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class ErrorToast {
    /**
     * Reused by the text and resource variants of one instance; the custom-view variants replace
     * it and then null it.
     */
    private Toast toast;
    /**
     * Weak so an instance doesn't keep an Activity alive; every public method returns quietly once
     * the context is gone.
     */
    private final WeakReference<Context> contextRef;

    public ErrorToast(Context context) {
        this.contextRef = new WeakReference<>(context);
    }
    // Replaces the toast's internal handler with one that swallows exceptions thrown while showing it
    private void hookToast(Toast toast) {
        try {
            // If either reflected field is missing on this platform build, the toast is still
            // shown, unhooked, and only an error is logged.
            Field field_TN = Toast.class.getDeclaredField("mTN");
            field_TN.setAccessible(true);
            Field field_Handler = field_TN.getType().getDeclaredField("mHandler");
            field_Handler.setAccessible(true);
            Object tn = field_TN.get(toast);
            Handler preHandler = (Handler) field_Handler.get(tn);
            field_Handler.set(tn, new SafeHandler(preHandler));
        } catch (Exception e) {
            Logger.e("WToast", "hook Exception");
            e.printStackTrace();
        }
    }

    private void showToast() {
        // needsToastHook is protected, so a subclass may change which API levels get the hook.
        if (needsToastHook()) {
            hookToast(toast);
        }
        toast.show();
    }


    /**
     * An existing toast only has its text, duration and gravity reset, so repeated calls on one
     * instance reuse the same Toast object.
     */
    private void applyShortRes(Context context, int resId) {
        if (toast == null) {
            toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0,0);
        } else {
            toast.setText(resId);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0,0);
        }
        showToast();
    }

    private void applyShortStr(Context context, String message) {
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0,0);
        } else {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0,0);
        }
        showToast();
    }

    private void applyLongView(Context context, View view) {
        toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER,0,0);
        showToast();
        // Dropping the view toast makes the next text or resource call build a plain one with
        // makeText, since setText needs a toast created by makeText.
        toast = null;
    }

    private void applyShortView(Context context, View view) {
        toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER,0,0);
        showToast();
        toast = null;
    }

    /**
     * Long variants set no gravity, so a reused toast keeps the centred gravity of an earlier
     * short call while a new one uses the default position.
     */
    private void applyLongRes(Context context, int resId) {
        if (toast == null) {
            toast = Toast.makeText(context, resId, Toast.LENGTH_LONG);
        } else {
            toast.setText(resId);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        showToast();
    }

    private void applyLongStr(Context context, String message) {
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        } else {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        showToast();
    }
    /**
     * Each static call makes a fresh instance, so no toast is reused across static calls; it shows
     * through the no-gravity path at the default position.
     */
    public static void showShort(Context context, int resId) {
        if (context==null) return;
        ErrorToast wToast = new ErrorToast(context);
        wToast.showShortById(resId);
    }
    /**
     * Null or empty messages are dropped before any toast is made.
     */
    public static void showShortText(Context context, String message) {
        if (context==null
                || TextUtils.isEmpty(message)) return;
        ErrorToast wToast = new ErrorToast(context);
        wToast.showShortMessage(message);
    }


    @SuppressLint("ShowToast")
    private void applyShortResNoGravity(Context context, int resId) {
        if (toast == null) {
            toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);

        } else {
            toast.setText(resId);
            toast.setDuration(Toast.LENGTH_SHORT);

        }
        showToast();
    }

    @SuppressLint("ShowToast")
    private void applyShortStrNoGravity(Context context, String message) {
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);

        } else {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);

        }
        showToast();
    }

    /**
     * Created with the no-argument Handler constructor, so it binds to the looper of the thread
     * that shows the toast.
     */
    private static class SafeHandler extends Handler {
        private Handler impl;

        public SafeHandler(Handler impl) {
            this.impl = impl;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // For messages without a Runnable callback this reaches handleMessage below, which
                // forwards to the original handler; anything thrown is logged and dropped instead
                // of crashing the app.
                super.dispatchMessage(msg);
            } catch (Exception e) {
                Logger.e("WToast", "SafeHandler dispatchMessage");
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            impl.handleMessage(msg);
        }
    }

    protected boolean needsToastHook() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1;
    }

    public void showShortRes(int resId) {
        final Context context = contextRef.get();
        if (context == null) return;
        applyShortRes(context, resId);
    }

    public void showShortStr(String message) {
        final Context context = contextRef.get();
        if (context == null) return;
        applyShortStr(context, message);
    }

    public void showCustomShort(View view) {
        final Context context = contextRef.get();
        if (context == null || view == null) return;
        applyShortView(context, view);
    }
    public void showCustomLong(View view) {
        final Context context = contextRef.get();
        if (context == null || view == null) return;
        applyLongView(context, view);
    }


    public void showLongRes(int resId) {
        final Context context = contextRef.get();
        if (context == null) return;
        applyLongRes(context, resId);
    }

    public void showLongStr(String message) {
        final Context context = contextRef.get();
        if (context == null) return;
        applyLongStr(context, message);
    }

    /**
     * Same as showShortRes but without forcing centre gravity; the static helpers use this path.
     */
    public void showShortById(int resId) {
        final Context context = contextRef.get();
        if (context == null) return;
        applyShortResNoGravity(context, resId);
    }

    public void showShortMessage(String message) {
        final Context context = contextRef.get();
        if (context == null) return;
        applyShortStrNoGravity(context, message);
    }

    /**
     * The static aliases all reduce to showShortText or showShort.
     */
    public static void show(Context context, String message) {
        showShortText(context, message);
    }

    public static void showToast(Context context, String message) {
        showShortText(context, message);
    }

    public static void showText(Context context, String message) {
        showShortText(context, message);
    }

    public static void showResToast(Context context, int resId) {
        showShort(context, resId);
    }

    public static void showResource(Context context, int resId) {
        showShort(context, resId);
    }

    /**
     * Instance aliases route to the centred short variants.
     */
    public void show(String message) {
        showShortStr(message);
    }

    public void show(int resId) {
        showShortRes(resId);
    }

    public void show(View view) {
        showCustomShort(view);
    }

    /**
     * A short custom toast near the top of the screen.
     */
    public void showTop(View view) {
        final Context context = contextRef.get();
        if (context == null || view == null) return;
        toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.setGravity(Gravity.TOP, 0, 0);
        showToast();
        // Nulled like the other custom-view toasts so later text calls start from makeText.
        toast = null;
    }
}
