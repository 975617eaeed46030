/*
 * Bottom sheet for choosing a listening timer from a radio group. Each button tag is an int: 1
 * turns the timer off, 2 calls startTimerOrPause(0L, 2), and any other value is a number of
 * minutes. Every choice first stops the running timer, then applies the new one through the listen
 * helper, logs it and closes. As in the speed dialog, the current value is pre-checked before the
 * change listener is attached.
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

public class TimerDialog extends BaseDialog {
    /**
     * The current choice as a tag value; zero or less leaves no button pre-checked.
     */
    private int minutes;
    private Activity activity;

    public TimerDialog(Activity context,  int minutes){
        super(context, R.style.base_common_dialog_display_style);
        this.activity = context;
        this.minutes = minutes;
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * Matches tags directly against minutes, so a stored 1 or 2 pre-checks the off or mode-2
     * button rather than a minute option.
     */
    private void selectCurrentTime(RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            View v = radioGroup.getChildAt(i);
            if (v instanceof RadioButton) {
                String type = v.getTag().toString();
                int intType = Integer.parseInt(type);

                if (minutes>0&&minutes == intType) {
                    radioGroup.check(v.getId());
                    break;
                }
            }
        }
    }

    private void initViews(){
        findViewById(com.meishu.sdk.R.id.btn_close).setOnClickListener(v -> onCloseClicked(v));
        RadioGroup sexRadioGroup = findViewById(com.talnoria.interestingnovel.lite.R.id.rgp_type);
        if (minutes>0) {
            selectCurrentTime(sexRadioGroup);
        }
        // Attached after the pre-check so that check() does not fire onTimeChanged and restart the
        // timer.
        sexRadioGroup.setOnCheckedChangeListener((group, checkedId) -> onTimeChanged(group,checkedId));
    }

    private void onCloseClicked(View view){
        this.dismiss();
    }

    private void onTimeChanged(RadioGroup group, int checkedId){
        RadioButton radioButton = group.findViewById(checkedId);
        String tag = radioButton.getTag().toString();
        int intType = Integer.parseInt(tag);
        // Stopping first means a new choice replaces any running timer instead of running
        // alongside it.
        cancelTimer();
        if (intType==1){
           cancelTimer();
            ListenStats.logSpeedOrTime(ListenBookHelper.getInstance().getBookId(),"time","1");
        }else if(intType==2){
            if (!ListenBookHelper.isReleased()) {
                ListenBookHelper.getInstance().startTimerOrPause(0L,2);
                ListenStats.logSpeedOrTime(ListenBookHelper.getInstance().getBookId(),"time","2");
            }
        }else {
            // tag holds minutes
            startTimer(intType * 60000);
            ListenStats.logSpeedOrTime(ListenBookHelper.getInstance().getBookId(),"time",intType+"");
        }
        this.dismiss();
    }

    /**
     * Skips the helper once it reports being released.
     */
    public void cancelTimer() {
        if (!ListenBookHelper.isReleased()) {
            ListenBookHelper.getInstance().stopTimer();
        }
    }

    /**
     * Expects milliseconds and, like cancelTimer, does nothing once the helper is released.
     */
    public void startTimer(long time) {
        if (!ListenBookHelper.isReleased()) {
            ListenBookHelper.getInstance().startTimer(time);
        }
    }


    /**
     * Shows the dialog only when the activity is present and not finishing.
     */
    public void showIfActive(){
        if (activity!=null&&!activity.isFinishing()){
            this.show();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(com.talnoria.interestingnovel.lite.R.layout.dialog_listenbook_timer,0x07);
        initViews();
    }

    @Override
    public void show() {
        // super.show() comes first because the window gravity, animation and width are set on the
        // shown window; a failure is printed and the dialog stays open.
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
