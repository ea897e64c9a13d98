/*
 * Shows subject categories two per list row, turning the flat subject list into row-sized slices.
 * getCount gives the number of rows and getItem cuts out the subjects for one row. getView
 * inflates the row container if needed, and bindRow refills that CustomGridLayout with one freshly
 * inflated cell per subject. Each cell is a square cover, a name and a count, and holds its
 * subject as the view tag for CoverSubjectItemClickListener. release drops the tab reference,
 * which bindRow still needs for its string lookup.
 */
package com.syteria.cover.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.config.BaseConfig;
import com.syteria.cover.business.model.CoverCaregoryCacheData;
import com.syteria.widget.CustomGridLayout;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.CoverSubjectItemClickListener;

public class CoverSubjectAdapter extends BaseAdapter {

    private static final int COLUMN_COUNT = 2;// 每行2个
    private QZoneCoverStoreBaseTab tab;
    private LayoutInflater inflater;
    private ArrayList items;

    /** The store tab the subjects are shown in; the item click listener opens pages from it. */
    public static QZoneCoverStoreBaseTab getTab(CoverSubjectAdapter adapter) {
        return adapter.tab;
    }

    /**
     * The tab doubles as the Context for the inflater and for the count text in bindRow.
     */
    public CoverSubjectAdapter(QZoneCoverStoreBaseTab tab) {
        this.tab = tab;
        this.inflater = LayoutInflater.from(this.tab);
    }

    /**
     * Unlike updateItems, this does not notify the list, so it suits setting data before the
     * adapter is attached.
     */
    public void setItems(ArrayList items) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPsI2nrxcYNXSwbbjqmnW1x1sf/cTwvz+TZZA4WOqGqlD567dw86EBZBLsIarWCOlUc=", 0);
        this.items = items;
    }
    
    public void updateItems(ArrayList items) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPsI2nrxcYNXSwbbjqmnW1x16D8P0tTJEBgwiFn/W5F68LRwZFfmNCtdhy2e2Ghhd0uadQLKtX/kyZ4rwPz+MVS9", 0);
        this.items = items;
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int ret = 0;
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPsI2nrxcYNXSwbbjqmnW1x1hPdoR9H+w0+P6/5izdEFBi7CGq1gjpVH", 0);
        int count = items == null ? 0 : items.size();
        if (count > 0) {
            // Ceiling division by two: 5 subjects give (5 - 1) / 2 + 1 = 3 rows, 4 give 2, and 0
            // or null give none.
            ret = (count - 1) / COLUMN_COUNT + 1;
        }
        return ret;
    }

    @Override
    public Object getItem(int position) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPsI2nrxcYNXSwbbjqmnW1x1hPdoR9H+w09HGUDGocsqDXoaA12gNtfe", 0);
        // For row 2 of 5 subjects, from is 4 and to is 6, which is clamped to 5, giving a
        // one-subject row.
        int from = position * COLUMN_COUNT;
        int to = from + COLUMN_COUNT;
        ArrayList ret = null;
        if (items != null && items.size() > position * COLUMN_COUNT) {
            to = to >= items.size() ? items.size() : to;
            // Copied into a new list so the row's list is not a view backed by items.
            ret = new ArrayList(items.subList(from, to));
        }
        // Null when items is null or the row starts past the end, and bindRow then leaves the row
        // untouched.
        return ret;
    }

    @Override
    public long getItemId(int position) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPsI2nrxcYNXSwbbjqmnW1x1hPdoR9H+w0+lRtjXVdF/g04cAUgXzVEL", 0);
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPsI2nrxcYNXSwbbjqmnW1x1hPdoR9H+w08Jm1QxUnf8DaVsfr7JnXEg/UZRlJyXoUqeK8D8/jFUvQ==", 0);
        if (convertView == null) {
            convertView = inflater.inflate(2130903794, null);
        }
        ArrayList data = (ArrayList) getItem(position);
        ViewGroup rowView = (ViewGroup) convertView;
        if (rowView != null) {
            bindRow(rowView, data);
        }
        return convertView;
    }

    private void bindRow(ViewGroup rowView, ArrayList data) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPsI2nrxcYNXSwbbjqmnW1x19M5oNWzgLV5L06vFRxcsoSf5DpkjhDCs3NuAWoQnRa2adQLKtX/kyZ4rwPz+MVS9", 0);
        CustomGridLayout row = (CustomGridLayout) rowView;
        if (data != null) {
            // Old cells are removed because a recycled row may still hold the previous row's
            // subjects; cells are inflated anew each bind rather than reused.
            row.removeAllViews();
            for (Iterator iterator = data.iterator(); iterator.hasNext();) {
                CoverCaregoryCacheData subject = (CoverCaregoryCacheData) iterator.next();
                ViewGroup item = (ViewGroup) inflater.inflate(2130903793, null);

                ImageView cover = (ImageView) item.findViewById(2131233923);
                // Half of the screen width minus 30dp; on a 1080-pixel screen at density 3 that is
                // (1080 - 90) / 2 = 495 pixels square.
                final int coverLen = (BaseConfig.getScreenWidth() - (int) (30.0F * BaseConfig.getDensity())) / COLUMN_COUNT;
                // A width of zero or less falls back to MATCH_PARENT for both sides.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(coverLen > 0 ? coverLen : RelativeLayout.LayoutParams.MATCH_PARENT, coverLen > 0 ? coverLen : RelativeLayout.LayoutParams.MATCH_PARENT);
                cover.setLayoutParams(lp);

                final int miniHeight = (int) (0.5F + 2.0F * BaseConfig.getDensity());// 2dp
                int textWidth = (int) (((double) (coverLen - miniHeight)) / 5D * 4D);

                final float roundCornerSize = 3.0F * BaseConfig.getDensity();
                float[] rids = { roundCornerSize, roundCornerSize, roundCornerSize, roundCornerSize, 0, 0, 0, 0 };

                TextView name = (TextView) item.findViewById(2131233924);
                name.setText(subject.name);
                name.setVisibility(View.VISIBLE);

                TextView count = (TextView) item.findViewById(2131233925);
                // The count line is the formatted string resource filled with the subject's
                // totalCount.
                count.setText(tab.getString(2131559388, subject.totalCount));
                count.setVisibility(View.VISIBLE);

                // The click listener gets only this adapter, so it must read the clicked subject
                // from this tag.
                item.setTag(subject);
                item.setOnClickListener(new CoverSubjectItemClickListener(this));
                row.addView(item);
            }
        }
    }

    /**
     * After this, getTab returns null and bindRow can no longer look up the count string, so the
     * list should not bind rows again.
     */
    public void release() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPsI2nrxcYNXSwbbjqmnW1x1pONmISLw16q9+TLAXkqIAZ4rwPz+MVS9", 0);
        if (tab != null) {
            tab = null;
        }
    }

}
