/*
 * A welfare-centre module that shows the user's cash earnings header. It inflates its layout once,
 * binds views in onViewCreated and fills them from a WelfareMyGoldModuleBean taken from
 * ModuleData, restored from the saved bundle or passed through setModuleData. refresh is the one
 * place that writes bean values to the views. Taps on the gold area open a record web page, and
 * taps on the withdraw button open a withdraw page or the personal page; each needs a network
 * connection and reports a stats event.
 */
package app.welfare;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.NetworkUtil;
import com.talnoria.baselib.view.widget.FontUtil;
import com.talnoria.baselib.view.widget.GoldScrollView;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.bean.WelfareMyGoldModuleBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;

import user.LoginChecker;
import stats.AdStatsReporter;
import app.glide.ImageLoader;
import toast.ToastUtil;

//福利中心金币
public class WelfareGoldModule extends BaseModule implements View.OnClickListener {

    private View layoutGold;
    private TextView btnGetMoney, tvGetMoney, titleText;
    /**
     * Stays null until module data arrives, and refresh does nothing while it is null.
     */
    private WelfareMyGoldModuleBean goldBean = null;
    private ModuleData moduleData;
    private ImageView welfareTopBg;


    public WelfareGoldModule(Context context) {
        super(context);
    }

    private void refresh() {
        if (goldBean != null) {
            // The currency label falls back to "元" when the bean's label is empty, giving the
            // title "现金收益(元)".
            String title = "现金收益(" + (TextUtils.isEmpty(goldBean.getRmbLabel()) ? "元" : goldBean.getRmbLabel()) + ")";
            titleText.setText(title);
            layoutGold.setTag(goldBean.getGoldScheme());
            btnGetMoney.setTag(goldBean.getGetMoneyScheme());
            // When the button is hidden, INVISIBLE keeps its space in the layout, and removing the
            // listener stops taps on it.
            if (goldBean.isDisplay()) {
                btnGetMoney.setVisibility(View.VISIBLE);
                btnGetMoney.setOnClickListener(this);
            } else {
                btnGetMoney.setVisibility(View.INVISIBLE);
                btnGetMoney.setOnClickListener(null);
            }
            // The converted-cash line appears only when the amount in fen is positive, and it
            // shows the yuan value followed by its label.
            if (goldBean.getCoinRmbFen() > 0) {
                tvGetMoney.setVisibility(View.VISIBLE);
                tvGetMoney.setText(goldBean.getCoinRmbYuan() + goldBean.getCoinRmbLabel());
            } else {
                tvGetMoney.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Context context = contextRef.get();
        // The network is checked before any routing or reporting, so a tap while offline only
        // shows a toast.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.show("请检查网络");
            return;
        }
        switch (v.getId()) {
            case R.id.layout_gold:
                String url = "https://h5.novel.example/free/record";
                Router.openWithParams(contextRef.get(),
                        "fread://interestingnovel/common_webview", new Pair<>("url", url));
                AdStatsReporter.reportEvent(context, "clickWelfareCentertogold", "benefitsPage", "button");
                break;
            case R.id.btn_get_money:
                if (LoginChecker.isLoggedIn()) {
                    // Passes the bean's rmb value as the fen parameter. goldBean is non-null here
                    // because refresh attaches this listener only when a bean exists and isDisplay
                    // is true.
                    String withdrawUrl = "https://h5.novel.example/free/withdraw?money=&fen=" + goldBean.getRmb();
                    Router.openWithParams(contextRef.get(),
                            "fread://interestingnovel/common_webview", new Pair<>("url", withdrawUrl));
                } else {
                    // Logged-out users get a toast and the personal page, and the stats event is
                    // reported in both branches.
                    ToastUtil.show("请先登录");
                    Router.open(contextRef.get(), "fread://interestingnovel/personal");
                }
                AdStatsReporter.reportEvent(context, "clickWelfareCentertomoney", "benefitsPage", "button");
                break;
        }
     }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, boolean isAttachMode) {
        if (rootView == null) {
            // Inflated only on the first call with contextRef's context rather than the inflater
            // argument, and reused after that.
            rootView = LayoutInflater.from(contextRef.get()).inflate(R.layout.module_welfare_top, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        titleText = view.findViewById(R.id.text3);
        ((GoldScrollView) view.findViewById(R.id.tv_money)).setFont(FontUtil.getTypeface(contextRef.get()));
        ((GoldScrollView) view.findViewById(R.id.tv_gold)).setFont(FontUtil.getTypeface(contextRef.get()));
        btnGetMoney = view.findViewById(R.id.btn_get_money);
        tvGetMoney = view.findViewById(R.id.tv_get_money);
        layoutGold = view.findViewById(R.id.layout_gold);
        layoutGold.setOnClickListener(this);
        welfareTopBg = view.findViewById(R.id.welfare_top_bg);
        ImageLoader.getInstance().loadDrawable(contextRef.get(),welfareTopBg,R.drawable.welfare_center_top_bg_1);

        // The bean is restored from the bundle under ModuleData.KEY. Without saved state, any bean
        // already set through setModuleData remains, and refresh needs the view fields bound
        // above.
        if (savedInstanceState != null) {
            ModuleData moduleData = savedInstanceState.getParcelable(ModuleData.KEY);
            this.moduleData = moduleData;
            if (moduleData != null) {
                goldBean = (WelfareMyGoldModuleBean) moduleData.getData();
            }
        }
        refresh();
    }

    @Override
    public void setModuleData(ModuleData moduleData) {
        this.moduleData = moduleData;
        // Null data keeps the previous bean, and refresh redraws with it.
        if (moduleData != null) {
            goldBean = (WelfareMyGoldModuleBean) moduleData.getData();
        }
        refresh();
    }
}
