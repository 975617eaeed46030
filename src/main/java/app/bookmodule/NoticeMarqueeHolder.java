/*
 * Shows a single-line scrolling notice and opens its schemes when tapped. The notice comes from
 * the saved ModuleData in onViewCreated or from onDataChanged, and bindNotice then either shows
 * the text or hides the whole module. titleText is looked up in onViewCreated, so that must run
 * before onDataChanged can bind any text.
 */
package app.bookmodule;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.bean.NoticeModuleBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;

public class NoticeMarqueeHolder extends BaseModule implements View.OnClickListener {
    private ModuleData moduleData;
    private NoticeModuleBean notice = null;

    private TextView titleText;
    /**
     * True between onResume and the next onPause or onDestroy.
     */
    boolean resumed = false;

    public NoticeMarqueeHolder(Context context) {
        super(context);
    }


    /**
     * With no notice the root is hidden. A notice with empty text leaves visibility and click
     * handling as they were. Any exception is printed and swallowed, leaving the module unchanged.
     */
    private void bindNotice() {
        try {
            if (notice != null) {
                if (!TextUtils.isEmpty(notice.getText())) {
                    String textStr = titleText.getText().toString();
                    // Only reset the text when it changed, so the marquee is not restarted
                    if (!TextUtils.equals(notice.getText(), textStr)) {
                        titleText.setText(notice.getText());
                        // Focus is requested because a TextView marquee only scrolls while the
                        // view is focused or selected.
                        titleText.requestFocus();
                    }

                    rootView.setVisibility(View.VISIBLE);
                    rootView.setOnClickListener(this);
                }
            } else {
                rootView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Opens the main scheme and the tracking scheme independently, each only when it is non-empty,
     * so either one can be missing.
     */
    @Override
    public void onClick(View v) {
        if (notice != null) {

            if (!TextUtils.isEmpty(notice.getScheme())) {
                Router.open(contextRef.get(), notice.getScheme());
            }
            if (!TextUtils.isEmpty(notice.getSenScheme())) {
                Router.open(contextRef.get(), notice.getSenScheme());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resumed = false;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        if (rootView == null) {
            rootView = LayoutInflater.from(contextRef.get()).inflate(R.layout.module_marquee_text, container, false);
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        titleText = view.findViewById(R.id.text);

        if (savedInstanceState != null) {
            moduleData = savedInstanceState.getParcelable(ModuleData.KEY);
            if (moduleData != null) {
                notice = (NoticeModuleBean) moduleData.getData();
            }
        }

        bindNotice();
    }

    /**
     * The new data is stored even when it is null. A null ModuleData leaves the previous notice in
     * place, so the module keeps showing it.
     */
    @Override
    public void onDataChanged(ModuleData data) {
        moduleData = data;
        if (moduleData != null) {
            notice = (NoticeModuleBean) moduleData.getData();
        }

        bindNotice();
    }
}
