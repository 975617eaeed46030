/*
 * Fallback book with the default type and all of the base class's empty behaviour; the factory
 * uses it for any stored type it does not map to a specific class. It carries its own CREATOR for
 * parcelling.
 */
package com.talnoria.shucheng.reader.impl;

import android.os.Parcel;

import booktype.BookType;

class DummyInformation extends AbstractBookInformation {

    public DummyInformation() {
    }

    @Override
    public BookType getBookType() {
        return BookType.DEFAULT;
    }

    private DummyInformation(Parcel in) {
        super(in);
    }

    public static final Creator<DummyInformation> CREATOR = new Creator<DummyInformation>() {
        @Override
        public DummyInformation createFromParcel(Parcel in) {
            return new DummyInformation(in);
        }

        @Override
        public DummyInformation[] newArray(int size) {
            return new DummyInformation[size];
        }
    };

}
