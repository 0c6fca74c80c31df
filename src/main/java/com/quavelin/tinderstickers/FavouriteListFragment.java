/*
 * Stores each category's favourite sticker names as a string set in the default preferences and
 * shows them as a second grid, built by the parent's showStickers from a sorted list. setFavourite
 * is the only writer: the parent's long press calls it with true and this class's long press with
 * false. setUserVisibleHint reloads the grid whenever the tab comes into view, so marks made on
 * the All tab appear here.
 */
package com.quavelin.tinderstickers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Grid of a category's favourite stickers, kept in the default preferences under
 * "favourites_" + category and read again whenever the tab is shown. A long press unmarks one.
 */
public class FavouriteListFragment extends StickerListFragment {

    public static FavouriteListFragment newInstance(String category) {
        FavouriteListFragment fragment = new FavouriteListFragment();
        Bundle args = new Bundle();
        args.putString("category", category);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns an empty set when nothing is stored yet. The returned set is only read, never
     * changed.
     */
    static Set<String> getFavourites(Context context, String category) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getStringSet("favourites_" + category, Collections.<String>emptySet());
    }

    /**
     * Adding a name already present, or removing one that is absent, still rewrites the set.
     * commit writes at once, so a read straight after sees the change.
     */
    static void setFavourite(Context context, String category, String name, boolean favourite) {
        // The stored set must not be changed in place, so a copy is written back.
        Set<String> favourites = new HashSet<>(getFavourites(context, category));
        if (favourite) {
            favourites.add(name);
        } else {
            favourites.remove(name);
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putStringSet("favourites_" + category, favourites);
        editor.commit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // grid is null until onCreateView has run, and the pager may set the hint before that. The
        // check skips the refresh in that case, and onCreateView draws the list itself.
        if (isVisibleToUser && grid != null) {
            showStickers();
        }
    }

    @Override
    protected List<String> stickerNames() {
        List<String> list = new ArrayList<>(getFavourites(getActivity(), category));
        // The stored set has no order, so sorting keeps positions stable. Names sort as strings,
        // so "rose_sticker_10" would come before "rose_sticker_2".
        Collections.sort(list);
        return list;
    }

    @Override
    protected void onStickerLongPress(String name) {
        // The name is removed first, so the reload reads the set without it.
        setFavourite(getActivity(), category, name, false);
        showStickers();
    }
}
