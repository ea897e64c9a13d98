/*
 * List adapter for the location-picker screen, holding POI rows in one mutable list that either of
 * two screen versions can feed. setData replaces the rows wholesale. updateList rebuilds them
 * while keeping a pinned first row: the selected POI, or else the screen's initial POI.
 * updateCurrentLocation swaps the selected POI for one the screen builds from a string resource
 * and pins it at index 0. getView reuses PoiItemView rows and binds either newer PoiInfo objects
 * or older QzonePoiInfo objects, marking the one identical to selectedPoi.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syteria.lbs.ui.activity.QZoneMoodSelectLocation;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.LbsData;

import java.util.ArrayList;
import java.util.List;

public class PoiListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Created in both constructors and never reassigned, only cleared or appended; getItems hands
     * out this same list.
     */
    private ArrayList items;
    /**
     * Whichever constructor ran leaves the other screen field null, and getView picks the row
     * constructor by which one is set.
     */
    final QZoneMoodSelectLocation location;
    final com.syteria.lbsv2.ui.QZoneMoodSelectLocation locationV2;
    /**
     * Compared by reference in getView, and removed through list equality in
     * updateCurrentLocation.
     */
    public LbsData.QzonePoiInfo selectedPoi;

    public PoiListAdapter(QZoneMoodSelectLocation location, Context context) {
        this.items = new ArrayList();
        this.location = location;
        this.locationV2 = null;
        this.context = context;
    }

    /** Adapter of the newer select-location screen, whose rows are LbsDataV2.PoiInfo. */
    public PoiListAdapter(com.syteria.lbsv2.ui.QZoneMoodSelectLocation location, Context context) {
        this.items = new ArrayList();
        this.location = null;
        this.locationV2 = location;
        this.context = context;
    }

    /** Replaces the rows with the given POIs (none for null) and redraws the list. */
    public void setData(List list) {
        // Unlike updateList, this keeps no pinned selectedPoi or initialPoi row.
        this.items.clear();
        if (list != null) {
            this.items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void updateList(List paramList) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVsE+krERHkavKcQnR5Euu9OVb1NmmPoLQWFdPJg6tVmxz78hWxEgj8rPaTthIMx205/JXs4kWh51PG8v7PlXSAPi3y4I0SwpBMlEnJVqLmHPdCVlka9KfNP6ssYUsZQnA=", 0);
        // A null list leaves the rows untouched. With a selection, that POI stays as row 0 and the
        // first incoming element is removed from the caller's list itself. Example: selected S and
        // input [A,B,C] give rows [S,B,C]. Without a selection, the first-version screen's
        // initialPoi, if set, is prepended, giving [I,A,B,C].
        if (paramList != null) {
            this.items.clear();
            if (this.selectedPoi != null) {
                this.items.add(this.selectedPoi);
                if (paramList.size() > 0) {
                    paramList.remove(0);
                }
            } else if (this.location != null && this.location.initialPoi != null) {
                this.items.add(this.location.initialPoi);
            }
            this.items.addAll(paramList);
            notifyDataSetChanged();
        }
    }

    public List getItems() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVsE+krERHkavKcQnR5Euu9OVb1NmmPoLQWFdPJg6tVmxz78hWxEgj8rPaTthIMx205/JXs4kWh51PG8v7PlXSAPi3y4I0SwpBMlEnJVqLmHPFbS150KNttnivA/P4xVL0=", 0);
        // Returns the live backing list, so changes made by callers alter the rows directly but
        // are redrawn only after notifyDataSetChanged.
        return this.items;
    }

    @Override
    public int getCount() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVsE+krERHkavKcQnR5Euu9OVb1NmmPoLQWFdPJg6tVmxz78hWxEgj8rPaTthIMx205/JXs4kWh51PG8v7PlXSAPi3y4I0SwpBMlEnJVqLmHL7zzfmd9Kh8zFGxyq7KRQ0=", 0);
        Object localObject;
        if (this.items != null) {
            localObject = Integer.valueOf(this.items.size());
        } else {
            localObject = Integer.valueOf(0);
        }
        return ((Integer) localObject).intValue();
    }

    @Override
    public Object getItem(int paramInt) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVsE+krERHkavKcQnR5Euu9OVb1NmmPoLQWFdPJg6tVmxz78hWxEgj8rPaTthIMx205/JXs4kWh51PG8v7PlXSAPi3y4I0SwpBMlEnJVqLmHHEno1dJcRSYThwBSBfNUQs=", 0);
        Object localObject;
        // Positions at or past the end give null instead of throwing.
        if ((this.items != null) && (this.items.size() > paramInt)) {
            localObject = this.items.get(paramInt);
        } else {
            localObject = null;
        }
        return localObject;
    }

    @Override
    public long getItemId(int paramInt) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVsE+krERHkavKcQnR5Euu9OVb1NmmPoLQWFdPJg6tVmxz78hWxEgj8rPaTthIMx205/JXs4kWh51PG8v7PlXSAPi3y4I0SwpBMlEnJVqLmHMz7ETaujbEnXV3HzjqUoNo=", 0);
        // Ids are positions, so they shift when rows are inserted, e.g. after
        // updateCurrentLocation pins a row at 0.
        return paramInt;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVsE+krERHkavKcQnR5Euu9OVb1NmmPoLQWFdPJg6tVmxz78hWxEgj8rPaTthIMx205/JXs4kWh51PG8v7PlXSAPi3y4I0SwpBMlEnJVqLmHDPDKVU99zwkNCCQ1AGAYQ6yaq9cVKZxiND+TMt1maKy", 0);
        PoiItemView itemView;
        if (convertView == null) {
            // Recycled views are cast straight to PoiItemView, because this adapter only ever
            // creates that type.
            itemView = this.locationV2 != null ? new PoiItemView(this.locationV2, this.context) : new PoiItemView(this.context);
        } else {
            itemView = (PoiItemView) convertView;
        }
        Object item = getItem(position);
        // Newer PoiInfo rows are bound and returned at once, skipping the selection icon logic
        // below.
        if (item instanceof cooperation.qzone.LbsDataV2.PoiInfo) {
            itemView.bind((cooperation.qzone.LbsDataV2.PoiInfo) item);
            return itemView;
        }
        LbsData.QzonePoiInfo localQzonePoiInfo = item instanceof LbsData.QzonePoiInfo ? (LbsData.QzonePoiInfo) item : null;
        if (localQzonePoiInfo != null) {
            // Selection is by identity, so an equal but distinct QzonePoiInfo gets the unselected
            // icon and state.
            if (localQzonePoiInfo == this.selectedPoi) {
                itemView.iconView.setImageResource(2130838017);
            } else {
                itemView.iconView.setImageResource(2130838016);
            }
            itemView.setPoiInfo(localQzonePoiInfo);
            itemView.setSelected(localQzonePoiInfo == this.selectedPoi);
        }
        return itemView;
    }

    public void updateCurrentLocation() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVsE+krERHkavKcQnR5Euu9OVb1NmmPoLQWFdPJg6tVmxz78hWxEgj8rPaTthIMx205/JXs4kWh51PG8v7PlXSAPi3y4I0SwpBMlEnJVqLmHHFAAnARYFL+ZpoWaEgdauiCDTL2rdvlYA==", 0);
        // The old selection is removed first so repeated calls do not stack pinned rows. With the
        // newer screen, location is null, so selectedPoi becomes null and nothing is pinned.
        if (this.selectedPoi != null) {
            this.items.remove(this.selectedPoi);
        }
        // Example: rows [S,A,B] become [A,B], then [S2,A,B], where S2 is what createPoiFromKeyword
        // returns for the resource string.
        this.selectedPoi = this.location != null ? this.location.createPoiFromKeyword(this.context.getString(2131561054)) : null;
        if (this.selectedPoi != null) {
            this.items.add(0, this.selectedPoi);
        }
        notifyDataSetChanged();
    }
}
