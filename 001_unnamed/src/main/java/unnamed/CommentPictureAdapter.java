/*
 * Supplies square AsyncImageView cells for a comment's pictures and sizes the comment's picture
 * grid to fit them. setPictureItems copies the list and calls updateLayout, which picks a display
 * mode from the comment's own picture data and resizes the grid, and then notifies the list. The
 * display mode is stored on FeedDetailComment and read back as the side length, in pixels, of
 * every cell and of the grid's height. updateLayout must run before notifyDataSetChanged so that
 * getView builds cells with the new size.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.detail.FeedDetailComment;
import com.syteria.proxy.feedcomponent.adapter.AdapterConst;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;
import com.tencent.component.media.image.processor.SpecifiedSizeCropByPivotProcessor;
import com.syteria.widget.AsyncImageView;

import java.util.ArrayList;
import java.util.Iterator;

import mqq.app.MobileQQ;

public class CommentPictureAdapter extends BaseAdapter {
    /**
     * Owning comment view; its static accessors supply the context, the grid, the display mode and
     * the comment data.
     */
    final FeedDetailComment comment;
    /**
     * Stays null until the first setPictureItems call, and getCount treats null as zero items.
     */
    private ArrayList<PictureItem> pictureItems;

    private CommentPictureAdapter(FeedDetailComment comment) {
        this.comment=comment;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * The second argument is never read; this constructor only delegates to the private one.
     */
    public CommentPictureAdapter(FeedDetailComment comment, FeedDetailCommentAccess access) {
        this(comment);
    }

    @Override
    public Object getItem(int i) {
        return getPictureAt(i);
    }

    /**
     * Returns null when no list has been set yet or when i is at or past the end, so getView can
     * draw nothing for such a position.
     */
    public PictureItem getPictureAt(int i) {
        return (pictureItems == null || pictureItems.size() <= i) ? null : pictureItems.get(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view passed in here must be an AsyncImageView, or this cast throws.
        AsyncImageView asyncImageView = (AsyncImageView) view;
        if (asyncImageView == null) {
            asyncImageView = new AsyncImageView(FeedDetailComment.getContextOf(this.comment));
        }
        PictureItem pictureAt = getPictureAt(i);
        // With no picture at this position, the view keeps whatever image settings it had and is
        // only resized.
        if (pictureAt != null) {
            asyncImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            asyncImageView.setAsyncDefaultImage(FeedResources.getDrawable(7));
            // The processor gets the display-mode size for both dimensions plus the picture's
            // pivotXRate and pivotYRate.
            asyncImageView.setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(FeedDetailComment.getDisplayMode(this.comment), FeedDetailComment.getDisplayMode(this.comment), pictureAt.pivotXRate, pictureAt.pivotYRate));
            asyncImageView.setAsyncClipSize(FeedDetailComment.getDisplayMode(this.comment), FeedDetailComment.getDisplayMode(this.comment));
            asyncImageView.setAsyncImage(pictureAt.currentUrl.url);
        }
        // Reuses the view's existing params when it has them; those params must be
        // AbsListView.LayoutParams for this cast to work.
        AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) asyncImageView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new AbsListView.LayoutParams(FeedDetailComment.getDisplayMode(this.comment), FeedDetailComment.getDisplayMode(this.comment));
        } else {
            layoutParams.height = FeedDetailComment.getDisplayMode(this.comment);
            layoutParams.width = FeedDetailComment.getDisplayMode(this.comment);
        }
        asyncImageView.setLayoutParams(layoutParams);
        return asyncImageView;
    }

    /**
     * Returns the adapter's own list rather than a copy, or null before any items were set.
     */
    public ArrayList<PictureItem> getPictureItems() {
        return this.pictureItems;
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position.
        return i;
    }

    @Override
    public int getCount() {
        return this.pictureItems != null ? this.pictureItems.size() : 0;
    }

    /**
     * Copies the elements, so later changes to the caller's list do not reach the adapter. A null
     * argument empties the list, which hides the grid. Each element is cast to PictureItem; an
     * element of another type throws part way through and leaves the list partly filled.
     */
    public void setPictureItems(ArrayList arrayList) {
        if (this.pictureItems == null) {
            this.pictureItems = new ArrayList<>();
        }
        this.pictureItems.clear();
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                this.pictureItems.add((PictureItem) it.next());
            }
        }
        // The display mode is set here, before the notify, because getView reads it.
        updateLayout();
        notifyDataSetChanged();
    }

    private void updateLayout() {
        // The grid is hidden when there are no pictures and shown
        // otherwise.
        if (getCount() <= 0) {
            FeedDetailComment.getAvatarGrid(this.comment).setVisibility(View.GONE);
        } else {
            FeedDetailComment.getAvatarGrid(this.comment).setVisibility(View.VISIBLE);
        }
        // The mode comes from the comment's pictures, or from attachPictures only when pictures is
        // null or empty. It does not come from this adapter's items. A piccategory other than 1 or
        // 2 leaves the previous display mode in place.
        if (FeedDetailComment.getComment(this.comment).pictures != null && FeedDetailComment.getComment(this.comment).pictures.size() > 0) {
            PictureItem pictureItem = (PictureItem) FeedDetailComment.getComment(this.comment).pictures.get(0);
            if (pictureItem.piccategory == 1) {
                FeedDetailComment.setDisplayMode(this.comment, AdapterConst.UI.DISPLAY_MODE_CATEGORY_ONE);
            } else if (pictureItem.piccategory == 2) {
                // For category 2 the mode depends on how many pictures there are: exactly one
                // gives SINGLE, two or more give MULTIPLE.
                if (FeedDetailComment.getComment(this.comment).pictures.size() == 1) {
                    FeedDetailComment.setDisplayMode(this.comment, AdapterConst.UI.DISPLAY_MODE_CATEGORY_TWO_SINGLE);
                } else {
                    FeedDetailComment.setDisplayMode(this.comment, AdapterConst.UI.DISPLAY_MODE_CATEGORY_TWO_MULTIPLE);
                }
            }
        } else if (FeedDetailComment.getComment(this.comment).attachPictures != null && FeedDetailComment.getComment(this.comment).attachPictures.size() > 0) {
            PictureItem pictureItem2 = (PictureItem) FeedDetailComment.getComment(this.comment).attachPictures.get(0);
            if (pictureItem2.piccategory == 1) {
                FeedDetailComment.setDisplayMode(this.comment, AdapterConst.UI.DISPLAY_MODE_CATEGORY_ONE);
            } else if (pictureItem2.piccategory == 2) {
                if (FeedDetailComment.getComment(this.comment).attachPictures.size() == 1) {
                    FeedDetailComment.setDisplayMode(this.comment, AdapterConst.UI.DISPLAY_MODE_CATEGORY_TWO_SINGLE);
                } else {
                    FeedDetailComment.setDisplayMode(this.comment, AdapterConst.UI.DISPLAY_MODE_CATEGORY_TWO_MULTIPLE);
                }
            }
        }
        int displayMode = FeedDetailComment.getDisplayMode(this.comment);
        // The grid must already have non-null MarginLayoutParams for this cast and the writes
        // below.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) FeedDetailComment.getAvatarGrid(this.comment).getLayoutParams();
        // Width is the count times the side, plus a third of ten dp per item. For example, 3 items
        // of side 200 with dpToPx(10) = 30 give 600 + 90 / 3 = 630. With no items the width is 0.
        layoutParams.width = (getCount() * displayMode) + ((FeedUIHelper.dpToPx(10.0f) * getCount()) / 3);
        layoutParams.height = FeedDetailComment.getDisplayMode(this.comment);
        FeedDetailComment.getAvatarGrid(this.comment).setLayoutParams(layoutParams);
        // One column per picture keeps all the pictures in a single row.
        FeedDetailComment.getAvatarGrid(this.comment).setNumColumns(getCount());
    }
}
