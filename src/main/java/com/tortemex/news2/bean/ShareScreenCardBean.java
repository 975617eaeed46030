package com.tortemex.news2.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the share card page shows of a shared article.
 */
public class ShareScreenCardBean implements Parcelable {

    public String shareUrl;
    public String shareTitle;
    public String shareDesc;
    public String documentId;
    public String shareImageUrl;
    public String timestamp;

    public ShareScreenCardBean() {
    }

    protected ShareScreenCardBean(Parcel in) {
        shareUrl = in.readString();
        shareTitle = in.readString();
        shareDesc = in.readString();
        documentId = in.readString();
        shareImageUrl = in.readString();
        timestamp = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shareUrl);
        dest.writeString(shareTitle);
        dest.writeString(shareDesc);
        dest.writeString(documentId);
        dest.writeString(shareImageUrl);
        dest.writeString(timestamp);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShareScreenCardBean> CREATOR = new Creator<ShareScreenCardBean>() {
        @Override
        public ShareScreenCardBean createFromParcel(Parcel in) {
            return new ShareScreenCardBean(in);
        }

        @Override
        public ShareScreenCardBean[] newArray(int size) {
            return new ShareScreenCardBean[size];
        }
    };
}
