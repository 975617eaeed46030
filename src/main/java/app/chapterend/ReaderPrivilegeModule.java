/*
 * Shows a reading-privilege dialog offering ad removal at ad site 34, driven by an AudioAdBean
 * payload. onViewCreated wires the close button and registers on EventBus. bindData casts the
 * payload, binds the get-now and not-show buttons, shows the privilege panel and reports a view
 * event. A RemoveAdEvent dismisses and clears the dialog. The EventBus registration is removed by
 * the not-show tap or by onDestroy, and each wraps the call in a try/catch.
 */
package app.chapterend;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.AdConfigBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;

import reader.theme.ThemeManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import g8.RemoveAdEvent;
import stats.AdStatsReporter;
import reader.ui.ReaderUi;
import ye.ReaderDialog;

import org.greenrobot.eventbus.ThreadMode;

public class ReaderPrivilegeModule extends BaseModule implements View.OnClickListener {
    private ModuleData moduleData;
    private ThemeManager.ThemeListener emptyListener = new ThemeManager.ThemeListener() {
        @Override
        public void onThemeChanged(String name) {

        }
    };

    private ReaderDialog dialog;
    private TextView getNowButton;
    private View closeView;
    private TextView titleView;
    private TextView contentView;
    private View notShowView;
    private AdConfigBean.AudioAdBean audioAd;

    private String bookId;

    public ReaderPrivilegeModule(Context context, String bookId) {
        super(context);
        this.bookId = bookId;
    }

    /**
     * With a null payload nothing is bound: get-now and not-show get no listeners, and the content
     * keeps its layout text.
     */
    private void bindPrivilege() {
        if (audioAd == null) {
            return;
        }

        getNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bonusLocal carries freeNum as a string (for example, 3 becomes "3").
                Router.open(contextRef.get(), "fread://interestingnovel/remove_advert",
                        new Pair<>("adSite", "34"),
                        new Pair<>("bonusLocal", "" + audioAd.getFreeNum()));
                AdStatsReporter.reportClick(contextRef.get(), "click_reader_privilege_get",
                        "reader_privilege_dialog", "button",
                        new Pair<>("book_id", bookId));
            }
        });


        if (!TextUtils.isEmpty(audioAd.getLabelText())) {
            contentView.setText(audioAd.getLabelText());
        }

        notShowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is used here without a null check, so setDialog must be called before
                // not-show can be tapped.
                ReaderUi.privilegePanel.refresh(100000);
                dialog.dismiss();
                try {
                    // Unregistering here stops RemoveAdEvents that arrive after this tap from
                    // reaching the module.
                    EventBus.getDefault().unregister(ReaderPrivilegeModule.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        Utils.setStrokeText(titleView, 600);
        Utils.setStrokeText(getNowButton, 500);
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
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveAdEventBus(RemoveAdEvent e) {
        if (e == null) {
            return;
        }

        if (dialog != null) {
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        if (rootView == null) {
            rootView = LayoutInflater.from(contextRef.get()).inflate(R.layout.module_reader_privilege, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        closeView = rootView.findViewById(R.id.close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });


        getNowButton = rootView.findViewById(R.id.get_now);
        titleView = rootView.findViewById(R.id.title);
        contentView = rootView.findViewById(R.id.content);
        notShowView = rootView.findViewById(R.id.not_show);

        // Both the not-show tap and onDestroy undo this registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void bindData(ModuleData data) {
        this.moduleData = data;
        // The payload must be an AudioAdBean or null; any other type throws on this cast.
        audioAd = (AdConfigBean.AudioAdBean) moduleData.getData();
        bindPrivilege();
        // The panel is shown on every bind, even when the payload was null and nothing was bound.
        ReaderUi.privilegePanel.show();
        AdStatsReporter.reportView(contextRef.get(), "reader_privilege_dialog",
                new Pair<>("book_id", bookId));
    }
}
