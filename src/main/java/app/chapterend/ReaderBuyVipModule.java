/*
 * Shows a VIP purchase pop-up with up to two price cards. onViewCreated wires the close and
 * open-VIP buttons and recolours the open-VIP button. bindData takes the VipPopTaskBean from a
 * ReaderTaskBean payload, fills the cards through bindVipCards, and then sends a StatusBackRequest
 * whose callbacks do nothing with the result. Open-VIP opens the server's scheme or falls back to
 * the VIP purchase route, tagged with a "from" source. Clicks and views are reported with the
 * reading book's id.
 */
package app.chapterend;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.ReaderTaskBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;

import java.util.List;

import reader.theme.ThemeManager;
import stats.AdStatsReporter;
import api.StatusBackRequest;
import r6.ApiClient;
import app.glide.ImageLoader;
import ye.ReaderDialog;

public class ReaderBuyVipModule extends BaseModule implements View.OnClickListener {
    private ModuleData moduleData;
    /**
     * The callback has an empty body. onDestroy passes this listener to
     * ThemeManager.unregisterListener.
     */
    private ThemeManager.ThemeListener emptyListener = new ThemeManager.ThemeListener() {
        @Override
        public void onThemeChanged(String name) {

        }
    };

    private ReaderDialog dialog;
    private TextView openVipButton;
    private View closeView;
    private TextView titleView;
    private ReaderTaskBean.VipPopTaskBean vipPop;
    private String bookId;

    public ReaderBuyVipModule(Context context, String bookId) {
        super(context);
        this.bookId = bookId;
    }

    /**
     * Expects vipPop and its vip list to be non-null. bindData calls this only once a vipPop is
     * set, and a payload without a ReaderTaskBean keeps the earlier one.
     */
    private void bindVipCards() {

        if (!TextUtils.isEmpty(vipPop.getTitle())) {
            titleView.setText(vipPop.getTitle());
        }

        if (!TextUtils.isEmpty(vipPop.getButtonStr())) {
            openVipButton.setText(vipPop.getButtonStr());
        }

        // The cards are capped at two, since only two sets of view ids and covers exist. With
        // three VIP entries only the first two show; with one entry only the first card is filled,
        // and the second keeps its layout content.
        int maxVipNum = 2;
        int[] viewIds = new int[]{R.id.vip_cover1, R.id.vip_cover2};
        // Covers come from local drawables by position, week first and then month, not from the
        // card data.
        int[] coverRes = new int[]{R.drawable.vip_week, R.drawable.vip_month};
        int[] vipMoneyIds = new int[]{R.id.money1, R.id.money2};
        int[] vipMoneyDiscountIds = new int[]{R.id.discount1, R.id.discount2};

        int vipTotalNum = vipPop.getVipList().size();
        int vipNum = vipTotalNum;
        if (vipTotalNum > maxVipNum) {
            vipNum = maxVipNum;
        }

        List<ReaderTaskBean.VipCardBean> vipList = vipPop.getVipList();

        for (int i = 0; i < vipNum; i++) {
            ReaderTaskBean.VipCardBean vipCardBean = vipList.get(i);
            ImageView imageView = rootView.findViewById(viewIds[i]);
            ImageLoader.getInstance().loadResource(contextRef.get(), imageView, coverRes[i]);

            // A null price string becomes the text "null" through String.format.
            SpannableString vipMoneyStr = new SpannableString(String.format("%s", vipCardBean.getPriceStr()));
            // Only the last character gets the 16dp size, e.g. in "9.9X" just "X". An empty price
            // string gets no span.
            if (vipMoneyStr.length() > 0) {
                vipMoneyStr.setSpan(new AbsoluteSizeSpan(Utils.dipToPixelInt(16.0F)), vipMoneyStr.length() - 1, vipMoneyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            TextView vipMoney = rootView.findViewById(vipMoneyIds[i]);
            vipMoney.setText(vipMoneyStr);

            TextView vipMoneyDiscount = rootView.findViewById(vipMoneyDiscountIds[i]);
            vipMoneyDiscount.setText(vipCardBean.getPriceOriginalStr());
            // ORing in the strike-through flag keeps the view's other paint flags.
            vipMoneyDiscount.setPaintFlags(vipMoneyDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // Reported on every bind that finds a vipPop.
        AdStatsReporter.reportView(contextRef.get(), "vip_card_buy_task", new Pair<>("book_id", bookId));
    }

    public void setDialog(ReaderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ThemeManager.unregisterListener(emptyListener);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        // Inflated once per instance, and later calls return the same view.
        if (rootView == null) {
            rootView = LayoutInflater.from(contextRef.get()).inflate(R.layout.module_reader_buy_vip, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        openVipButton = rootView.findViewById(R.id.open_vip);
        closeView = rootView.findViewById(R.id.close);
        // Close dismisses the dialog but leaves the field set, so another tap calls dismiss again.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });


        // Overrides the layout colour and sets 8dp corners, but only when the background is a
        // GradientDrawable.
        Drawable drawable = openVipButton.getBackground();
        if (drawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            gradientDrawable.setColor(contextRef.get().getResources().getColor(R.color.red_12));
            gradientDrawable.setCornerRadius(Utils.dp2px(8.0F));
        }

        openVipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads vipPop when tapped, so it uses whatever the latest bindData set.
                if (!TextUtils.isEmpty(vipPop.getButtonScheme())) {
                    Router.open(contextRef.get(), vipPop.getButtonScheme(), new Pair<>("from", "reader_buy_vip_pop"));
                } else {
                    Router.open(contextRef.get(), "fread://interestingnovel/vip_buy", new Pair<>("from", "reader_buy_vip_pop"));
                }
                AdStatsReporter.reportClick(contextRef.get(), "click_vip_card_buy", "vip_card_buy_task",
                        "button", new Pair<>("book_id", bookId));
            }
        });

        titleView = rootView.findViewById(R.id.title);
    }


    @Override
    public void bindData(ModuleData data) {
        this.moduleData = data;
        ReaderTaskBean readerTaskBean = (ReaderTaskBean) moduleData.getData();
        if (readerTaskBean != null) {
            vipPop = readerTaskBean.getVipPop();
        }
        if (vipPop != null) {
            bindVipCards();
        }

        // Sent on every bind, whether or not a vipPop was found. Its response and errors are both
        // ignored.
        new StatusBackRequest().setCallback(new ApiClient.RequestCallback<ReaderTaskBean>() {
            @Override
            public void onSuccess(CommonResponse<ReaderTaskBean> response) {
            }

            @Override
            public void onError(Throwable t) {
            }
        }).dispatch();
    }
}
