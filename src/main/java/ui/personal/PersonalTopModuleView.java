/*
 * Renders the top block of a personal page from a PersonalTopModuleBean. The layout is inflated
 * once, onViewCreated binds views and click listeners, and data arrives either from
 * savedInstanceState there or through setModuleData; both unpack the bean and call refreshData.
 * refreshData draws the banner, gold reward, avatar, name and reading statistics according to
 * login state, and updateBanner also writes the global AdSwitch.bannerShown flag. A single onClick
 * dispatches by view id: login and avatar start login or phone binding, gold and banner open
 * schemes stored in their tags, and head-photo change posts an EventBus event. Views must be bound
 * before data is rendered.
 */
package ui.personal;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import config.AdSwitch;

import org.greenrobot.eventbus.EventBus;

import com.talnoria.baselib.net.netprotocol.UserInfoBean;
import com.talnoria.baselib.net.netprotocol.UserLoginBean;
import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.AppConstants;
import com.talnoria.baselib.util.ColorUtil;
import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.view.widget.TypefaceHelper;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.bean.PersonalTopModuleBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;
import com.talnoria.shucheng.ui.account.BindPhoneActivity;
import com.talnoria.shucheng.ui.view.HeadPhotoRoundImageView;

import config.AppConfig;

import event.HeadPhotoEvent;

import app.glide.ImageLoader;

import login.LoginRequest;

import toast.ToastUtil;

import user.LoginChecker;
import user.UserManager;

public class PersonalTopModuleView extends BaseModule implements View.OnClickListener {

    private TextView todayReadTimeView;
    private TextView totalReadTimeView;
    private TextView readBooksView;
    private TextView nicknameView;
    private TextView userIdView;
    private TextView bannerText;
    private TextView goldText;
    private HeadPhotoRoundImageView avatarView;
    private ImageView topBgImage;
    private ImageView bannerImage;
    private LinearLayout goldLayout;
    private View todayReadTimeContainer;
    private View totalReadTimeContainer;
    private View readBooksContainer;
    private View loginLayout;
    private View bannerLayout;
    /**
     * Stays null until data arrives; refreshData draws nothing while it is null.
     */
    private PersonalTopModuleBean moduleBean = null;
    private ModuleData moduleData;


    public PersonalTopModuleView(Context context) {
        super(context);
    }

    /**
     * Three outcomes: AppConfig.hideBanner hides the banner and clears the flag; a banner with an
     * image URL is shown and sized; anything else hides it and clears the flag.
     */
    private void updateBanner() {
        if (AppConfig.hideBanner) {
            bannerLayout.setVisibility(View.GONE);
            AdSwitch.bannerShown = false;
        } else {
            if (moduleBean.getBannerInfo() != null && !TextUtils.isEmpty(moduleBean.getBannerInfo().getImgUrl())) {
                // The flag is set before the layout work, so it stays true even if a later step in
                // the try throws.
                AdSwitch.bannerShown = true;
                bannerLayout.setVisibility(View.VISIBLE);
                try {
                    // Rate is height over width, with zero treated as 0.19. Example: a 1080 px
                    // screen with 30dp as 90 px gives a width of 990 and a height of (int) 188.1 =
                    // 188.
                    float rate = moduleBean.getBannerInfo().getImgRate();
                    if (rate == 0) {
                        rate = 0.19f;
                    }
                    int imgWidth = Utils.getScreenWidth(contextRef.get()) - Utils.dp2px(30.0f);
                    int imgHeight = (int) (imgWidth * rate);


                    ConstraintLayout.LayoutParams params = null;
                    // Existing ConstraintLayout params are reused so their constraints survive;
                    // otherwise new params are centred by pinning both sides to the parent.
                    if (bannerImage.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                        params = (ConstraintLayout.LayoutParams) bannerImage.getLayoutParams();
                        params.width = imgWidth;
                        params.height = imgHeight;
                    } else {
                        params = new ConstraintLayout.LayoutParams(imgWidth, imgHeight);
                        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                    }
                    bannerImage.setLayoutParams(params);

                    ImageLoader.getInstance().loadImage(contextRef.get(), bannerImage, moduleBean.getBannerInfo().getImgUrl(),
                            R.drawable.default_banner, R.drawable.default_banner);
                    if (TextUtils.isEmpty(moduleBean.getBannerInfo().getText())) {
                        // INVISIBLE rather than GONE keeps the text's space in the layout.
                        bannerText.setVisibility(View.INVISIBLE);
                    } else {
                        bannerText.setText(moduleBean.getBannerInfo().getText());
                        bannerText.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(moduleBean.getBannerInfo().getTextColor())) {
                            // Color.parseColor throws on a malformed string; the catch below then
                            // skips the scheme setup, leaving the previous click state in place.
                            bannerText.setTextColor(Color.parseColor(moduleBean.getBannerInfo().getTextColor()));
                        } else {
                            bannerText.setTextColor(ColorUtil.getColor(com.qq.e.union.bd.R.color.gray_30));
                        }
                    }

                    if (!TextUtils.isEmpty(moduleBean.getBannerInfo().getScheme())) {
                        bannerLayout.setOnClickListener(this);
                        // onClick reads the scheme from the plain tag and the sensors scheme from
                        // the keyed tag; clearing the keyed tag to null stops a value from an
                        // earlier refresh from being opened.
                        bannerLayout.setTag(moduleBean.getBannerInfo().getScheme());
                        if (!TextUtils.isEmpty(moduleBean.getBannerInfo().getSensorsScheme())) {
                            bannerLayout.setTag(R.id.tag_sensors_scheme, moduleBean.getBannerInfo().getSensorsScheme());
                        } else {
                            bannerLayout.setTag(R.id.tag_sensors_scheme, null);
                        }

                    } else {
                        // Without a scheme the listener is removed, so any stale tags are never
                        // read.
                        bannerLayout.setOnClickListener(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                bannerLayout.setVisibility(View.GONE);
                AdSwitch.bannerShown = false;
            }
        }
    }

    /**
     * Does nothing once the context is gone. A logged-in user whose info is loaded but whose phone
     * is unbound is sent to BindPhoneActivity, and a logged-in user with a bound phone gets no
     * action. A logged-out user gets a toast when offline, otherwise a loading indicator and a
     * login request.
     */
    private void handleLogin() {
        if (contextRef.get() == null) return;
        if (LoginChecker.isLogin()) {
            if (UserManager.getInstance().getUserInfo() != null && !UserManager.getInstance().isPhoneBound()) {
                BindPhoneActivity.start(contextRef.get(), null, null, 0);
                return;
            }
        } else {
            if (!AppConstants.isNetworkAvailable()) {
                ToastUtil.showToast(R.string.common_message_netConnectFail);
                return;
            }
            showLoading(0);
            LoginRequest loginRequest = new LoginRequest(0L, new LoginRequest.LoginCallback() {
                @Override
                public void onSuccess(UserLoginBean userLoginBean) {
                    // Success only hides the loading indicator; this view is not refreshed here.
                    hideLoading();

                }

                @Override
                public void onFailure(int code, String msg) {
                    // Both callbacks hide the loading indicator; a failure also shows its message
                    // when it is non-empty.
                    if (!TextUtils.isEmpty(msg)) ToastUtil.showToast(msg);
                    hideLoading();
                }
            });
            loginRequest.execute();
        }
    }


    private void refreshData() {
        if (moduleBean != null) {
            updateBanner();

            // The text and tags are set even when AppConfig.hideGold hides the layout. Example: a
            // gold of 50 shows "+50".
            if (moduleBean.getGoldReward() != null) {
                if (AppConfig.hideGold) {
                    goldLayout.setVisibility(View.GONE);
                } else {
                    goldLayout.setVisibility(View.VISIBLE);
                }
                goldText.setText("+" + moduleBean.getGoldReward().getGold());
                goldLayout.setTag(moduleBean.getGoldReward().getScheme());
                if (!TextUtils.isEmpty(moduleBean.getGoldReward().getSensorsScheme())) {
                    goldLayout.setTag(R.id.tag_sensors_scheme, moduleBean.getGoldReward().getSensorsScheme());
                } else {
                    goldLayout.setTag(R.id.tag_sensors_scheme, null);
                }
            } else {
                goldLayout.setVisibility(View.GONE);
            }


            if (!TextUtils.isEmpty(moduleBean.getHeadPhotoUrl())) {
                ImageLoader.getInstance().loadAvatar(contextRef.get(), moduleBean.getHeadPhotoUrl(), avatarView);
            } else {
                // With no URL the avatar just redraws, keeping whatever image it already had.
                avatarView.invalidate();
            }

            // Logged-out users see the login prompt, a hidden ID and zero statistics; logged-in
            // users get the name and ID from UserManager when it holds user info, else from the
            // bean.
            if (!LoginChecker.isLogin()) {
                nicknameView.setText("请先登录");
                userIdView.setVisibility(View.INVISIBLE);
                todayReadTimeView.setText("0分钟");
                totalReadTimeView.setText("0分钟");
                readBooksView.setText("0本");
            } else {
                String nickname, userId;
                UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
                if (userInfoBean != null) {
                    nickname = userInfoBean.getNickname();
                    userId = userInfoBean.getSid();
                } else {
                    nickname = moduleBean.getNickName();
                    userId = moduleBean.getUserid();
                }

                userIdView.setVisibility(View.VISIBLE);
                nicknameView.setText(nickname);
                userIdView.setText("ID:" + userId);

                // The read times are shown as raw values with no unit, while the book count gets a
                // suffix: 12 books shows as "12本".
                todayReadTimeView.setText(moduleBean.getTodayReadTime() + "");
                totalReadTimeView.setText(moduleBean.getTotalReadTime() + "");
                readBooksView.setText(moduleBean.getReadBooks() + "本");
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The statistics containers have listeners but fall into this empty branch.
        if ( view.getId() == R.id.personal_today_read_time_container
                || view.getId() == R.id.personal_total_read_time_container
                || view.getId() == R.id.personal_read_books_container) {
            // the reading statistics take no action on click
        } else if (view.getId() == R.id.layout_login || view.getId() == R.id.personal_avatar) {
            try {
                // Exceptions from the login flow are printed and swallowed so the click cannot
                // crash the page.
                handleLogin();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.layout_top_gold) {
            if (view.getTag() != null) {
                // The main scheme is opened first and the sensors scheme second; each is opened
                // only when its tag is present.
                Router.open(view.getContext(), view.getTag().toString());
            }

            if (view.getTag(R.id.tag_sensors_scheme) != null) {
                Router.open(view.getContext(), view.getTag(R.id.tag_sensors_scheme).toString());
            }
        } else if (view.getId() == R.id.tv_head_photo_change) {
            // Carries the avatar view so the event's subscriber can act on it.
            EventBus.getDefault().post(new HeadPhotoEvent(avatarView));
        } else if (view.getId() == R.id.layout_banner) {
            if (view.getTag() != null) {
                Router.open(view.getContext(), view.getTag().toString());
            }

            if (view.getTag(R.id.tag_sensors_scheme) != null) {
                Router.open(view.getContext(), view.getTag(R.id.tag_sensors_scheme).toString());
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean isWebpOption) {
        // Inflates only on the first call and returns the same root afterwards; it uses contextRef
        // rather than the given inflater, and does not attach the view to container.
        if (rootView == null) {
            rootView = LayoutInflater.from(contextRef.get()).inflate(R.layout.module_personal_top_view, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        avatarView = rootView.findViewById(R.id.personal_avatar);
        goldText = rootView.findViewById(R.id.btn_to_gold);
        goldText.setTypeface(TypefaceHelper.getTypeface(contextRef.get()));
        Utils.setStrokeText(goldText, 400);
        goldLayout = rootView.findViewById(R.id.layout_top_gold);
        goldLayout.setOnClickListener(this);

        nicknameView = rootView.findViewById(R.id.tv_nickname);
        userIdView = rootView.findViewById(R.id.tv_userid);
        bannerLayout = rootView.findViewById(R.id.layout_banner);
        bannerImage = rootView.findViewById(R.id.image_vip);
        // The banner text is looked up with an id from another library's R class.
        bannerText = rootView.findViewById(com.kwad.sdk.R.id.text);
        todayReadTimeView = rootView.findViewById(R.id.tv_today_read_time);
        totalReadTimeView = rootView.findViewById(R.id.tv_total_read_time);
        readBooksView = rootView.findViewById(R.id.read_book);

        rootView.findViewById(R.id.tv_head_photo_change).setOnClickListener(this);

        todayReadTimeContainer = rootView.findViewById(R.id.personal_today_read_time_container);
        todayReadTimeContainer.setOnClickListener(this);
        totalReadTimeContainer = rootView.findViewById(R.id.personal_total_read_time_container);
        totalReadTimeContainer.setOnClickListener(this);
        readBooksContainer = rootView.findViewById(R.id.personal_read_books_container);
        readBooksContainer.setOnClickListener(this);

        loginLayout = rootView.findViewById(R.id.layout_login);

        rootView.findViewById(R.id.personal_avatar).setOnClickListener(this);
        loginLayout.setOnClickListener(this);

        topBgImage = rootView.findViewById(R.id.top_bg);
        ImageLoader.getInstance().loadResource(contextRef.get(), topBgImage, R.drawable.bg_common_gradient);

        try {
            if (savedInstanceState != null) {
                // A restored ModuleData under ModuleData.KEY replaces the bean; a payload of
                // another type throws ClassCastException, which is caught below.
                moduleData = savedInstanceState.getParcelable(ModuleData.KEY);
                if (moduleData != null) {
                    moduleBean = (PersonalTopModuleBean) moduleData.getData();
                }
            }
            // Called even with no saved state, so a bean set before the views were bound is drawn
            // now.
            refreshData();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void setModuleData(ModuleData data) {
        try {
            moduleData = data;
            if (data != null) {
                moduleBean = (PersonalTopModuleBean) data.getData();
            }
            refreshData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
