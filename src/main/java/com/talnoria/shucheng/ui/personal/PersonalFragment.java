/*
 * Personal center tab built on a CardPage keyed "personal_center". The page sits inside an
 * InterceptTouchEventView, so a touch-down anywhere first closes the head-photo style popup if it
 * is open. A PersonalCenterPresenter created in onViewCreated loads the cards and returns them
 * through showCards. Cards reload on resume, on becoming visible and on login. page.refresh(0)
 * runs on logout, user-info changes, read-like events and a changed head-photo style. The fragment
 * is registered with EventBus between onCreate and onDestroy, and keeps a single UserInfoListener
 * with UserManager that is removed on destroy.
 */
package com.talnoria.shucheng.ui.personal;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.talnoria.baselib.net.netprotocol.UserInfoBean;
import com.talnoria.baselib.util.ColorUtil;
import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.view.fragment.LazyBaseFragment;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.bean.CardBean;
import com.talnoria.shucheng.modularize.common.CardPage;
import com.talnoria.shucheng.ui.personal.mvp.PersonalCenterPresenter;
import com.talnoria.shucheng.ui.view.InterceptTouchEventView;

import account.AccountChangeEvent;

import store.DateStore;

import event.HeadPhotoEvent;
import g8.ReadLikeEvent;

import user.UserInfoListenerAdapter;
import user.UserInfoListener;
import user.UserManager;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import popup.HeadPhotoPopup;

import loadstate.MessageStatePresenter;

public class PersonalFragment extends LazyBaseFragment implements PersonalCenterPresenter.PersonalCenterView {

   private CardPage page;

   private PersonalCenterPresenter presenter;

   /**
    * Wraps the page view so touches can be intercepted while the popup is open.
    */
   private InterceptTouchEventView interceptView;
   /**
    * Null until the first HeadPhotoEvent; a dismissed instance is replaced with a new one the next
    * time the popup opens.
    */
   private HeadPhotoPopup headPhotoPopup;
   /**
    * The single listener currently registered with UserManager, kept so it can be removed again.
    */
   private UserInfoListener userInfoListener;

   /**
    * The old listener is removed before a new one is added. Without this, each recreated view
    * would leave another listener behind, and every one of them would refresh the page.
    */
   private void registerUserInfoListener() {
      if (userInfoListener != null)
         UserManager.getInstance().removeUserInfoListener(userInfoListener);
      userInfoListener = createUserInfoListener();
      UserManager.getInstance().addUserInfoListener(userInfoListener);
   }

   public static PersonalFragment newInstance() {
      return new PersonalFragment();
   }

   /**
    * Nothing happens while the popup is already showing, so repeated events do not stack popups.
    */
   private void showHeadPhotoPopup(View parentView) {
      if (headPhotoPopup == null || !headPhotoPopup.isShowing()) {
         View popupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_select_headphoto, null);
         headPhotoPopup = new HeadPhotoPopup(popupView);
         // The popup is anchored below parentView, aligned to its end edge, shifted 2dp along and
         // 50dp upward.
         headPhotoPopup.showAsDropDown(parentView, Utils.dp2px(2), Utils.dp2px(- 50), Gravity.END);
         // Layout params exist only after the popup view is attached, so they are adjusted on a
         // later frame. A parent that does not use FrameLayout.LayoutParams throws a
         // ClassCastException, which is caught and logged.
         popupView.post(new Runnable() {
            @Override
            public void run() {
               try {
                  FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) popupView.getLayoutParams();
                  layoutParams.width = Utils.dp2px(250);
                  layoutParams.gravity = Gravity.END;
                  layoutParams.rightMargin = Utils.dp2px(31);
                  layoutParams.topMargin = Utils.dp2px(1);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         });
         RadioGroup suggestRadio = popupView.findViewById(R.id.rgp_layout);
         // The checked button's String tag is parsed as the style number. The style is saved and
         // the page refreshed only when it differs from the stored one. The popup closes on any
         // selection.
         suggestRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
               View radioButton = group.findViewById(checkedId);
               Object tag = radioButton.getTag();
               if (tag instanceof String) {
                  if (DateStore.getHeadPhotoStyle() != Integer.parseInt(tag
                        .toString())) {
                     DateStore.setHeadPhotoStyle(Integer.parseInt(tag
                           .toString())); // 保存选中的值到配置中
                     if (page != null)
                        page.refresh(0);
                  }
               }
               // 关闭
               if (headPhotoPopup != null)
                  headPhotoPopup.dismiss();
            }
         });
         // A non-null transparent background, together with focusable and outside-touchable, lets
         // the PopupWindow close on outside touches and take key focus.
         headPhotoPopup.setBackgroundDrawable(new ColorDrawable(0));
         headPhotoPopup.setFocusable(true);
         headPhotoPopup.setOutsideTouchable(true);
      }
   }

   @Nullable
   @Override
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      // A new page is built each time the view is created, so earlier view-bound state is not
      // reused.
      page = new CardPage(getAttachedActivity(), "personal_center", new MessageStatePresenter(null), true);
      View content = page.createView(inflater, container, false);
      interceptView = new InterceptTouchEventView(getContext());
      interceptView.addView(content);
      interceptView.setInterceptTouchListener(createTouchListener());
      interceptView.setBackgroundColor(ColorUtil.getColor(com.qq.e.union.bd.R.color.white_1));
      return interceptView;
   }

   /**
    * True only when the tab is visible, its view exists and the page is built.
    */
   private boolean isReadyToRefresh() {
      return isVisibleToUser && isViewCreated() && page != null;
   }

   /**
    * While the popup is open, a back key press only closes it and is consumed, so it does not go
    * back further.
    */
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      try {
         if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                  && headPhotoPopup != null && headPhotoPopup.isShowing()) {
               headPhotoPopup.dismiss();
               return true;
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      return super.onKeyDown(keyCode, event);
   }

   /**
    * The popup is closed when the tab is hidden so it does not float over another tab.
    */
   @Override
   public void onInvisible() {
      if (headPhotoPopup != null && headPhotoPopup.isShowing()) {
         headPhotoPopup.dismiss();
      }
   }

   /**
    * presenter is null until onViewCreated, so becoming visible before then loads nothing.
    */
   @Override
   protected void onVisible() {
      if (isVisibleToUser) {
         if (presenter != null) {
            presenter.loadCards();
         }
      }
   }

   public UserInfoListener createUserInfoListener() {
      return new UserInfoListenerAdapter() {
         @Override
         public void onUserInfoChanged(UserInfoBean userInfo) {
            if (page != null)
               page.refresh(0);
         }
      };
   }


   /**
    * 弹窗显示时拦截按下事件并关闭弹窗
    */
   InterceptTouchEventView.OnInterceptTouchListener createTouchListener() {
      // Returning true consumes the touch-down that closes the popup, so it does not also reach
      // the card underneath.
      return new InterceptTouchEventView.OnInterceptTouchListener() {
         @Override
         public boolean onInterceptTouch(MotionEvent ev) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
               if (headPhotoPopup != null && headPhotoPopup.isShowing()) {
                  headPhotoPopup.dismiss();
                  return true;
               }
            }
            return false;
         }
      };
   }

   @Override
   public void showCards(List<CardBean> cards) {
      if (page != null)
         page.showCards(cards);

   }

   /**
    * Logout refreshes the page whatever the visibility; login reloads cards only when
    * isReadyToRefresh holds.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onAccountChangeEventBus(AccountChangeEvent event) {
      if (event == null) return;
      if (!event.loggedIn) {
         if (page != null)
            page.refresh(0);
      } else if (isReadyToRefresh()) {
         if (presenter != null) {
            presenter.loadCards();
         }
      }
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Registration here pairs with the unregister in onDestroy. The @Subscribe handlers run on
      // the main thread because of ThreadMode.MAIN.
      EventBus.getDefault().register(this);
   }

   @Override
   public void onDestroy() {
      // Listeners are dropped before the base teardown runs.
      EventBus.getDefault().unregister(this);
      if (userInfoListener != null)
         UserManager.getInstance().removeUserInfoListener(userInfoListener);
      super.onDestroy();
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onPersonHeadPhotoChangeEventBus(HeadPhotoEvent event) {
      // The event carries the anchor view, and the popup opens only when that view is present;
      // errors while building it are logged.
      if (event == null) return;
      View view = event.view;
      if (view != null) {
         try {
            showHeadPhotoPopup(view);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onPersonReadLikeEventBus(ReadLikeEvent event) {
      if (page != null)
         page.refresh(0);
   }

   @Override
   public void onResume() {
      super.onResume();
      // Cards load when nothing has loaded yet, or when the tab is visible. For example, a first
      // resume while hidden loads once and sets isDataLoaded, and later resumes while hidden skip.
      // With no presenter the flag stays false, so the next resume tries again.
      if (!isDataLoaded || isVisibleToUser) {
         if (presenter != null) {
            presenter.loadCards();
            isDataLoaded = true;
         }
      }
   }

   @Override
   public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
      // The page's view setup runs before the base class; the listener and presenter are created
      // afterwards, once the view exists.
      if (page != null)
         page.onViewCreated(view, savedInstanceState);
      super.onViewCreated(view, savedInstanceState);
      registerUserInfoListener();
      presenter = new PersonalCenterPresenter(this);
      afterPresenterCreated();
   }

   private void afterPresenterCreated() {

   }


}
