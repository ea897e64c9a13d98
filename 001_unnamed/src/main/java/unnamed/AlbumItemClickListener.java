/*
 * Handles a tap on an album row in the owning activity's list and picks one of three outcomes. If
 * the activity's refer string is "from_device_lightapp", it shows a confirm dialog. Otherwise, in
 * normal mode it returns the album directly, and in other modes it opens the album's photo list
 * for result with a copied album record. Rows that are not BusinessAlbumInfo produce nothing, and
 * neither do albums of type 21 outside the refer case.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.album.ui.activity.QZonePersonalAlbumSelectActivity;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.widget.AdapterView;

import cooperation.qzone.model.BaseBusinessAlbumInfo;

import mqq.app.MobileQQ;

public class AlbumItemClickListener
    implements com.tencent.widget.AdapterView.OnItemClickListener
{

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        Object obj = adapterview.getItemAtPosition(i);
        // instanceof is false for null, so empty positions and non-album items fall through with
        // no effect.
        if(obj != null && (obj instanceof BusinessAlbumInfo))
        {
            BusinessAlbumInfo businessalbuminfo = (BusinessAlbumInfo)obj;
            // The refer check comes first, so in that case the album type and mode are never
            // consulted.
            if("from_device_lightapp".equals(QZonePersonalAlbumSelectActivity.getRefer(activity)))
                QZonePersonalAlbumSelectActivity.showConfirmDialog(activity, businessalbuminfo);
            else
            if(businessalbuminfo.albumType != 21)
                if(QZonePersonalAlbumSelectActivity.isNormalModeOf(activity))
                    QZonePersonalAlbumSelectActivity.returnAlbumSelection(activity, businessalbuminfo);
                else
                {
                    // A fresh BusinessAlbumInfo is filled from the tapped one, so setting ownerUin
                    // below changes the copy and not the object held by the adapter.
                    BusinessAlbumInfo businessalbuminfo1 = new BusinessAlbumInfo(businessalbuminfo.albumId);
                    businessalbuminfo1.copyFrom((BaseBusinessAlbumInfo)businessalbuminfo);
                    // The owner is set to the logged-in account's uin, whatever owner the tapped
                    // album had.
                    businessalbuminfo1.ownerUin = LoginData.getInstance().getUin();
                    Intent intent = IntentFactory.createPersonalPhotoListIntent(activity, businessalbuminfo1, QZonePersonalAlbumSelectActivity.getEnterModel(activity));
                    // Multi-select extras are attached only in select mode: the images already
                    // chosen, the maximum count, the download flag, the count selected outside
                    // this list, and the album-visibility flag.
                    if(QZonePersonalAlbumSelectActivity.isSelectMode(activity))
                    {
                        ParcelableWrapper.putArrayListExtra(intent, "_input_images", activity.selectedImages);
                        intent.putExtra("_input_max", activity.maxSelectCount);
                        intent.putExtra("key_multiple_model_need_download_img", activity.needDownloadImage);
                        intent.putExtra("_qq_select_count", QZonePersonalAlbumSelectActivity.getExternalPhotoCount(activity));
                        intent.putExtra("PhotoConst.IS_SHOW_QZONE_ALBUM", QZonePersonalAlbumSelectActivity.isShowQzoneAlbum(activity));
                    }
                    // The reply reaches the activity's onActivityResult under request code 24.
                    activity.startActivityForResult(intent, 24);
                }
        }
    }

    final QZonePersonalAlbumSelectActivity activity;

    public AlbumItemClickListener(QZonePersonalAlbumSelectActivity qzonepersonalalbumselectactivity)
    {
        activity = qzonepersonalalbumselectactivity;
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }
}
