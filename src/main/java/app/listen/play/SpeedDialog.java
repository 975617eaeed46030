/*
 * Bottom sheet for choosing a playback speed from a radio group. The constructor stores the
 * current speed, onCreate inflates the layout, and initViews pre-checks the matching button before
 * attaching the change listener. A new choice is parsed from the button's tag as a percentage,
 * applied to the listen helper unless it is released, logged, and the dialog closes. show then
 * widens the window to the full screen width and anchors it to the bottom.
 */
package app.listen.play;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talnoria.baselib.util.Utils;
import com.talnoria.shucheng.ui.listen.play.ListenBookHelper;
import com.qq.e.union.bd.R;

import app.listen.ListenStats;

import dialog.BaseDialog;

public class SpeedDialog extends BaseDialog {
    /**
     * A multiplier such as 1.5, while each button tag holds the same speed in hundredths, such as
     * "150".
     */
    private float speed;
    private Activity activity;

    public SpeedDialog(Activity context,  float speed){
        super(context, R.style.base_common_dialog_display_style);
        this.activity = context;
        this.speed = speed;
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * Every RadioButton child needs a tag that parses as an int; other children are skipped. For a
     * speed of 1.25, 1.25 * 100 equals 125 and checks the button tagged "125". If no tag matches,
     * nothing is checked.
     */
    private void selectCurrentSpeed(RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            View v = radioGroup.getChildAt(i);
            if (v instanceof RadioButton) {
                String type = v.getTag().toString();
                int intType = Integer.parseInt(type);
                if (speed>0&&(speed*100) == intType) {
                    radioGroup.check(v.getId());
                    break;
                }
            }
        }
    }

    private void initViews(){

        findViewById(com.meishu.sdk.R.id.btn_close).setOnClickListener(v -> onCloseClicked(v));
        RadioGroup sexRadioGroup = findViewById(com.talnoria.interestingnovel.lite.R.id.rgp_type);
        if (speed>0) {
            selectCurrentSpeed(sexRadioGroup);
        }
        // The listener is attached after the pre-check so that check() in selectCurrentSpeed does
        // not trigger onSpeedChanged and re-apply the current speed.
        sexRadioGroup.setOnCheckedChangeListener((group, checkedId) -> onSpeedChanged(group,checkedId));

    }

    private void onCloseClicked(View view){
        this.dismiss();
    }

    /**
     * A tag of "150" becomes 1.5f, and the button's visible text is passed along as the speed's
     * description.
     */
    private void onSpeedChanged(RadioGroup group, int checkedId){
        RadioButton radioButton = group.findViewById(checkedId);
        String tag = radioButton.getTag().toString();
        int intType = Integer.parseInt(tag);
        if (!ListenBookHelper.isReleased()) {
            String desc = radioButton.getText().toString();
            ListenBookHelper.getInstance().setPlaybackSpeed(intType / 100f,desc);
        }
        // The speed is logged even when the helper is released, though it is only applied when it
        // is not.
        ListenStats.logSpeedOrTime(ListenBookHelper.getInstance().getBookId(),"speed",intType/100f+"");
        this.dismiss();
    }

    /**
     * Does nothing when there is no activity or it is finishing, so the dialog is not shown over a
     * closing screen.
     */
    public void showIfActive(){
        if (activity!=null&&!activity.isFinishing()){
            this.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(com.talnoria.interestingnovel.lite.R.layout.dialog_listenbook_speed,0x07);
        initViews();
    }

    @Override
    public void show() {
        // super.show() must run first because the window attributes below are changed after the
        // dialog is shown; any failure here is printed and the dialog stays open with whatever
        // layout was already applied.
        try {
            super.show();
            Window window = getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.style_bottom_dialog_anim);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = Utils.getScreenWidth(getContext());
            window.setAttributes(wlp);
            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) findViewById(com.meishu.sdk.R.id.tv_title).getLayoutParams();
            titleParams.width = Utils.getScreenWidth(getContext());

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
