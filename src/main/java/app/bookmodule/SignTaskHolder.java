/*
 * Shows a sign-in task card with a title, an optional subtitle, a red hot marker, an action button
 * whose state follows a show flag, and an optional ad image. A SignTaskModuleBean arrives from the
 * saved-state Bundle in onViewCreated or from bindData. Both paths store it and call refreshViews,
 * which redraws the texts and calls refreshAd to request an ad when the bean asks for one. The
 * action button carries its navigation scheme as its plain tag and a sensors scheme under a keyed
 * tag, and onClick opens each one that is present through Router. Views are looked up in
 * onViewCreated, so it must run before bindData.
 */
package app.bookmodule;

import android.content.Context;
import android.graphics.Color;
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
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.bean.SignTaskModuleBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;
import admodel.AdItem;
import adbase.AdListener;
import adrequest.AdLoader;

public class SignTaskHolder extends BaseModule implements View.OnClickListener {
    private TextView titleView;
    private TextView subtitleView;
    private TextView actionView;
    private View redHotView;

    private SignTaskModuleBean taskBean = null;
    private View adLayout;
    private ModuleData moduleData;
    public SignTaskHolder(Context context) {
        super(context);
    }

    /**
     * The ad container is made visible before the request completes. The listener then fills the
     * ad image on success or hides the container on failure. Without a bean, or when it asks for
     * no ad, the container is hidden.
     */
    private void refreshAd() {

        if (taskBean!=null && taskBean.isLoadAd()) {
            adLayout.setVisibility(View.VISIBLE);
        AdLoader.loadAd(ActivityTracker.getCurrentActivity(), 32, new AdListener() {
                @Override
                public void onAdLoaded(AdItem adItem) {
                    // The callback reaches the image through adLayout at the time the ad arrives,
                    // not when it was requested.
                    ImageLoader.getInstance().displayRoundImage(SignTaskHolder.this.contextRef.get()
                            , (ImageView)adLayout.findViewById(R.id.ad_image)
                            , adItem.getImageUrl(),4, R.drawable.default_book_bg);
                }

                @Override
                public void onAdFailed(int code, String message) {
                    adLayout.setVisibility(View.GONE);
                }
            }, false);
        }else{
            adLayout.setVisibility(View.GONE);
        }

    }

    private void refreshViews() {
        // An exception while drawing is printed and swallowed, so the card can be left partly
        // updated instead of failing.
        try {
            if (taskBean != null) {

                refreshAd();

                titleView.setText(taskBean.getText1());
                // The subtitle is hidden when text4 is empty, but its color is still set below, so
                // the right color is already in place when text returns.
                if (TextUtils.isEmpty(taskBean.getText4())) {
                    subtitleView.setVisibility(View.GONE);
                } else {
                    subtitleView.setVisibility(View.VISIBLE);
                    subtitleView.setText(taskBean.getText4());
                }
                // INVISIBLE, not GONE, keeps the marker's space reserved so the layout does not
                // shift between states.
                if (taskBean.isRedHot()) {
                    redHotView.setVisibility(View.VISIBLE);
                    subtitleView.setTextColor(Color.parseColor("#F96E60"));
                } else {
                    redHotView.setVisibility(View.INVISIBLE);
                    subtitleView.setTextColor(Color.parseColor("#818181"));
                }
                actionView.setText(taskBean.getText5());
                // Show flags 1 and 2 both give a clickable button that carries the schemes. Flag 3
                // shows a disabled button with no listener. Any other value, such as 0, hides the
                // button but keeps its space. text5 is set in every case.
                if (taskBean.getShowFlg() == 1 || taskBean.getShowFlg() == 2) {
                    actionView.setVisibility(View.VISIBLE);
                    actionView.setEnabled(true);
                    // The scheme goes in the plain tag that onClick reads first. The keyed sensors
                    // tag is cleared when empty, so a reused button drops the earlier value.
                    actionView.setTag(taskBean.getScheme());
                    if (!TextUtils.isEmpty(taskBean.getSensorsScheme())) {
                        actionView.setTag(R.id.tag_sensors_scheme, taskBean.getSensorsScheme());
                    } else {
                        actionView.setTag(R.id.tag_sensors_scheme, null);
                    }
                    actionView.setOnClickListener(this);
                } else if (taskBean.getShowFlg() == 3) {
                    actionView.setVisibility(View.VISIBLE);
                    actionView.setEnabled(false);
                    actionView.setOnClickListener(null);
                } else {
                    actionView.setVisibility(View.INVISIBLE);
                    actionView.setOnClickListener(null);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Opens the navigation scheme first, then the sensors scheme. Each is skipped when its tag
        // is null, and a null view is ignored.
        if (v != null && v.getTag() != null) {
            Router.open(v.getContext(), v.getTag().toString());
        }
        if (v != null && v.getTag(R.id.tag_sensors_scheme) != null) {
            Router.open(v.getContext(), v.getTag(R.id.tag_sensors_scheme).toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        if (rootView == null) {
            // Inflated once and reused for later calls.
            rootView = LayoutInflater.from(contextRef.get()).inflate(R.layout.module_sign, container, false);
        }
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        titleView = view.findViewById(R.id.text1);
        subtitleView = view.findViewById(R.id.text2);
        actionView = view.findViewById(R.id.tv_do_task);
        redHotView = view.findViewById(R.id.red_hot);
        adLayout = view.findViewById(R.id.layout);
        // Restores the bean from ModuleData.KEY. Without a Bundle, refreshViews draws any bean
        // bound earlier.
        if (savedInstanceState != null) {
            ModuleData moduleData = savedInstanceState.getParcelable(ModuleData.KEY);
            this.moduleData = moduleData;
            if (moduleData != null) {
                taskBean = (SignTaskModuleBean) moduleData.getData();
            }
        }
        refreshViews();
    }

    @Override
    public void bindData(ModuleData moduleData) {
        // A null moduleData keeps the prior bean, so refreshViews redraws it and requests the ad
        // again.
        this.moduleData = moduleData;
        if (moduleData != null) {
            taskBean = (SignTaskModuleBean) moduleData.getData();
        }
        refreshViews();
    }
}
