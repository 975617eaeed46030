/*
 * Draws a full-page notice that reading is blocked by an account problem. The notice is stacked
 * vertically as an icon, a bold title, a wrapped body message and a rounded button, with the whole
 * block centered on the page height. prepareText must run before draw: it picks the message from
 * the current user's phone number, wraps it through the line breaker, and stores the character
 * positions, line starts and heights that draw uses. Every drawing step shares one paint, so steps
 * that change alignment or bold restore them afterwards.
 */
package app.reader.page;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.talnoria.baselib.net.netprotocol.UserInfoBean;
import com.talnoria.baselib.util.Utils;

import layout.LayoutConfig;
import typeset.LineBreaker;
import user.UserManager;
import utils.DensityUtil;
import settings.LaunchFlags;

import java.util.ArrayList;
import java.util.List;

public class AccountVerifyPage extends TextPage {
    private RectF buttonRect = new RectF();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Listener listener;
    private Drawable icon;
    /**
     * Despite the name, drawText uses each entry as the x coordinate of the character at that
     * index in text.
     */
    private float[] charWidths;
    private String text;
    /**
     * Sum of every block height and gap, computed by prepareText; draw subtracts it from the page
     * height to center the stack.
     */
    private int totalHeight;
    /**
     * Height of the wrapped body: for n lines, n times bodySize plus n minus 1 times lineSpacing.
     */
    private int contentHeight;
    /**
     * Start index of each line in text, followed by a final entry equal to the text length, so
     * line i spans lineBreaks[i] up to lineBreaks[i+1].
     */
    private int[] lineBreaks;
    private int lineSpacing;
    private int cornerRadius;
    private int buttonHeight;
    private int buttonWidth;
    private int iconSize;
    private int verticalGap;
    private int bodyGap;
    private int titleSize;
    private int bodySize;
    private int buttonTextSize;
    private int maxWidth;
    private int buttonColor;
    private int textColor;

    public AccountVerifyPage(Context context, LayoutConfig layoutConfig, int width, int height) {
        super(context, layoutConfig, width, height);
        paint.setStyle(Paint.Style.FILL);
        this.titleSize = DensityUtil.dpToPx(context, 16.0F);
        this.buttonWidth = DensityUtil.dpToPx(context, 140.0F);
        this.bodySize = DensityUtil.dpToPx(context, 14.0F);
        this.buttonTextSize = titleSize;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // On screens denser than 240 dpi the square icon reuses the 140 dp button width; otherwise
        // it is 112 dp.
        this.iconSize = metrics.densityDpi > 240 ? this.buttonWidth : DensityUtil.dpToPx(context, 112.0F);
        this.buttonHeight = DensityUtil.dpToPx(context, 44.0F);
        this.cornerRadius = DensityUtil.dpToPx(context, 3.0F);
        this.verticalGap = DensityUtil.dpToPx(context, 30.0F);
        this.bodyGap = DensityUtil.dpToPx(context, 15.0F);
        this.maxWidth = DensityUtil.dpToPx(context, 55.0F);
        this.lineSpacing = DensityUtil.dpToPx(context, 4.0F);
        Resources resources = context.getResources();
        this.buttonColor = resources.getColor(com.talnoria.interestingnovel.lite.R.color.green13);
        this.icon = resources.getDrawable(com.talnoria.interestingnovel.lite.R.drawable.reader_account_verify);
        this.textColor = Color.WHITE;
    }

    private void drawButton(Canvas canvas, int startY) {
        // Full color in night mode; otherwise alpha 255 * 60 / 100 = 153, about 60 percent
        // opacity. The icon and the button label follow the same rule.
        paint.setColor(LaunchFlags.isNightMode() ? buttonColor : DensityUtil.withAlpha(buttonColor, 255 * 60 / 100));

        int center = getWidth() / 2;
        int left = center - buttonWidth / 2;
        buttonRect.set(left, startY, left + buttonWidth, startY + buttonHeight);
        canvas.drawRoundRect(buttonRect, cornerRadius, cornerRadius, paint);

        paint.setColor(LaunchFlags.isNightMode() ? textColor : DensityUtil.withAlpha(textColor, 255 * 60 / 100));
        paint.setTextSize(buttonTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // Centers the label vertically: the text box starts (buttonHeight - buttonTextSize) / 2
        // below the button top, and subtracting the negative ascent moves down to the baseline.
        // Example: a 132 px button with 48 px text puts the text top 42 px down.
        float baseline = startY + (buttonHeight - buttonTextSize) / 2 - paint.ascent();
        UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
        // Same condition as in prepareText, so the label matches the message: the bind-phone label
        // when there is no user or no phone number, the verify-phone label otherwise.
        String tips = userInfo == null || TextUtils.isEmpty(userInfo.getPhoneNum()) ? "绑定手机号" : "验证手机号";
        canvas.drawText(tips, center, baseline, paint);
        // Restores left alignment because drawText places each character at its measured x
        // position and needs left alignment for that.
        paint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawText(Canvas canvas, int startY) {
        paint.setTextSize(bodySize);
        // Alpha 204 is 80 percent opacity of the layout text color, dimming the body next to the
        // full-color title.
        paint.setColor(DensityUtil.withAlpha(getLayoutConfig().getTextColor(), 204));

        int baseline = (int) (startY - paint.ascent() - paint.descent());
        // lineBreaks carries one more entry than there are lines, so this loop runs once per
        // wrapped line.
        for (int i = 0; i < lineBreaks.length - 1; i++) {
            int start = lineBreaks[i];
            int end = lineBreaks[i + 1];
            // each character is drawn at its own measured x position
            for (int j = start; j < end; j++) {
                canvas.drawText(text, j, j + 1, charWidths[j], baseline, paint);
            }
            // Steps by the same per-line amount that prepareText uses for contentHeight, so the
            // button lands just below the last line.
            baseline += (bodySize + lineSpacing);
        }
    }

    private void drawIcon(Canvas canvas, int startY) {
        int width = getWidth();
        int center = width / 2;
        int left = center - iconSize / 2;
        icon.setBounds(left, startY, left + iconSize, startY + iconSize);
        // Uses the same night-mode opacity rule as the button.
        icon.setAlpha(LaunchFlags.isNightMode() ? 255 : 255 * 60 / 100);
        icon.draw(canvas);
    }

    private void drawTitle(Canvas canvas, int startY) {
        paint.setTextSize(titleSize);
        paint.setColor(getLayoutConfig().getTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
        // Fake bold and center alignment are undone after drawing because the shared paint is used
        // next for the body text.
        paint.setFakeBoldText(true);
        canvas.drawText("因账号异常无法阅读", getWidth() / 2, startY - paint.ascent(), paint);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setFakeBoldText(false);
    }

    private void setupPaint() {
        LayoutConfig layoutConfig = getLayoutConfig();
        // Takes the reader's typeface so the body text is measured and drawn in the same font as
        // the book pages.
        Typeface typeface = layoutConfig.getPaint().getTypeface();
        paint.setTypeface(typeface);
        getWidth();
        int offset = (getHeight() - this.totalHeight) / 2;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void draw(Canvas canvas) {
        setupPaint();
        getWidth();
        // Centers the stack. Example: a 1920 px page with a totalHeight of 900 starts the icon at
        // 510.
        float offset = (getHeight() - this.totalHeight) / 2;
        int _offset = (int) offset;

        this.drawIcon(canvas, _offset);
        // Each advance matches one term of totalHeight in prepareText, so changing a block's
        // height or order needs the same change there.
        _offset += (iconSize + verticalGap);

        this.drawTitle(canvas, _offset);
        _offset += (titleSize + bodyGap);

        this.drawText(canvas, _offset);
        _offset += contentHeight + verticalGap;
        this.drawButton(canvas, _offset);
    }

    @Override
    public void prepareText(LineBreaker lineBreaker) {
        setupPaint();
        // The body size is set before measuring so the widths match what drawText draws at that
        // size.
        paint.setTextSize(bodySize);
        UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
        String textStr;
        // With no user or no phone number the message asks the reader to bind one; otherwise it
        // includes the number formatted by Utils.formatPhoneNumber and asks for verification.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getPhoneNum())) {
            textStr = "因检测到此账号多次异常登录，请先绑定手机号确保账号安全后再阅读";
        } else {
            textStr = "因检测到此账号多次异常登录，存在安全隐患，请用手机号" + Utils.formatPhoneNumber(userInfo.getPhoneNum()) + "验证后再阅读";
        }
        StringBuffer buffer = new StringBuffer(textStr);

        List<Integer> breakList = new ArrayList<>();
        // drawText reads the returned array as per-character x positions and the indices added to
        // breakList as line starts.
        charWidths = lineBreaker.measureCharWidths(paint, buffer, breakList, true, 3, this.maxWidth);
        // Read back from the buffer after measuring, so the drawn characters line up with the
        // indices in charWidths and lineBreaks.
        text = buffer.toString();
        lineBreaks = new int[breakList.size() + 1];
        lineBreaks[breakList.size()] = buffer.length();
        for (int i = 0; i < breakList.size(); i++) {
            lineBreaks[i] = breakList.get(i);
        }

        // Example: three lines at 42 px with 12 px spacing give 3 * 42 + 2 * 12 = 150 px.
        this.contentHeight = breakList.size() * bodySize + (breakList.size() - 1) * lineSpacing;
        this.totalHeight = iconSize + verticalGap + titleSize + bodyGap + contentHeight + verticalGap + buttonHeight;
    }

    public interface Listener {
    }
}
