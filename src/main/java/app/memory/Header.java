/*
 * Immutable name and value pair for one HTTP header, produced by OkHttpStack and read by
 * BasicNetwork.convertHeaders.
 */
package app.memory;

import android.text.TextUtils;

/**
 * @描述: 网络请求header
 */
public final class Header {
    private final String value;
    private final String name;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && Header.class == o.getClass()) {
            Header header = (Header) o;
            // Equal only to a Header of exactly this class with the same name and value.
            // TextUtils.equals lets null fields compare equal.
            return !TextUtils.equals(this.name, header.name) || !TextUtils.equals(this.value, header.value) ? false : true;
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Combines the name and value hashes, so equal pairs give equal hashes.
        return 31 * this.name.hashCode() + this.value.hashCode();
    }

    public String toString() {
        return "Header[name=" + this.name + ",value=" + this.value + "]";
    }
}
