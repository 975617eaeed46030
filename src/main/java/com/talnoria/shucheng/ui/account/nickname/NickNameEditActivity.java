/*
 * Lets the user edit a nickname: the field is prefilled from the "nick_name" intent extra, and on
 * confirm the name is checked locally before a loading state is shown and NickNameEditPresenter
 * submits it. The presenter answers through onNickNameResult.
 */
package com.talnoria.shucheng.ui.account.nickname;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talnoria.baselib.view.activity.SlidingBackActivity;
import com.talnoria.baselib.view.widget.ClearEditText;
import com.talnoria.interestingnovel.lite.R;

import toast.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NickNameEditActivity extends SlidingBackActivity implements View.OnClickListener, NickNameEditPresenter.NickNameView {
    private NickNameEditPresenter presenter;
    private ClearEditText editNickName;

    private Button sureButton;

    /**
     * A null or absent extra leaves the field as inflated; otherwise the cursor is placed after
     * the old name's last character.
     */
    private void initData() {
        Intent intent = getIntent();
        String oldName =  "";
        if (intent != null){
            oldName = intent.getStringExtra("nick_name");
        }
        if(!TextUtils.isEmpty(oldName)){
            editNickName.setText(oldName);
            editNickName.setSelection(oldName.length());
        }
    }

    private void initView() {
        View leftView = findViewById(R.id.left_view);
        leftView.setOnClickListener(this);
        leftView.setVisibility(View.VISIBLE);

        TextView title = findViewById(R.id.title);
        title.setText(R.string.nick);

        editNickName = findViewById(R.id.edt_nickname);
        sureButton = findViewById(R.id.sure_button);
        sureButton.setOnClickListener(this);

        // Keeps the confirm button enabled only while the field holds at least one character; the
        // real length rules are checked on click.
        editNickName.setTextChangeListener(s -> updateSureButton(s));
    }
    /**
     * Returns true at the first match. The class matches any ideograph in U+4E00–U+9FA5, a literal
     * '|' (inside brackets it is not alternation), or one of the listed full-width punctuation
     * marks, so "ab，c" is rejected.
     */
    public static boolean hasSpecialChars(String str) {
        boolean flag = false;
        Pattern p = Pattern.compile("[\u4E00-\u9FA5|\\！|\\，|\\。|\\（|\\）|\\《|\\》|\\“|\\”|\\？|\\：|\\；|\\【|\\】]"); //加入想要包含的特殊字符，注意转义
        Matcher m = p.matcher(str);
        if(m.find()) {
            flag = true;
        }
        return flag;
    }
    private void updateSureButton(CharSequence s) {
        if (s != null && s.toString().length() > 0){
            sureButton.setEnabled(true);
        }else{
            sureButton.setEnabled(false);
        }
    }
    @Override
    public void onNickNameResult(boolean isSuc, String msg) {
        // The outcome is shown 2000 ms after it arrives; a non-empty server message wins over the
        // local success or failure text.
        postDelayedOnUi(new Runnable() {
            @Override
            public void run() {
                NickNameEditActivity.this.hideLoading();
                ToastUtil.show(!TextUtils.isEmpty(msg) ? msg : (isSuc ? "修改成功" : "修改失败，请稍后再试"));
            }
        }, 2000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_view:
                finish();
                break;

            case R.id.sure_button:
                String nickName = editNickName.getText().toString();
                // Checks stop at the first failure, in this order: under 2 or over 12 UTF-16
                // chars, a leading digit, then hasSpecialChars; "9abc" passes the lengths and
                // fails on its digit.
                if (nickName.length() < 2){
                    ToastUtil.show("昵称长度过短");
                    return;
                }else if (nickName.length() > 12){
                    ToastUtil.show("昵称长度过长");
                    return;
                }else if (isDigitChar(nickName.charAt(0))){
                    ToastUtil.show("首位不能是数字");
                    return;
                }else if(hasSpecialChars(nickName)){
                    ToastUtil.show("包含无效字符");
                    return;
                }
                showLoading();
                presenter.submitNickName(nickName);
                break;
        }
    }
    public boolean isDigitChar(char c) {
        return Character.isDigit(c);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_nick);
        presenter = new NickNameEditPresenter(this);

        // initView must run first because it assigns editNickName, which initData fills.
        initView();
        initData();
        applyTopBar(findViewById(R.id.top_bar));

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
