/*
 * A share button made of an icon, a label and a small badge at the top-right corner. It inflates
 * share_item_layout into itself. The XML attributes are read before inflating, so the initial
 * text, colour and icon are applied as the children are found. Later setters replace the icon,
 * text or badge; the badge is loaded from a web address or a resource, or hidden.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortemex.news2.R;
import com.tortemex.news2.util.DisplayUtil;

import imageload.ImageOptions;
import imageloader.ImageLoader;

/**
 * Des:分享布局
 */
public class ShareItem extends RelativeLayout {

    private ImageView image;
    private TextView textView;
    private String text;
    private int imageResId;
    private int textColor;
    private ImageView hotImage; //分享图标右上角红点标识

    /**
     * This constructor reads no attributes. The label starts with null text and colour 0, and the
     * icon with resource 0.
     */
    public ShareItem(Context context) {
        super(context);
        initViews(context);
    }

    public ShareItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initViews(context);
    }


    public ShareItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context,attrs);
        initViews(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShareItem);
        text = a.getString(R.styleable.ShareItem_shareText);
        imageResId =a.getResourceId(R.styleable.ShareItem_shareImg,0);
        // A colour of 0 is fully transparent, so without shareTextColor the label text does not
        // show.
        textColor = a.getColor(R.styleable.ShareItem_shareTextColor, 0);

        a.recycle();
    }

    private void initViews(Context context) {
        inflate(context, R.layout.share_item_layout, this);
        image = findViewById(R.id.share_img);
        textView = findViewById(R.id.share_text);
        hotImage = findViewById(R.id.hot_img);
        textView.setText(text);
        textView.setTextColor(textColor);
        // A resource id of 0 leaves the icon empty.
        image.setImageResource(imageResId);
    }

    /**
     * 设置图片
     */
    public void setImg(int imgId) {
        image.setImageResource(imgId);
    }

    public void setImgAlpha(boolean isEnable) {
        // A disabled item is drawn at 40% opacity and its badge is hidden. Enabling it again does
        // not restore the badge.
        image.setAlpha(isEnable ? 1.0F : 0.4F);
        if(!isEnable && hotImage.getVisibility() ==  View.VISIBLE) hotImage.setVisibility(GONE);
    }

    /**
     * 设置图标右上角内容
     */
    public void setShareRightTopIcon(String url) {
         // Only http or https addresses are loaded. The image is sized to 20x21 dp converted to
         // pixels; empty or other addresses hide the badge.
         if (!TextUtils.isEmpty(url) && URLUtil.isNetworkUrl(url)) {
             hotImage.setVisibility(VISIBLE);
             ImageLoader.load(new ImageOptions.ImageOptionsBuilder(hotImage.getContext(),url).setOverrideSize(DisplayUtil.dpToPx(20.0F),DisplayUtil.dpToPx(21.0F)).setImageView(hotImage).build());
         } else {
             hotImage.setVisibility(GONE);
         }
    }

    /**
     * 设置图标右上角内容
     * @param resId 图片资源id
     */
    public void setShareRightTopIcon(int resId) {
        // A positive id shows that drawable in the badge; 0 or a negative id hides it.
        if (resId > 0) {
            hotImage.setImageResource(resId);
            hotImage.setVisibility(VISIBLE);
        } else {
            hotImage.setVisibility(GONE);
        }
    }

    /**
     * 设置标题
     */
    public void setText(String textString) {
        textView.setText(textString);
    }
}
