package com.talnoria.shucheng.modularize.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.talnoria.shucheng.modularize.bean.BookBean;
import com.talnoria.shucheng.modularize.bean.BookScoreModuleBean;
import com.talnoria.shucheng.modularize.bean.BottomLayoutModuleBean;
import com.talnoria.shucheng.modularize.bean.DivModuleBean;
import com.talnoria.shucheng.modularize.bean.TextModuleBean;
import com.talnoria.shucheng.modularize.bean.CardBean;
import com.talnoria.shucheng.modularize.bean.ModuleBookListBean;
import com.talnoria.shucheng.modularize.module.BookListModule;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.bookmodule.BigCoverHolder;
import app.bookmodule.BookScoreView;
import app.bookmodule.BottomLayoutModuleView;
import app.bookmodule.DivModuleView;
import app.bookmodule.LeftCoverHolder;
import app.bookmodule.TextModuleHolder;

/**
 * Turns a card page's cards into module data, and makes the module that shows each: a card's key
 * names its data bean and its module (card_big_cover: a big cover book, card_left_cover: a book
 * with its cover on the left, card_book_list: a titled list of books, card_book_rating: the
 * end-of-book rating, card_bottom_layout: a bottom bar with a button, card_div: a divider,
 * card_text: a line of text). Cards of other keys are
 * left out.
 */
public class ModuleDataFactory {
    private static final ModuleDataFactory INSTANCE = new ModuleDataFactory();
    private final Map<String, Card> cards = new LinkedHashMap<>();
    private final Gson gson = new Gson();

    /** What a card key stands for. */
    private interface ModuleMaker {
        BaseModule make(Context context);
    }

    private static final class Card {
        final Class<?> bean;
        final ModuleMaker maker;

        Card(Class<?> bean, ModuleMaker maker) {
            this.bean = bean;
            this.maker = maker;
        }
    }

    private ModuleDataFactory() {
        cards.put("card_big_cover", new Card(BookBean.class, BigCoverHolder::new));
        cards.put("card_left_cover", new Card(BookBean.class, LeftCoverHolder::new));
        cards.put("card_book_list", new Card(ModuleBookListBean.class, BookListModule::new));
        cards.put("card_book_rating", new Card(BookScoreModuleBean.class, BookScoreView::new));
        cards.put("card_bottom_layout", new Card(BottomLayoutModuleBean.class, BottomLayoutModuleView::new));
        cards.put("card_div", new Card(DivModuleBean.class, DivModuleView::new));
        cards.put("card_text", new Card(TextModuleBean.class, TextModuleHolder::new));
    }

    public static ModuleDataFactory getInstance() {
        return INSTANCE;
    }

    /** The module data of the cards, in order; null cards give an empty list. */
    @SuppressWarnings("unchecked")
    public List<ModuleData> convertCards(List<CardBean> cardList, String pageId, int startIndex) {
        List<ModuleData> list = new ArrayList<>();
        if (cardList == null) {
            return list;
        }
        for (CardBean cardBean : cardList) {
            Card card = cards.get(cardBean.getCardkey());
            if (card == null || cardBean.getData() == null) {
                continue;
            }
            ModuleData data = new ModuleData();
            data.setData(gson.fromJson(gson.toJsonTree(cardBean.getData()), card.bean));
            data.setExtendObj(cardBean);
            list.add(data);
        }
        return list;
    }

    /** The module data of a further page of cards. */
    public List<ModuleData> convertAppendedCards(List<CardBean> cardList, String pageId, int startIndex) {
        return convertCards(cardList, pageId, startIndex);
    }

    /** The module data of one card (empty when no module shows its key). */
    public List<ModuleData> buildModules(CardBean card, String pageId) {
        return convertCards(java.util.Collections.singletonList(card), pageId, 0);
    }

    /** The view of a module made for this data and bound to it, or an empty view for an unknown key. */
    public View createView(Context context, ViewGroup parent, ModuleData data) {
        BaseModule module = createModule(context, data);
        if (module == null) {
            return new View(context);
        }
        View view = module.createView(LayoutInflater.from(context), parent, false);
        Bundle state = new Bundle();
        state.putParcelable(ModuleData.KEY, data);
        module.onViewCreated(view, state);
        module.bindData(data);
        return view;
    }

    /** The list view type of a card: the place of its key among the known keys. */
    public int getViewType(ModuleData data) {
        int type = 0;
        for (String key : cards.keySet()) {
            if (key.equals(cardKey(data))) {
                return type;
            }
            type++;
        }
        return type;
    }

    /** A new module for the card's key, or null for an unknown key. */
    public BaseModule createModule(Context context, ModuleData data) {
        Card card = cards.get(cardKey(data));
        return card == null ? null : card.maker.make(context);
    }

    private static String cardKey(ModuleData data) {
        Object extend = data.getExtendObj();
        return extend instanceof CardBean ? ((CardBean) extend).getCardkey() : null;
    }
}
