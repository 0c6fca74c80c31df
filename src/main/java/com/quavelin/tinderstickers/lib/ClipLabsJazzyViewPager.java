/*
 * A ViewPager that installs a page transformer for the Stack effect and keeps a map from position
 * to the adapter's page object. The adapter records each page it creates with
 * setObjectForPosition. findViewFromObject then scans the current children with the adapter's
 * isViewFromObject to get the page's view back. Entries are never removed here, so a destroyed
 * page returns null only because no child matches its object.
 */
package com.quavelin.tinderstickers.lib;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * A ViewPager with a transition effect drawn while pages scroll. It also keeps the page object of
 * each position, so that an adapter can find the view of a position again.
 */
public class ClipLabsJazzyViewPager extends ViewPager {

    public enum TransitionEffect {
        // The page coming in slides over the page going out, which holds still.
        Stack
    }

    /**
     * Keyed by position; setting a later object for a position replaces the earlier one.
     */
    private final HashMap<Integer, Object> objects = new HashMap<>();

    public ClipLabsJazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(TransitionEffect effect) {
        // Stack is the only effect. Pages draw in position order, so the page on the right is drawn
        // over the one on its left.
        setPageTransformer(false, new PageTransformer() {
            // While dragging toward the next page, the outgoing page at -0.25 gets a translationX
            // of 0.25 × width, which cancels the scroll so the page holds still. The incoming page
            // at 0.75 gets 0, as does any page at exactly 0 or at -1 or below.
            @Override
            public void transformPage(View page, float position) {
                // position is the page's offset from the screen's left edge in page widths; a page
                // leaving to the left is moved back by that offset.
                page.setTranslationX(position > -1 && position < 0 ? -position * page.getWidth() : 0);
            }
        });
    }

    public void setObjectForPosition(Object object, int position) {
        objects.put(position, object);
    }

    /**
     * The child view holding the object last set for the position, or null.
     */
    public View findViewFromObject(int position) {
        Object object = objects.get(position);
        // The null check in the loop condition ends the scan at once when no object was set for
        // the position.
        for (int i = 0; object != null && i < getChildCount(); i++) {
            if (getAdapter().isViewFromObject(getChildAt(i), object)) {
                return getChildAt(i);
            }
        }
        return null;
    }
}
