/*
 * Supplies the expression icons of one rapid-comment tab to a list or grid. setData resolves the
 * tab from an absolute position through the shared RapidCommentDataManager and records whether
 * that tab's expressions are available locally. getView then builds or reuses a layout wrapping a
 * square async image view. It loads the local file when the tab is available and the remote url
 * otherwise. If a local load fails, FallbackImageListener retries with the remote url, but only
 * while the recycled holder still shows the same position.
 */
package com.syteria.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syteria.feed.business.model.RapidCommentDataManager;
import com.syteria.util.QZLog;
import com.tencent.component.media.image.ImageLoader;

import java.util.ArrayList;

public class RapidCommentViewAdapter extends BaseAdapter {
    protected static final String LOG_TAG = "RapidCommentViewAdapter";

    private Context context;

    /**
     * Expression ids for the current tab; while null, getCount is zero and getItem returns null.
     */
    ArrayList<Long> itemIds;

    RapidCommentTabInfo tabInfo;

    /**
     * Set by setData and read by getView to choose between the local file and the remote url.
     */
    boolean tabDownloaded;

    ImageLoader imageLoader;

    View.OnClickListener itemClickListener;

    public RapidCommentViewAdapter(Context context) {
        super();
        this.context = context;
        imageLoader = ImageLoader.getInstance(context);
    }

    /**
     * 主要加载某个Tab下的表情图标
     */
    public void setData(int absolutePos, ArrayList<Long> itemIds) {
        this.itemIds = itemIds;
        // The absolute position is mapped to a tab index first; if no tab info is found,
        // tabDownloaded is false and getView loads no images.
        int tabIndex = RapidCommentDataManager.getInstance().getTabPosition(absolutePos);
        tabInfo = RapidCommentDataManager.getInstance().getTabInfo(tabIndex);
        if (tabInfo != null) {
            tabDownloaded = RapidCommentDataManager.getInstance().isExpressionAvailable(tabInfo.rcTabId);
        } else {
            tabDownloaded = false;
        }
    }

    public void setItemClickListener(View.OnClickListener l) {
        itemClickListener = l;
    }

    @Override
    public int getCount() {
        return itemIds != null ? itemIds.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end yields null, which getView treats as no expression.
        return (itemIds != null && position < itemIds.size()) ? itemIds.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout layout;
        AsyncImageView imageView = null;
        RapidCommentViewAdapter.ViewHolder viewHolder;

        // A fresh row gets a layout, an image view and a holder stored in the layout's tag; a
        // recycled row reads that holder back.
        if (convertView == null) {
            layout = new LinearLayout(context);
            convertView = layout;
            layout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            imageView = new AsyncSquareImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            layout.addView(imageView);

            viewHolder = new RapidCommentViewAdapter.ViewHolder();
            viewHolder.imageView = imageView;
            layout.setTag(viewHolder);
        } else {
            viewHolder = (RapidCommentViewAdapter.ViewHolder) convertView.getTag();
            imageView = viewHolder.imageView;
        }
        // Refreshed on every bind, so a pending fallback can tell whether this row has since been
        // reused for another position.
        viewHolder.position = position;

        RapidCommentExpressionInfo expInfo = null;
        Long itemId = (Long) getItem(position);
        if (itemId != null && tabInfo != null) {
            expInfo = RapidCommentDataManager.getInstance().getExpressionInfo(tabInfo, itemId);
            if (expInfo != null) {
                if (tabDownloaded) {
                    // Kept in the holder so a failed local load can fall back to the remote image.
                    viewHolder.url = expInfo.url;
                    imageView.setAsyncImageListener(new FallbackImageListener(position, viewHolder));
                    imageView.setAsyncImage(expInfo.localUrl);
                } else {
                    if (QZLog.isColorLevel()) {
                        QZLog.i(LOG_TAG, 2, "image not downloaded, url=" + expInfo.url);
                    }
                    // Clearing the listener stops a fallback left over from an earlier bind of
                    // this recycled view from firing.
                    imageView.setAsyncImageListener(null);
                    imageView.setAsyncImage(expInfo.url);
                }
            }
        }
        // The click listener receives the image view, and its tag carries the bound expression or
        // null.
        imageView.setTag(expInfo);
        imageView.setOnClickListener(itemClickListener);

        return convertView;
    }

    /**
     * 图片加载回调,本地取不到图片时加载网络图片
     */
    static class FallbackImageListener implements AsyncImageable.AsyncImageListener {
        private ViewHolder holder;

        private int position;

        public FallbackImageListener(int position, ViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onImageStarted(AsyncImageable curInstance) {
        }

        @Override
        public void onImageLoaded(AsyncImageable curInstance) {
        }

        @Override
        public void onImageProgress(AsyncImageable curInstance, float progress) {
        }

        @Override
        public void onImageFailed(AsyncImageable curInstance) {
            // If the holder was bound to position 3 and then reused for position 7, a late failure
            // for 3 sees 3 != 7 and is ignored.
            if (holder.position == position && holder.imageView != null) {
                if (QZLog.isColorLevel()) {
                    QZLog.i(LOG_TAG, 2, "image local load failed, url=" + holder.url);
                }
                //加载网络图片，不可能递归，作一道保险
                holder.imageView.setAsyncImageListener(null);
                // The retry uses the url in the holder, which is the url of the row's current
                // bind.
                holder.imageView.setAsyncImage(holder.url);
            }
        }
    }

    static class ViewHolder {
        int position;
        AsyncImageView imageView;
        String url;
    }
}
