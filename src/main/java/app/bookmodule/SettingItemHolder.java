/*
 * Renders one settings row with a left icon, a right icon, a label, an optional red dot with a
 * description, and a bottom divider, all taken from a SettingItemModuleBean inside ModuleData.
 * Data arrives either through the saved-state Bundle in onViewCreated or later through bindData.
 * Both paths store the ModuleData and the bean, then call updateViews, which pushes the bean onto
 * the views looked up in onViewCreated. onCreateView must run first so rootView exists, and
 * onViewCreated must run before bindData because updateViews uses the view fields.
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
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.bean.SettingItemModuleBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;

public class SettingItemHolder extends BaseModule implements View.OnClickListener {
    private ImageView leftImage;
    private ImageView rightImage;
    private TextView textView;
    private TextView redDotDescView;
    private View redDotView;
    private View lineView;
    private SettingItemModuleBean settingBean = null;
    private ModuleData moduleData;
    public SettingItemHolder(Context context) {
        super(context);
    }

    /**
     * Does nothing until a bean is set. The sensors tag, red dot, description and divider are each
     * set in both branches, so a reused row does not keep values from an earlier bean.
     */
    private void updateViews() {
        if (settingBean != null) {
            // A non-empty URL takes priority over a resource id; with neither, the image is left
            // unchanged.
            if (!TextUtils.isEmpty(settingBean.getImgUrl())) {
                ImageLoader.getInstance().displayImage(contextRef.get(),leftImage,settingBean.getImgUrl(), R.drawable.icon_welfare_default);
            } else if(settingBean.getImgRes() != 0){
                leftImage.setImageResource(settingBean.getImgRes());
            }

            if (!TextUtils.isEmpty(settingBean.getImgUrl2())) {
                ImageLoader.getInstance().displayImage(contextRef.get(),rightImage,settingBean.getImgUrl2(), R.drawable.icon_right_arrow);
            } else if(settingBean.getImgRes2() != 0){
                rightImage.setImageResource(settingBean.getImgRes2());
            }
            textView.setText(settingBean.getText());
            rootView.setOnClickListener(this);
            // The background resource comes from the ModuleData, not from the bean.
            rootView.setBackgroundResource(moduleData.getBackground());
            if (!TextUtils.isEmpty(settingBean.getSensorsScheme())) {
                // The sensors scheme is stored as a view tag so onClick can read it from the
                // clicked view. Storing null when it is empty clears a tag left by an earlier
                // bean.
                rootView.setTag(R.id.tag_sensors_scheme, settingBean.getSensorsScheme());
            } else {
                rootView.setTag(R.id.tag_sensors_scheme, null);
            }
            redDotView.setVisibility(settingBean.isRedDot()?View.VISIBLE:View.GONE);
            if (!TextUtils.isEmpty(settingBean.getRedDotDes())) {
                redDotDescView.setVisibility(View.VISIBLE);
                redDotDescView.setText(settingBean.getRedDotDes());
            } else {
                redDotDescView.setVisibility(View.GONE);
            }
            if(settingBean.isHideLine()){
                lineView.setVisibility(View.GONE);
            }else{
                lineView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // One click can open two schemes: first the bean's navigation scheme, then the sensors
        // scheme read back from the tag set in updateViews.
        if (!TextUtils.isEmpty(settingBean.getScheme())) {
            Router.open(v.getContext(),settingBean.getScheme());
        }
        if (v.getTag(R.id.tag_sensors_scheme)!=null) {
            Router.open(v.getContext(), v.getTag(R.id.tag_sensors_scheme).toString());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Inflated once and cached, so later calls return the same rootView; false is passed so
        // the caller attaches it to the container.
        if (rootView == null) {
            rootView = LayoutInflater.from(contextRef.get()).inflate(R.layout.module_setting_item_view, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        leftImage = view.findViewById(R.id.left_img);
        rightImage = view.findViewById(R.id.right_img);
        textView = view.findViewById(R.id.text);
        redDotDescView = view.findViewById(R.id.tv_reddot_desc);
        lineView = view.findViewById(R.id.line);
        redDotView = view.findViewById(R.id.v_reddot);
        // Restores ModuleData from the Bundle under ModuleData.KEY. Without a Bundle, updateViews
        // renders whatever bean was bound earlier, if any.
        if (savedInstanceState != null) {
            ModuleData moduleData = savedInstanceState.getParcelable(ModuleData.KEY);
            this.moduleData = moduleData;
            if (moduleData != null) {
                settingBean = (SettingItemModuleBean) moduleData.getData();
            }
        }
        updateViews();
    }

    @Override
    public void bindData(ModuleData moduleData) {
        // A null moduleData still replaces the field but keeps the previous bean, so updateViews
        // redraws the old content.
        this.moduleData = moduleData;
        if (moduleData != null) {
            settingBean = (SettingItemModuleBean) moduleData.getData();
        }
        updateViews();
    }
}
