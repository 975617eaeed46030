package com.talnoria.shucheng.modularize.common;

import com.talnoria.shucheng.modularize.bean.CardBean;

import java.util.List;

/**
 * A card page screen that its {@link AppContextHolder} hands the loaded cards to.
 */
public interface CardPageScreen {
    void onCardsLoaded(List<CardBean> cards);
}
