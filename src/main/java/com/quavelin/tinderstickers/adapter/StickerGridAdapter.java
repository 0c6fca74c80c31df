package com.quavelin.tinderstickers.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavelin.tinderstickers.util.LoveQuoteImages;

/**
 * One image cell per drawable id, in the order given, so a cell's index is its sticker's index.
 * The images load through the app's image loader.
 */
public class StickerGridAdapter extends BaseAdapter {
    private final Context context;
    private final int[] stickerIds;

    public StickerGridAdapter(Context context) {
        // Uses LoveQuoteImages.loveQuoteIds, which PackageHelperTest checks holds the 36 quotes in
        // order.
        this(context, LoveQuoteImages.loveQuoteIds);
    }

    public StickerGridAdapter(Context context, int[] stickerIds) {
        this.context = context;
        // The array is kept by reference, so later changes to it show in the grid.
        this.stickerIds = stickerIds;
    }

    @Override
    public int getCount() {
        return stickerIds.length;
    }

    @Override
    public Object getItem(int position) {
        return stickerIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        // Recycled cells come in as convertView and keep their size and scale; only new cells are
        // set up here.
        if (imageView == null) {
            imageView = new ImageView(context);
            // 120 density-independent pixels tall; at density 2.0 that is 240 px, with the cell
            // spanning the full column width.
            int size = (int) (120 * context.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // This also runs for recycled cells, so the loader replaces the old image in the reused
        // view.
        ImageLoader.getInstance().displayImage("drawable://" + stickerIds[position], imageView);
        return imageView;
    }
}
