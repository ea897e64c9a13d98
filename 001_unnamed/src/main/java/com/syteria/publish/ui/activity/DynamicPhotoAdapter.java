package com.syteria.publish.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.AsyncImageable;
import com.syteria.widget.dynamicgridview.BaseDynamicGridAdapter;
import com.syteria.widget.dynamicgridview.DynamicArrayList;
import com.syteria.widget.dynamicgridview.DynamicGridView;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.component.animation.rebound.Spring;

import cooperation.qzone.cache.CacheManager;

import java.util.ArrayList;
import java.util.List;

import mqq.app.MobileQQ;

/**
 * The grid of photos picked for a publish: one cell per photo (with a delete button), then an add
 * button while more photos may be added. Photos can be dragged into another order (the grid's
 * drag moves them here and in the list the screen gave with setData). A photo given as a web url
 * (setLinkUrl) is swapped for its downloaded file once it has loaded, or dropped if it fails.
 */
public class DynamicPhotoAdapter extends BaseDynamicGridAdapter<String> {

    private static final String TAG = "DynamicPhotoAdapter";
    private static final String GUIDE_PREFS = "qz_publish_photo_guide";
    private static final String KEY_ARRANGE_GUIDE_SHOWN = "arrange_guide_shown";

    /** Callbacks of the screen about the grid's photos; each default lets the grid go on. */
    public abstract static class OnPhotoAdapterChangeListener {

        public OnPhotoAdapterChangeListener() {
            // References a class from another dex so the class is not pre-verified
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                // Only the reference matters; the returned name is discarded.
                MobileQQ.class.getName();
            }
        }

        public void onAdapterRefresh() {
        }

        public void onAdapterReset() {
        }

        /** The photos changed (one removed or moved). */
        public void onPhotoListChanged() {
        }

        public void onPhotoChanged() {
        }

        public void onAdapterDataSetChanged() {
        }

        public void onPhotosCleared() {
        }

        public boolean canAddPhoto() {
            return true;
        }

        public boolean isAddEnabled() {
            return true;
        }

        /** The default ignores the index and allows any removal. */
        public boolean canRemovePhoto(int paramInt) {
            return true;
        }

        /**
         * The delete button of the photo at the position was clicked; true when the screen takes
         * care of removing it (e.g. after asking), false to have the grid remove it at once.
         */
        public boolean isPhotoRemovable(int position) {
            return false;
        }

        public boolean onPhotoRemoved(int position) {
            return false;
        }

        public boolean canMovePhoto() {
            return true;
        }

        public boolean canDrag(View paramView) {
            return true;
        }

        public boolean canPreview(View paramView) {
            return true;
        }

        public boolean canSelect(View paramView) {
            return true;
        }

        public boolean isSelectionLocked() {
            return false;
        }

        /** A click on a photo; true when handled, false to pass it to the grid's item click. */
        public boolean onPhotoClick(View view) {
            return false;
        }

        public boolean onAddButtonClick(View view) {
            return false;
        }

        public boolean onAddPhotoClick() {
            return false;
        }

        public boolean onDeleteButtonClick(View view) {
            return false;
        }

        public boolean onPhotoDragStart(View view) {
            return false;
        }

        public boolean onPhotoDragEnd(View view) {
            return false;
        }

        public void onDragStart() {
        }

        public void onDragStop() {
        }

        public void onDragStarted() {
        }

        public void onDragEnded() {
        }
    }

    /** The screen's answer to the add button and to a photo's delete button. */
    public interface PhotoListener {
        void onAddClick();

        void onDeleteClick(int position);
    }

    /** A click on a cell while the grid is in edit (drag) mode. */
    public interface ItemActionListener {
        void onEditModeClick();
    }

    /** The views of one cell. */
    public static class ViewHolder {
        public int position;
        public boolean isAddButton;
        public View itemView;
        public FrameLayout photoFrame;
        public AsyncImageView photoView;
        public ImageView deleteView;
        /** Where a spring animation starts the frame from, relative to its place. */
        float startX;
        float startY;
    }

    private final Context context;
    private final DynamicGridView gridView;
    private final int maxLines;
    private final float itemRatio;
    private List<String> imageUrls = new ArrayList<String>();
    private String pendingUrl;
    private boolean addButtonShown = true;
    private boolean addEnabled = true;
    private OnPhotoAdapterChangeListener changeListener;
    private PhotoListener photoListener;
    private ItemActionListener itemActionListener;
    private final ArrayList<ViewHolder> viewHolders = new ArrayList<ViewHolder>();
    private boolean animating;
    private View anchorView;

    /**
     * @param gridView the grid showing the cells
     * @param maxLines how many rows the grid grows to before it scrolls
     * @param itemRatio height of a cell over its width; 0 or less for square cells
     */
    public DynamicPhotoAdapter(Context context, DynamicGridView gridView, int maxLines, float itemRatio) {
        super(context);
        this.context = context;
        this.gridView = gridView;
        this.maxLines = maxLines > 0 ? maxLines : Integer.MAX_VALUE;
        this.itemRatio = itemRatio;
    }

    // ---- data

    /** Shows the list's photos (paths or urls); moves and removals in the grid write the list too. */
    public void setData(DynamicArrayList<String> list) {
        this.imageUrls = list != null ? list : new ArrayList<String>();
        if (list != null) {
            list.setOnListWriteListener(this);
        }
        setItems(this.imageUrls);
        if (this.changeListener != null) {
            this.changeListener.onAdapterReset();
        }
    }

    /** A photo given by web url: it is replaced by its cached file when loaded, dropped if it fails. */
    public void setLinkUrl(String url) {
        this.pendingUrl = url;
    }

    public int getPhotoCount() {
        return super.getCount();
    }

    public void setChangeListener(OnPhotoAdapterChangeListener listener) {
        this.changeListener = listener;
    }

    public void setPhotoListener(PhotoListener listener) {
        this.photoListener = listener;
    }

    public void setItemActionListener(ItemActionListener listener) {
        this.itemActionListener = listener;
    }

    /** Whether the add button may be used (greyed when not); refresh redraws the grid. */
    public void setAddEnabled(boolean enabled, boolean refresh) {
        this.addEnabled = enabled;
        if (refresh) {
            notifyDataSetChanged();
        }
    }

    /** Whether the add button is shown at all; refresh redraws the grid. */
    public void setAddButtonState(boolean shown, boolean refresh) {
        this.addButtonShown = shown;
        if (refresh) {
            notifyDataSetChanged();
        }
    }

    private boolean isAddButtonVisible() {
        return this.addButtonShown
                && (this.changeListener == null || this.changeListener.canAddPhoto());
    }

    private boolean isAddButtonEnabled() {
        return this.addEnabled && (this.changeListener == null || this.changeListener.isAddEnabled());
    }

    /** The position is the add button's cell: the one after the photos, while the button is shown. */
    public boolean isAddPosition(int position) {
        return isAddButtonVisible() && position == getPhotoCount();
    }

    /** The view is a cell of this grid that shows the add button. */
    public boolean isAddButton(View view) {
        return view != null && view.getTag() instanceof ViewHolder && ((ViewHolder) view.getTag()).isAddButton;
    }

    @Override
    public int getCount() {
        return getPhotoCount() + (isAddButtonVisible() ? 1 : 0);
    }

    @Override
    public String getItem(int position) {
        return position < getPhotoCount() ? super.getItem(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position < getPhotoCount() ? getStableId(position) : Long.MAX_VALUE;
    }

    @Override
    public int getFixedCount() {
        return isAddButtonVisible() ? 1 : 0;
    }

    @Override
    public boolean isItemMovable(int position) {
        return position < getPhotoCount() && (this.changeListener == null || this.changeListener.canMovePhoto());
    }

    @Override
    public void moveItem(int oldPosition, int newPosition) {
        if (oldPosition >= getPhotoCount() || newPosition >= getPhotoCount()) {
            return;
        }
        super.moveItem(oldPosition, newPosition);
        notifyPhotosChanged();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (this.changeListener != null) {
            this.changeListener.onPhotosCleared();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (this.changeListener != null) {
            this.changeListener.onAdapterDataSetChanged();
        }
    }

    private void notifyPhotosChanged() {
        if (this.changeListener != null) {
            this.changeListener.onPhotoChanged();
            this.changeListener.onPhotoListChanged();
        }
    }

    // ---- cells

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            holder = createHolder();
            convertView = holder.itemView;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.position = position;
        int size = getItemSize();
        int width = size > 0 ? size : ViewGroup.LayoutParams.MATCH_PARENT;
        int height = size > 0 ? getItemHeight(size) : ViewGroup.LayoutParams.WRAP_CONTENT;
        // A cell's own params are kept: the grid marks a cell it measured in them (forceAdd), and
        // a cell laid out without that mark would be attached but never get its window (no tap).
        if (convertView.getLayoutParams() instanceof AbsListView.LayoutParams) {
            convertView.getLayoutParams().width = width;
            convertView.getLayoutParams().height = height;
        } else {
            convertView.setLayoutParams(new AbsListView.LayoutParams(width, height));
        }
        if (position >= getPhotoCount()) {
            holder.isAddButton = true;
            holder.deleteView.setVisibility(View.GONE);
            holder.photoView.setAsyncImage(null);
            holder.photoView.setScaleType(ImageView.ScaleType.CENTER);
            holder.photoView.setImageResource(android.R.drawable.ic_input_add);
            holder.photoView.setBackgroundColor(Color.LTGRAY);
            boolean enabled = isAddButtonEnabled();
            holder.photoFrame.setEnabled(enabled);
            holder.photoFrame.setAlpha(enabled ? 1f : 0.4f);
        } else {
            holder.isAddButton = false;
            holder.photoFrame.setEnabled(true);
            holder.photoFrame.setAlpha(1f);
            holder.photoView.setBackgroundColor(Color.TRANSPARENT);
            holder.photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.photoView.setAsyncImage(getItem(position));
            holder.deleteView.setVisibility(View.VISIBLE);
        }
        if (!this.viewHolders.contains(holder)) {
            this.viewHolders.add(holder);
        }
        return convertView;
    }

    private ViewHolder createHolder() {
        final ViewHolder holder = new ViewHolder();
        FrameLayout frame = new FrameLayout(this.context);
        AsyncImageView photo = new AsyncImageView(this.context);
        photo.setAsyncImageListener(new PendingUrlListener());
        frame.addView(photo, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView delete = new ImageView(this.context);
        delete.setImageResource(android.R.drawable.ic_delete);
        frame.addView(delete, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));
        holder.itemView = frame;
        holder.photoFrame = frame;
        holder.photoView = photo;
        holder.deleteView = delete;
        frame.setTag(holder);
        delete.setTag(holder);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteClicked(holder.position, v);
            }
        });
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCellClicked(holder, v);
            }
        });
        return holder;
    }

    private void onCellClicked(ViewHolder holder, View v) {
        if (this.gridView != null && this.gridView.isEditMode() && this.itemActionListener != null) {
            this.itemActionListener.onEditModeClick();
            return;
        }
        boolean handled = false;
        if (holder.isAddButton) {
            if (!isAddButtonEnabled()) {
                return;
            }
            if (this.changeListener != null) {
                handled = this.changeListener.onAddButtonClick(v) || this.changeListener.onAddPhotoClick();
            }
            if (!handled && this.photoListener != null) {
                this.photoListener.onAddClick();
                handled = true;
            }
        } else if (this.changeListener != null) {
            handled = this.changeListener.onPhotoClick(v);
        }
        if (!handled && this.gridView != null) {
            this.gridView.performItemClick(v, holder.position, getItemId(holder.position));
        }
    }

    private void onDeleteClicked(int position, View v) {
        if (position < 0 || position >= getPhotoCount()) {
            return;
        }
        if (this.photoListener != null) {
            this.photoListener.onDeleteClick(position);
            return;
        }
        if (this.changeListener != null) {
            if (!this.changeListener.canRemovePhoto(position)) {
                return;
            }
            this.changeListener.onDeleteButtonClick(v);
            if (this.changeListener.isPhotoRemovable(position) || this.changeListener.onPhotoRemoved(position)) {
                return;
            }
        }
        removeItemAt(position);
        notifyPhotosChanged();
    }

    /**
     * Removes the photo at the position (the screen has already asked), tells the listeners, then
     * runs the screen's follow-up (e.g. refreshing its own photo list). On the grid showing this
     * adapter the cell fades out first and the cells after it slide up (DynamicGridView.removeItem).
     * A position out of range removes nothing but still runs the follow-up.
     */
    public void deleteItem(int position, final Runnable afterDelete) {
        if (position >= 0 && position < getPhotoCount() && this.gridView != null && this.gridView.getAdapter() == this) {
            this.gridView.removeItem(position, new Runnable() {
                @Override
                public void run() {
                    notifyPhotosChanged();
                    if (afterDelete != null) {
                        afterDelete.run();
                    }
                }
            });
            return;
        }
        if (position >= 0 && position < getPhotoCount()) {
            removeItemAt(position);
            notifyPhotosChanged();
        }
        if (afterDelete != null) {
            afterDelete.run();
        }
    }

    private int getItemSize() {
        if (this.gridView == null || this.gridView.getWidth() <= 0) {
            return 0;
        }
        int columns = Math.max(1, this.gridView.getNumColumns());
        int width = this.gridView.getWidth() - this.gridView.getPaddingLeft() - this.gridView.getPaddingRight();
        return (width - this.gridView.getHorizontalSpacing() * (columns - 1)) / columns;
    }

    private int getItemHeight(int width) {
        return this.itemRatio > 0 ? Math.round(width * this.itemRatio) : width;
    }

    /**
     * Sizes the grid to its rows (at most maxLines of them) and redraws it; animate lets the
     * cells spring into their new places.
     */
    public void refreshLayout(boolean animate) {
        if (this.gridView == null) {
            return;
        }
        int size = getItemSize();
        if (size > 0) {
            int columns = Math.max(1, this.gridView.getNumColumns());
            int rows = Math.min((getCount() + columns - 1) / columns, this.maxLines);
            int height = rows * getItemHeight(size) + Math.max(0, rows - 1) * this.gridView.getVerticalSpacing()
                    + this.gridView.getPaddingTop() + this.gridView.getPaddingBottom();
            ViewGroup.LayoutParams lp = this.gridView.getLayoutParams();
            if (lp != null && lp.height != height) {
                lp.height = height;
                this.gridView.setLayoutParams(lp);
            }
        }
        this.animating = animate;
        notifyDataSetChanged();
        if (this.changeListener != null) {
            this.changeListener.onAdapterRefresh();
        }
    }

    public View getFirstItemView() {
        return this.gridView != null && this.gridView.getChildCount() > 0 ? this.gridView.getChildAt(0) : null;
    }

    // ---- the arrange guide (shown once)

    private static SharedPreferences guidePrefs() {
        return BaseApplicationImpl.getContext().getSharedPreferences(GUIDE_PREFS, Context.MODE_PRIVATE);
    }

    /** True until the guide to dragging photos into order has been shown once. */
    public static boolean needShowArrangeGuide() {
        return !guidePrefs().getBoolean(KEY_ARRANGE_GUIDE_SHOWN, false);
    }

    public static boolean shouldShowArrangeGuide() {
        return needShowArrangeGuide();
    }

    public static boolean canShowGuide() {
        return needShowArrangeGuide();
    }

    public static void markArrangeGuideShown() {
        guidePrefs().edit().putBoolean(KEY_ARRANGE_GUIDE_SHOWN, true).apply();
    }

    public static void markGuideShown() {
        markArrangeGuideShown();
    }

    // ---- accessors for the grid's listeners

    public static String getPendingUrl(DynamicPhotoAdapter adapter) {
        return adapter.pendingUrl;
    }

    public static List<String> getImageUrls(DynamicPhotoAdapter adapter) {
        return adapter.imageUrls;
    }

    public static Context getContext(DynamicPhotoAdapter adapter) {
        return adapter.context;
    }

    public static PhotoListener getPhotoListener(DynamicPhotoAdapter adapter) {
        return adapter.photoListener;
    }

    public static ItemActionListener getItemActionListener(DynamicPhotoAdapter adapter) {
        return adapter.itemActionListener;
    }

    public static List<ViewHolder> getViewHolders(DynamicPhotoAdapter adapter) {
        return adapter.viewHolders;
    }

    public static DynamicGridView getGridView(DynamicPhotoAdapter adapter) {
        return adapter.gridView;
    }

    public static DynamicGridView getContainerView(DynamicPhotoAdapter adapter) {
        return adapter.gridView;
    }

    /** Puts the grid in or out of edit (drag) mode. */
    public void setEditMode(boolean edit) {
        if (this.gridView != null) {
            this.gridView.setEditMode(edit);
        }
    }

    public static boolean isEditMode(DynamicPhotoAdapter adapter) {
        return adapter.gridView != null && adapter.gridView.isEditMode();
    }

    /** Whether the add button is up and may be used. */
    public static boolean isAddMode(DynamicPhotoAdapter adapter) {
        return adapter.isAddButtonVisible() && adapter.isAddButtonEnabled();
    }

    public static boolean isAnimating(DynamicPhotoAdapter adapter) {
        return adapter.animating;
    }

    public static boolean needsAnchorReset(DynamicPhotoAdapter adapter) {
        return adapter.anchorView == null || adapter.anchorView.getParent() == null;
    }

    public static void setAnchorView(DynamicPhotoAdapter adapter, View view) {
        adapter.anchorView = view;
    }

    /**
     * One step of the cells' spring: each photo frame moves from where it started toward its
     * place as the spring goes from 0 to 1; at rest the animation is over.
     */
    public static void applySpringUpdate(DynamicPhotoAdapter adapter, Spring spring) {
        float progress = (float) spring.getCurrentValue();
        for (ViewHolder holder : adapter.viewHolders) {
            if (holder.isAddButton || holder.photoFrame == null) {
                continue;
            }
            holder.photoFrame.setTranslationX(holder.startX * (1f - progress));
            holder.photoFrame.setTranslationY(holder.startY * (1f - progress));
        }
        if (spring.isAtRest()) {
            adapter.animating = false;
        }
    }

    /** Puts the view with its right edge at right and its top at top. */
    public static void moveView(DynamicPhotoAdapter adapter, View view, int right, int top) {
        if (view == null) {
            return;
        }
        view.setTranslationX(right - view.getRight());
        view.setTranslationY(top - view.getTop());
    }

    public static void logError(String message) {
        QZLog.e(TAG, message);
    }

    private static String urlOf(AsyncImageable view) {
        return view instanceof AsyncImageView ? ((AsyncImageView) view).getAsyncImage() : null;
    }

    /** Swaps the pending web photo for its cached file when it loads, drops it when it fails. */
    private final class PendingUrlListener implements AsyncImageable.AsyncImageListener {
        @Override
        public void onLoadStart(AsyncImageable view) {
        }

        @Override
        public void onLoadProgress(AsyncImageable view, float progress) {
        }

        @Override
        public void onLoadSuccess(AsyncImageable view) {
            String url = pendingUrl;
            if (url == null || !url.equals(urlOf(view)) || !imageUrls.contains(url)) {
                return;
            }
            String path = CacheManager.getCachedPath(context, url);
            if (path != null && path.length() > 0) {
                imageUrls.set(imageUrls.indexOf(url), path);
                pendingUrl = path;
            }
        }

        @Override
        public void onLoadFailed(AsyncImageable view) {
            String url = pendingUrl;
            if (url == null || !url.equals(urlOf(view)) || !imageUrls.contains(url)) {
                return;
            }
            imageUrls.remove(url);
            pendingUrl = null;
            notifyDataSetChanged();
            notifyPhotosChanged();
        }
    }
}
