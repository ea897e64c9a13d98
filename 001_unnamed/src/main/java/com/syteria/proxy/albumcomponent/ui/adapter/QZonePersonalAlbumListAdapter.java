/*
 * Lays out a list of photo albums two per row: each list item is an array of AlbumCacheData
 * entries, and getView inflates or recycles one row layout, hides both cells, then fills each
 * non-null entry with its cover image, name, type label, count and privacy text. Cell and cover
 * sizes are computed once from the screen width in the constructor and applied to the views when a
 * row layout is first inflated. Every visible cell and the create-album entry share one click
 * listener and carry their data in the view tag. The readOnly flag, read at bind time, decides
 * which counts, rights labels and create-album entry appear.
 */
package com.syteria.proxy.albumcomponent.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.album.business.QZoneAlbumUtil;
import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommon;
import com.syteria.widget.AsyncImageView;
import com.tencent.component.media.image.processor.SpecifiedSizeCropByPivotProcessor;

import java.util.ArrayList;
import java.util.List;

import mqq.app.MobileQQ;

import unnamed.PersonalAlbumClickListener;
import android.view.Gravity;

public class QZonePersonalAlbumListAdapter extends BaseAdapter {
    /**
     * Number of cells per row; row arrays, per-column id arrays and holder cell arrays are all
     * indexed 0 to COLUMN_COUNT - 1.
     */
    public static final int COLUMN_COUNT = 2;
    /**
     * Tag set on the row container when it acts as the create-album entry, so a click handler can
     * tell it apart from a cell tagged with its AlbumCacheData.
     */
    public static final String CREATE_ALBUM_TAG = "createAlbum";
    private OnAlbumItemClickListener itemClickListener;
    /**
     * When true, the create-album entry is not shown, counts for anonymity 10 are blanked and
     * getRightsVisibility uses its read-only rules; it is read at bind time, so changing it
     * affects only rows bound afterwards.
     */
    private boolean readOnly;

    /**
     * Static read access to the private listener field, for code that holds the adapter but cannot
     * reach its fields.
     */
    public static OnAlbumItemClickListener getItemClickListener(QZonePersonalAlbumListAdapter qZonePersonalAlbumListAdapter) {
        return qZonePersonalAlbumListAdapter.itemClickListener;
    }

    public QZonePersonalAlbumListAdapter(Context context, List<AlbumCacheData[]> array) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        // Per-column view ids: index i of each array names the view for column i, and
        // bindCellViews reads them that way.
        this.containerIds = new int[]{2131370252, 2131370263};
        this.bottomPanelIds = new int[]{2131370253, 2131370264};
        this.coverPanelIds = new int[]{2131370254, 2131370265};
        this.coverLayoutIds = new int[]{2131370255, 2131370266};
        this.coverImageIds = new int[]{2131370256, 2131370267};
        this.nameIds = new int[]{2131370259, 2131370270};
        this.countIds = new int[]{2131370261, 2131370272};
        this.rightsIds = new int[]{2131370262, 2131370273};
        this.anonymityIds = new int[]{2131370260, 2131370271};
        this.newUploadIds = new int[]{2131370257, 2131370268};
        this.clickListener = new PersonalAlbumClickListener(this);
        // With a null context no sizes are computed, so all size fields stay 0 and the inflater is
        // left for getView to create.
        if (context != null) {
            this.context = context;
            computeSizes();
            this.inflater = LayoutInflater.from(context);
        }
        // A null list becomes an empty one so getCount returns 0; a given list is kept by
        // reference, so later changes to it show only after the adapter is told to refresh.
        if (array == null) {
            this.albumRows = new ArrayList();
        } else {
            this.albumRows = array;
        }
    }

    private void computeSizes() {
        Resources resources = this.context.getResources();
        if (resources != null) {
            this.itemSpacing = resources.getDimensionPixelSize(2131232369);
            // Splits the screen width into two columns after three gaps (left, middle, right);
            // e.g. a 1080 px screen with 20 px spacing gives (1080 - 60) / 2 = 510.
            this.columnWidth = (AlbumEnvCommon.getInstance().getScreenWidth() - (this.itemSpacing * 3))/2;
            // -2 is the WRAP_CONTENT layout value, used as the height of each cell container.
            this.wrapContent = -2;
            this.cellWidth = this.columnWidth;
            // Keeps the 340:320 reference ratio with integer division: a 510 px cell gives 510 *
            // 320 / 340 = 480 px cover height.
            this.coverHeight = (this.cellWidth * REF_COVER_HEIGHT)/REF_COVER_WIDTH;
        }
    }

    @Override
    public int getCount() {
        return this.albumRows.size();
    }

    @Override
    public Object getItem(int n) {
        return this.albumRows.get(n);
    }

    @Override
    public long getItemId(int n) {
        // The id is just the row position, so it does not follow an album if the list changes.
        return (long) n;
    }

    @Override
    public View getView(int n, View view, ViewGroup viewGroup) {
        ItemHolder itemHolder;
        // Only a fresh view gets its child views looked up and sized; recycled views bring their
        // ItemHolder back through the tag.
        if (view == null) {
            if (this.inflater == null) {
                this.inflater = LayoutInflater.from(this.context);
            }
            itemHolder = new ItemHolder();
            view = this.inflater.inflate(2130904977, null);
            bindCellViews(itemHolder, view);
            view.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) view.getTag();
        }
        // Hides the row container and both cells first, so a recycled view never keeps a cell from
        // the row it showed before; bindItem then shows only what the current row holds.
        resetHolder(itemHolder);
        // A failure while binding is printed and swallowed, and the view is still returned with
        // whatever was bound before the failure.
        try {
            bindItem(view, itemHolder, n);
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.setFocusable(true);
        return view;
    }

    private void resetHolder(ItemHolder itemHolder) {
        if (itemHolder != null && itemHolder.rowContainer != null) {
            itemHolder.rowContainer.setVisibility(View.GONE);
            for (int i = 0; i < COLUMN_COUNT; i++) {
                if (itemHolder.cells[i] != null && itemHolder.cells[i].container != null) {
                    itemHolder.cells[i].container.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Looks up each column's views and fixes their sizes: the cover layout height is coverHeight,
     * the cover panel width is 95% of cellWidth, and the bottom panel is 95% of that; e.g. 510
     * gives 484, then (int) 459.8 = 459.
     */
    private void bindCellViews(ItemHolder itemHolder, View view) {
        itemHolder.rowContainer = (LinearLayout) view.findViewById(2131370250);
        for (int i = 0; i < COLUMN_COUNT; i++) {
            CellHolder cellHolder = itemHolder.cells[i];
            cellHolder.container = (RelativeLayout) view.findViewById(this.containerIds[i]);
            cellHolder.coverLayout = (RelativeLayout) view.findViewById(this.coverLayoutIds[i]);
            cellHolder.coverImage = (AsyncImageView) view.findViewById(this.coverImageIds[i]);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cellHolder.coverLayout.getLayoutParams();
            layoutParams.height = this.coverHeight;
            cellHolder.coverLayout.setLayoutParams(layoutParams);
            cellHolder.nameView = (TextView) view.findViewById(this.nameIds[i]);
            cellHolder.countView = (TextView) view.findViewById(this.countIds[i]);
            cellHolder.rightsView = (TextView) view.findViewById(this.rightsIds[i]);
            cellHolder.anonymityView = (TextView) view.findViewById(this.anonymityIds[i]);
            cellHolder.newUploadTag = (TextView) view.findViewById(this.newUploadIds[i]);
            cellHolder.bottomPanel = view.findViewById(this.bottomPanelIds[i]);
            cellHolder.coverPanel = view.findViewById(this.coverPanelIds[i]);
            RelativeLayout.LayoutParams cellLayoutParams1 = (RelativeLayout.LayoutParams) cellHolder.coverPanel.getLayoutParams();
            int width = cellLayoutParams1.width = (int) (this.cellWidth * SHRINK_RATIO);
            cellHolder.coverPanel.setLayoutParams(cellLayoutParams1);
            RelativeLayout.LayoutParams cellLayoutParams2 = (RelativeLayout.LayoutParams) cellHolder.bottomPanel.getLayoutParams();
            cellLayoutParams2.width = (int) (((float) width) * SHRINK_RATIO);
            cellHolder.bottomPanel.setLayoutParams(cellLayoutParams2);
        }
        // One LayoutParams object is shared by both cell containers, giving each a column width,
        // wrap-content height, left margin itemSpacing and a top margin from a dimension resource.
        ViewGroup.MarginLayoutParams cellContainerLayoutParams = new LinearLayout.LayoutParams(this.columnWidth, this.wrapContent);
        cellContainerLayoutParams.setMargins(this.itemSpacing, this.context.getResources().getDimensionPixelSize(2131232384), 0, 0);
        for (int i = 0; i < COLUMN_COUNT; i++) {
            itemHolder.cells[i].container.setLayoutParams(cellContainerLayoutParams);
        }
        // The row container, used for the create-album entry, gets a column-wide, cover-high box
        // whose top margin sums one dimension plus twice each of two others.
        ViewGroup.MarginLayoutParams rowContainerLayoutParams = new LinearLayout.LayoutParams(this.columnWidth, this.coverHeight);
        int headerHeight = ((this.context.getResources().getDimensionPixelSize(2131232384)) + (this.context.getResources().getDimensionPixelSize(2131232382) * 2)) + (this.context.getResources().getDimensionPixelSize(2131232383) * 2);
        rowContainerLayoutParams.setMargins(this.itemSpacing, headerHeight, 0, 0);
        itemHolder.rowContainer.setLayoutParams(rowContainerLayoutParams);
    }

    private void bindItem(View view, ItemHolder itemHolder, int n) {
        if (itemHolder == null) {
            return;
        }
        AlbumCacheData[] albumCacheDatas = (AlbumCacheData[]) this.getItem(n);
        // Rows that are null, empty, or two nulls stay as resetHolder hid them; any other row is
        // read at indices 0 and 1, so it must hold COLUMN_COUNT entries.
        if(albumCacheDatas ==null || albumCacheDatas.length ==0||(albumCacheDatas.length ==2 && albumCacheDatas[0] ==null && albumCacheDatas[1] ==null)) {
            return ;
        }
        for (int i =0; i<COLUMN_COUNT; i++) {
            String anonymityText;
            if(albumCacheDatas[i] ==null) {
                // A null slot shows the create-album entry only in the first row and only when not
                // read-only; in other rows the slot just stays hidden.
                if(n==0 && !this.readOnly) {
                    itemHolder.rowContainer.setTag(CREATE_ALBUM_TAG);
                    itemHolder.rowContainer.setOnClickListener(this.clickListener);
                    itemHolder.rowContainer.setVisibility(View.VISIBLE);
                }
            } else {
                AsyncImageView coverImage = itemHolder.cells[i].coverImage;
                coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                coverImage.setAdjustViewBounds(false);
                coverImage.setDefaultImage(2130842262);
                // Crops the cover to exactly cellWidth by coverHeight, passing the cover's scaleX
                // and scaleY to the processor, with the default image set for display until the
                // load completes.
                coverImage.setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(this.cellWidth, this.coverHeight, albumCacheDatas[i].coverUrl.scaleX, albumCacheDatas[i].coverUrl.scaleY));
                coverImage.setAsyncClipSize(this.cellWidth, this.coverHeight);
                coverImage.setAsyncImage(albumCacheDatas[i].getLloc());
                if (albumCacheDatas[i].isJustUploaded()) {
                    itemHolder.cells[i].newUploadTag.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.cells[i].newUploadTag.setVisibility(View.GONE);
                }
                // Picks a fixed type label: anonymity 5 and 6 each have their own, and otherwise a
                // label appears only when mapTypeForward gives 1 and individual is 1; every other
                // case has no label.
                if (albumCacheDatas[i].anonymity == 5) {
                    anonymityText = "亲子";
                } else if (albumCacheDatas[i].anonymity == 6) {
                    anonymityText = "旅游";
                } else if (QZoneAlbumUtil.mapTypeForward(albumCacheDatas[i].anonymity) == 1 && albumCacheDatas[i].individual == 1) {
                    anonymityText = "个性";
                } else {
                    anonymityText = null;
                }
                // Without a label the name is capped at coverHeight; with one, the label is
                // measured unconstrained (mode 0 is UNSPECIFIED) and the name gets the cell width
                // left after the label width and a gap dimension.
                if (TextUtils.isEmpty(anonymityText)) {
                    itemHolder.cells[i].anonymityView.setVisibility(View.GONE);
                    itemHolder.cells[i].nameView.setMaxWidth(this.coverHeight);
                } else {
                    itemHolder.cells[i].anonymityView.setText(anonymityText);
                    itemHolder.cells[i].anonymityView.setVisibility(View.VISIBLE);
                    int heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
                    itemHolder.cells[i].anonymityView.measure(heightSpec, heightSpec);
                    itemHolder.cells[i].nameView.setMaxWidth(this.cellWidth - itemHolder.cells[i].anonymityView.getMeasuredWidth() - this.context.getResources().getDimensionPixelSize(2131232376));
                }
                itemHolder.cells[i].nameView.setText(albumCacheDatas[i].albumname);
                // Album type 21 shows no count text and hides the rights view.
                if (albumCacheDatas[i].albumtype == 21) {
                    itemHolder.cells[i].countView.setText("");
                    itemHolder.cells[i].rightsView.setVisibility(View.GONE);
                } else if (albumCacheDatas[i].anonymity == 10) {
                    if (!this.readOnly) {
                        // Counts of 10000 or more are shown as the text 9999+ followed by the
                        // unit, so 12000 appears as 9999+.
                        if (albumCacheDatas[i].albumnum < 10000) {
                            itemHolder.cells[i].countView.setText(albumCacheDatas[i].albumnum + "个");
                        } else {
                            itemHolder.cells[i].countView.setText("9999+个");
                        }
                    } else {
                        itemHolder.cells[i].countView.setText("");
                    }
                    itemHolder.cells[i].rightsView.setVisibility(View.GONE);
                } else {
                    if (albumCacheDatas[i].albumnum < 10000) {
                        itemHolder.cells[i].countView.setText(albumCacheDatas[i].albumnum + "张");
                    } else {
                        itemHolder.cells[i].countView.setText("9999+张");
                    }
                    itemHolder.cells[i].countView.setVisibility(View.VISIBLE);
                    itemHolder.cells[i].rightsView.setText(BusinessAlbumInfo.Privacy.getPrivacyText(albumCacheDatas[i].albumrights));
                    itemHolder.cells[i].rightsView.setGravity(Gravity.TOP);
                    // Rights text comes from the privacy value, and getRightsVisibility decides
                    // from that value and readOnly whether it is shown.
                    itemHolder.cells[i].rightsView.setVisibility(this.getRightsVisibility(albumCacheDatas[i].albumrights, this.readOnly));
                }
                // The cell carries its AlbumCacheData as tag so the shared click listener can tell
                // which album was clicked.
                itemHolder.cells[i].container.setTag(albumCacheDatas[i]);
                itemHolder.cells[i].container.setOnClickListener(this.clickListener);
                itemHolder.cells[i].container.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setReadOnly(boolean bl) {
        this.readOnly = bl;
    }

    /**
     * A null listener is ignored, so once set the listener can be replaced but not cleared.
     */
    public void setOnAlbumItemClickListener(OnAlbumItemClickListener onAlbumItemClickListener) {
        if (onAlbumItemClickListener != null) {
            this.itemClickListener = onAlbumItemClickListener;
        }
        return;
    }

    /**
     * Returns View.VISIBLE (0) or View.GONE (8). Read-only: visible only for rights 2 and 5.
     * Otherwise the default case sets 0 and falls through into the empty case 1, while rights 1
     * skips it, so every value except 1 is visible.
     */
    private int getRightsVisibility(int n, boolean bl) {
        int n2 = 8;
        if (bl) {
            switch (n) {
                case 2:
                case 5: {
                    n2 = 0;
                }
            }
        } else {
            switch (n) {
                default: {
                    n2 = 0;
                }
                case 1: 
            }
        }
        return n2;
    }

    /**
     * Cached views of one album cell, filled once by bindCellViews.
     */
    class CellHolder {
        View bottomPanel;
        RelativeLayout container;
        TextView newUploadTag;
        AsyncImageView coverImage;
        View coverPanel;
        RelativeLayout coverLayout;
        TextView nameView;
        TextView countView;
        TextView rightsView;
        TextView anonymityView;

        CellHolder() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }
    }

    /**
     * Cached views of one row: the row container used for the create-album entry and one
     * CellHolder per column, all created up front so bindCellViews can fill them.
     */
    class ItemHolder {
        LinearLayout rowContainer;
        CellHolder[] cells;

        public ItemHolder() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
            this.cells = new CellHolder[COLUMN_COUNT];
            for (int i = 0; i<this.cells.length; i++) {
                this.cells[i] = new CellHolder();
            }
        }
    }

    /**
     * Callback for album clicks, passed the clicked view.
     */
    public interface OnAlbumItemClickListener {

        void onAlbumItemClick(View view);
    }

    private View.OnClickListener clickListener;
    private Context context;
    /**
     * Reference cover size whose ratio sets coverHeight from cellWidth.
     */
    private final int REF_COVER_WIDTH = 340;
    private final int REF_COVER_HEIGHT = 320;
    /**
     * Factor by which the cover panel shrinks from the cell width, and the bottom panel from the
     * cover panel.
     */
    private final float SHRINK_RATIO = 0.95f;
    private int cellWidth;
    private int coverHeight;
    private int columnWidth;
    private int wrapContent;
    private int rowSpacing;
    private int itemSpacing;
    private int headerHeight;
    private int footerHeight;
    private int[] containerIds;
    private int[] bottomPanelIds;
    private int[] coverPanelIds;
    private int[] coverLayoutIds;
    private int[] coverImageIds;
    private int[] nameIds;
    private int[] countIds;
    private int[] rightsIds;
    private int[] anonymityIds;
    private int[] newUploadIds;
    private LayoutInflater inflater;
    private List<AlbumCacheData[]> albumRows;
}
