/*
 * Sign-and-pay confirmation screen. initViews reads the price, product id and source from the
 * intent, shows the price with a currency sign, and wires the back button and pay area to one
 * shared click listener. The listener drops clicks that Utils.isValidClick(1000) rejects and
 * closes on back. Any other click starts the signed payment through EcpmFormatter and then reports
 * a click stat tagged with the alipay channel.
 */
package com.talnoria.shucheng.ui.member;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.view.activity.SlidingBackActivity;
import com.talnoria.interestingnovel.lite.R;

import stats.AdStatsReporter;

import pay.EcpmFormatter;

import java.util.HashMap;
import java.util.Map;

public class PaySignActivity extends SlidingBackActivity {

    private String price;
    private String payFrom;
    private String productId;

    /**
     * A single listener serves both views and tells them apart by view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(!Utils.isValidClick(1000))return;
            if(v.getId()==R.id.iv_common_back)finish();
            else {
                // A tap on pay is silently ignored when the price or product id is missing or
                // empty, so no payment or stat is sent.
                if(price == null || price.isEmpty() || productId == null || productId.isEmpty())return;
                EcpmFormatter.startSignPay(PaySignActivity.this,productId,price,payFrom);
                // The stat is reported after the payment has started, and any failure while
                // reporting is only logged.
                try {
                    Map<String,Object> parames = new HashMap<>();
                    parames.put("page_module", "vip_buy");
                    parames.put("pay_vip_money",price);
                    parames.put("pay_from", payFrom);
                    parames.put("pay_channel", "alipay");
                    AdStatsReporter.onEvent(PaySignActivity.this, "click_vip_buy_sign", parames);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private void initViews() {

        try {
            price= getIntent().getStringExtra("price");
            productId= getIntent().getStringExtra("id");
            payFrom = getIntent().getStringExtra("from");
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView title = findViewById(R.id.name_label);
        title.setText("签约并支付");

        TextView textView = findViewById(R.id.tv_price);
        try {
            // A null or non-numeric price throws here, and the catch falls back to showing the raw
            // string. setText(null) leaves the view empty.
            String formatPrice = Utils.priceFormat.format(Double.parseDouble(price));
            SpannableString spannableString = new SpannableString(String.format("￥%s", formatPrice));
            // The spans start at index 1 to skip the ￥ sign, so only the number after it is bold
            // and enlarged.
            spannableString.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    1,
                    spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // AbsoluteSizeSpan(int) takes pixels, so 38sp is converted to pixels first.
            int fontSize = Utils.sp2px(38);
            spannableString.setSpan(new AbsoluteSizeSpan(fontSize), 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
            textView.setText(price);
        }

        findViewById(R.id.iv_common_back).setOnClickListener(clickListener);
        findViewById(R.id.layout_pay).setOnClickListener(clickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_sign);

        initViews();

        // The title bar is set up after the content layout exists so that layout_title can be
        // found.
        initTitleBar(findViewById(R.id.layout_title));
    }

}
