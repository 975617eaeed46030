/*
 * A centred dialog with a message and a confirm button whose text the caller supplies. Confirming
 * opens up to two router schemes in order and then closes the dialog; the close button only closes
 * it. The context is kept only until dismiss clears it, and show widens the message view to three
 * quarters of the screen width.
 */
package app.listen;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.Utils;
import com.qq.e.union.bd.R;

import dialog.BaseDialog;

/**
 * 去开通vip
 */
public class ToMemberDialog extends BaseDialog {

    private TextView confirmView;
    private TextView messageView;
    private String message;
    private String confirmText;
    /**
     * Routing reads this field, and dismiss sets it to null.
     */
    private Context context;
    private String primaryScheme, secondaryScheme;

    public ToMemberDialog(Context context, String message, String confirmText, String primaryScheme, String secondaryScheme) {
        super(context, R.style.base_common_dialog_display_style);
        this.context = context;
        this.message = message;
        this.confirmText = confirmText;
        this.primaryScheme = primaryScheme;
        this.secondaryScheme = secondaryScheme;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Since this clears the context, onClick has to open both schemes before it calls dismiss.
        this.context = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.meishu.sdk.R.id.btn_close) {
            dismiss();
        } else {
            // Each scheme is optional, and a null or empty one is skipped. When both are set, the
            // primary opens first and then the secondary.
            if (!TextUtils.isEmpty(primaryScheme)) {
                Router.open(context, primaryScheme);
            }
            if (!TextUtils.isEmpty(secondaryScheme)) {
                Router.open(context, secondaryScheme);
            }
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.talnoria.interestingnovel.lite.R.layout.dialog_to_member, 7);
        messageView = findViewById(R.id.tv_message);
        findViewById(com.meishu.sdk.R.id.btn_close).setOnClickListener(this);
        confirmView = findViewById(com.talnoria.interestingnovel.lite.R.id.btn_sure);
        confirmView.setOnClickListener(this);
        messageView.setText(message);
        confirmView.setText(confirmText);
    }

    @Override
    public void show() {
        try {
            super.show();
            // Runs after super.show() because the first show is what triggers onCreate, which sets
            // the content that findViewById searches.
            getWindow().setGravity(Gravity.CENTER);
            ConstraintLayout.LayoutParams contentParams = (ConstraintLayout.LayoutParams) findViewById(R.id.tv_message).getLayoutParams();
            // The width is set to 75% of the screen, for example 810 px on a 1080 px screen. Any
            // exception during showing or resizing is printed and swallowed.
            contentParams.width = (int) (Utils.getScreenWidth(getContext()) * 0.75);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
