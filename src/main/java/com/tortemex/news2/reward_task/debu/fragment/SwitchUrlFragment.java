/*
 * Debug screen with two buttons and a list of named rows, each holding an editable or read-only
 * value. loadUrlItems fills urlList, and an anonymous CommonAdapter shows it; its bindItem picks
 * each row's name-click action from the row's name. The actions are toggling encryption of the
 * field text, opening a deep link, a browser or a reward web page, or nothing. One button moves
 * two stored reward box close times to one day before now, and the other opens a gold-coin task
 * page and reports the action.
 */
package com.tortemex.news2.reward_task.debu.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.statistics.ActionBean;
import com.tortemex.news2.reward_task.RewardTaskUtils;
import com.tortemex.news2.reward_task.TaskStatistics;
import com.tortemex.news2.reward_task.WebTaskConfig;
import com.tortemex.news2.reward_task.debu.CommonAdapter;
import com.tortemex.news2.util.ClickUtils;
import com.tortemex.news2.util.ExtensionRouter;
import com.tortemex.news2.util.PreferenceUtils;
import com.tortemex.news2.util.StatConstants;

import app.net.log.LogTimeUtil;
import devtools.UrlItem;

import java.util.ArrayList;

import common.DeviceInfo;
import common.Logger;

import report.TaskReporter;

import account.LoginHelper;

public class SwitchUrlFragment extends Fragment {
    private CommonAdapter<UrlItem> adapter;
    private String TAG = "SwitchUrlFragment";
    private ArrayList<UrlItem> urlList = new ArrayList<>();

    /**
     * A row's radio button is checked on bind only when its url equals this string exactly.
     */
    private String currentUrl = "www.news-portal.example";

    @SuppressLint("NonConstantResourceId")
    protected int getLayoutId() {
        return R.layout.debug_fragment_switch_url;
    }

    /**
     * Computes now minus 86,400,000 ms (one day) and saves it through both
     * saveRewardCountdownBoxCloseTime and saveRewardTuiaBoxCloseTime. A long toast then shows the
     * previous countdown value beside the new one.
     */
    private void setYesterdayTime(View view) {
        String yesTime;
        String oldTime = PreferenceUtils.getRewardCountdownBoxCloseTime();
        yesTime = LogTimeUtil.formatDate(System.currentTimeMillis() - 24 * 60 * 60 * 1000);
        PreferenceUtils.saveRewardCountdownBoxCloseTime(yesTime);
        PreferenceUtils.saveRewardTuiaBoxCloseTime(yesTime);
        Toast.makeText(requireActivity(), "修改成功：" + oldTime + "-->" + yesTime, Toast.LENGTH_LONG).show();
    }

    protected void loadUrlItems() {
        // Clearing first keeps repeated calls from appending duplicate rows.
        urlList.clear();
        // The order matters: bindItem treats position 0 as this first row, so this row is editable
        // and is the only one that refuses an empty value on row click.
        urlList.add(new UrlItem("跳转rewardWeb", ""));
        urlList.add(new UrlItem("跳转rewardSingleWeb", ""));
        urlList.add(new UrlItem("测试test", ""));
        urlList.add(new UrlItem("预发temp", ""));
        urlList.add(new UrlItem("正式release", ""));
        urlList.add(new UrlItem("加密", ""));
        urlList.add(new UrlItem("解密", ""));
        urlList.add(new UrlItem("快应用", "hnquickapp://app/com.newsportal.ds/pages/main"));
        // From here on the rows show values read at load time, which stay the same until
        // loadUrlItems runs again.
        urlList.add(new UrlItem("brand", DeviceInfo.getBrand()));
        WebTaskConfig config = WebTaskConfig.INSTANCE;
        // Each of these three rows pairs a WebTaskConfig value with a stored preference, shown as
        // e.g. "comm:true prefer:false".
        urlList.add(new UrlItem("aflow", "comm:" + config.getBackgroundAllowed() + " prefer:" + PreferenceUtils.isGromoreAflow()));
        urlList.add(new UrlItem("aaid", "comm:" + config.getTaskRunning() + " prefer:" + PreferenceUtils.isGromoreAaid()));
        urlList.add(new UrlItem("amid", "comm:" + config.getNewUserTask() + " prefer:" + PreferenceUtils.isGromoreAmid()));
        urlList.add(new UrlItem("vs", String.valueOf(100)));
        urlList.add(new UrlItem("跳转荣耀浏览器", "https://www.news-portal.example"));
        adapter.notifyDataSetChanged();
    }

    protected void initViews(View root) {
        TextView updataBtn = root.findViewById(R.id.updataBtn);
        TextView updataBtn1 = root.findViewById(R.id.updataBtn1);
        // The method reference passes the clicked view, which setYesterdayTime does not use.
        updataBtn1.setOnClickListener(this::setYesterdayTime);
        updataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // The current user's id and the task id go into the query string. The same task id
                // is reported with the action, and "54" is passed as the reported type.
                String url = "https://hf.news-portal.example/sp/task/baidu/index.html?userId=" + LoginHelper.getUserId() + "&taskId=click_ad_earn_goldcoin";
                String taskId = "click_ad_earn_goldcoin";
                openGiftAndTrack(taskId, "54", url);
            }
        });
        RecyclerView ry_urls = root.findViewById(R.id.ry_urls);
        ry_urls.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is assigned inline, so the field and the RecyclerView share one instance
        // backed by urlList.
        ry_urls.setAdapter(adapter = new CommonAdapter<UrlItem>(R.layout.debug_item_urls, urlList) {

            // Needs at least four characters, and the first four are passed as the second
            // argument. Text beginning with "v0" is decrypted and anything else is encrypted; the
            // result is logged and replaces the field's text.
            private void encryptText(EditText editText, View view) {
                String str = editText.getText().toString();
                if (str.length() < 4) {
                    return;
                }
                if (editText.getText().toString().startsWith("v0")) {
                    String s = DeviceInfo.decryptString(editText.getText().toString(), str.substring(0, 4));
                    Logger.log(TAG, "guid解密后的字串是：" + s);
                    editText.setText(s);
                } else {
                    String s = DeviceInfo.encryptString(editText.getText().toString(), str.substring(0, 4));
                    Logger.log(TAG, "guid加密后的字串是：" + s);
                    editText.setText(s);
                }
            }

            // Has the same body as encryptText, so the direction comes from the "v0" prefix, not
            // from which row was tapped.
            private void decryptText(EditText editText, View view) {
                String str = editText.getText().toString();
                if (str.length() < 4) {
                    return;

                }
                if (editText.getText().toString().startsWith("v0")) {
                    String s = DeviceInfo.decryptString(editText.getText().toString(), str.substring(0, 4));
                    Logger.log(TAG, "guid解密后的字串是：" + s);
                    editText.setText(s);
                } else {
                    String s = DeviceInfo.encryptString(editText.getText().toString(), str.substring(0, 4));
                    Logger.log(TAG, "guid加密后的字串是：" + s);
                    editText.setText(s);
                }
            }

            private void doNothing(View view) {

            }

            // Each opener reads the field's text at tap time, so edits made in the row are the
            // ones used.
            private void openQuickApp(EditText editText, View view) {
                ExtensionRouter.openDeepLink(editText.getContext(), editText.getText().toString());
            }

            private void openBrowser(EditText editText, View view) {
                ExtensionRouter.openHonorBrowser(editText.getContext(), editText.getText().toString());
            }

            private void openRewardWeb(EditText editText, View view) {
                RewardTaskUtils.INSTANCE.openWebPageWithParams(editText.getContext(), editText.getText().toString(), "");
            }

            private void openRewardSingleWeb(EditText editText, View view) {
                RewardTaskUtils.INSTANCE.openBrowserSingleWeb(editText.getContext(), editText.getText().toString(), "");
            }

            @Override
            protected void bindItem(@NonNull BaseViewHolder holder, UrlItem item, int position) {
                // A null item returns early and leaves the recycled view showing whatever it held
                // before.
                if (item == null) {
                    return;
                }
                TextView nameText = holder.getView(R.id.tv_name);
                nameText.setText(item.name);
                EditText urlllEdit = holder.getView(R.id.tv_url);
                urlllEdit.setText(item.url);
                urlllEdit.setHint("点此编辑");
                // Editing is allowed only for the first row and the 跳转rewardSingleWeb, 快应用, 加密 and
                // 解密 rows; the rest stay read-only.
                urlllEdit.setEnabled(position == 0 || "跳转rewardSingleWeb".equals(nameText.getText().toString()) || "快应用".equals(nameText.getText().toString()) || "加密".equals(nameText.getText().toString()) || "解密".equals(nameText.getText().toString()));
                // The action is chosen by comparing the text just set from item.name. Every branch
                // sets a listener, which replaces any listener left on a recycled view by its
                // previous row.
                if ("加密".equals(nameText.getText().toString())) {
                    nameText.setOnClickListener(v -> encryptText(urlllEdit, v));
                } else if ("解密".equals(nameText.getText().toString())) {
                    nameText.setOnClickListener(v -> decryptText(urlllEdit, v));
                } else if ("快应用".equals(nameText.getText().toString())) {
                    nameText.setOnClickListener(v -> openQuickApp(urlllEdit, v));
                } else if ("跳转荣耀浏览器".equals(nameText.getText().toString())) {
                    nameText.setOnClickListener(v -> openBrowser(urlllEdit, v));
                } else if ("跳转rewardWeb".equals(nameText.getText().toString())) {
                    nameText.setOnClickListener(v -> openRewardWeb(urlllEdit, v));
                } else if ("跳转rewardSingleWeb".equals(nameText.getText().toString())) {
                    nameText.setOnClickListener(v -> openRewardSingleWeb(urlllEdit, v));
                } else {
                    nameText.setOnClickListener(v -> doNothing(v));
                }
                RadioButton radioButton = holder.getView(R.id.rb_selected);
                // The radio button is disabled so that only code changes it; on bind it just
                // mirrors a match with currentUrl.
                radioButton.setChecked(currentUrl.equals(item.url));
                radioButton.setEnabled(false);
                holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the first row blocks an empty value; it shows "Url不能为空" and keeps
                        // the screen open.
                        if (position == 0 && TextUtils.isEmpty(urlllEdit.getText())) {
                            Toast.makeText(getActivity(), "Url不能为空", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The row is marked selected and the host activity is closed; no value is
                        // saved here.
                        radioButton.setChecked(true);

                        getActivity().finish();
                    }
                });
            }
        });
    }

    //打开跳转金币任务界面
    private void openGiftAndTrack(String taskId, String type, String url) {
        // Reports the type first, opens the page with the gift no-id label, then sends an
        // ActionBean carrying the task id and the gift_subnav_hotsrh action type.
        TaskReporter.reportActionType(type);
        RewardTaskUtils.INSTANCE.openWebPageWithParams(getActivity(), url, StatConstants.NoId.gift.toString());
        //上报
        ActionBean bean = new ActionBean();
        bean.setId(taskId);
        bean.setType(StatConstants.ActionType.gift_subnav_hotsrh.toString());
        TaskStatistics.reportAction(bean);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        // initViews creates the adapter that loadUrlItems notifies, so this order must hold.
        initViews(root);
        loadUrlItems();
        return root;
    }
}
