/*
 * Four font size steps ordered bigger, big, mid and small, each with a display label and
 * neighbours one step larger or smaller.
 */
package com.tortemex.news2.util;

public enum FontSizeLevel {
    /**
     * The ends clamp: bigger.getLarger() stays bigger and small.getSmaller() stays small, so
     * repeated steps never leave the four levels.
     */
    bigger {
        @Override
        public FontSizeLevel getLarger() {
            return bigger;
        }

        @Override
        public FontSizeLevel getSmaller() {
            return big;
        }

        @Override
        public String getLabel() {
            return "特大";
        }
    },
    big {
        @Override
        public FontSizeLevel getLarger() {
            return bigger;
        }

        @Override
        public FontSizeLevel getSmaller() {
            return mid;
        }

        @Override
        public String getLabel() {
            return "大";
        }
    },
    mid {
        @Override
        public FontSizeLevel getLarger() {
            return big;
        }

        @Override
        public FontSizeLevel getSmaller() {
            return small;
        }

        @Override
        public String getLabel() {
            return "标准";
        }
    },
    small {
        @Override
        public FontSizeLevel getLarger() {
            return mid;
        }

        @Override
        public FontSizeLevel getSmaller() {
            return small;
        }

        @Override
        public String getLabel() {
            return "小";
        }
    };

    /**
     * Steps by one level: mid.getLarger() gives big, and big.getSmaller() gives mid again.
     */
    public abstract FontSizeLevel getLarger();

    public abstract FontSizeLevel getSmaller();

    /**
     * Returns a fixed Chinese label for each level, with mid labelled as the standard size.
     */
    public abstract String getLabel();
}
