/*
 * Click handler for one material tile on the new-album screen. Its outcome is fixed at
 * construction: jump to the material center, mark this tile as chosen, or jump to this tile's
 * material item. jumpEnabled takes precedence over markerMode.
 */
package unnamed;

import NS_MOBILE_MATERIAL.MaterialItem;

import android.view.View;

import com.syteria.album.ui.activity.QZoneNewAlbumActivity;
import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.jump.QZoneJumpUrlManager;
import com.syteria.widget.AsyncMarkImageView;

import mqq.app.MobileQQ;

public class MaterialClickListener
    implements android.view.View.OnClickListener
{

    /**
     * flag becomes jumpEnabled and flag1 becomes markerMode; markView is used only in marker mode
     * and materialitem only in the item jump.
     */
    public MaterialClickListener(QZoneNewAlbumActivity qzonenewalbumactivity, boolean flag, boolean flag1, AsyncMarkImageView asyncmarkimageview, MaterialItem materialitem)
    {
        activity = qzonenewalbumactivity;
        jumpEnabled = flag;
        markerMode = flag1;
        markView = asyncmarkimageview;
        materialItem = materialitem;
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    public void onClick(View view)
    {
        // Both jumps read albumid from the activity's album data, so that data must be non-null
        // here. A null albumid is sent as "default", and the trailing 6 is passed unchanged to
        // both jump calls.
        if(jumpEnabled)
            QZoneJumpUrlManager.jumpToMaterialCenter(QZoneNewAlbumActivity.getHostActivity(activity), LoginData.getInstance().getUin(), QZoneNewAlbumActivity.getAlbumData(activity).albumid == null ? "default" : QZoneNewAlbumActivity.getAlbumData(activity).albumid, QZoneNewAlbumActivity.getAction(activity), 6);
        else
        if(markerMode)
        {
            // The template id is cleared to 0 and the activity's markers are reset before this
            // tile's marker is made visible, so the visibility call is the last change made to
            // this tile.
            QZoneNewAlbumActivity.setTemplateId(activity, 0);
            QZoneNewAlbumActivity.resetMaterialMarkers(activity);
            markView.setMarkerVisible(true);
        } else
        {
            QZoneJumpUrlManager.jumpToMaterialItem(QZoneNewAlbumActivity.getHostActivity(activity), LoginData.getInstance().getUin(), QZoneNewAlbumActivity.getAlbumData(activity).albumid == null ? "default" : QZoneNewAlbumActivity.getAlbumData(activity).albumid, materialItem.iItemId, QZoneNewAlbumActivity.getAction(activity), 6);
        }
    }

    final QZoneNewAlbumActivity activity;
    final boolean jumpEnabled;
    final boolean markerMode;
    final AsyncMarkImageView markView;
    final MaterialItem materialItem;
}
