package com.talnoria.netprotocol;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The gift page of a book: the gifts on offer, the reader's coin balance and gifts owned, and the
 * gifts the book received.
 */
public class RewardGiftInfoBean {
    private int coinBalance;
    private List<Gift> gifts = new ArrayList<>();
    private Map<String, Integer> owned;
    private List<RewardGiftRecordBean> records = new ArrayList<>();

    public int getCoinBalance() {
        return coinBalance;
    }

    public List<Gift> getGifts() {
        return gifts;
    }

    public Map<String, Integer> getOwned() {
        return owned;
    }

    public List<RewardGiftRecordBean> getRecords() {
        return records;
    }

    /** A gift on offer and its price in coins. */
    public static class Gift {
        private int id;
        private String name = "";
        private int originalPrice;
        private String iconUrl = "";

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }
}
