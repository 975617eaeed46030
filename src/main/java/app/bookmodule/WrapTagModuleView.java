/*
 * Displays a wrapping group of tappable tags from a list of WrapTagModuleBean using TagFlowLayout.
 * onViewCreated creates the adapter and attaches the click listener; refreshTags then pushes
 * tagList into the adapter. bindData replaces tagList, passes the data to handleModuleData and
 * refreshes. Each tag gets a rounded background built from its own color, or a default drawable,
 * and a tap routes to the tag's scheme and then its optional second scheme.
 */
package app.bookmodule;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnoria.baselib.util.ColorUtil;
import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.routerService.Router;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.bean.WrapTagModuleBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;
import com.talnoria.shucheng.ui.view.flowlayout.FlowLayout;
import com.talnoria.shucheng.ui.view.flowlayout.TagAdapter;
import com.talnoria.shucheng.ui.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签
 */

public class WrapTagModuleView extends BaseModule {
    private TagFlowLayout tagLayout;
    private TagAdapter<WrapTagModuleBean> tagAdapter;
    /**
     * Shared by refreshTags and the click listener; tap positions index into this list.
     */
    private List<WrapTagModuleBean> tagList = null;
    private ModuleData<List<WrapTagModuleBean>> moduleData;

    public WrapTagModuleView(Context context) {
        super(context);
    }

    private Drawable createTagBackground(String bgColor){
        // 圆角半径：17dp
        int radius = Utils.dp2px(17);
        // RoundRectShape takes eight values, an x and a y radius for each of the four corners, so
        // all corners get the same 17dp rounding.
        float[] roundCorner = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        // Null inset and inner radii produce a solid shape with no inner hole.
        RoundRectShape roundRectShape = new RoundRectShape(roundCorner, null, null);
        ShapeDrawable drawable = new ShapeDrawable(roundRectShape);
        drawable.getPaint().setColor(Color.parseColor(bgColor));
        drawable.getPaint().setStyle(Paint.Style.FILL);
        return drawable;
    }

    private TagAdapter<WrapTagModuleBean> createTagAdapter() {
        // The adapter starts with an empty list, so no tags are drawn until refreshTags supplies
        // data.
        return new TagAdapter<WrapTagModuleBean>(new ArrayList<>()){
            @Override
            public View getView(FlowLayout parent, int position, View convertView, WrapTagModuleBean bean) {
                // A recycled convertView is reused; otherwise a new item is inflated without being
                // attached to the parent.
                if (convertView == null) {
                    convertView = LayoutInflater.from(contextRef.get()).inflate(R.layout.module_wrap_tag_item,
                            parent, false);
                }

                TextView text = convertView.findViewById(R.id.text);
                text.setText(bean.getText());
                // Missing colors fall back to the gray_29 text color and the default tag drawable.
                if (!TextUtils.isEmpty(bean.getTextColor())){
                    text.setTextColor(Color.parseColor(bean.getTextColor()));
                }else {
                    text.setTextColor(ColorUtil.getColor(R.color.gray_29));
                }
                if (!TextUtils.isEmpty(bean.getBgColor())){
                    text.setBackground(createTagBackground(bean.getBgColor()));
                }else {
                    text.setBackgroundResource(R.drawable.bg_module_default_tag);
                }

                return convertView;
            }
        };
    }

    private void refreshTags() {
        // A null list keeps whatever tags were shown before.
        if (tagList != null) {
            tagAdapter.setData(tagList);
            tagAdapter.notifyDataChanged();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
                                      boolean hasParallax) {
        if (contentView==null){
            contentView = LayoutInflater.from(contextRef.get()).inflate(R.layout.module_wrap_tag,
                    container, false);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        tagLayout = rootView.findViewById(R.id.layout);
        // The adapter is created here and must exist before refreshTags or bindData runs.
        tagAdapter = createTagAdapter();
        tagLayout.setAdapter(tagAdapter);
        tagLayout.setOnTagClickListener(tagClickListener);

        if (savedInstanceState != null) {
            moduleData = savedInstanceState.getParcelable(ModuleData.KEY);

            if (moduleData != null) {
                tagList = moduleData.getData();
            }
        }

        refreshTags();
    }

    TagFlowLayout.OnTagClickListener tagClickListener = new TagFlowLayout.OnTagClickListener() {

        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            try {
                // The size check skips positions past the end of the list, and an empty scheme
                // means no navigation. The second scheme is followed only after the first one.
                if (tagList.size() > position && !TextUtils.isEmpty(tagList.get(position).getScheme())) {
                    Router.navigate(contextRef.get(), tagList.get(position).getScheme());
                    if (!TextUtils.isEmpty(tagList.get(position).getSenScheme())) {
                        Router.navigate(contextRef.get(), tagList.get(position).getSenScheme());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The listener returns true for every tap, whether or not any navigation happened.
            return true;
        }
    };

    @Override
    public void bindData(ModuleData moduleData) {
        this.moduleData = moduleData;
        if (moduleData != null) {
            // The raw ModuleData is cast to a tag list without checking its element types.
            tagList = (List<WrapTagModuleBean>) moduleData.getData();
            handleModuleData(moduleData);
        }

        // refreshTags runs even when moduleData is null; tagList is then unchanged, so the
        // previous tags stay on screen.
        refreshTags();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
