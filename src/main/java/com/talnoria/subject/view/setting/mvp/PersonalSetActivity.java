/*
 * Shows the signed-in user's profile settings (user id, nickname, read-like preference and avatar)
 * and lets the user edit them. The activity handles taps itself. It passes activity results,
 * permission results and the bitmap from the avatar chooser to a PersonalSetPresenter created in
 * onCreate. initData reloads the user info from UserManager on create and on every resume. The
 * read-like label is redrawn at those times and whenever a ReadLikeEvent is posted on the
 * EventBus; the activity stays registered for it from onCreate until onDestroy.
 */
package com.talnoria.subject.view.setting.mvp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.talnoria.baselib.net.netprotocol.UserInfoBean;
import com.talnoria.baselib.util.UserPrefs;
import com.talnoria.baselib.view.activity.SlidingBackActivity;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.olduiface.zone.account.ChangeAvatarFragment;
import com.talnoria.shucheng.ui.account.nickname.NickNameEditActivity;

import g8.ReadLikeEvent;

import user.UserManager;

import oe.ReadLikeDialog;

import org.greenrobot.eventbus.ThreadMode;

public class PersonalSetActivity extends SlidingBackActivity implements View.OnClickListener, PersonalSetPresenter.PersonalSetView,
        ChangeAvatarFragment.AvatarCallback {
    /**
     * Created in onCreate; the activity and permission result callbacks null-check it before
     * forwarding.
     */
    private PersonalSetPresenter presenter;
    /**
     * Snapshot from UserManager, replaced on each initData call; when it is null the nickname and
     * id views keep whatever text they already had.
     */
    private UserInfoBean userInfo;
    private TextView userIdText;
    private TextView nicknameText;
    private TextView readLikeText;
    private ImageView avatarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_setting_activity);
        initTopView(findViewById(R.id.top_view));
        presenter = new PersonalSetPresenter(this);
        // initView must run before initData, because initData writes into the text views that
        // initView looks up.
        initView();
        initData();
        // Registered after the views exist so a ReadLikeEvent always finds readLikeText set;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initData() {
        userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            nicknameText.setText(userInfo.getNickname());
            userIdText.setText(userInfo.getSid());
        }
        // Runs even without user info, because the read-like value comes from UserPrefs, not from
        // userInfo.
        updateGenderText();
    }


    private void initView() {
        TextView titleView = findViewById(R.id.name_label);
        titleView.setText("个性设置");
        View viewBack = findViewById(R.id.iv_common_back);
        viewBack.setOnClickListener(this);
        View viewNickName = findViewById(R.id.layout_nickname);
        viewNickName.setOnClickListener(this);
        View viewReadLike = findViewById(R.id.layout_read_like);
        viewReadLike.setOnClickListener(this);
        userIdText = findViewById(R.id.tw_userid);
        nicknameText = findViewById(R.id.tw_nickname);
        readLikeText = findViewById(R.id.tw_read_like);
        avatarView = findViewById(R.id.user_avatar);
        avatarView.setOnClickListener(this);
    }

    /** Back from the nickname page: the name it saved shows. */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPersonReadLikeEventBus(ReadLikeEvent event) {
        // Only the read-like label depends on this event; the nickname and id are left as they
        // are.
        updateGenderText();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null){
            presenter.handleActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (presenter != null){
            presenter.handlePermissionResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The back button, the nickname and read-like rows and the avatar, which opens the
     * camera/gallery chooser; other registered views fall through with no action.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_common_back) {
            //返回
            finish();
        } else if (id == R.id.layout_nickname) {
            // Passes the nickname currently on screen so the edit page starts from it; the saved
            // name is picked up again through onResume.
            startActivity(new Intent(this, NickNameEditActivity.class)
                    .putExtra("nick_name", nicknameText.getText().toString()));
        }  else if (id == R.id.layout_read_like) {
            // The label is not updated here; it changes through onPersonReadLikeEventBus or the
            // next resume.
            new ReadLikeDialog(this).show();
        } else if (id == R.id.user_avatar) {
            new ChangeAvatarFragment().show(getSupportFragmentManager(), "change_avatar");
        }
    }

    /** The picture picked or taken in the avatar chooser goes to the presenter's crop. */
    @Override
    public void onAvatarPicked(Bitmap bitmap) {
        presenter.cropAvatar(bitmap);
    }

    private void updateGenderText() {
        int realLikes = UserPrefs.getReadLike();
        // Maps the stored value to a label: 0 gives 男生, and any other value, such as 1, gives 女生.
        readLikeText.setText(realLikes == 0 ? "男生" : "女生");
        //刷新头像视图
        View userAvatarView = findViewById(R.id.user_avatar);
        // Redraws the avatar view, found again by the same id that avatarView was taken from.
        userAvatarView.invalidate();
    }

}
