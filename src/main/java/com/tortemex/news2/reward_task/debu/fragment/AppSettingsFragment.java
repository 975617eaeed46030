/*
 * Debug page listing system-settings shortcuts and a few test actions in a RecyclerView.
 * onCreateView inflates the layout, then initRecyclerView creates the ad manager and an adapter
 * over settingItems, then loadSettingItems refills that list and notifies the adapter. That order
 * is required because loadSettingItems calls the adapter. Tapping a row whose title starts with
 * "yyz" sends a request through the manager and logs the callback result; any other row starts its
 * stored Intent, and a toast is shown if that throws.
 */
package com.tortemex.news2.reward_task.debu.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tortemex.news2.R;
import com.tortemex.news2.reward_task.debu.CommonAdapter;
import com.tortemex.news2.third_ad.obdedex.bean.ObdeDexInfoToWeb;

import common.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import obdedex.web.ObdedexTaskCallback;
import obdedex.web.ObdeDexDataTaskManagerForWeb;

public class AppSettingsFragment extends Fragment {

    private String TAG = "AppSettingsFragment";

    private RecyclerView recyclerView;
    private CommonAdapter<SettingItem> adapter;

    /**
     * The adapter is built over this same instance, so it is filled in place and then notified
     * rather than replaced.
     */
    private ArrayList<SettingItem> settingItems = new ArrayList<>();

    /**
     * Created in initRecyclerView; only the yyz rows call it.
     */
    ObdeDexDataTaskManagerForWeb adManager;

    /**
     * Row model: display title plus the Intent started on tap. For titles starting with "yyz" the
     * Intent is never started, because the title alone selects the action.
     */
    class SettingItem {
        public String title;
        public Intent intent;

        public SettingItem(String title, Intent intent) {
            this.title = title;
            this.intent = intent;
        }
    }

    protected int getLayoutResId() {
        return R.layout.debug_fragment_app_info_settings;
    }

    /**
     * Clears before adding, so repeated calls do not duplicate rows. Needs an attached context and
     * a non-null adapter, so initRecyclerView must run first.
     */
    protected void loadSettingItems() {
        settingItems.clear();
        Intent intent = new Intent();
        // On O and later the package name goes in EXTRA_APP_PACKAGE; below O the same action
        // instead gets "app_package" and "app_uid" extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getContext().getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", getContext().getPackageName());
            intent.putExtra("app_uid", getContext().getApplicationInfo().uid);
        }
        settingItems.add(new SettingItem("应用通知权限界面", intent));

        // 此页面不太相同
        settingItems.add(new SettingItem("应用信息界面", new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getActivity().getPackageName()))));

        settingItems.add(new SettingItem("开发者选项界面", new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS)));
        settingItems.add(new SettingItem("关于手机界面", new Intent("android.settings.DEVICE_INFO_SETTINGS")));
        // The Intents of these yyz rows are never started; the click handler branches on the title
        // instead.
        settingItems.add(new SettingItem("yyz1", new Intent("android.settings.DEVICE_INFO_SETTINGS")));
        settingItems.add(new SettingItem("yyz2", new Intent("android.settings.DEVICE_INFO_SETTINGS")));
        settingItems.add(new SettingItem("yyz3", new Intent("android.settings.DEVICE_INFO_SETTINGS")));
        settingItems.add(new SettingItem("yyz11", new Intent("android.settings.DEVICE_INFO_SETTINGS")));
        settingItems.add(new SettingItem("yyz22", new Intent("android.settings.DEVICE_INFO_SETTINGS")));
        settingItems.add(new SettingItem("yyz33", new Intent("android.settings.DEVICE_INFO_SETTINGS")));

        // 打开 Google Play 商店的意图
        Uri uri = Uri.parse("market://details?id=com.tencent.mobileqq"); // 包名
        Intent intentg = new Intent(Intent.ACTION_VIEW, uri);
        intentg.setPackage("com.android.vending"); // GP Play package name
        intentg.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Required because the rows were added directly to the list the adapter already holds.
        adapter.notifyDataSetChanged();
    }

    protected void initRecyclerView(View view) {
        // requireActivity throws if the fragment is not attached; here it is called from
        // onCreateView.
        adManager = new ObdeDexDataTaskManagerForWeb(requireActivity());
        recyclerView = view.findViewById(R.id.ry_settings);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each bind sets a new click listener that captures that row's item, so a recycled view
        // always acts on the item it currently shows.
        adapter = new CommonAdapter<SettingItem>(R.layout.debug_item_app_info_settings, settingItems) {
            @Override
            protected void bindItem(@NonNull BaseViewHolder holder, SettingItem item, int position) {
                if (item != null) {
                    holder.setText(R.id.tv_title, item.title);
                    holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The title prefix decides the branch: yyz titles run the matching
                            // test request, and others start item.intent.
                            if (item.title.startsWith("yyz")) {
                                if ("yyz1".equals(item.title)) {
                                    // yyz1 requests the app list and logs it as JSON with HTML
                                    // escaping off, so characters such as < and = stay literal in
                                    // the log.
                                    adManager.loadAppList(new ObdedexTaskCallback() {
                                        @Override
                                        public void onLoadAdSuccess(@NonNull List<ObdeDexInfoToWeb> list) {
                                            Logger.e(TAG, "onLoadAdSuccess() called with: var1 = " + new GsonBuilder().disableHtmlEscaping().create().toJson(list));
                                        }

                                        @Override
                                        public void onLoadAdFailure(@Nullable String message) {
                                            // The message is serialized as a JSON string, so it is
                                            // logged in quotes, and a null message logs as null.
                                            Logger.d(TAG, "onLoadAdFailure() called with: var1 = " + new GsonBuilder().disableHtmlEscaping().create().toJson(message));
                                        }

                                        // Errors and status changes are ignored for these test
                                        // calls.
                                        @Override
                                        public void onError(int code, @Nullable String message) {

                                        }

                                        @Override
                                        public void onStatusChanged(int status) {

                                        }
                                    });
                                } else if ("yyz2".equals(item.title)) {
                                    adManager.loadOutlinkTasks(new ObdedexTaskCallback() {
                                        @Override
                                        public void onLoadAdSuccess(@NonNull List<ObdeDexInfoToWeb> list) {

                                            // yyz2 wraps the result as {"code":200,"data":[...]}
                                            // before serializing it.
                                            HashMap<String, Object> stringObjectHashMap = new HashMap<>();
                                            stringObjectHashMap.put("code", 200);
                                            stringObjectHashMap.put("data", list);

                                            String json = new Gson().toJson(stringObjectHashMap);
                                            try {
                                                URLEncoder.encode(json, "UTF-8");
                                            } catch (UnsupportedEncodingException e) {
                                                e.printStackTrace();
                                            }
                                            Logger.e(TAG, "onLoadAdSuccess() called with: var1 = " +json);
                                        }

                                        @Override
                                        public void onLoadAdFailure(@Nullable String message) {
                                            // Logs the raw message, unlike the yyz1 and yyz3
                                            // branches, which log it as a JSON string.
                                            Logger.d(TAG, "onLoadAdFailure() called with: var1 = " + message);
                                        }

                                        @Override
                                        public void onError(int code, @Nullable String message) {

                                        }

                                        @Override
                                        public void onStatusChanged(int status) {

                                        }
                                    });
                                } else if ("yyz3".equals(item.title)) {
                                    // yyz3 and yyz33 call loadMiniApps with the same first
                                    // argument, 3, and differ only in the single list entry, 0
                                    // versus 1.
                                    ArrayList<Integer> apps = new ArrayList<>();
                                    apps.add(0);
                                    ObdeDexInfoToWeb allQyg = new ObdeDexInfoToWeb(3, apps);
                                    adManager.loadMiniApps(allQyg, new ObdedexTaskCallback() {
                                        @Override
                                        public void onLoadAdSuccess(@NonNull List<ObdeDexInfoToWeb> list) {
                                            Logger.e(TAG, "onLoadAdSuccess() called with: var1 = " + new GsonBuilder().disableHtmlEscaping().create().toJson(list));
                                        }

                                        @Override
                                        public void onLoadAdFailure(@Nullable String message) {
                                            Logger.d(TAG, "onLoadAdFailure() called with: var1 = " + new GsonBuilder().disableHtmlEscaping().create().toJson(message));
                                        }

                                        @Override
                                        public void onError(int code, @Nullable String message) {

                                        }

                                        @Override
                                        public void onStatusChanged(int status) {

                                        }
                                    });
                                } else if ("yyz11".equals(item.title)) {

                                } else if ("yyz22".equals(item.title)) {

                                } else if ("yyz33".equals(item.title)) {
                                    // Same request as yyz3 but with entry 1.
                                    ArrayList<Integer> apps = new ArrayList<>();
                                    apps.add(1);
                                    ObdeDexInfoToWeb allQyg = new ObdeDexInfoToWeb(3, apps);
                                    adManager.loadMiniApps(allQyg, new ObdedexTaskCallback() {
                                        @Override
                                        public void onLoadAdSuccess(@NonNull List<ObdeDexInfoToWeb> list) {
                                            Logger.e(TAG, "onLoadAdSuccess() called with: var1 = " + new GsonBuilder().disableHtmlEscaping().create().toJson(list));
                                        }

                                        @Override
                                        public void onLoadAdFailure(@Nullable String message) {
                                            Logger.d(TAG, "onLoadAdFailure() called with: var1 = " + new GsonBuilder().disableHtmlEscaping().create().toJson(message));
                                        }

                                        @Override
                                        public void onError(int code, @Nullable String message) {

                                        }

                                        @Override
                                        public void onStatusChanged(int status) {

                                        }
                                    });
                                }
                            } else {
                                // startActivity throws, for example when no activity on the device
                                // handles the action; the toast reports it instead of crashing the
                                // page.
                                try {
                                    startActivity(item.intent);
                                } catch (Exception e) {
                                    Toast.makeText(getActivity(), "跳转失败！", Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container, as onCreateView requires;
        // the fragment manager attaches the returned view.
        View view = inflater.inflate(getLayoutResId(), container, false);
        initRecyclerView(view);
        loadSettingItems();
        return view;
    }
}
