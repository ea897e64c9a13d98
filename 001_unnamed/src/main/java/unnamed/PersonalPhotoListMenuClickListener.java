/*
 * Handles a tap on an entry of the photo list's share menu. It first closes the menu if it is
 * showing, then reads the entry index from the tapped view's tag. Two checks can each stop the
 * flow with a toast. Once both pass, index 0 calls shareToQQ, and indexes 1 and 2 call
 * shareToWeixin with the index passed along.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.activity.QZonePersonalPhotoListActivity;
import com.syteria.util.ToastUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PersonalPhotoListMenuClickListener
    implements android.view.View.OnClickListener
{

    final QZonePersonalPhotoListActivity activity;

    public void onClick(View view)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAebeQvcKIMwzbIsszoBmeu770nzCxnQrZPhuoS71dLOoPjq8Fw5HEDMJ7aeNLFhJGQ==", 1);
        if (activity.shareMenu != null && activity.shareMenu.isShowing())
        {
            try
            {
                // Errors from dismissing are printed and ignored, so the share logic below still
                // runs.
                activity.shareMenu.dismiss();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
        if (view != null)
        {
            // Every menu entry must carry an Integer tag, because the cast and unboxing are not
            // guarded.
            int i = ((Integer)view.getTag()).intValue();
            if (!QZonePersonalPhotoListActivity.canShareAlbum(activity))
            {
                // This toast is shown when canShareAlbum reports false, and it ends the tap.
                ToastUtil.showToast(0x7f0d0a5d);
            } else
            if (!QZonePersonalPhotoListActivity.isFirstLoad(activity))
            {
                ToastUtil.showToast(0x7f0d0b4c);
            } else
            {
                // Indexes other than 0, 1 and 2 fall out of the switch with no action.
                switch (i)
                {
                case 0:
                    QZonePersonalPhotoListActivity.shareToQQ(activity);
                    return;

                case 1:
                case 2:
                    QZonePersonalPhotoListActivity.shareToWeixin(activity, i);
                    return;
                }
            }
        }
    }

    public PersonalPhotoListMenuClickListener(QZonePersonalPhotoListActivity qzonepersonalphotolistactivity)
    {
        super();
        activity = qzonepersonalphotolistactivity;
    }
}
