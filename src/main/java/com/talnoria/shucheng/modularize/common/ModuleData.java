package com.talnoria.shucheng.modularize.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What one module shows: its data, an extra object (often the card), and its layout values.
 * Hosts hand it to a module's onViewCreated in the Bundle under {@link #KEY}; it is passed within
 * the process, so parcelling keeps the plain values only.
 */
public class ModuleData<T> implements Parcelable {
    public static final String KEY = "module_data";

    private T data;
    private Object extendObj;
    private int background;
    private int paddingTop;
    private int paddingBottom;
    private int marginLeft;
    private int marginRight;
    private int feedIndex;
    private boolean isFeed;
    private boolean useBg;
    private boolean maxHeaderPullDeltaEqualShelf;

    public ModuleData() {
    }

    protected ModuleData(Parcel in) {
        background = in.readInt();
        paddingTop = in.readInt();
        paddingBottom = in.readInt();
        marginLeft = in.readInt();
        marginRight = in.readInt();
        feedIndex = in.readInt();
        isFeed = in.readInt() == 1;
        useBg = in.readInt() == 1;
        maxHeaderPullDeltaEqualShelf = in.readInt() == 1;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Object getExtendObj() {
        return extendObj;
    }

    public void setExtendObj(Object extendObj) {
        this.extendObj = extendObj;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public int getFeedIndex() {
        return feedIndex;
    }

    public boolean getIsFeed() {
        return isFeed;
    }

    public boolean isUseBg() {
        return useBg;
    }

    public boolean isMaxHeaderPullDeltaEqualShelf() {
        return maxHeaderPullDeltaEqualShelf;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(background);
        dest.writeInt(paddingTop);
        dest.writeInt(paddingBottom);
        dest.writeInt(marginLeft);
        dest.writeInt(marginRight);
        dest.writeInt(feedIndex);
        dest.writeInt(isFeed ? 1 : 0);
        dest.writeInt(useBg ? 1 : 0);
        dest.writeInt(maxHeaderPullDeltaEqualShelf ? 1 : 0);
    }

    public static final Creator<ModuleData> CREATOR = new Creator<ModuleData>() {
        @Override
        public ModuleData createFromParcel(Parcel in) {
            return new ModuleData(in);
        }

        @Override
        public ModuleData[] newArray(int size) {
            return new ModuleData[size];
        }
    };
}
