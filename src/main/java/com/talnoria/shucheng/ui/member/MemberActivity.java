/*
 * Hosts a card-based page whose layout and behaviour are keyed by the pageId extra. onCreate reads
 * the extras, builds the CardPage, sets its view as content on a white background, and then hands
 * creation to the delegate built from the same pageId. The delegate also receives refresh, resume,
 * new-intent and destroy callbacks. Cards that arrive through onCardsLoaded are shown on the page.
 * A null or empty list instead shows an empty state when the network is up, or an error state when
 * it is down.
 */
package com.talnoria.shucheng.ui.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talnoria.baselib.util.AppConstants;
import com.talnoria.baselib.util.ColorUtil;
import com.talnoria.baselib.view.activity.SlidingBackActivity;
import com.talnoria.shucheng.modularize.bean.CardBean;
import com.talnoria.shucheng.modularize.common.AppContextHolder;
import com.talnoria.shucheng.modularize.common.CardPage;
import com.talnoria.shucheng.modularize.common.CardPageScreen;
import com.talnoria.shucheng.modularize.common.DelegateFactory;
import com.qq.e.union.bd.R;

import java.util.ArrayList;
import java.util.List;

import loadstate.MessageStatePresenter;

/**
 * 会员页
 */
public class MemberActivity extends SlidingBackActivity implements CardPageScreen {

   /**
    * getStringExtra returns null when the extra is absent, so this "" default is replaced by null
    * if the intent carries no pageId.
    */
   private String pageId = "";
   private AppContextHolder lifecycleDelegate;
   private View contentView;
   private String url;

   private CardPage page;
   /**
    * Holds whatever list was last passed to onCardsLoaded, null included.
    */
   private List<CardBean> cards = new ArrayList<>();

   /**
    * pageId must be read before the CardPage is built in onCreate, because both the page and the
    * delegate are keyed by it. The delegate may come back null, so every lifecycle forward below
    * checks for null.
    */
   private void readIntentExtras() {
      pageId = getIntent().getStringExtra("pageId");
      url = getIntent().getStringExtra("url");
      lifecycleDelegate = DelegateFactory.create(pageId);
   }

   @Override
   public void onCardsLoaded(List<CardBean> cards) {
      // The list is stored even when it is null or empty, before any state is chosen.
      this.cards = cards;
      if (page != null) {
         if (cards != null && cards.size() != 0) {
            // load ok
            page.showCards(cards);
         } else {
            // An empty list has two meanings: with the network available it shows the empty state,
            // and without a connection it shows the error state, so the user sees a retry prompt
            // rather than a blank page.
            if (AppConstants.isNetworkAvailable())
               page.showEmpty();
            else
               page.showError();
         }
      }
   }

   @Override
   public void finish() {
      super.finish();
      // Passing 0 for both resources turns off the exit transition animation.
      overridePendingTransition(0, 0);
   }


   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      readIntentExtras();
      // The page must exist before createView, and onViewCreated is called only after
      // setContentView has attached its view.
      page = new CardPage(this, pageId, new MessageStatePresenter(null), true);
      contentView = page.createView(getLayoutInflater(), null, false);
      contentView.setBackgroundColor(ColorUtil.getColor(R.color.white_1));
      setContentView(contentView);
      page.onViewCreated(contentView, savedInstanceState);
      // Pull-to-refresh on the page is forwarded to the delegate; with no delegate, refreshing
      // triggers nothing here.
      page.setOnRefreshListener(new CardPage.OnRefreshListener() {

         @Override
         public void onRefresh(CardPage page) {
            if (lifecycleDelegate != null) {
               lifecycleDelegate.onRefresh();
            }
         }
      });

      if (lifecycleDelegate != null) {
         // The delegate starts last, so page is already non-null and any cards it delivers through
         // onCardsLoaded are shown rather than dropped.
         lifecycleDelegate.onCreate(this, getIntent());
      }
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // The delegate is told after the activity's own teardown has run.
      if (lifecycleDelegate != null) {
         lifecycleDelegate.onDestroy();
      }
   }

   @Override
   protected void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      if (lifecycleDelegate != null) {
         lifecycleDelegate.onNewIntent(intent);
      }
   }

   @Override
   protected void onResume() {
      super.onResume();
      if (lifecycleDelegate != null) {
         lifecycleDelegate.onResume();
      }
   }
}
