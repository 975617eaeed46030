/*
 * Fetches the personal-center card list from the server and passes it to the view, or builds a
 * local two-card list when the request fails or returns nothing usable. In loadCards, the success
 * callback forwards cards only when the response code is 100 and the card list is non-empty. Every
 * other outcome is routed through onFailure. The cardsLoaded flag persists across calls, so once
 * server cards have been shown, a later failed reload leaves them in place instead of replacing
 * them with defaults.
 */
package com.talnoria.shucheng.ui.personal.mvp;

import com.talnoria.baselib.mvp.AbstractPresenter;
import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.baselib.net.netprotocol.UserInfoBean;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.PageNewBean;
import com.talnoria.shucheng.modularize.bean.CardBean;
import com.talnoria.shucheng.modularize.bean.PersonalTopModuleBean;
import com.talnoria.shucheng.modularize.bean.SettingItemModuleBean;

import java.util.ArrayList;
import java.util.List;

import user.UserManager;
import mvp.MvpView;
import net.ApiClient;
import request.PersonalPageRequest;

public class PersonalCenterPresenter extends AbstractPresenter<PersonalCenterPresenter.PersonalCenterView> {

    /**
     * Set to true the first time server cards reach the view and never reset here, so defaults
     * appear only until one load has succeeded.
     */
    private boolean cardsLoaded = false;

    public PersonalCenterPresenter(PersonalCenterView view) {
        super(view);
    }

    @Override
    protected Class<? extends MvpView> getViewClass() {
        return PersonalCenterView.class;
    }

    public void loadCards(){
        new PersonalPageRequest()
                .setCallback(new ApiClient.RequestCallback<PageNewBean>(){

                    @Override
                    public void onFailure(Throwable throwable) {
                        // 请求失败时，如果尚未加载过卡片，则展示默认数据
                        if(!cardsLoaded){
                            showDefaultCards();
                        }
                    }

                    @Override
                    public void onSuccess(CommonResponse<PageNewBean> commonResponse) {
                        // Code 100 is the only accepted success code. A null response, any other
                        // code, or null or empty card data all end in onFailure(null), so they
                        // share the default-card handling.
                        if(commonResponse != null && commonResponse.getCode() == 100){
                            if(commonResponse.getData() != null && commonResponse.getData().getCards() != null && commonResponse.getData().getCards().size()>0){
                                cardsLoaded = true;
                                getView().showCards(commonResponse.getData().getCards());
                            }else{
                                // onFailure never reads its argument, so calling it with null only
                                // triggers the default-card check.
                                onFailure(null);
                            }

                        }else{
                            onFailure(null);
                        }
                    }
                })
                .execute();
    }

    public void showDefaultCards(){
        // When the user info is null, the top card leaves nickname and user id unset, but its
        // reading stats are still filled with zeros.
        UserInfoBean u = UserManager.getInstance().getUserInfo();
        List<CardBean> cards = new ArrayList<>();
        // Builds exactly two cards. Index 0 becomes the top card and index 1 the settings list,
        // and each card id is its index as a string, "0" and "1".
        for(int i=0;i<2;i++){
            CardBean cardBean = new CardBean();
            if(i == 0){
                cardBean.setCardid(""+i);
                // This card key goes with a PersonalTopModuleBean as data, while the other key
                // goes with a list of SettingItemModuleBean.
                cardBean.setCardkey("personal_top");
                cardBean.setCardname(null);
                PersonalTopModuleBean d = new PersonalTopModuleBean();
                if(u != null){
                    d.setNickName(u.getNickname());
                    d.setUserid(u.getSid());
                }
                new PersonalTopModuleBean.GoldRewardBean().setGold(0);
                d.setGoldReward(new PersonalTopModuleBean.GoldRewardBean());
                // The read count and both read times are zero values; each time is "0" followed by
                // a minutes suffix.
                d.setReadBooks("0");
                d.setTodayReadTime(0+"分钟");
                d.setTotalReadTime(0+"分钟");
                cardBean.setData(d);
            }else{
                cardBean.setCardid(""+i);
                cardBean.setCardkey("setting_items");
                cardBean.setCardname("");
                // Six entries in a fixed order, each with the same second image and show flag 1.
                // All entries except the third set a scheme, so that entry has none.
                List<SettingItemModuleBean> items = new ArrayList<>();
                SettingItemModuleBean settingItemModuleBean = new SettingItemModuleBean();
                settingItemModuleBean.setImgRes(R.drawable.icon_lishiyuedu);
                settingItemModuleBean.setImgRes2(R.drawable.right_enter_img);
                settingItemModuleBean.setText("阅读历史");
                settingItemModuleBean.setShowFlg(1);
                settingItemModuleBean.setScheme("fread://interestingnovel/read_history");
                items.add(settingItemModuleBean);
                settingItemModuleBean = new SettingItemModuleBean();
                settingItemModuleBean.setImgRes(R.drawable.icon_pianhao);
                settingItemModuleBean.setImgRes2(R.drawable.right_enter_img);
                settingItemModuleBean.setText("阅读偏好");
                settingItemModuleBean.setShowFlg(1);
                settingItemModuleBean.setScheme("fread://interestingnovel/personal_read_like");
                items.add(settingItemModuleBean);
                settingItemModuleBean = new SettingItemModuleBean();
                settingItemModuleBean.setImgRes(R.drawable.icon_shouyi);
                settingItemModuleBean.setImgRes2(R.drawable.right_enter_img);
                settingItemModuleBean.setText("我的收益");
                settingItemModuleBean.setShowFlg(1);
                items.add(settingItemModuleBean);
                settingItemModuleBean = new SettingItemModuleBean();
                settingItemModuleBean.setImgRes(R.drawable.icon_message_notice1);
                settingItemModuleBean.setImgRes2(R.drawable.right_enter_img);
                settingItemModuleBean.setText("消息通知");
                settingItemModuleBean.setShowFlg(1);
                settingItemModuleBean.setScheme("fread://interestingnovel/message");
                items.add(settingItemModuleBean);
                settingItemModuleBean = new SettingItemModuleBean();
                settingItemModuleBean.setImgRes(R.drawable.icon_kefu);
                settingItemModuleBean.setImgRes2(R.drawable.right_enter_img);
                settingItemModuleBean.setText("联系客服");
                settingItemModuleBean.setScheme("fread://interestingnovel/contact_server_like");
                settingItemModuleBean.setShowFlg(1);
                items.add(settingItemModuleBean);
                settingItemModuleBean = new SettingItemModuleBean();
                settingItemModuleBean.setImgRes(R.drawable.icon_shezhi);
                settingItemModuleBean.setImgRes2(R.drawable.right_enter_img);
                settingItemModuleBean.setText("设置");
                settingItemModuleBean.setShowFlg(1);
                settingItemModuleBean.setScheme("fread://interestingnovel/setting");
                items.add(settingItemModuleBean);
                cardBean.setData(items);
            }
            cards.add(cardBean);
        }
        // Uses the same showCards call as the success path, so the view receives default and
        // server cards the same way.
        getView().showCards(cards);
    }


    /**
     * The single view callback; showCards receives either the server card list or the two default
     * cards.
     */
    public interface PersonalCenterView extends MvpView {
        void showCards(List<CardBean> cards);
    }
}
