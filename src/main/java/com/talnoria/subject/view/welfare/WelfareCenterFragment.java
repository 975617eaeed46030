/*
 * Runs the welfare tab. A CardPage list built in code is placed under the inflated layout, filled
 * by WelfareCenterPresenter, and refreshed on lazy load, resume, user-info changes and several
 * EventBus events. New gold and money totals reach onGoldUpdated and are queued in a
 * GoldTextUpdater each, which later hands them to a GoldScrollView in the list's first item.
 * Whether a queued value shows now, later or not yet depends on canRefresh (presenter idle, page
 * ready, list scrolled above the gold row) and on the time since lastInteractionTime.
 * onRedPacketConfig shows or removes a floating red-packet button.
 */
package com.talnoria.subject.view.welfare;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.talnoria.baselib.net.netprotocol.UserInfoBean;
import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.util.ColorUtil;
import com.talnoria.baselib.util.UserPrefs;
import com.talnoria.baselib.view.fragment.LazyBaseFragment;
import com.talnoria.baselib.view.widget.GoldScrollView;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.WelfareRedPacketConfigBean;
import com.talnoria.shucheng.modularize.bean.CardBean;
import com.talnoria.shucheng.modularize.common.CardPage;
import com.talnoria.subject.view.welfare.mvp.WelfareCenterPresenter;

import g8.SignInToastEvent;
import g8.WelfareMoneyEvent;
import g8.WelfareRedPacketEvent;

import stats.AdStatsReporter;

import user.UserInfoListener;
import user.UserInfoListenerAdapter;
import user.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.glide.ImageLoader;

import loadstate.MessageStatePresenter;

/**
 * Welfare page hosting a CardPage card list. The gold and money counters in the first card are
 * animated after a delay measured from the last interaction.
 */
public class WelfareCenterFragment extends LazyBaseFragment implements WelfareCenterPresenter.WelfareCenterView  {
    private ConstraintLayout rootLayout;
    private CardPage pageView;
    private WelfareCenterPresenter presenter = new WelfareCenterPresenter(this);
    /**
     * Time of the last scroll, resume, first show or refresh request; scheduleUpdate measures
     * every delay from it.
     */
    private long lastInteractionTime = 0;
    /**
     * One queue per counter, each bound to a view id inside the first card.
     */
    private GoldTextUpdater goldTextUpdater = new GoldTextUpdater(R.id.tv_gold);
    private GoldTextUpdater moneyTextUpdater = new GoldTextUpdater(R.id.tv_money);
    /**
     * Scroll offset below which the gold row counts as visible; 0 means not measured yet, so it is
     * measured on the first scroll that finds the first item.
     */
    private int goldOffset = 0;
    private int scrollOffset = 0;
    /**
     * Recomputed on every scroll; while false, gated updates are not scheduled and values stay
     * queued until the list is scrolled back up.
     */
    private boolean canRefreshGold = true;
    /**
     * Delays in milliseconds after lastInteractionTime: goldDelay for new gold totals,
     * goldDelayShort when a scroll or refresh re-triggers the gold queue, and moneyDelay for
     * money.
     */
    private int goldDelay = 1500;
    private int goldDelayShort = 700;
    private int moneyDelay = 2000;
    /**
     * Only the first onGoldUpdated call compares against the totals saved in UserPrefs.
     */
    private boolean firstLoad = true;
    private UserInfoListener userInfoListener = new UserInfoListenerAdapter() {
        @Override
        public void onUserInfoChanged(UserInfoBean userInfo) {
            // Ignored while the page is hidden or has no list; hasLoaded records that a load ran.
            if (isReady()) {
                presenter.refreshData();
                hasLoaded = true;
            }
        }
    };


    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (goldOffset == 0){
                //金币高度
                RecyclerView.ViewHolder viewHolder = pageView.findViewHolder(0);
                if (viewHolder != null){
                    View goldView = viewHolder.itemView.findViewById(R.id.layout_gold);
                    // The threshold is the gold row's top plus a third of its height: with top 40
                    // and height 90, goldOffset is 70, so counters update only while the list has
                    // scrolled less than 70 px.
                    goldOffset = (int) (goldView.getTop() + goldView.getHeight() / 3f);
                }
            }
            // Read from the list itself, so resets, jumps and recreated views are reflected.
            scrollOffset = recyclerView.computeVerticalScrollOffset();
            canRefreshGold = scrollOffset < goldOffset;
            if (canRefreshGold){
                // With the interaction time just reset, refreshGoldAndMoney posts queued values
                // after the full delay: 700 ms for gold, 2000 ms for money.
                lastInteractionTime = System.currentTimeMillis();
                refreshGoldAndMoney();
            }
        }
    };

    /**
     * Gated variant: while canRefresh is false nothing is scheduled and the values stay queued.
     */
    private void scheduleGoldUpdate(GoldTextUpdater textUpdater,int delay) {
        scheduleUpdate(false, textUpdater, delay);
    }

    /**
     * Does nothing when no value is queued. ignoreCanRefresh skips the gate in canRefresh.
     * Example: delay 2000 with the last interaction 500 ms ago posts after 1500 ms; with it 2500
     * ms ago, the update runs at once.
     */
    private void scheduleUpdate(boolean ignoreCanRefresh, GoldTextUpdater textUpdater, int delay) {
        if ((ignoreCanRefresh || canRefresh()) && textUpdater.pendingCount() > 0) {
            long deltaTime = System.currentTimeMillis() - lastInteractionTime;
            if (deltaTime <= delay) {
                Utils.getMainHandler().postDelayed(textUpdater, delay - deltaTime);
            } else {
                textUpdater.run();
            }
        }
    }

    private void refreshGoldAndMoney() {
        // Gold uses the short delay here; money keeps its usual delay.
        scheduleGoldUpdate(goldTextUpdater,goldDelayShort);
        scheduleGoldUpdate(moneyTextUpdater,moneyDelay);
    }

    private boolean canRefresh() {
        // A null presenter does not block; otherwise all of these must hold: not refreshing, not
        // loading, ready, and above the gold row.
        return (presenter == null || !presenter.isRefreshing) &&
                (presenter == null || !presenter.isLoading) &&
                isReady() &&
                canRefreshGold;
    }

    private void refreshPresenter() {
        presenter.onRefreshRequested();
    }

    public static WelfareCenterFragment newInstance() {
        return new WelfareCenterFragment();
    }

    @Override
    public void onPageHidden() {
        if (pageView != null) {
            pageView.onPause();
        }
    }

    @Override
    protected void onLazyLoad() {
        // Fetches only when visible and the list exists; otherwise this lazy load does nothing.
        if (isReady()) {
            presenter.refreshData();
        }
    }

    @Override
    protected void onLazyFirstShow() {
        super.onLazyFirstShow();
        // Counts the first show as an interaction so counter animations wait their delays after
        // the page appears.
        lastInteractionTime = System.currentTimeMillis();
        if (presenter != null) {
            presenter.startLoading();
        }
        loadData("");
        if (pageView != null) {
            pageView.onResume();
        }
    }

    @Override
    public void onGoldUpdated(int goldCount, String moneyCount) {
        boolean useMainHandle = false;
        // Totals arriving while the page is not ready are dropped, neither queued nor saved to
        // UserPrefs.
        if (!isReady()) {
            return;
        }
        try {
            // On the first update, saved totals that differ from the new ones are queued first so
            // the counter starts from the last known value; ignoreCanRefresh lets them run within
            // 300 ms even when updates are otherwise blocked.
            if (firstLoad){
                firstLoad = false;
                // When updates are blocked now, the new totals are queued 600 ms later instead of
                // at once.
                if (!canRefresh()){
                    useMainHandle = true;
                }
                String gold = UserPrefs.getGoldCount();
                String money = UserPrefs.getMoneyCount();
                // Compared as text, since gold is stored as a string: saved "150" and goldCount
                // 150 are equal, so nothing extra is queued.
                if (!TextUtils.equals(gold,"" + goldCount)){
                    goldTextUpdater.addPendingValue(gold);
                    scheduleUpdate(true,goldTextUpdater,300);
                }
                if(!TextUtils.equals(money,moneyCount)){
                    moneyTextUpdater.addPendingValue(money);
                    scheduleUpdate(true,moneyTextUpdater,300);
                }
            }
            if (useMainHandle){
                Utils.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goldTextUpdater.addPendingValue("" + goldCount);
                        scheduleGoldUpdate(goldTextUpdater,goldDelay);
                        // UserPrefs is updated when a value is queued, not when it is shown, so a
                        // delayed animation still leaves the latest total saved.
                        UserPrefs.setGoldCount("" + goldCount);
                        moneyTextUpdater.addPendingValue(moneyCount);
                        scheduleGoldUpdate(moneyTextUpdater,moneyDelay);
                        UserPrefs.setMoneyCount(moneyCount);
                    }
                }, 600);
            } else {
                goldTextUpdater.addPendingValue("" + goldCount);
                scheduleGoldUpdate(goldTextUpdater,goldDelay);
                UserPrefs.setGoldCount("" + goldCount);
                moneyTextUpdater.addPendingValue(moneyCount);
                scheduleGoldUpdate(moneyTextUpdater,moneyDelay);
                UserPrefs.setMoneyCount(moneyCount);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onCardsLoaded(List<CardBean> cards) {
        if (pageView != null) {
            // The list calls back into refreshPresenter, which forwards a refresh request to the
            // presenter.
            pageView.setCards(cards,()->WelfareCenterFragment.this.refreshPresenter());
        }
    }

    @Override
    public boolean isReady() {
        // pageView is null after onDestroyView, so a fragment whose view was destroyed is never
        // ready.
        return isPrepared && isVisibleToUser() && pageView != null;
    }

    @Override
    public void setScrollPosition(int position) {
        if (pageView != null) {
            // A negative position resets the list to its start instead of setting an offset.
            if (position < 0) {
                pageView.resetScrollOffset();
            } else {
                pageView.setScrollOffset(position);
            }
        }
    }

    private View luckyView;
    private View.OnClickListener luckyClickListener;
    public View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              if (view.getId() == R.id.layout_lucky){
                  if (Utils.isIntervalElapsed(500)){
                      presenter.reportRedPacketClick("welfare_float_redpacket");
                      AdStatsReporter.reportEvent(hostContext,
                              "click_welfare_redpacket", "benefitsPage", "button");
                  }
              } else {
                  // Any other view using this listener, such as the close button, hides the
                  // floating button, as if no config had arrived.
                  onRedPacketConfig(null);
              }
          }
      };
    }

    @Override
    public void onRedPacketConfig(WelfareRedPacketConfigBean configBean) {
        // A null config or zero remaining times hides the button; a positive count shows it and
        // updates its count, flag text and animated image.
        if (configBean != null && configBean.getToTimes() > 0){
            try {
                // Views and listeners are wired only when the button first appears; later configs
                // only update its contents.
                if (luckyView == null) {
                    luckyView = rootLayout.findViewById(R.id.layout_lucky);
                    luckyView.setVisibility(View.VISIBLE);
                    View cancelView =  rootLayout.findViewById(R.id.img_wheel_close);
                    cancelView.setVisibility(View.VISIBLE);
                    if (luckyClickListener == null){
                        luckyClickListener = createClickListener();
                    }
                    cancelView.setOnClickListener(luckyClickListener);
                    luckyView.setOnClickListener(luckyClickListener);
                }
                String redpacketCount = ""+configBean.getToTimes();
                TextView countView = luckyView.findViewById(com.meishu.sdk.R.id.tv_count);
                countView.setText(redpacketCount);
                TextView flagView = luckyView.findViewById(R.id.tv_flag);
                flagView.setText(configBean.getFlagText());
                ImageView imageWebpView = rootLayout.findViewById(R.id.img_redpacket);
                ImageLoader.getInstance().loadAnimatedImage(hostContext, imageWebpView,
                        R.drawable.webp_redpacket_small, Integer.MAX_VALUE);
            } catch (Exception e){
                e.printStackTrace();
            }

        } else {
            try {
                if (luckyView != null) {
                    luckyView.setVisibility(View.GONE);
                    luckyView.setOnClickListener(null);
                    // Cleared so that the next config with times wires the views again.
                    luckyView = null;
                    rootLayout.findViewById(R.id.img_wheel_close).setVisibility(View.GONE);
                    rootLayout.findViewById(R.id.img_wheel_close).setOnClickListener(null);
                    luckyClickListener = null;
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void loadData(String type) {
        if (presenter != null) {
            presenter.loadWelfareData(type);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            rootLayout = (ConstraintLayout) inflater.inflate(R.layout.fragment_welfare_center, container, false);
            // The list is a CardPage whose view is built here and added to the inflated layout.
            pageView = new CardPage(getHostActivity(), "welfare_center",
                    new MessageStatePresenter(null), true);
            View view = pageView.createView(inflater, container, false);
            view.setBackgroundColor(ColorUtil.getColor(com.qq.e.union.bd.R.color.white_1));
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            layoutParams.topToTop = 3;
            layoutParams.leftToLeft = 1;
            layoutParams.rightToRight = 2;
            // Inserted at index 0, so the list is drawn under the layout's own children, such as
            // the floating red packet.
            rootLayout.addView(view,0,layoutParams);
            return rootLayout;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If building fails a blank view is returned; if pageView was never created, isReady stays
        // false.
        return new View(getHostActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UserManager.getInstance().removeUserInfoListener(userInfoListener);
        EventBus.getDefault().unregister(this);
        if (pageView != null) {
            // The scroll listener is removed here only if onDestroyView has not already cleared
            // pageView.
            pageView.removeScrollListener(scrollListener);
            pageView = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (pageView != null) {
            // The list is dropped with the view, so a recreated view builds a fresh CardPage, and
            // isReady is false in between.
            pageView.onDestroy();
            pageView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pageView != null) {
            pageView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isReady already covers a null list, so pageView is safe to use here.
        if (isReady()){
            pageView.onResume();
        }
        lastInteractionTime = System.currentTimeMillis();
        // The presenter's resume runs on the first load or whenever the fragment is prepared;
        // either way hasLoaded becomes true.
        if (!hasLoaded || isPrepared) {
            presenter.onResume();
            hasLoaded = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignStatusEventBus(SignInToastEvent event) {
        if (presenter != null){
            // A sign-in event clears the presenter's refreshing flag, so canRefresh can pass
            // again.
            presenter.isRefreshing = false;
        }
        if (isReady()) {
            // Type 2 also reports a red-packet click with an empty source.
            if (event.type == 2){
                if (presenter != null){
                    presenter.reportRedPacketClick("");
                }
            }
            refreshGoldAndMoney();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The scroll listener is attached once the list has its view and detached in onDestroy.
        if (pageView != null) {
            pageView.onViewCreated(view, savedInstanceState);
            pageView.addScrollListener(scrollListener);
        }
        super.onViewCreated(view, savedInstanceState);
        // Guarded because the view can be created again while this instance is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        UserManager.getInstance().addUserInfoListener(userInfoListener);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWelfareMoneyTaskEventBus(WelfareMoneyEvent event) {
        // Negative amounts are ignored; the claim runs 400 ms later on the main thread.
        if (event != null && event.amount >= 0 && presenter != null) {
            Utils.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.claimMoney(event.amount);
                }
            }, 400L);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWelfareRedPacketEventBus(WelfareRedPacketEvent event) {
        if (presenter != null) {
            Utils.postToMainThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.onRedPacketReceived();
                }
            }, 100L);
        }
    }

    @Override
    public void onRefreshRequested() {
        // Counts as an interaction, so both counters wait their delays from now.
        lastInteractionTime = System.currentTimeMillis();
        refreshGoldAndMoney();
    }


    /**
     * Queues values for one GoldScrollView; running it hands them over in queue order and then
     * clears the queue.
     */
    class GoldTextUpdater implements Runnable{
        private final List<String> pendingValues;
        private int viewId;

        public GoldTextUpdater(int viewId) {
            pendingValues = new ArrayList<>();
            this.viewId = viewId;
        }

        public void addPendingValue(String value){
            // Duplicates are skipped: queuing "150" twice before a run shows it once.
            if (!pendingValues.contains(value)){
                pendingValues.add(value);
            }
        }

        public int pendingCount(){
            return pendingValues.size();
        }

        @Override
        public void run() {
            synchronized (pendingValues){
                // The queue is kept if the list, its first item or the counter view is missing, so
                // a later run can still show the values.
                if (pageView == null){
                    return;
                }
                try {
                    RecyclerView.ViewHolder viewHolder = pageView.findViewHolder(0);
                    if (viewHolder != null){
                        GoldScrollView sv = viewHolder.itemView.findViewById(viewId);
                        if (sv != null) {
                            for (int i = 0; i < pendingValues.size(); i++) {
                                sv.setNextValue(pendingValues.get(i));
                            }
                            // Cleared only after the view has received every value.
                            pendingValues.clear();
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

}
