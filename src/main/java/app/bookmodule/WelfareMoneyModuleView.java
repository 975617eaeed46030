/*
 * Shows a title, a subtitle and a horizontal row of money-task items from a
 * WelfareMoneyTaskModuleBean. bindData and onViewCreated both set the bean and call bindText,
 * which fills the texts and rebuilds the row in bindTaskList. Item views are inflated once per
 * position and reused on later binds through taskItemViews. lastGetTimes, keyed by position,
 * throttles the one-shot gif playback. Each item stores its scheme and an optional second scheme
 * as view tags, which onClick hands to Router.
 */
package app.bookmodule;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.ColorUtil;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.bean.WelfareMoneyTaskModuleBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;

import app.glide.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WelfareMoneyModuleView extends BaseModule implements View.OnClickListener {
    private WelfareMoneyTaskModuleBean welfareBean = null;
    private ModuleData moduleData;
    private TextView titleView;
    private TextView subtitleView;
    private LinearLayout taskListLayout;
    /**
     * Item views indexed by position. The list only grows, so after a shorter list the extra views
     * stay cached but are not added to the row.
     */
    private List<View> taskItemViews = new ArrayList<>();
    /**
     * Maps a position index, as a string, to the millisecond time its gif started. An entry means
     * the gif was started within the last 3 seconds or its animation has not ended.
     */
    private Map<String, Long> lastGetTimes = new HashMap<>();

    public WelfareMoneyModuleView(Context context) {
        super(context);
    }

    /**
     * Exceptions from any binding step are caught here, so one bad field stops the rest of this
     * pass without crashing.
     */
    private void bindText() {
        try {
            if (welfareBean != null) {
                titleView.setText(welfareBean.getText1());
                subtitleView.setText(welfareBean.getText2());
                bindTaskList(welfareBean.getList());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindTaskList(List<WelfareMoneyTaskModuleBean.Bean> taskList) {
        // A null or empty list leaves the previously shown row untouched.
        if (taskList!=null&&taskList.size()>0){
            // Detaching every child first lets the cached views be added again; Android rejects
            // adding a view that still has a parent.
            taskListLayout.removeAllViews();

            // 找到第一个未领取的任务
            int curTaskPos = 0;
            // Finds the first task with isGet 0. If there is none, curTaskPos stays 0 and the
            // first item is treated as current; for isGet values [1,1,0,0], curTaskPos is 2.
            for (int i=0; i<taskList.size(); i++){
                if (taskList.get(i).isGet==0){
                    curTaskPos = i;
                    break;
                }
            }

            View lastLine = null;
            for (int i=0; i<taskList.size(); i++){
                WelfareMoneyTaskModuleBean.Bean moneyTaskBean = taskList.get(i);
                View view = null;
                if (taskItemViews.size()>i){
                    view = taskItemViews.get(i);
                }else {
                    // The view is inflated without a parent, so its layout params are set by hand:
                    // WRAP_CONTENT with weight 1, which splits the row's spare width among the
                    // items.
                    view = LayoutInflater.from(contextRef.get()).inflate(R.layout.layout_welfare_money, null);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.weight = 1;
                    view.setLayoutParams(params);
                    taskItemViews.add(view);
                }

                ImageView rbtImg = view.findViewById(R.id.rbt);
                try {
                    String key = String.valueOf(i);
                    // 3秒内播放过的不再重新加载
                    boolean isLoadGif = true;
                    // Example: a gif started 2 s ago keeps the current image, while one started 5
                    // s ago has its entry removed and is loaded again.
                    if (lastGetTimes.containsKey(key)){
                        long lastTime = lastGetTimes.get(key);
                        long duration = System.currentTimeMillis()-lastTime;
                        if (duration<=3*1000){
                            isLoadGif = false;
                        }else {
                            lastGetTimes.remove(key);
                        }
                    }
                    if (!isLoadGif){
                        // 最近播放过，保持当前图片

                    }else if (!TextUtils.isEmpty(moneyTaskBean.gifUrl)&&moneyTaskBean.isLoadGif){
                        // 播放一次gif
                        lastGetTimes.put(key, System.currentTimeMillis());
                        // Plays gifUrl over the current drawable. onAnimationEnd removes the key,
                        // so a bind after playback ends is not blocked by the 3-second window.
                        ImageLoader.getInstance().loadGifOnce(contextRef.get(), rbtImg,
                                moneyTaskBean.gifUrl, rbtImg.getDrawable(), 1,
                                new Animatable2Compat.AnimationCallback() {
                                    @Override
                                    public void onAnimationEnd(Drawable drawable) {
                                        // 动画结束后允许再次播放
                                        lastGetTimes.remove(key);
                                    }
                                });
                        // Clearing the flag on the bean makes later binds show the static icon
                        // instead of replaying the gif.
                        moneyTaskBean.isLoadGif = false;
                    }else {
                        // Static icon, with a default logo shown until it loads.
                        ImageLoader.getInstance().loadImageWithPlaceholder(contextRef.get(), rbtImg, moneyTaskBean.iconUrl,
                                R.drawable.icon_default_logo_rectangle);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                TextView tv_num = view.findViewById(R.id.tv_num);
                tv_num.setText(String.valueOf(moneyTaskBean.text1));

                View line1 = view.findViewById(R.id.line1);
                View line2 = view.findViewById(R.id.line2);
                // Claimed tasks and the current task are highlighted. With curTaskPos 2, items 0
                // to 2 are highlighted, item 3 gets only a yellow line1 leading into it, and later
                // items are white with their icon at 30% alpha.
                if (moneyTaskBean.isGet==1||curTaskPos==i) {
                    line1.setBackgroundResource(R.color.yellow_10);
                    line2.setBackgroundResource(R.color.yellow_10);
                    view.findViewById(R.id.layout).setBackgroundResource(R.drawable.shape_welfare_money_task_bg_sel);
                    rbtImg.setAlpha(1f);
                    tv_num.setTextColor(ColorUtil.getColor(R.color.yellow_3));
                }else {
                    if (i==curTaskPos+1) {
                        line1.setBackgroundResource(R.color.yellow_10);
                    }else {
                        line1.setBackgroundResource(R.color.white_1);
                    }
                    line2.setBackgroundResource(R.color.white_1);
                    view.findViewById(R.id.layout).setBackgroundResource(R.drawable.shape_welfare_money_task_bg);
                    rbtImg.setAlpha(0.3f);
                    tv_num.setTextColor(ColorUtil.getColor(R.color.gray_8));
                }
                // Only the first item hides line1, its left connector.
                if (lastLine==null){
                    line1.setVisibility(View.INVISIBLE);
                }
                // Every line2 is made visible again because the views are reused. Only the last
                // one is hidden after the loop, so connectors appear only between items.
                line2.setVisibility(View.VISIBLE);
                lastLine = line2;

                // The scheme goes in the default tag, which onClick reads; the position goes under
                // tag_index.
                view.setTag(moneyTaskBean.scheme);
                view.setTag(R.id.tag_index, i);
                view.setOnClickListener(this);

                if (!TextUtils.isEmpty(moneyTaskBean.sensorsScheme)) {
                    view.setTag(R.id.tag_sensors_scheme, moneyTaskBean.sensorsScheme);
                } else {
                    // Explicitly storing null clears a second scheme left on a reused view by an
                    // earlier bind.
                    view.setTag(R.id.tag_sensors_scheme, null);
                }

                taskListLayout.addView(view);
            }
            // Hides the trailing connector of the final item.
            if (lastLine!=null){
                lastLine.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                      boolean hasParallax) {
        // The view is inflated once; later calls return the same instance.
        if (contentView==null){
            contentView = LayoutInflater.from(contextRef.get()).inflate(R.layout.module_welfare_money,
                    container, false);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        titleView = rootView.findViewById(R.id.text1);
        subtitleView = rootView.findViewById(R.id.text2);
        taskListLayout = rootView.findViewById(R.id.layout);

        // Restore path: the bean is read from the saved ModuleData before the texts are bound.
        if (savedInstanceState != null) {
            moduleData = savedInstanceState.getParcelable(ModuleData.KEY);

            if (moduleData != null) {
                welfareBean = (WelfareMoneyTaskModuleBean) moduleData.getData();
            }
        }

        bindText();
    }

    @Override
    public void bindData(ModuleData moduleData) {
        this.moduleData = moduleData;
        if (moduleData != null) {
            welfareBean = (WelfareMoneyTaskModuleBean) moduleData.getData();
        }
        bindText();
    }

    @Override
    public void onClick(View view) {
        // The two navigations are independent: the scheme tag and the second-scheme tag are each
        // followed only when present.
        if (view != null && view.getTag() != null) {
            Router.navigate(view.getContext(), view.getTag().toString());
        }
        if (view != null && view.getTag(R.id.tag_sensors_scheme) != null) {
            Router.navigate(view.getContext(), view.getTag(R.id.tag_sensors_scheme).toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
