/*
 * Feeds a list of FaceData entries to an AdapterView and keeps that view only as wide as its
 * items. setFaceList replaces the contents, resizes at once when a parent is known and marks a fit
 * as pending. getView remembers the first parent it sees and, while a fit is pending, schedules
 * FaceAdapterLayoutListener to narrow the view after layout. The needsWidthFit flag is shared by
 * these paths, so each content change schedules at most one fit.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.commoncode.module.photo.ui.widget.QZoneAlbumHeaderView;
import com.syteria.proxy.feedcomponent.model.FaceData;

import java.util.ArrayList;
import java.util.List;

import mqq.app.MobileQQ;

public class FaceDataAdapter extends BaseAdapter {
    /**
     * The adapter owns this list; setFaceList copies entries into it instead of keeping the
     * caller's list.
     */
    private List faceList;
    private boolean needsWidthFit;
    /**
     * Set by the first getView call and not replaced afterwards, so a later, different parent is
     * not recorded.
     */
    AdapterView parentView;

    private FaceDataAdapter() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.faceList = new ArrayList();
        this.parentView = null;
        this.needsWidthFit = true;
    }

    public FaceDataAdapter(FaceDataAdapterAccess access) {
        this();
    }

    public static List getFaceList(FaceDataAdapter adapter) {
        return adapter.faceList;
    }

    @Override
    public Object getItem(int position) {
        return getFaceData(position);
    }

    public void setFaceList(List faceList) {
        this.faceList.clear();
        this.faceList.addAll(faceList);
        notifyDataSetChanged();
        // Raising the flag before fitWidthToItems means the getView(0) call inside it also
        // schedules the fit that runs after layout.
        this.needsWidthFit = true;
        if (this.parentView != null) {
            fitWidthToItems(this.parentView);
        }
    }

    @Override
    public int getCount() {
        return this.faceList.size();
    }

    public FaceData getFaceData(int pos) {
        return (FaceData) this.faceList.get(pos);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (this.parentView == null) {
            // The cast requires that the adapter is only used by an AdapterView parent.
            this.parentView = (AdapterView) parent;
        }
        if (convertView == null) {
            convertView = FaceViewHolder2.inflateView(parent);
        }
        FaceData faceData = getFaceData(position);
        ((FaceViewHolder2) convertView.getTag()).bindFace(faceData);
        if (this.needsWidthFit) {
            scheduleWidthFit((AdapterView) parent);
        }
        return convertView;
    }

    public void scheduleWidthFit(AdapterView parent) {
        if (this.needsWidthFit) {
            this.needsWidthFit = false;
            // With no items the flag is still cleared, so an empty list schedules nothing until
            // setFaceList raises the flag again.
            if (getCount() != 0) {
                parent.getViewTreeObserver().addOnGlobalLayoutListener(new FaceAdapterLayoutListener(this, parent));
                parent.requestLayout();
            }
        }
    }

    // Sizes the list to the total width of its items, capped at the header's maximum width.
    public void fitWidthToItems(AdapterView parent) {
        // Assumes every item is as wide as the first: 4 faces at 120px give 480, cut to
        // the header's screen width if larger.
        if (getCount() != 0) {
            View header = getView(0, null, parent);
            header.measure(0, 0);
            int width = header.getMeasuredWidth() * getCount();
            if (width > QZoneAlbumHeaderView.getScreenWidth()) {
                width = QZoneAlbumHeaderView.getScreenWidth();
            }
            parent.getLayoutParams().width = width;
            parent.requestLayout();
        }
    }
}
