/*
 * Parcelable wrapper around a single video id string, so it can be passed through an Android
 * Parcel.
 */
package com.tortemex.news2.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Args implements Parcelable{

    private String mVideoId;

    public Args() {
    }

    public String getVideoId() {
        return mVideoId;
    }

    public void setVideoId(String videoId) {
        this.mVideoId = videoId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads back exactly this one string, so any field added later must
        // be written and read in the same order in both places.
        dest.writeString(mVideoId);
    }

    protected Args(Parcel in) {
        this.mVideoId = in.readString();
    }

    public static final Creator<Args> CREATOR = new Creator<Args>() {
        @Override
        public Args createFromParcel(Parcel source) {
            return new Args(source);
        }

        @Override
        public Args[] newArray(int size) {
            return new Args[size];
        }
    };
}
