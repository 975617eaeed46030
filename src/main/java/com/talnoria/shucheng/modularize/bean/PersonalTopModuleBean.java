package com.talnoria.shucheng.modularize.bean;

/**
 * The personal centre's header card: the user, the gold reward entry, the reading counts and an
 * optional banner.
 */
public class PersonalTopModuleBean {
    private String nickName;
    private String userid;
    private String headPhotoUrl;
    private GoldRewardBean goldReward;
    private String readBooks;
    private String todayReadTime;
    private String totalReadTime;
    private BannerInfoBean bannerInfo;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getHeadPhotoUrl() {
        return headPhotoUrl;
    }

    public GoldRewardBean getGoldReward() {
        return goldReward;
    }

    public void setGoldReward(GoldRewardBean goldReward) {
        this.goldReward = goldReward;
    }

    public String getReadBooks() {
        return readBooks;
    }

    public void setReadBooks(String readBooks) {
        this.readBooks = readBooks;
    }

    public String getTodayReadTime() {
        return todayReadTime;
    }

    public void setTodayReadTime(String todayReadTime) {
        this.todayReadTime = todayReadTime;
    }

    public String getTotalReadTime() {
        return totalReadTime;
    }

    public void setTotalReadTime(String totalReadTime) {
        this.totalReadTime = totalReadTime;
    }

    public BannerInfoBean getBannerInfo() {
        return bannerInfo;
    }

    /** The gold balance shown in the header and the page it opens. */
    public static class GoldRewardBean {
        private int gold;
        private String scheme;
        private String sensorsScheme;

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public String getScheme() {
            return scheme;
        }

        public String getSensorsScheme() {
            return sensorsScheme;
        }
    }

    /** A banner under the header: its image (width to height rate), text and link. */
    public static class BannerInfoBean {
        private String imgUrl;
        private float imgRate;
        private String text;
        private String textColor;
        private String scheme;
        private String sensorsScheme;

        public String getImgUrl() {
            return imgUrl;
        }

        public float getImgRate() {
            return imgRate;
        }

        public String getText() {
            return text;
        }

        public String getTextColor() {
            return textColor;
        }

        public String getScheme() {
            return scheme;
        }

        public String getSensorsScheme() {
            return sensorsScheme;
        }
    }
}
