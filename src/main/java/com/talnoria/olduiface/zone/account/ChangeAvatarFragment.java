/*
 * Lets the user pick a new avatar from the camera or the gallery inside a full-width dialog, and
 * hands the resulting Bitmap to the host activity through AvatarCallback. A click on a row starts
 * an external activity for a result, with request code 11 for the gallery or 12 for the camera.
 * onActivityResult then turns the returned Uri or the temp file into a bitmap and dismisses the
 * dialog. Request code 13 goes through loadBitmapFromIntent, which picks a source by device make
 * and by what the result intent carries. fileName and imageUri are the state shared between the
 * click and the result, and they are saved and restored across recreation.
 */
package com.talnoria.olduiface.zone.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.talnoria.baselib.util.LogUtil;
import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.view.activity.BaseActivity;
import com.talnoria.interestingnovel.lite.R;

import h7.ToastUtil;

import hd.FileUriProvider;
import hd.SplitCallback;

import com.talnoria.baselib.util.ImagePicker;

import java.io.File;
import java.io.IOException;

public class ChangeAvatarFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Last-resort source for loadBitmapFromIntent. In the shown code it is only assigned from
     * saved state, and the branches of that method that read a file or content Uri set it back to
     * null.
     */
    private Uri imageUri;
    /**
     * Receiver of picked bitmaps. It is set in onAttach only when the host implements
     * AvatarCallback, so it may be null, and each delivery checks it.
     */
    private AvatarCallback listener;
    /**
     * Millisecond-timestamp base name, without extension, of the temp JPEG in
     * Utils.getTempImageDir(). Each camera or gallery click sets it, and request 12 and the Xiaomi
     * path of loadBitmapFromIntent read it back.
     */
    private String fileName = null;

    public interface AvatarCallback {
        void onAvatarPicked(Bitmap bitmap);
    }

    /**
     * Exact, case-sensitive match on "Xiaomi", so the same maker in other casing returns false. It
     * also prints the manufacturer to standard output on every call.
     */
    public static boolean isXiaomi() {
        String manufacturer = Build.MANUFACTURER;
        System.out.println("Build.MANUFACTURER = "+manufacturer);
        if (manufacturer.equals("Xiaomi"))
            return true;
        return false;
    }
    /**
     * True for brand "360" on API 25 (N_MR1) or later, or for device "QK1607" on any API level.
     * Such devices are read from the result intent's data Uri.
     */
    private boolean isSpecialDevice() {
        return ("360".equals(Build.BRAND) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) || "QK1607".equals(Build.DEVICE);
    }

    private boolean isXiaomiOreoOrLater() {
        return isXiaomi() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Chooses one source in a fixed priority: Xiaomi on API 26+ reads the temp file, the special
     * devices read the data Uri, others use the "data" extra, and imageUri comes last. Only the
     * first matching branch runs, so a Xiaomi device never looks at the extras. A null bitmap ends
     * in the failure toast, but the early returns on a detached fragment skip both the callback
     * and the toast.
     */
    private void loadBitmapFromIntent(final Intent data) {
        final Bundle extras = data.getExtras();
        Bitmap photo = null;
        if(isXiaomiOreoOrLater()){
            try {
                // Any Throwable from decoding is logged; photo then stays null and the failure
                // toast follows.
                photo = BitmapFactory.decodeFile(new File(Utils.getTempImageDir(), fileName + ".jpg").getAbsolutePath());
            } catch (Throwable e){
                LogUtil.logError(e);
            }
            this.imageUri = null;
        }else if(isSpecialDevice()) {
            Uri uri = data.getData();
            if (uri != null) {
                Context context = getActivity();
                if(context == null){
                    return;
                }
                try {
                    photo = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                this.imageUri = null;
            }
        } else if (extras != null) {
            // Any non-null extras bundle selects this branch even without a "data" key, which then
            // yields null and the failure toast.
            photo = extras.getParcelable("data");
        } else if (this.imageUri != null) {
            try {
                Context context = getActivity();
                if(context == null){
                    return;
                }
                photo = MediaStore.Images.Media.getBitmap(context.getContentResolver(), this.imageUri);
                this.imageUri = null;
            } catch (IOException e) {
                LogUtil.logError(e);
            }
        }
        if (photo != null) {
            if(listener != null) {
                listener.onAvatarPicked(photo);
            }
        } else {
            ToastUtil.showToast(R.string.user_avater_edit_fail);
        }
    }


    /**
     * Forwards the bitmap without a null check or failure toast, unlike loadBitmapFromIntent, so a
     * null from loadScaledBitmap reaches the listener as is.
     */
    private void notifyAvatar(Bitmap bitmap){
        if(listener != null)
            listener.onAvatarPicked(bitmap);
    }

    /**
     * Every result except RESULT_CANCELED is dispatched by request code, and a cancel only closes
     * the dialog. Each of the three handled codes dismisses the dialog, and super runs last for
     * every result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case 11://相册
                    // The gallery Uri is resolved to a file path by ImagePicker and passed to
                    // SplitCallback.loadScaledBitmap. With no Uri nothing is delivered, but the
                    // dialog still closes.
                    if (data != null && data.getData() != null) {
                        String path = ImagePicker.getPathFromUri(getContext(),data.getData());
                        Bitmap bitmap = SplitCallback.loadScaledBitmap(path, getContext());
                        notifyAvatar(bitmap);
                    }
                    this.dismiss();
                    break;
                case 12://相机
                    // The returned intent is not used. The photo is looked for in the file that
                    // EXTRA_OUTPUT named before launch, and if no file exists there, nothing is
                    // delivered.
                    if(!TextUtils.isEmpty(fileName)){
                        File chooseFile = new File(Utils.getTempImageDir(), fileName + ".jpg");
                        if(chooseFile.isFile()) {
                            notifyAvatar(SplitCallback.loadScaledBitmap(chooseFile.getPath(), getContext()));
                        }
                    }
                    this.dismiss();
                    break;
                case 13://裁剪
                    // Here the dialog is dismissed first, and a BaseActivity host is flagged
                    // through setReturnedFromResult(true) before the bitmap is loaded and
                    // delivered.
                    this.dismiss();
                    if (data != null) {
                        FragmentActivity activity = getActivity();
                        if(activity != null && activity instanceof BaseActivity){
                            ((BaseActivity)activity).setReturnedFromResult(true);
                        }
                         loadBitmapFromIntent(data);
                    }
                    break;
            }
        }else {
            this.dismiss();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_from_camera:
                try {
                    Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // A fresh name per launch sends each capture to its own file, shaped
                    // <millis>.jpg. The file is passed as EXTRA_OUTPUT through the Uri from
                    // FileUriProvider.
                    fileName = System.currentTimeMillis()+"";
                    File chooseFile = new File(Utils.getTempImageDir(), fileName + ".jpg");
                    Uri uri = FileUriProvider.getUriForFile(getActivity(), chooseFile);

                    intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intentCamera, 12);
                } catch (Exception e) {
                    LogUtil.debug("$$$ No Camera.");
                    ToastUtil.showGravityToast(R.string.tip_no_camera, Gravity.CENTER, 0);
                }
                break;
            case R.id.ly_from_gallery:
                try {
                    fileName = System.currentTimeMillis()+"";
                    Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
                    intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intentFromGallery, 11);
                } catch (Exception e) {
                    LogUtil.debug("$$$ No Gallery.");
                    ToastUtil.showGravityToast(R.string.tip_no_gallery, Gravity.CENTER, 0);
                }
                break;
            // The cancel id comes from a different R class than the other two rows. Errors from
            // dismiss are only logged.
            case com.qq.e.union.bd.R.id.button_cancel:
                try {
                    this.dismiss();
                } catch (Exception e) {
                    LogUtil.logError(e);
                }
                break;
        }
    }

    /** The host page hears of the picture when it takes avatars. */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement AvatarCallback leaves listener null, and picked images
        // are then dropped.
        if (context instanceof AvatarCallback) {
            listener = (AvatarCallback) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style must be set before the dialog is created, so it precedes super.onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.fread_alert_dialog);
        super.onCreate(savedInstanceState);
        // Restores what onSaveInstanceState wrote, so a camera result that arrives after
        // recreation still finds its temp file.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("bitmap_uri");
            fileName = savedInstanceState.getString("file_name");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The transparent window background leaves only the inflated layout's own background
        // visible, and MATCH_PARENT stretches the dialog across the screen width.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        return inflater.inflate(R.layout.dialog_pick_photo, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys must match the ones read in onCreate.
        outState.putParcelable("bitmap_uri",imageUri);
        outState.putString("file_name", fileName);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All three targets share onClick, which tells them apart by view id.
        view.findViewById(R.id.ly_from_gallery).setOnClickListener(this);
        view.findViewById(R.id.ly_from_camera).setOnClickListener(this);
        view.findViewById(com.qq.e.union.bd.R.id.button_cancel).setOnClickListener(this);
    }
}
