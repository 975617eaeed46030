/*
 * Shows one recommendation banner image sized to the usable screen width, with an optional
 * caption, and opens the item's schemes when the image is tapped. The item comes from the saved
 * ModuleData in onViewCreated or from onDataChanged. bindItem runs only when both the item and the
 * ModuleData are present, because the margins come from the ModuleData. The tracking scheme is
 * stored in the image's tag so that onClick can read it back.
 */
package app.bookmodule;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.glide.ImageLoader;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.bean.RecommendItemModuleBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;

public class RecommendItemHolder extends BaseModule implements View.OnClickListener {
    private ModuleData moduleData;
    private RecommendItemModuleBean item = null;

    private ImageView image;
    private TextView text;

    public RecommendItemHolder(Context context) {
        super(context);
    }


    private void bindItem() {
        if (item != null && moduleData != null) {
            // Width is the screen width minus the module's left and right margins. With a 1080 px
            // screen and 30 px margins on each side it is 1020, and a 0.19 rate gives a height of
            // 193 after truncation.
            int maxWidth = Utils.getScreenWidth(ActivityTracker.getCurrent()) - moduleData.getMarginLeft() - moduleData.getMarginRight();


            // Height follows the item's aspect rate; 0.19 when none is given
            float rate = item.getRate();
            if (rate == 0) {
                rate = 0.19f;
            }
            // The sizes are written into the image's existing layout params rather than into new
            // ones.
            image.getLayoutParams().height = (int) (maxWidth * rate);
            image.getLayoutParams().width = maxWidth;
            // A URL takes precedence over a local resource. With neither, the image keeps whatever
            // it showed before.
            if (!TextUtils.isEmpty(item.getImgUrl())) {
                ImageLoader.getInstance().load(contextRef.get(), image, item.getImgUrl(), R.drawable.default_banner, R.drawable.default_banner);
            } else if (item.getImgRes() != 0) {
                image.setImageResource(item.getImgRes());
            }

            image.setOnClickListener(this);

            // The tag is cleared when there is no tracking scheme, so onClick does not reuse one
            // left over from an earlier item.
            if (!TextUtils.isEmpty(item.getSensorsScheme())) {
                image.setTag(R.id.tag_sensors_scheme, item.getSensorsScheme());
            } else {
                image.setTag(R.id.tag_sensors_scheme, null);
            }

            if (!TextUtils.isEmpty(item.getText())) {
                text.setVisibility(View.VISIBLE);
                text.setText(item.getText());
            } else {
                text.setVisibility(View.GONE);
            }

        }

    }


    /**
     * Routing uses the clicked view's context. The main scheme comes from the current item, and
     * the tracking scheme comes from the tag set in bindItem.
     */
    @Override
    public void onClick(View v) {


        if (item != null && !TextUtils.isEmpty(item.getScheme())) {
            Router.open(v.getContext(), item.getScheme());
        }

        if (v.getTag(R.id.tag_sensors_scheme) != null) {
            Router.open(v.getContext(), v.getTag(R.id.tag_sensors_scheme).toString());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        if (rootView == null) {
            rootView = LayoutInflater.from(contextRef.get()).inflate(R.layout.module_recommend_item_view, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        image = view.findViewById(R.id.img);
        text = view.findViewById(R.id.text);


        if (savedInstanceState != null) {
            moduleData = savedInstanceState.getParcelable(ModuleData.KEY);
            if (moduleData != null) {
                item = (RecommendItemModuleBean) moduleData.getData();
            }
        }

        bindItem();
    }

    @Override
    public void onDataChanged(ModuleData data) {
        moduleData = data;
        if (moduleData != null) {
            item = (RecommendItemModuleBean) moduleData.getData();

        }

        bindItem();
    }
}
