package com.talnoria.subject.view.setting.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.olduiface.setting.UserPrivacySetting;

/**
 * The privacy settings: the personal privacy switches and the privacy policy.
 */
public class PrivacySettingFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(0xFFFFFFFF);
        AboutFragment.row(context, page, "个人隐私设置", v -> v.getContext().startActivity(new Intent(v.getContext(), UserPrivacySetting.class)));
        AboutFragment.row(context, page, "隐私政策", v -> Router.openUrl(v.getContext(), "https://i.novel-host.example/privacy.html"));
        return page;
    }
}
