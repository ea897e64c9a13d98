/*
 * Grid adapter over the list tab's recent photos. The count and items come straight from that
 * list, so it must be non-null whenever the grid queries the adapter, and every item id is 0. Each
 * cell shows the photo at its path, cropped to the tab's item sizes. A marker on the cell is
 * visible only when that path is among the tab's selected paths.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syteria.album.ui.activity.QZonePersonalAlbumListTab;
import com.syteria.util.image.ImageInfo;
import com.syteria.widget.AsyncMarkImageView;
import com.tencent.component.media.image.processor.SpecifiedSizeCropByPivotProcessor;
import com.syteria.R;

public class PersonalAlbumTabAdapter extends BaseAdapter {

    final QZonePersonalAlbumListTab tab;

    private Context context;

    public PersonalAlbumTabAdapter(QZonePersonalAlbumListTab qZonePersonalAlbumListTab, Context context) {
        this.tab = qZonePersonalAlbumListTab;
        this.context = context;
    }

    @Override
    public int getCount() {
        return QZonePersonalAlbumListTab.getRecentPhotos(this.tab).size();
    }

    @Override
    public Object getItem(int i) {
        return getImageInfo(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Cells are reused. A cell whose photo is null or has an empty path is returned
            // unfilled, so it keeps whatever it showed before.
            view = this.tab.getLayoutInflater().inflate(2130904265, null);
        }
        ImageInfo imageInfo = getImageInfo(i);
        if (imageInfo != null && !TextUtils.isEmpty(imageInfo.path)) {
            AsyncMarkImageView asyncMarkImageView = (AsyncMarkImageView) view.findViewById(R.id.avatar);
            asyncMarkImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            asyncMarkImageView.setAdjustViewBounds(false);
            // The crop processor and the clip size take the same pair of values: the tab's item
            // width, then its default item width.
            asyncMarkImageView.setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(QZonePersonalAlbumListTab.getItemWidth(this.tab), QZonePersonalAlbumListTab.getDefaultItemWidth(this.tab)));
            asyncMarkImageView.setAsyncClipSize(QZonePersonalAlbumListTab.getItemWidth(this.tab), QZonePersonalAlbumListTab.getDefaultItemWidth(this.tab));
            asyncMarkImageView.setAsyncImage(imageInfo.path);
            asyncMarkImageView.setDefaultImage(2130841071);
            // The path tag is set on the image view, not on the cell root.
            asyncMarkImageView.setTag(imageInfo.path);
            asyncMarkImageView.setMarker(2130838607, 3);
            asyncMarkImageView.setMarkerPaddingOffset(-QZonePersonalAlbumListTab.getFooterPaddingEnd(this.tab), QZonePersonalAlbumListTab.getFooterPaddingStart(this.tab));
            asyncMarkImageView.setForgroundMaskColor(1728053247);
            // Marker visibility is set on every bind, so a reused cell drops its old marker state.
            // If the tab has no selected-path collection, the visibility is left untouched.
            if (QZonePersonalAlbumListTab.getSelectedImagePaths(this.tab) != null) {
                if (QZonePersonalAlbumListTab.getSelectedImagePaths(this.tab).contains(imageInfo.path)) {
                    asyncMarkImageView.setMarkerVisible(true);
                } else {
                    asyncMarkImageView.setMarkerVisible(false);
                }
            }
        }
        return view;
    }

    public ImageInfo getImageInfo(int i) {
        // The list entry is cast to ImageInfo, so the recent-photo list must hold only ImageInfo
        // objects.
        return (ImageInfo) QZonePersonalAlbumListTab.getRecentPhotos(this.tab).get(i);
    }
}
