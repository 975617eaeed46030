/*
 * Shows an audio book's description and, below it, recommendation modules. onCreateView inflates
 * the layout and creates the presenter. onViewCreated then looks up the card container and
 * description view, and asks the presenter for recommendations. These come back through showCards
 * and are turned into views by ModuleDataFactory. showBookInfo can be called from outside at any
 * time, and onLazyLoad does nothing, so recommendations load as soon as the view exists.
 */
package com.talnoria.shucheng.ui.listen.detail.desc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talnoria.baselib.net.netprotocol.BookInfoBean;
import com.talnoria.baselib.view.fragment.LazyBaseFragment;
import com.talnoria.shucheng.modularize.bean.CardBean;
import com.talnoria.shucheng.modularize.common.ModuleData;
import com.talnoria.shucheng.modularize.common.ModuleDataFactory;
import com.talnoria.shucheng.ui.bookdetail.BookDesTextView;
import com.meishu.sdk.R;

import java.util.List;

public class ListenDetailDesFragment extends LazyBaseFragment implements ListenBookDescPresenter.DescView {
    /**
     * Holds the inflated root layout, not the parent that onCreateView receives. initViews and
     * showCards depend on it being set first.
     */
    private ViewGroup container;
    private ListenBookDescPresenter presenter;
    private String bookId;
    private LinearLayout cardLayout;
    private BookDesTextView desText;

    public ListenDetailDesFragment(String bookId) {
        this.bookId = bookId;
    }

    private BookInfoBean bookInfo;

    private void initViews() {
        cardLayout = container.findViewById(R.id.layout);
        desText = container.findViewById(com.talnoria.interestingnovel.lite.R.id.tw_des);
        // The value 15 is in scaled pixels, which is TextView's default unit for setTextSize.
        desText.setTextSize(15);
    }

    public static ListenDetailDesFragment newInstance(String bookId) {
        return new ListenDetailDesFragment(bookId);
    }

    /**
     * If this runs before initViews, desText is still null, so only the bean is stored and no text
     * is set.
     */
    public void showBookInfo(BookInfoBean bookInfoBean) {
        this.bookInfo = bookInfoBean;
        if (desText != null && bookInfoBean != null) {
            desText.setText(bookInfoBean.getDesc());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parameter named container shadows the field. this.container receives the inflated
        // root, which is created with attachToRoot false so the fragment manager attaches it.
        this.container = (ViewGroup) inflater.inflate(com.talnoria.interestingnovel.lite.R.layout.fragment_listenbook_desc, container, false);
        presenter = new ListenBookDescPresenter(this);
        return this.container;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // The presenter was created in onCreateView, which runs before this method, so it is never
        // null here.
        presenter.loadRecommend(bookId);
    }

    @Override
    protected void onLazyLoad() {

    }


    @Override
    public void showCards(List<CardBean> cardList) {
        // A null or empty list leaves the layout unchanged. Views are appended without clearing,
        // so a second call adds a second set of modules.
        if (cardList != null && cardList.size() > 0) {
            try {
                for (int j=0;j<cardList.size(); j++) {
                    List<ModuleData> moduleDataList = ModuleDataFactory.getInstance().buildModules(cardList.get(j), "listen");
                    // A null module list ends the whole method: later cards are skipped, but views
                    // already added stay in cardLayout.
                    if (moduleDataList == null) {
                        return;
                    }

                    for (int i=0; i< moduleDataList.size(); i++) {
                        // The inflated root is passed as the parent for creating the view, but the
                        // view is added to cardLayout.
                        View moduleView = ModuleDataFactory.getInstance().createView(getContext(), container, moduleDataList.get(i));
                        cardLayout.addView(moduleView);
                    }
                }


            } catch (Exception e) {
                // Any exception stops adding views and keeps those already added.
                e.printStackTrace();
            }
        }
    }
}
