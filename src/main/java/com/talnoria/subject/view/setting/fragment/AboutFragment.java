package com.talnoria.subject.view.setting.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.interestingnovel.lite.R;

/**
 * About the app: its name and version, and its user agreement and privacy policy.
 */
public class AboutFragment extends Fragment {

    static TextView row(Context context, LinearLayout parent, CharSequence text, View.OnClickListener listener) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextSize(16);
        row.setPadding(48, 36, 48, 36);
        row.setOnClickListener(listener);
        parent.addView(row);
        return row;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(0xFFFFFFFF);
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            version = null;
        }
        TextView title = row(context, page, getString(R.string.app_name) + (version != null ? " V" + version : ""), null);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(20);
        row(context, page, "用户协议", v -> Router.openUrl(v.getContext(), "https://i.novel-host.example/agreement.html"));
        row(context, page, "隐私政策", v -> Router.openUrl(v.getContext(), "https://i.novel-host.example/privacy.html"));
        return page;
    }
}
