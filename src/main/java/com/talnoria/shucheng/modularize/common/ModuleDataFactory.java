package com.talnoria.shucheng.modularize.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnoria.shucheng.modularize.bean.BookBean;
import com.talnoria.shucheng.modularize.bean.BookScoreModuleBean;
import com.talnoria.shucheng.modularize.bean.BottomLayoutModuleBean;
import com.talnoria.shucheng.modularize.bean.DivModuleBean;
import com.talnoria.shucheng.modularize.bean.TextModuleBean;
import com.talnoria.shucheng.modularize.bean.CardBean;
import com.talnoria.shucheng.modularize.bean.ModuleBookListBean;
import com.talnoria.shucheng.modularize.bean.PersonalTopModuleBean;
import com.talnoria.shucheng.modularize.bean.SettingItemModuleBean;
import com.talnoria.shucheng.modularize.bean.WelfareMoneyTaskModuleBean;
import com.talnoria.shucheng.modularize.bean.WelfareMyGoldModuleBean;
import com.talnoria.shucheng.modularize.bean.WelfareSignTaskModuleBean;
import com.talnoria.shucheng.modularize.bean.member.MemberEnterBean;
import com.talnoria.shucheng.modularize.bean.member.MemberGainBean;
import com.talnoria.shucheng.modularize.bean.member.MemberPriceBean;
import com.talnoria.shucheng.modularize.bean.member.MemberRecordBean;
import com.talnoria.shucheng.modularize.bean.member.MemberRecordDetailBean;
import com.talnoria.shucheng.modularize.module.BookListModule;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ad.module.PollAdContainer;
import app.bookmodule.BigCoverHolder;
import app.bookmodule.BookScoreView;
import app.bookmodule.BottomLayoutModuleView;
import app.bookmodule.DivModuleView;
import app.bookmodule.LeftCoverHolder;
import app.bookmodule.SettingGridHolder;
import app.bookmodule.SettingItemHolder;
import app.bookmodule.WelfareMoneyModuleView;
import app.welfare.WelfareGoldModule;
import app.welfare.WelfareSignModule;
import member.MemberEnterCard;
import member.MemberGainCard;
import member.MemberPriceCard;
import member.MemberRecordCard;
import member.MemberRecordDetailCard;
import ui.personal.PersonalTopModuleView;
import app.bookmodule.TextModuleHolder;

/**
 * Turns a card page's cards into module data, and makes the module that shows each: a card's key
 * names its data bean and its module (card_big_cover: a big cover book, card_left_cover: a book
 * with its cover on the left, card_book_list: a titled list of books; personal_top,
 * setting_items and setting_item: the personal centre's header, its grid of entries and one entry
 * row; welfare_top, welfare_sign and welfare_money: the welfare centre's cash, sign-in and money
 * task cards; member_price, member_enter, member_gain, member_record and member_record_detail: the
 * member page's prices, entry, privileges, purchases and a purchase's details; card_book_rating:
 * the end-of-book rating, card_bottom_layout: a bottom bar with a button, card_div: a divider, card_text: a line of text;
 * card_poll_ad: the poll feed ad, which loads itself). Cards of other keys are left out.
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
        final Type bean;
        final ModuleMaker maker;

        Card(Type bean, ModuleMaker maker) {
            this.bean = bean;
            this.maker = maker;
        }
    }

    private ModuleDataFactory() {
        cards.put("card_big_cover", new Card(BookBean.class, BigCoverHolder::new));
        cards.put("card_left_cover", new Card(BookBean.class, LeftCoverHolder::new));
        cards.put("card_book_list", new Card(ModuleBookListBean.class, BookListModule::new));
        cards.put("personal_top", new Card(PersonalTopModuleBean.class, PersonalTopModuleView::new));
        cards.put("setting_items", new Card(new TypeToken<List<SettingItemModuleBean>>() {
        }.getType(), SettingGridHolder::new));
        cards.put("setting_item", new Card(SettingItemModuleBean.class, SettingItemHolder::new));
        cards.put("welfare_top", new Card(WelfareMyGoldModuleBean.class, WelfareGoldModule::new));
        cards.put("welfare_sign", new Card(WelfareSignTaskModuleBean.class, WelfareSignModule::new));
        cards.put("welfare_money", new Card(WelfareMoneyTaskModuleBean.class, WelfareMoneyModuleView::new));
        cards.put("member_price", new Card(MemberPriceBean.class, MemberPriceCard::new));
        cards.put("member_enter", new Card(MemberEnterBean.class, MemberEnterCard::new));
        cards.put("member_gain", new Card(MemberGainBean.class, MemberGainCard::new));
        cards.put("member_record", new Card(MemberRecordBean.class, MemberRecordCard::new));
        cards.put("member_record_detail", new Card(MemberRecordDetailBean.class, MemberRecordDetailCard::new));
        cards.put("card_book_rating", new Card(BookScoreModuleBean.class, BookScoreView::new));
        cards.put("card_bottom_layout", new Card(BottomLayoutModuleBean.class, BottomLayoutModuleView::new));
        cards.put("card_div", new Card(DivModuleBean.class, DivModuleView::new));
        cards.put("card_text", new Card(TextModuleBean.class, TextModuleHolder::new));
        cards.put("card_poll_ad", new Card(Object.class, PollAdContainer::new));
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
