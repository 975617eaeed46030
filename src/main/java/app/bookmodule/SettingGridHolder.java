/*
 * Builds a grid of setting shortcuts, each with an icon, a label and an optional red dot, from a
 * list of SettingItemModuleBean. The list comes from saved ModuleData in onViewCreated or from
 * onDataChanged. bindItems then clears the GridLayout and refills it from item views cached in
 * itemViews. The entry whose label contains the settings text also shows a red dot once upgrade
 * info is known; checkUpgrade fetches that info when it is needed and keeps the result in
 * upgradeInfo. Taps open the item's scheme, flagged when its dot is shown, plus any tracking
 * scheme stored in the view's tag.
 */
package app.bookmodule;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.glide.ImageLoader;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.UpgradeInfoBean;
import com.talnoria.shucheng.modularize.bean.SettingItemModuleBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;
import com.talnoria.shucheng.util.upgrade.UpgradeHelper;

import config.AppConfig;
import callback.Callback2;

import java.util.ArrayList;
import java.util.List;

public class SettingGridHolder extends BaseModule implements View.OnClickListener {
    private ModuleData moduleData;
    /**
     * A null or empty list makes bindItems return without touching the grid.
     */
    List<SettingItemModuleBean> items;
    private GridLayout grid;
    /**
     * Indexed by item position, including positions of items skipped as hidden, so each position
     * keeps its own inflated view across rebinds.
     */
    private List<View> itemViews = new ArrayList<>();
    /**
     * Red dot view of the settings entry from the latest bind, or null if that bind had no such
     * entry. The upgrade callback shows it.
     */
    private View redDotView;
    private UpgradeInfoBean upgradeInfo;

    public SettingGridHolder(Context context) {
        super(context);
    }

    private void bindItems() {
        if (items == null || items.size() == 0) {
            return;
        }

        try {
            int columnCount = 3;
            // More than six items switch the grid to four columns, and the count uses the full
            // list, before hidden items are skipped. Item width is the screen width minus 50dp,
            // split evenly: on a 1080 px screen where 50dp is 150 px, three columns give 310 px
            // each.
            if (items.size() > 6) {
                columnCount = 4;

            }

            int itemWidth = (Utils.getScreenWidth(contextRef.get()) - Utils.dp2px(50.0f)) / columnCount;

            grid.setColumnCount(columnCount);
            // The grid is cleared and rebuilt on every bind. redDotView is reset because it is
            // reassigned for the settings entry below.
            grid.removeAllViews();
            redDotView = null;
            for (int index = 0; index < items.size(); index++) {
                SettingItemModuleBean item = items.get(index);

                // When AppConfig.hideIncomeItems is set, items whose text contains either of the
                // two listed labels are left out of the grid.
                if (AppConfig.hideIncomeItems) {
                    if (item.getText() != null && (item.getText().contains("我的收益") || item.getText().contains("我的卡券"))) {
                        continue;
                    }
                }

                // Item views are cached and reused across rebinds
                View view;
                if (itemViews.size() <= index) {
                    view = LayoutInflater.from(contextRef.get()).inflate(R.layout.module_setting_gridview_item, null);
                    itemViews.add(view);

                } else {
                    view = itemViews.get(index);
                }
                GridLayout.LayoutParams layoutParams;


                if (view.getLayoutParams() instanceof GridLayout.LayoutParams) {
                    layoutParams = (GridLayout.LayoutParams) view.getLayoutParams();

                } else {
                    layoutParams = new GridLayout.LayoutParams();

                }
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                layoutParams.width = itemWidth;

                view.setLayoutParams(layoutParams);
                // Detaches the view from any parent first, because addView below throws for a
                // child that still has a parent.
                Utils.removeFromParent(view);
                ImageView img = view.findViewById(R.id.left_img);
                TextView tv = view.findViewById(R.id.text);
                View right_img = view.findViewById(R.id.red_hot);
                // The dot is hidden first and shown again only for the settings entry with known
                // upgrade info or for items flagged isRedDot, so a reused view never keeps a stale
                // dot.
                right_img.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(item.getImgUrl())) {
                    ImageLoader.getInstance().loadWithPlaceholder(contextRef.get(), img, item.getImgUrl(), R.drawable.icon_welfare_default);
                } else if (item.getImgRes() != 0) {
                    img.setImageResource(item.getImgRes());
                }
                if (!TextUtils.isEmpty(item.getText()) && item.getText().contains("设置")) {
                    redDotView = right_img;
                    if (upgradeInfo != null) {
                        redDotView.setVisibility(View.VISIBLE);
                    } else {
                        // While upgrade info is still unknown, each bind that reaches the settings
                        // entry issues a new request.
                        checkUpgrade();
                    }
                }
                if (item.isRedDot()) {
                    right_img.setVisibility(View.VISIBLE);
                }
                tv.setText(item.getText());


                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(item.getScheme())) {
                            String url = item.getScheme();

                            View redHot = v.findViewById(R.id.red_hot);
                            if (redHot.getVisibility() == View.VISIBLE) {
                                // The flag is joined with ? or & depending on whether the scheme
                                // already has a query, so x becomes x?isRedDot=true and x?a=1
                                // becomes x?a=1&isRedDot=true.
                                url += (url.contains("?") ? "&" : "?") + "isRedDot=true";
                            }
                            Router.open(v.getContext(), url);
                        }

                        if (v.getTag(R.id.tag_sensors_scheme) != null) {

                            Router.open(v.getContext(), v.getTag(R.id.tag_sensors_scheme).toString());

                        }
                    }
                });


                // The tag is set or cleared on each bind, so a reused view does not carry another
                // item's tracking scheme into the click handler.
                if (!TextUtils.isEmpty(item.getSensorsScheme())) {
                    view.setTag(R.id.tag_sensors_scheme, item.getSensorsScheme());
                } else {
                    view.setTag(R.id.tag_sensors_scheme, null);
                }

                grid.addView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The callback stores any non-null result so that later binds show the dot directly. It shows
     * the current redDotView only while the context is a valid Activity, and any error is printed
     * and swallowed.
     */
    private void checkUpgrade() {
        UpgradeHelper.requestUpgradeInfo(new Callback2<UpgradeInfoBean>() {
            @Override
            public void call(UpgradeInfoBean upgradeInfo) {
                try {
                    if (upgradeInfo != null) {
                        SettingGridHolder.this.upgradeInfo = upgradeInfo;

                        if (contextRef.get() instanceof Activity && Utils.isActivityValid((Activity) contextRef.get())) {
                            redDotView.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        if (rootView == null) {
            rootView = LayoutInflater.from(contextRef.get()).inflate(R.layout.module_setting_gridview, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        grid = rootView.findViewById(R.id.layout);

        if (savedInstanceState != null) {
            moduleData = savedInstanceState.getParcelable(ModuleData.KEY);
            if (moduleData != null) {
                items = (List<SettingItemModuleBean>) moduleData.getData();
            }
        }

        bindItems();
    }

    @Override
    public void onDataChanged(ModuleData data) {
        moduleData = data;
        if (moduleData != null) {
            items = (List<SettingItemModuleBean>) moduleData.getData();

        }

        bindItems();
    }

    /**
     * Grid taps go through the per-item listeners set in bindItems, not through this method.
     */
    @Override
    public void onClick(View v) {

    }
}
