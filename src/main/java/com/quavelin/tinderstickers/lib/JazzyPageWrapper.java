/*
 * A FrameLayout with only the code constructor, so it is made in code; inflating it from XML needs
 * a constructor that takes an AttributeSet.
 */
package com.quavelin.tinderstickers.lib;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A container that a pager page may be wrapped in; the page is its first child.
 */
public class JazzyPageWrapper extends FrameLayout {
    public JazzyPageWrapper(Context context) {
        super(context);
    }
}
