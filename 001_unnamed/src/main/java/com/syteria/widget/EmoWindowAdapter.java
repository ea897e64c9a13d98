/*
 * Provides the cells of one page of an emoticon grid as ImageViews. getEmoIndex turns a position
 * into a global emoticon index from the page number. getView uses it, together with isDeleteKey,
 * to pick either the EmoWindow drawable or the platform delete icon, and getItem returns the same
 * index boxed.
 */
package com.syteria.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * One page of the emoticon grid: pageSize cells, the first emojiPerPage of which show the built-in
 * emoticons of this page (page numbers start at 1), the last one the delete key.
 */
public class EmoWindowAdapter extends BaseAdapter {

    private final Context context;
    private final int page;
    private final int emojiPerPage;
    private final int pageSize;
    private final int cellSize;

    public EmoWindowAdapter(Context context, int page, int emojiPerPage, int pageSize) {
        this.context = context;
        this.page = Math.max(1, page);
        this.emojiPerPage = emojiPerPage;
        // pageSize is at least emojiPerPage + 1, so the last cell, the delete key, never takes an
        // emoticon's place.
        this.pageSize = Math.max(pageSize, emojiPerPage + 1);
        // The cell height is 44 dp in pixels; the padding is a fifth of it.
        this.cellSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public int getCount() {
        return pageSize;
    }

    /** Index of the emoticon in the cell, or -1 for the delete key and empty cells. */
    @Override
    public Object getItem(int position) {
        return Integer.valueOf(getEmoIndex(position));
    }

    public int getEmoIndex(int position) {
        if (position >= emojiPerPage || position >= pageSize - 1) {
            return -1;
        }
        // Example: page 2 with 20 per page at position 3 gives index 23. An index at or past
        // EMO_COUNT on the last page gives -1, which leaves the cell empty.
        int index = (page - 1) * emojiPerPage + position;
        return index < EmoWindow.EMO_COUNT ? index : -1;
    }

    public boolean isDeleteKey(int position) {
        return position == pageSize - 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view;
        // A reused view is already set up, so only its drawable changes; a null drawable clears
        // the old picture.
        if (convertView instanceof ImageView) {
            view = (ImageView) convertView;
        } else {
            view = new ImageView(context);
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, cellSize));
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            int pad = cellSize / 5;
            view.setPadding(pad, pad, pad, pad);
        }
        Drawable drawable = null;
        if (isDeleteKey(position)) {
            drawable = context.getResources().getDrawable(android.R.drawable.ic_input_delete);
        } else {
            int index = getEmoIndex(position);
            if (index >= 0) {
                drawable = EmoWindow.getEmoDrawable(index);
            }
        }
        view.setImageDrawable(drawable);
        return view;
    }
}
