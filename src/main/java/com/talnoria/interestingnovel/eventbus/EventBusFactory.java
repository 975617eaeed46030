/*
 * Builds event objects from a method name and a Bundle: createEventbus finds a public static
 * method of this class taking one Bundle by reflection and invokes it. Each factory reads string
 * extras from the bundle, and the two public string fields hold factory names callers can pass in.
 */
package com.talnoria.interestingnovel.eventbus;

import android.os.Bundle;

import bookevent.BookLastRefreshEvent;
import bookevent.BookScoreRateEvent;

import java.lang.reflect.Method;

import event.BaseEvent;
import g8.WelfareMoneyEvent;

public class EventBusFactory {

    public static String EVENTBUS_BOOK_SCORE_RATE = "createBookScoreRate";
    public static String EVENTBUS_BOOK_LAST_REFRESH = "createBookLastRefresh";

    // Looks up the static factory method of this class by name and calls it with the bundle.
    public static BaseEvent createEventbus(String method, Bundle bundle) {
        // A null name skips the lookup and yields a plain BaseEvent.
        if (method == null) {
            return new BaseEvent();
        }

        BaseEvent event = null;
        try {
            Method meth = EventBusFactory.class.getMethod(method, Bundle.class);
            if (meth != null) {
                event = (BaseEvent) meth.invoke(null, bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return event;
    }

    public static BaseEvent createBookScoreRate(Bundle bundle) {
        String entityId = bundle.getString("bookid");
        String score = bundle.getString("score");
        String content = bundle.getString("review");
        return new BookScoreRateEvent(entityId, score, content);
    }

    /** A welfare money step's claim; amount is the step's reward. */
    public static BaseEvent createWelfareMoney(Bundle bundle) {
        // A missing "amount" parses as 0; a non-numeric string throws NumberFormatException.
        return new WelfareMoneyEvent(Integer.parseInt(bundle.getString("amount", "0")));
    }

    public static BaseEvent createBookLastRefresh(Bundle bundle) {
        boolean isBottom = false;
        if (bundle.containsKey("bottom")) {
            // Only the exact string "true" sets the flag; "TRUE" or a null value stays false.
            isBottom = "true".equals(bundle.getString("bottom")) ? true : false;
        }
        return new BookLastRefreshEvent(isBottom);
    }
}
