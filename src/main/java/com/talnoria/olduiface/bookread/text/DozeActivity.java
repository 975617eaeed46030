/*
 * Shows a screen with a setting button and a cancel button whose look depends on
 * DozeSettingHelper.isSettingDone(). onCreate binds the views and routes clicks on the back view,
 * the setting button and the cancel button to this activity. onResume applies the button state
 * again, so the buttons match the current result each time the activity resumes. Back and cancel
 * only close the activity, and setting hands off to DozeSettingHelper.gotoSetting.
 */
package com.talnoria.olduiface.bookread.text;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.view.activity.BaseActivity;
import com.talnoria.interestingnovel.lite.R;
import doze.DozeSettingHelper;

public class DozeActivity extends BaseActivity implements View.OnClickListener {


    private Button setting;
    private Button cancel;

    public static void start(Activity activity)
    {
        Intent intent=new Intent(activity, DozeActivity.class);
        activity.startActivity(intent);
    }
    /**
     * Called from onResume rather than onCreate, so the check runs again on every resume. When it
     * is done, the setting button is restyled with the reset text and cancel is hidden. Otherwise
     * cancel is shown again.
     */
    private void initView()
    {
        if(DozeSettingHelper.isSettingDone())
        {
            setting.setBackgroundResource(R.drawable.bookshelf_guide_cancel_selector);
            setting.setText(R.string.doze_goto_reset_setting);
            setting.setTextColor(getResources().getColor(R.color.green13));
            cancel.setVisibility(View.GONE);
        }
        else
        {
            setting.setText(R.string.doze_goto_setting);
            setting.setTextColor(getResources().getColor(R.color.white));
            cancel.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onClick(View view) {
        // Every click, back included, is dropped while Utils.isIntervalElapsed(300) returns false.
        if(!Utils.isIntervalElapsed(300))
            return;
        switch (view.getId())
        {
            // Back and cancel share one path: both simply finish the activity.
            case R.id.doze_back:
            case R.id.doze_setting_cancel:
                finish();
                break;
            case R.id.doze_setting:
                DozeSettingHelper.gotoSetting(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_doze);

        findViewById(R.id.doze_back).setOnClickListener(this);
        setting=findViewById(R.id.doze_setting);
        setting.setOnClickListener(this);
        cancel=findViewById(R.id.doze_setting_cancel);
        cancel.setOnClickListener(this);
        setupRootView(findViewById(R.id.root_view));
    }

    @Override
    protected void onResume() {
        super.onResume();
        initView();
    }
}
