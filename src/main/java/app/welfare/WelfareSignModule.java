/*
 * Shows the welfare sign-in strip: a title with the sign-day count styled, a subtitle, and a row
 * of day items built from WelfareSignTaskModuleBean. Data comes through setModuleData or the saved
 * bundle, and refresh, inside a try/catch, writes the title, subtitle and items. Item views are
 * cached by position in itemViews and reused across refreshes, so only positions beyond the
 * previous count get inflated. Each item's scheme and optional sensors scheme are stored as view
 * tags and opened by onClick. A retry label is moved over any item whose signType is 2.
 */
package app.welfare;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.ColorUtil;
import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.view.widget.FontUtil;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.bean.WelfareSignTaskModuleBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;

import java.util.ArrayList;
import java.util.List;

public class WelfareSignModule extends BaseModule implements View.OnClickListener {

    private WelfareSignTaskModuleBean signBean = null;
    private ModuleData moduleData;
    private LinearLayout signContainer;
    private TextView signTitle, signSubtitle;
    private View retryView;
    /**
     * Indexed by item position; it grows but never shrinks, and surplus views are just not added
     * back.
     */
    private List<View> itemViews = new ArrayList<>();

    public WelfareSignModule(Context context) {
        super(context);
    }

    private void refresh() {
        try {
            if (signBean != null) {
                setSignTitleText();
                signSubtitle.setText(signBean.text2);
                bindSignItems(signBean.list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindSignItems(List<WelfareSignTaskModuleBean.Bean> list) {
        // A null or empty list leaves the existing items and retry label as they were.
        if (null != list && list.size() > 0) {
            // Cleared before re-adding, so the reused views have no parent when addView runs.
            signContainer.removeAllViews();
            // Hidden here and shown again by positionRetryView only when an item has signType 2.
            retryView.setVisibility(View.INVISIBLE);
            // Seven items share the screen width minus 102 dp. At 1080 px and density 3 that gives
            // (1080 - 306) / 7 = 110 px each under integer division; any other count uses a fixed
            // 60 dp.
            int width = list.size() == 7 ? (Utils.getScreenWidth(contextRef.get()) - Utils.dipToPixelInt(102)) / 7 : Utils.dipToPixelInt(60);
            for (int i = 0; i < list.size(); i++) {
                WelfareSignTaskModuleBean.Bean mBean = list.get(i);
                View view;
                if (itemViews.size() <= i) {
                    // Inflated with no parent, so it starts without layout params and the branch
                    // below creates them.
                    view = LayoutInflater.from(contextRef.get()).inflate(R.layout.item_welfare_sign, null);
                    itemViews.add(view);
                } else {
                    view = itemViews.get(i);
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                if (params == null) {
                    params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.width = width;
                }
                // A 6 dp gap follows every item except the last.
                if(i < list.size() -1) {
                    params.rightMargin = (Utils.dp2px(6));
                } else {
                    params.rightMargin = 0;
                }
                view.setLayoutParams(params);

                // signType 1 marks a signed day, which gets a selected background, a 24x24 dp
                // check icon and gray_31 text. Other days get a coin icon, 26x26 dp or 35x27 dp
                // when isBigGoin is set.
                view.findViewById(R.id.layout).setSelected(mBean.signType == 1);
                ImageView icon = view.findViewById(R.id.image);
                int iW = Utils.dp2px(mBean.signType == 1 ? 24 : (mBean.isBigGoin ? 35 : 26));
                int iH = Utils.dp2px(mBean.signType == 1 ? 24 : (mBean.isBigGoin ? 27 : 26));
                // Fresh params each time pin the icon to the parent's top, left and right,
                // centring it horizontally 12 dp from the top.
                ConstraintLayout.LayoutParams iParams = new ConstraintLayout.LayoutParams(iW, iH);
                iParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                iParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                iParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                iParams.topMargin = Utils.dp2px(12);
                icon.setLayoutParams(iParams);
                icon.setImageResource(mBean.signType == 1 ? R.drawable.icon_welfare_sign_sel : (mBean.isBigGoin ? R.drawable.icon_welfare_glod_more : R.drawable.icon_welfare_glod));

                TextView t1 = view.findViewById(R.id.text1);
                t1.setText(mBean.text1);
                t1.setTextColor(ColorUtil.getColor(mBean.signType == 1 ? R.color.gray_31 : R.color.white));
                TextView t2 = view.findViewById(R.id.text2);
                t2.setText(mBean.text2);
                t2.setTextColor(ColorUtil.getColor(mBean.signType == 1 ? R.color.gray_31 : R.color.gray_30));

                view.setOnClickListener(this);
                // The sensors tag is set to null when absent, so a reused view cannot keep a
                // scheme from an earlier bind.
                view.setTag(mBean.scheme);
                if(!TextUtils.isEmpty(mBean.sensorsScheme)){
                    view.setTag(R.id.tag_sensors_scheme,mBean.sensorsScheme);
                } else {
                    view.setTag(R.id.tag_sensors_scheme, null);
                }
                if(mBean.signType == 2){
                    // The retry label's x is 10 dp plus (width + 6 dp) for each earlier item. For
                    // i = 2, a width of 110 px and density 3, that is 30 + (110 + 18) * 2 = 286
                    // px. If several items have signType 2, the last one sets the position.
                    int offset = Utils.dp2px(6), startX = Utils.dp2px(10);
                    positionRetryView(startX + (width + offset) * i);
                }

                signContainer.addView(view);
            }
        }
    }

    private void positionRetryView(int offsetX){
        // Edits the label's existing ConstraintLayout params in place, anchoring it to the
        // parent's top-left with offsetX as the left margin.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) retryView.getLayoutParams();
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.leftMargin = offsetX;
        retryView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置标题的内容和样式
     */
    private void setSignTitleText() {
        try {
            // text1 is a format string filled with signDay, and the day is then found by indexOf
            // in the result. If it is not found, start is -1, setSpan throws, and the catch below
            // leaves the title unchanged.
            SpannableString sp = new SpannableString(String.format(signBean.text1, signBean.signDay));
            ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#386AF0"));
            int start = sp.toString().indexOf(signBean.signDay);
            int end = start + signBean.signDay.length();
            // Take text1 "Signed %s days" and signDay "3", which give "Signed 3 days". Start is 7
            // and end is 8, so the colour covers only "3", with bold on 0–7 and 8–13.
            sp.setSpan(fcs, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // 签到天数前后的文字设置粗体
            sp.setSpan(new StyleSpan(Typeface.BOLD), 0, start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            sp.setSpan(new StyleSpan(Typeface.BOLD), end, sp.toString().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // 设置字体大小样式
            sp.setSpan(new AbsoluteSizeSpan(Utils.dipToPixelInt(22)), start, start + signBean.signDay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 设置字体样式，Android 9.0才生效
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // The TypefaceSpan constructor that takes a Typeface exists only from API 28,
                // hence the version check.
                sp.setSpan(new TypefaceSpan(FontUtil.getTypeface(signTitle.getContext())), start, start + signBean.signDay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            signTitle.setText(sp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The main scheme is trimmed before opening, but the sensors scheme is not. When both are
        // present, both open, main first.
        if (null != v && null != v.getTag()) {
            Router.open(v.getContext(), v.getTag().toString().trim());
        }
        if (null != v && null != v.getTag(R.id.tag_sensors_scheme)) {
            Router.open(v.getContext(), v.getTag(R.id.tag_sensors_scheme).toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, boolean isAttachMode) {
        if (rootView == null) {
            // Inflated only on the first call and reused after that.
            rootView = LayoutInflater.from(contextRef.get()).inflate(R.layout.module_welfare_sign, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        signContainer = view.findViewById(R.id.layout);
        signTitle = view.findViewById(R.id.text1);
        signSubtitle = view.findViewById(R.id.text2);
        retryView = view.findViewById(R.id.tv_again);
        // Restores the bean from the bundle under ModuleData.KEY. Without saved state, a bean set
        // earlier through setModuleData remains.
        if (savedInstanceState != null) {
            ModuleData moduleData = savedInstanceState.getParcelable(ModuleData.KEY);
            this.moduleData = moduleData;
            if (moduleData != null) {
                signBean = (WelfareSignTaskModuleBean) moduleData.getData();
            }
        }
        refresh();
    }

    @Override
    public void setModuleData(ModuleData moduleData) {
        this.moduleData = moduleData;
        // Null data keeps the previous bean, and refresh redraws with it.
        if (moduleData != null) {
            signBean = (WelfareSignTaskModuleBean) moduleData.getData();
        }
        refresh();
    }
}
