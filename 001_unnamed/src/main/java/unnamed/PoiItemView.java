/*
 * Builds one place row from an inflated layout with a title, a subtitle, an icon and a check mark,
 * and fills it from either of two place models. bind takes the newer POI model and also sets the
 * check mark from the owning location screen's selection. setPoiInfo takes the older model and
 * leaves the check mark to the caller. A row built without a location screen answers false in
 * isPoiSelected, so bind clears its check mark.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.ui.QZoneMoodSelectLocation;

import cooperation.qzone.LbsData;
import cooperation.qzone.LbsDataV2;

import mqq.app.MobileQQ;

public class PoiItemView extends LinearLayout {
    private TextView titleView;
    private TextView subtitleView;
    ImageView iconView;
    private ImageView checkView;
    final QZoneMoodSelectLocation location;

    public PoiItemView(QZoneMoodSelectLocation location, Context context) {
        super(context);
        this.location = location;
        // Both constructors share init; only this one ties the row to a screen, which
        // isPoiSelected reads.
        init(context);
    }

    /** A row without a select-location screen behind it: the caller marks the selection. */
    public PoiItemView(Context context) {
        super(context);
        this.location = null;
        init(context);
    }

    private void init(Context context) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        View localView = LayoutInflater.from(context).inflate(2130904632, null);
        this.titleView = ((TextView) localView.findViewById(2131303600));
        this.subtitleView = ((TextView) localView.findViewById(2131303601));
        this.iconView = ((ImageView) localView.findViewById(2131303599));
        this.checkView = ((ImageView) localView.findViewById(2131300614));
        // The inflated layout becomes a full-width child whose height fits its content.
        addView(localView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void bind(LbsDataV2.PoiInfo paramPoiInfo) {
        if (paramPoiInfo != null) {
            this.titleView.setText(paramPoiInfo.poiName);
            // The subtitle is hidden for a POI with an empty id, the placeholder id
            // invalide_poi_id, or an empty address. Only a real POI with an address shows one.
            if ((TextUtils.isEmpty(paramPoiInfo.poiId)) || ("invalide_poi_id".equals(paramPoiInfo.poiId)) || (TextUtils.isEmpty(paramPoiInfo.address))) {
                this.subtitleView.setVisibility(View.GONE);
            } else {
                this.subtitleView.setVisibility(View.VISIBLE);
                this.subtitleView.setText(paramPoiInfo.address);
            }
            setSelected(isPoiSelected(paramPoiInfo));
        }
    }

    /** Shows a POI of the older location data: its name and, for a real POI, its address. */
    public void setPoiInfo(LbsData.QzonePoiInfo poiInfo) {
        if (poiInfo == null) {
            return;
        }
        // An empty name falls back to the default name.
        this.titleView.setText(TextUtils.isEmpty(poiInfo.poiName) ? poiInfo.poiDefaultName : poiInfo.poiName);
        if (TextUtils.isEmpty(poiInfo.poiId) || "invalide_poi_id".equals(poiInfo.poiId) || TextUtils.isEmpty(poiInfo.address)) {
            this.subtitleView.setVisibility(View.GONE);
        } else {
            this.subtitleView.setVisibility(View.VISIBLE);
            this.subtitleView.setText(poiInfo.address);
        }
    }

    @Override
    public void setSelected(boolean paramBoolean) {
        // Overrides View.setSelected without calling super, so only the check mark's visibility
        // changes, not the view's own selected state.
        this.checkView.setVisibility(paramBoolean ? View.VISIBLE : View.GONE);
    }

    /**
     * The placeholder POI, with id invalide_poi_id, counts as selected when nothing is selected,
     * or when the select mode is neither 1 nor 3. A POI also counts as selected in mode 1 when its
     * id equals the selected POI's non-empty id. A null POI or an empty id gives false.
     */
    public boolean isPoiSelected(LbsDataV2.PoiInfo paramPoiInfo) {
        boolean bool2 = false;
        if (location == null) {
            return false;
        }
        if ((paramPoiInfo != null) && (!TextUtils.isEmpty(paramPoiInfo.poiId))) {
            if (paramPoiInfo.poiId.equals("invalide_poi_id")) {
                if (QZoneMoodSelectLocation.getSelectedPoi(location) == null) {
                    bool2 = true;
                } else if ((QZoneMoodSelectLocation.getSelectMode(location) != 1) && (QZoneMoodSelectLocation.getSelectMode(location) != 3)) {
                    bool2 = true;
                }
            }
            if ((QZoneMoodSelectLocation.getSelectedPoi(location) != null) && (!TextUtils.isEmpty(QZoneMoodSelectLocation.getSelectedPoi(location).poiId)) && (paramPoiInfo.poiId.equals(QZoneMoodSelectLocation.getSelectedPoi(location).poiId)) && (QZoneMoodSelectLocation.getSelectMode(location) == 1)) {
                bool2 = true;
            }
        }
        return bool2;
    }
}
