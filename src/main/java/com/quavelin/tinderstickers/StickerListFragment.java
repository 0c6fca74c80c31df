/*
 * Builds a category's "All" grid. Names run from category + 1 to category + number, each name is
 * resolved to a drawable id, and the ids go to StickerGridAdapter in the same order. A tap shares
 * the tapped id through ShareHelper, and a long press passes the name at that position to
 * onStickerLongPress. FavouriteListFragment reuses this by overriding stickerNames and
 * onStickerLongPress. showStickers is the one place that rebuilds names and the adapter together,
 * which keeps their positions aligned.
 */
package com.quavelin.tinderstickers;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.quavelin.tinderstickers.adapter.StickerGridAdapter;
import com.quavelin.tinderstickers.util.ShareHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of a category's stickers, named by the category followed by their index from 1. A tap
 * shares the sticker; a long press marks it a favourite.
 */
public class StickerListFragment extends Fragment {
    /**
     * Read from the arguments in onCreateView, so it stays null until the view exists.
     */
    protected String category;
    protected GridView grid;
    /**
     * Parallel to the adapter's id array: grid position i is names.get(i).
     */
    private List<String> names;

    public static StickerListFragment newInstance(String category, int number) {
        StickerListFragment fragment = new StickerListFragment();
        Bundle args = new Bundle();
        args.putString("category", category);
        args.putInt("number", number);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        category = getArguments().getString("category");
        grid = new GridView(getActivity());
        grid.setNumColumns(3);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's item is the drawable id boxed as an Integer.
                ShareHelper.shareSticker(getActivity(), (Integer) parent.getItemAtPosition(position));
            }
        });
        grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                onStickerLongPress(names.get(position));
                // Returning true consumes the press, so no tap follows the long press.
                return true;
            }
        });
        showStickers();
        return grid;
    }

    protected List<String> stickerNames() {
        List<String> list = new ArrayList<>();
        // With number 4 and category "teddy_sticker_", this gives teddy_sticker_1 to
        // teddy_sticker_4. A number of 0, or a missing one, gives an empty list.
        for (int i = 1; i <= getArguments().getInt("number"); i++) {
            list.add(category + i);
        }
        return list;
    }

    protected void onStickerLongPress(String name) {
        FavouriteListFragment.setFavourite(getActivity(), category, name, true);
        Toast.makeText(getActivity(), "Added to Favourites", Toast.LENGTH_SHORT).show();
    }

    protected void showStickers() {
        names = stickerNames();
        int[] ids = new int[names.size()];
        for (int i = 0; i < ids.length; i++) {
            // getIdentifier returns 0 when no drawable has the name, so a missing sticker leaves
            // id 0 in its cell.
            ids[i] = getResources().getIdentifier(names.get(i), "drawable", getActivity().getPackageName());
        }
        // Each call sets a new adapter, which replaces the grid's contents outright.
        grid.setAdapter(new StickerGridAdapter(getActivity(), ids));
    }
}
