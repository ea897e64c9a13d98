/*
 * Turns the photo areas held by the location screen into list rows. Each row shows the area's
 * place name, and the first row of each calendar day also shows a trip-day label. The adapter
 * keeps no list of its own: count, items and day checks all read the screen's list on every call,
 * so changes there show at the next redraw.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.ui.QZoneMoodSelectLocation;
import com.syteria.album.business.model.PhotoPoiArea;
import com.syteria.widget.util.DateUtil;
import com.syteria.proxy.feedcomponent.model.SafeTextView;

import mqq.app.MobileQQ;

public class PhotoPoiAdapter extends BaseAdapter {
    final QZoneMoodSelectLocation location;

    public PhotoPoiAdapter(QZoneMoodSelectLocation location) {
        this.location = location;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public Object getItem(int paramInt) {
        return getPhotoPoiArea(paramInt);
    }

    @Override
    public int getCount() {
        return QZoneMoodSelectLocation.getPhotoPoiAreas(location).size();
    }

    @Override
    public long getItemId(int paramInt) {
        return paramInt;
    }

    public PhotoPoiArea getPhotoPoiArea(int paramInt) {
        return (PhotoPoiArea) QZoneMoodSelectLocation.getPhotoPoiAreas(location).get(paramInt);
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        ViewHolder localViewHolder;
        // Only a new row is inflated and has its two text views looked up; a recycled row gets its
        // cached holder back from the tag.
        if (paramView == null) {
            paramView = LayoutInflater.from(location).inflate(2130904600, null);
            localViewHolder = new ViewHolder(this);
            localViewHolder.dateView = ((SafeTextView) paramView.findViewById(2131303371));
            localViewHolder.nameView = ((SafeTextView) paramView.findViewById(2131303372));
            paramView.setTag(localViewHolder);
        } else {
            localViewHolder = (ViewHolder) paramView.getTag();
        }
        PhotoPoiArea localPhotoPoiArea = getPhotoPoiArea(paramInt);
        if (localPhotoPoiArea != null) {
            if (isDayStart(paramInt)) {
                localViewHolder.dateView.setVisibility(View.VISIBLE);
                localViewHolder.dateView.setText(formatDayLabel(localPhotoPoiArea));
            } else {
                // INVISIBLE rather than GONE keeps the date line's space in the layout.
                localViewHolder.dateView.setVisibility(View.INVISIBLE);
            }
            // An area with an empty scenery name shows this fixed placeholder name instead.
            String str2 = "待命名地点";
            if (!TextUtils.isEmpty(localPhotoPoiArea.sceneryName)) {
                str2 = localPhotoPoiArea.sceneryName;
            }
            localViewHolder.nameView.setText(str2);
            localViewHolder.nameView.setVisibility(View.VISIBLE);
        }
        return paramView;
    }

    /**
     * Position 0 always opens a day. A later row opens one when its start time and the previous
     * row's fall on different days. Start times are in seconds, hence the factor 1000 to
     * milliseconds. A position past the end or a null neighbour gives false.
     */
    private boolean isDayStart(int paramInt) {
        if (paramInt == 0) {
            return true;
        }
        if ((paramInt >= 0) && (QZoneMoodSelectLocation.getPhotoPoiAreas(location).size() > paramInt) && (QZoneMoodSelectLocation.getPhotoPoiAreas(location).get(paramInt - 1) != null) && (QZoneMoodSelectLocation.getPhotoPoiAreas(location).get(paramInt) != null)) {
            long l1 = ((PhotoPoiArea) QZoneMoodSelectLocation.getPhotoPoiAreas(location).get(paramInt - 1)).startShootTime;
            long l2 = ((PhotoPoiArea) QZoneMoodSelectLocation.getPhotoPoiAreas(location).get(paramInt)).startShootTime;
            return !DateUtil.isSameDay(l1 * 1000L, 1000L * l2);
        }
        return false;
    }

    private String formatDayLabel(PhotoPoiArea paramPhotoPoiArea) {
        if (paramPhotoPoiArea != null) {
            // Days since the trip start, as a fraction. With the trip starting at 0 ms and a shoot
            // time of 129600 s, d is 1.5 and ceil gives DAY 2. A shot exactly at the start gives
            // 0, shown as DAY 1.
            double d = (paramPhotoPoiArea.startShootTime * 1000L - QZoneMoodSelectLocation.getTripStartTime(location)) / 86400000.0D;
            if (d >= 0.0D) {
                int i = (int) Math.ceil(d);
                if (i == 0) {
                    return "DAY 1";
                }
                return "DAY " + i;
            }
            // Before the trip d is negative, so d = -1.5 floors to -2 and the label reads 2 days
            // before departure.
            int j = (int) Math.floor(d);
            return "启程前" + -j + "天";
        }
        return "";
    }
}
