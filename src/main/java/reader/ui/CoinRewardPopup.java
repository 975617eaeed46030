package reader.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnoria.interestingnovel.lite.R;

/**
 * A short popup over the reader that shows the coins just received; it closes by itself.
 */
public class CoinRewardPopup {
    private static final long SHOW_MILLIS = 1500L;

    public void show(Context context, View anchor, String coins) {
        TextView text = new TextView(context);
        text.setText(context.getString(R.string.coin_reward_popup, coins));
        text.setTextColor(Color.WHITE);
        text.setTextSize(18);
        text.setPadding(48, 24, 48, 24);
        text.setBackgroundColor(0xCC000000);
        final PopupWindow popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        anchor.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popup.isShowing()) {
                    popup.dismiss();
                }
            }
        }, SHOW_MILLIS);
    }
}
