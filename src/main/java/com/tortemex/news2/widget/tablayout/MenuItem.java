/*
 * A single channel tab that shows either a text title or a remote or local title image, plus a
 * small point icon and a red update dot. ChannelTabLayout calls setTextColors and setTextSizes
 * before bind, then calls updateSelectedState whenever the selection changes. The red dot reads
 * the shared AppConfig.pushTags list. Selecting a tab removes that tab's key from the list. For
 * one channel key only, a local broadcast receiver refreshes the dot; it is removed on detach and
 * registered again on the next attach.
 */
package com.tortemex.news2.widget.tablayout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.StringUtil;
import com.tortemex.news2.util.DisplayUtil;
import com.tortemex.news2.util.DeviceUtil;
import com.tortemex.news2.util.ListUtils;
import com.tortemex.news2.widget.GalleryListRecyclingImageView;

import app.AppConfig;
import channel.NewsChannel;
import imageload.ImageOptions;
import imageloader.ImageLoader;

public class MenuItem extends RelativeLayout {

    /**
     * Root returned by inflating the layout with this view as the parent, so the layout's children
     * live inside this RelativeLayout.
     */
    private View itemView;
    private TextView titleText;
    private GalleryListRecyclingImageView titleImage;
    private ImageView titlePoint;
    private ImageView updateRedDot;
    private RelativeLayout nameWrapper;
    /**
     * Key of the last bound tab; used to clear its push tag on selection and to re-register the
     * receiver on attach.
     */
    private String channelKey;
    private int textOriginColor;
    private int textChangeColor;
    private float defaultTextSize;
    private float selectedTextSize;
    /**
     * Created lazily on the first call to getTextWidth and reused afterwards.
     */
    private Paint textPaint;
    private BroadcastReceiver redDotReceiver;
    /**
     * True only when a detach removed a live receiver; onAttachedToWindow uses it to decide
     * whether to register again.
     */
    private boolean redDotReceiverPaused;

    public MenuItem(Context context) {
        this(context, null);
    }

    public MenuItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {

        this.itemView = View.inflate(context, R.layout.widget_channel_menu_item, this);
        bindViews();
    }

    private void bindViews() {

        titleText = this.findViewById(R.id.title_text_view);
        titleImage = this.findViewById(R.id.title_image_view);
        titlePoint = this.findViewById(R.id.title_point);
        updateRedDot = this.findViewById(R.id.img_channel_update);
        nameWrapper = this.findViewById(R.id.name_wrapper);
    }

    /**
     * 仅momentsnew频道注册红点更新广播，收到后刷新红点并注销
     */
    private void registerRedDotReceiver(final Context context, final String key) {

        // Any earlier receiver is unregistered first, so binding again never leaves two receivers
        // listening for this view.
        redDotReceiverPaused = false;
        if (redDotReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(redDotReceiver);
            redDotReceiver = null;
        }
        // Compared case-insensitively; every other key stops here with no receiver registered.
        if (!NewsChannel.momentsnew.toString().equalsIgnoreCase(key)) {
            return;
        }
        redDotReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context receiverContext, Intent intent) {

                // A broadcast that arrives while pushTags is empty is ignored, and the receiver
                // stays registered for the next one.
                if (ListUtils.isNotEmpty(AppConfig.pushTags)) {

                    updateRedDot.setVisibility(AppConfig.pushTags.contains(key) ? View.VISIBLE : View.GONE);
                    // One-shot: after the dot has been updated once, the receiver removes itself.
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(
                            this);
                    redDotReceiver = null;
                }
            }
        };
        LocalBroadcastManager.getInstance(context).registerReceiver(redDotReceiver,
                new IntentFilter("action_channel_red_dot_update"));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers with the key from the last bind, and only if the detach actually removed a
        // receiver.
        if (redDotReceiverPaused) {
            registerRedDotReceiver(getContext(), channelKey);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistered on detach so the broadcast manager no longer holds this view while it is
        // off screen.
        if (redDotReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(redDotReceiver);
            redDotReceiver = null;
            redDotReceiverPaused = true;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Returns true only for a non-null tab. Binding sets the title, chooses between a local style
     * image and a remote icon, shows or hides the point icon, and prepares the red dot.
     */
    public boolean bind(TabInfo tab) {
        boolean isNeedDraw = false;
        // Applies the default size before any selection styling; a size of 0 keeps the size from
        // the layout.
        if (defaultTextSize > 0) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        }
        if (tab != null) {
            this.channelKey = tab.getKey();
            isNeedDraw = true;
            titleText.setVisibility(VISIBLE);
            // A positive maxEms shortens the title with StringUtil.subString; a value of 0 or less
            // leaves it whole.
            String lable = tab.getMaxEms() > 0 ? StringUtil.subString(tab.getTitle(), 0, tab.getMaxEms()) : tab.getTitle();
            titleText.setText(lable);
            final Context context = titleImage.getContext();

            // New-style tabs with a non-zero styleType use a local image resource; all other tabs
            // try the remote icon URL.
            if (tab.isNewStyle() && tab.getStyleType() != 0) {
                setTitleImage(tab.getStyleType(), context);
            } else {
                String iconPath = tab.getIconUrl();
                if (context != null && !TextUtils.isEmpty(iconPath)) {
                    // The image stays hidden and the text stays visible until the load succeeds; a
                    // failed load keeps it that way.
                    titleImage.setVisibility(GONE);
                    final int maxTextHeight = DisplayUtil.dpToPx(36);
                    ImageLoader.load(new ImageOptions.ImageOptionsBuilder(context, iconPath)
                            .setPriority(Priority.IMMEDIATE)
                            .setOverrideSize(Target.SIZE_ORIGINAL, DisplayUtil.dpToPx(36))
                            .setImageView(titleImage)
                            .setDiskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .setRequestListener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    titleImage.setVisibility(GONE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    int w = resource.getIntrinsicWidth();
                                    int h = resource.getIntrinsicHeight();
                                    // A drawable without an intrinsic size leaves the title text
                                    // in place and the image hidden.
                                    if (w <= 0 || h <= 0) {
                                        return false;
                                    }
                                    // Scales against a 1080 px wide reference. On a 720 px screen
                                    // the factor is about 0.667, so a 150×60 icon becomes 100×40;
                                    // that size is applied only if it is shorter than 36 dp.
                                    // Otherwise the existing layout params are kept.
                                    float raw = DeviceUtil.getScreenWidthPixels(context) * 1.0f / 1080;
                                    int scaledWidth = (int) (w * raw);
                                    int scaledHeight = (int) (h * raw);
                                    if (scaledHeight < maxTextHeight) {
                                        ViewGroup.LayoutParams layoutParams = titleImage.getLayoutParams();
                                        layoutParams.width = scaledWidth;
                                        layoutParams.height = scaledHeight;
                                        titleImage.setLayoutParams(layoutParams);
                                    }
                                    // GIF titles are set to loop forever and started if they are
                                    // not already running.
                                    if (resource instanceof GifDrawable) {
                                        GifDrawable gifDrawable = (GifDrawable) resource;
                                        if (!gifDrawable.isRunning()) {
                                            gifDrawable.setLoopCount(GifDrawable.LOOP_FOREVER);
                                            gifDrawable.start();
                                        }
                                    }
                                    titleText.setVisibility(View.GONE);
                                    titleImage.setVisibility(View.VISIBLE);
                                    titleImage.setAdjustViewBounds(true);
                                    // Returning false lets the image loader put the resource into
                                    // the view itself.
                                    return false;
                                }
                            })
                            .build());
                } else {
                    titleImage.setVisibility(View.GONE);
                }
            }
            // A positive resource id shows the small point icon beside the title.
            if (tab.getIconResId() > 0) {
                this.titlePoint.setVisibility(View.VISIBLE);
                this.titlePoint.setImageResource(tab.getIconResId());
            } else {
                this.titlePoint.setVisibility(View.GONE);
            }
            registerRedDotReceiver(context, tab.getKey());

            // The dot's initial state comes from pushTags; when the list is empty, the dot keeps
            // whatever visibility it already had.
            if (ListUtils.isNotEmpty(AppConfig.pushTags)) {
                updateRedDot.setVisibility(AppConfig.pushTags.contains(tab.getKey()) ? View.VISIBLE : View.GONE);
            }
        }
        return isNeedDraw;
    }

    /**
     * Fixes the image at 70×22 dp and keeps it hidden; setTitleAndImageSwitchSelect shows it only
     * when the tab is selected. The name wrapper becomes full width with no padding.
     */
    public void setTitleImage(int resource, Context context) {
        if (context == null) {
            return;
        }
        int specifyImageViewSizeWidth = DeviceUtil.dpToPxWithContext(context, 70);
        int specifyImageViewSizeHeight = DeviceUtil.dpToPxWithContext(context, 22);

        ViewGroup.LayoutParams mPram = titleImage.getLayoutParams();
        mPram.width = specifyImageViewSizeWidth;
        mPram.height = specifyImageViewSizeHeight;
        titleImage.setLayoutParams(mPram);
        titleImage.setImageResource(resource);
        titleImage.setVisibility(GONE);
        nameWrapper.setPadding(0, 0, 0, 0);
        RelativeLayout.LayoutParams nameWrapperPram = (LayoutParams) nameWrapper.getLayoutParams();
        nameWrapperPram.width = ViewGroup.LayoutParams.MATCH_PARENT;
        nameWrapper.setLayoutParams(nameWrapperPram);
        nameWrapper.setPadding(0, 0, 0, 0);

    }

    /**
     * Measures the current title with a separate Paint at the TextView's current size;
     * ChannelTabLayout uses the result to size the text-width indicator.
     */
    public float getTextWidth() {

        if (textPaint == null) {
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        textPaint.setTextSize(this.titleText.getTextSize());
        return textPaint.measureText(this.titleText.getText().toString());
    }

    /**
     * Style tabs swap between text and image. Other tabs change colour, size and fake bold.
     * Selecting either kind hides the point icon and the dot and removes the key from the shared
     * pushTags list, so the dot stays off on later binds.
     */
    public void updateSelectedState(boolean isSelected, TabInfo tab) {

        if (tab.isNewStyle() && tab.getStyleType() != 0) {
            setTitleAndImageSwitchSelect(isSelected);
        } else if (isSelected) {
            titlePoint.setVisibility(View.GONE);
            updateRedDot.setVisibility(View.GONE);
            if (ListUtils.isNotEmpty(AppConfig.pushTags)) {
                AppConfig.pushTags.remove(channelKey);
            }
            titleText.setTextColor(textChangeColor);
            if (selectedTextSize > 0) {
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
            }
            titleText.getPaint().setFakeBoldText(true);
        } else {
            titleText.setTextColor(textOriginColor);
            if (defaultTextSize > 0) {
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
            }
            titleText.getPaint().setFakeBoldText(false);
        }
    }

    public void setTextColors(int textOriginColor, int textChangeColor) {

        this.textOriginColor = textOriginColor;
        this.textChangeColor = textChangeColor;
    }

    public void setTextSizes(float defaultTextSize, float selectedTextSize) {

        this.defaultTextSize = defaultTextSize;
        this.selectedTextSize = selectedTextSize;
    }

    /**
     * When selected, the image replaces the text. When not selected, the text returns with its
     * default colour and size, and bold is turned off.
     */
    public void setTitleAndImageSwitchSelect(boolean isSelected) {

        if (isSelected) {
            titlePoint.setVisibility(View.GONE);
            updateRedDot.setVisibility(View.GONE);
            titleText.setVisibility(GONE);
            if (ListUtils.isNotEmpty(AppConfig.pushTags)) {
                AppConfig.pushTags.remove(channelKey);
            }
            titleImage.setVisibility(VISIBLE);
        } else {
            titleText.setVisibility(VISIBLE);
            titleImage.setVisibility(GONE);
            titleText.setTextColor(textOriginColor);
            if (defaultTextSize > 0) {
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
            }
            titleText.getPaint().setFakeBoldText(false);
        }
    }
}
