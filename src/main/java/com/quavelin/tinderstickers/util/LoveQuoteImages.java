/*
 * Holds a fixed, ordered table of 36 drawable resource ids for the love quote images. Callers read
 * it directly through the static array, and the class itself carries no instance state.
 */
package com.quavelin.tinderstickers.util;

import com.quavelin.tinderstickers.R;

public class LoveQuoteImages {
    /**
     * Index i maps to love_quotes_(i+1), so valid indices run from 0 to 35. For example,
     * loveQuoteIds[0] is love_quotes_1 and loveQuoteIds.length is 36.
     */
    public static final int[] loveQuoteIds = {
            R.drawable.love_quotes_1, R.drawable.love_quotes_2,
            R.drawable.love_quotes_3, R.drawable.love_quotes_4,
            R.drawable.love_quotes_5, R.drawable.love_quotes_6,
            R.drawable.love_quotes_7, R.drawable.love_quotes_8,
            R.drawable.love_quotes_9, R.drawable.love_quotes_10,
            R.drawable.love_quotes_11, R.drawable.love_quotes_12,
            R.drawable.love_quotes_13, R.drawable.love_quotes_14,
            R.drawable.love_quotes_15, R.drawable.love_quotes_16,
            R.drawable.love_quotes_17, R.drawable.love_quotes_18,
            R.drawable.love_quotes_19, R.drawable.love_quotes_20,
            R.drawable.love_quotes_21, R.drawable.love_quotes_22,
            R.drawable.love_quotes_23, R.drawable.love_quotes_24,
            R.drawable.love_quotes_25, R.drawable.love_quotes_26,
            R.drawable.love_quotes_27, R.drawable.love_quotes_28,
            R.drawable.love_quotes_29, R.drawable.love_quotes_30,
            R.drawable.love_quotes_31, R.drawable.love_quotes_32,
            R.drawable.love_quotes_33, R.drawable.love_quotes_34,
            R.drawable.love_quotes_35, R.drawable.love_quotes_36};

    /**
     * Defers to Object, so two instances are equal only when they are the same object. hashCode
     * and toString below likewise keep Object's behavior.
     */
    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
