/*
 * Drives the avatar change flow for the personal settings screen: it gets a source image from the
 * camera, the gallery or a supplied bitmap, then launches a crop into a fixed file. Requests go
 * out through ImagePicker tagged REQUEST_CAMERA, REQUEST_GALLERY or REQUEST_CROP, and the hosting
 * activity routes permission and activity results back here by the same codes. State is kept in
 * fields between calls. photoUri is set by openCamera and read when the camera result arrives.
 * cropUri is set by cropImage and read when the crop result arrives. Both image files live in the
 * shared pictures directory and are reused on every attempt.
 */
package com.talnoria.subject.view.setting.mvp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.talnoria.baselib.mvp.AbstractPresenter;
import com.talnoria.baselib.util.AppContextHolder;
import com.talnoria.baselib.util.ImagePicker;
import com.talnoria.baselib.util.Utils;
import com.talnoria.shucheng.util.permission.PermissionUtils;

import h7.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;

import q6.MvpView;

public class PersonalSetPresenter extends AbstractPresenter<PersonalSetPresenter.PersonalSetView> {
    /**
     * Request codes shared by permission requests and activity results; they are public and not
     * final, so reassigning one changes how later results are routed.
     */
    public static int REQUEST_CAMERA = 10;
    public static int REQUEST_GALLERY = 20;
    public static int REQUEST_CROP = 30;
    private File photoFile;
    private File cropFile;
    private Uri photoUri;
    private Uri cropUri;

    public PersonalSetPresenter(PersonalSetView mvpView) {
        super(mvpView);
        // Fixed paths, so each new photo or crop overwrites the file left by the previous one.
        photoFile = new File(Utils.getPicturesDirectory() + "/photo.jpg");
        cropFile = new File(Utils.getPicturesDirectory() + "/crop_photo.jpg");
    }

    @Override
    protected Class<? extends MvpView> getViewClass() {
        return PersonalSetView.class;
    }

    /**
     * Creates both files and their parent directories before anything writes to them or builds a
     * content URI for them; an IOException is only logged, so the later steps still run.
     */
    private void ensureFilesExist() {
        try {
            //不存在创建
            if (!photoFile.getParentFile().exists()) {
                photoFile.getParentFile().mkdirs();
            }
            if (!photoFile.exists()) {
                photoFile.createNewFile();
            }
            if (!cropFile.getParentFile().exists()) {
                cropFile.getParentFile().mkdirs();
            }
            if (!cropFile.exists()) {
                cropFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void cropImage(Uri sourceUri) {
        // The crop needs a live activity to return its result to; with none, the request is
        // dropped without notice.
        if (AppContextHolder.getCurrentActivity() == null) {
            return;
        }
        try {
            // Stored in a field because handleActivityResult reads it back for REQUEST_CROP; the
            // target is a file URI, while the source may be a content URI.
            cropUri = Uri.fromFile(cropFile);
            ImagePicker.cropImage(AppContextHolder.getCurrentActivity(), null,
                    sourceUri, cropUri, 1, 1, 150, 150, REQUEST_CROP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A picked avatar: written to the photo file and cropped as a taken photo is. */
    public void cropAvatar(Bitmap bitmap) {
        ensureFilesExist();
        // try-with-resources closes the stream, flushing the JPEG (quality 90) to disk before the
        // crop is launched on that file.
        try (FileOutputStream out = new FileOutputStream(photoFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The source is handed over as a FileProvider content URI whose authority is the package
        // name plus .fileprovider.
        cropImage(FileProvider.getUriForFile(AppContextHolder.getApplication(),
                AppContextHolder.getApplication().getPackageName() + ".fileprovider", photoFile));
    }

    private void openCamera() {
        if (AppContextHolder.getCurrentActivity() == null) {
            return;
        }
        ensureFilesExist();
        // Cleared first so an exception from getUriForFile cannot leave the URI of an earlier
        // photo in place.
        photoUri = null;
        String fileProviderAuthority = AppContextHolder.getApplication().getApplicationInfo().packageName + ".fileprovider";
        photoUri = FileProvider.getUriForFile(AppContextHolder.getCurrentActivity(), fileProviderAuthority, photoFile);
        // Falls back to a plain file URI if the provider returns null.
        if (photoUri == null) {
            photoUri = Uri.fromFile(photoFile);
        }
        ImagePicker.takePhoto(AppContextHolder.getCurrentActivity(), photoUri, REQUEST_CAMERA);
    }

    /**
     * Branches are chosen by requestCode. resultCode is consulted only for the camera result;
     * the other branches run whatever the result was.
     */
    protected void handleActivityResult(Activity activity, int requestCode,
                                        int resultCode, @Nullable Intent data) {
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                // The camera wrote into photoFile through photoUri, so the crop starts from that
                // same URI.
                cropImage(photoUri);
            }
        } else if (requestCode == REQUEST_GALLERY) {
            try {
                // A null intent or URI throws here and is only logged, so a pick that returns no
                // data ends without a crop.
                Uri imageUri = data.getData();
                // The path resolved from the gallery URI is parsed back into a Uri to serve as the
                // crop source.
                cropImage(Uri.parse(ImagePicker.getPathFromUri(activity, imageUri)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_CROP) {
            try {
                // Turns cropUri back into a File through java.net.URI, which needs the file: form
                // set in cropImage; if no crop was started, cropUri is null and the exception is
                // logged.
                File file = new File(new URI(cropUri.toString()));
                if (file.exists()) {
                    ToastUtil.show("请上传图片！");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void handlePermissionResult(int requestCode, @NonNull String[] permissions,
                                       @NonNull int[] grantResults) {
        // The camera code continues to openCamera and the gallery code to the gallery picker; any
        // other code is ignored.
        if (requestCode == REQUEST_CAMERA) {
            if (PermissionUtils.isAllGranted(permissions)) {
                openCamera();
            } else {
                ToastUtil.show("请授权开启相机和存储权限！");
            }
        } else if (requestCode == REQUEST_GALLERY) {
            if (PermissionUtils.isAllGranted(permissions)) {
                if (AppContextHolder.getCurrentActivity() != null) {
                    ImagePicker.pickFromGallery(AppContextHolder.getCurrentActivity(), REQUEST_GALLERY);
                }
            } else {
                ToastUtil.show("请授权开启存储权限！");
            }
        }
    }

    /**
     * Marker view type with no methods; getViewClass reports it to the base presenter.
     */
    public interface PersonalSetView extends MvpView {
    }
}
