/*
 * Sizes and colors a divider view from a DivModuleBean. The bean comes either from bindData or
 * from the ModuleData saved in the state Bundle, and both paths end in applyDivStyle, which edits
 * contentView's existing layout params in place.
 */
package app.bookmodule;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.bean.DivModuleBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;

/**
 * 分割线
 */

public class DivModuleView extends BaseModule {
    private DivModuleBean divBean = null;
    private ModuleData moduleData;

    public DivModuleView(Context context) {
        super(context);
    }

    // 分隔线样式
    private void applyDivStyle() {
        if (divBean != null) {
            // A height of zero or less falls back to 15dp: a height of 0 gives dp2px(15), while a
            // height of 8 gives dp2px(8). Width follows the same rule below.
            if (divBean.getHeight() > 0) {
                contentView.getLayoutParams().height = Utils.dp2px(divBean.getHeight());
            } else {
                contentView.getLayoutParams().height = Utils.dp2px(15);
            }

            if (divBean.getWidth() > 0) {
                contentView.getLayoutParams().width = Utils.dp2px(divBean.getWidth());
            } else {
                contentView.getLayoutParams().width = Utils.dp2px(15);
            }

            String color = divBean.getColor();
            if (TextUtils.isEmpty(color)) {
                // An empty color becomes #00000000, whose alpha byte is 00, so the divider is
                // fully transparent.
                color = "#00000000";
            }

            // An unreadable color is caught here, so the size changes above still take effect.
            try {
                contentView.setBackgroundColor(Color.parseColor(color));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
                                      boolean hasParallax) {
        if (contentView==null){
            contentView = LayoutInflater.from(contextRef.get()).inflate(R.layout.module_div,
                    container, false);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The key is checked before the Parcelable is read, so a Bundle without module data
            // leaves divBean unchanged.
            if (savedInstanceState.containsKey(ModuleData.KEY)) {
                moduleData = savedInstanceState.getParcelable(ModuleData.KEY);

                if (moduleData != null) {
                    divBean = (DivModuleBean) moduleData.getData();
                }
            }
        }
        applyDivStyle();
    }

    @Override
    public void bindData(ModuleData moduleData) {
        this.moduleData = moduleData;
        if (moduleData != null) {
            divBean = (DivModuleBean) moduleData.getData();
        }
        applyDivStyle();
    }

}
