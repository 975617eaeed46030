/*
 * Loads an ad's logo image into an ImageView and sizes it to the logo's aspect ratio, and shows or
 * hides a short ad label on a TextView. The Glide listener in loadAdLogo calls getAspectRatio,
 * which turns the declared logo size strings into a ratio through parseFloatOrZero. A ratio of 0
 * means "unknown", and the caller then falls back to the drawable's own dimensions.
 */
package app.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tortemex.news2.bean.DocSize;
import com.tortemex.news2.channel.entity.Extension;
import com.tortemex.news2.plutus.core.model.bean.AdIcon;
import com.tortemex.news2.util.DisplayUtil;
import com.tortemex.news2.util.TextSizeUtils;

import imageload.ImageOptions;
import imageloader.ImageLoader;

import java.util.ArrayList;

public class AdViewUtils {
    //加载广告logo
    public static void loadAdLogo(final Context context, final AdIcon icon, final ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // The view is hidden first, so a missing icon or a non-network logo URL leaves it gone.
        // Only a network URL makes it visible again before the load starts.
        imageView.setVisibility(View.GONE);

        if (icon != null && URLUtil.isNetworkUrl(icon.getAdLogo())) {
            imageView.setVisibility(View.VISIBLE);
            ImageOptions adLogoOption = new ImageOptions.ImageOptionsBuilder(context, icon.getAdLogo()).setImageView(imageView).setRequestListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                    // The declared size wins. For example, width "120" and height "40" give 3.
                    // When the size is absent or unusable, the drawable's intrinsic width over
                    // height is used instead.
                    float ratio = getAspectRatio(icon.getAdLogoSize());
                    if (ratio == 0) {
                        ratio = drawable.getIntrinsicWidth() * 1.0f / drawable.getIntrinsicHeight();
                    }
                    ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                    // The width is derived from the existing layout height. For example, a height
                    // of 40px with a ratio of 3 gives 120px. If that exceeds 60dp converted to
                    // pixels, the view is hidden instead of resized.
                    lp.width = (int) (lp.height * ratio);
                    if (lp.width > DisplayUtil.dpToPx(60f)) {
                        imageView.setVisibility(View.GONE);// hide logos wider than 60dp
                    } else {
                        imageView.setLayoutParams(lp);
                    }
                    // Returning false lets the loader still deliver the drawable to its target;
                    // this listener only adjusts the layout.
                    return false;
                }
            }).build();
            ImageLoader.loadImage(adLogoOption, 4);
        }
    }

    public static void bindAdIconText(TextView tvAd, AdIcon icon) {
        if (tvAd == null) {
            return;
        }
        // The label shows only when the show flag is exactly the string "1". Longer text is cut to
        // its first 8 characters, so a 10-character label keeps 8.
        if (icon != null && "1".equals(icon.getShowIcon())) {
            tvAd.setVisibility(View.VISIBLE);
            String icon_text = icon.getText();
            if (!TextUtils.isEmpty(icon_text) && icon_text.length() > 8)
                icon_text = icon_text.substring(0, 8);
            tvAd.setText(icon_text);
        } else {
            tvAd.setVisibility(View.GONE);
        }
        // The small text size is applied in both branches, including when the label is hidden.
        TextSizeUtils.setSmallTextSize(tvAd);

    }

    public static void appendDefaultExtension(ArrayList<String> exts, Extension extension) {
        appendExtension(exts, extension, null, null, null, null);
    }

    // Does nothing
    public static void appendExtension(ArrayList<String> exts, Extension extension, String bmpAdId, String safeAdId, String ggAdId, String bigbannerId) {
    }

    /**
     * Returns width divided by height. It returns 0 when the size is null or either side parses to
     * 0, for example width "abc" or height "0".
     */
    public static float getAspectRatio(DocSize adLogoSize) {
        if (adLogoSize == null) {
            return 0;
        }

        float width = parseFloatOrZero(adLogoSize.getWidth());
        float height = parseFloatOrZero(adLogoSize.getHeight());

        if (width != 0 && height != 0) {
            return width / height;
        }

        return 0;
    }

    /**
     * A null or non-numeric string yields 0 instead of throwing. For example, "1.5" gives 1.5 and
     * "px" gives 0.
     */
    public static float parseFloatOrZero(String s) {
        if (s == null) {
            return 0;
        }
        try {
            return Float.parseFloat(s);
        } catch (NumberFormatException e) {
        }
        return 0;
    }
}
