package com.talnoria.netprotocol;

import java.util.List;

/**
 * The reader's tasks (/user/statusBack, /book/freeTrialActivity): the task on top of the reader
 * (a coupon to receive or use, with when its tip shows) and the VIP offer popped in the reader.
 */
public class ReaderTaskBean {
    private TaskBean top;
    private VipPopTaskBean vipPop;

    public TaskBean getTop() {
        return top;
    }

    public VipPopTaskBean getVipPop() {
        return vipPop;
    }

    /** The task on top: its coupon record, texts and the tip's timing. */
    public static class TaskBean {
        private int recordId;
        private String name;
        private String desc;
        private String label;
        private int times;
        private int start;
        private int interval;
        private int tipSec;

        public int getRecordId() {
            return recordId;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getLabel() {
            return label;
        }

        public int getTimes() {
            return times;
        }

        public int getStart() {
            return start;
        }

        public int getInterval() {
            return interval;
        }

        public int getTipSec() {
            return tipSec;
        }
    }

    /** The VIP offer: title, the button and where it leads, and the member plans. */
    public static class VipPopTaskBean {
        private String title;
        private String buttonStr;
        private String buttonScheme;
        private List<VipCardBean> vipList;

        public String getTitle() {
            return title;
        }

        public String getButtonStr() {
            return buttonStr;
        }

        public String getButtonScheme() {
            return buttonScheme;
        }

        public List<VipCardBean> getVipList() {
            return vipList;
        }
    }

    /** One member plan's price, and its price before the discount. */
    public static class VipCardBean {
        private String priceStr;
        private String priceOriginalStr;

        public String getPriceStr() {
            return priceStr;
        }

        public String getPriceOriginalStr() {
            return priceOriginalStr;
        }
    }
}
