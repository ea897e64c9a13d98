/*
 * Handles the reply to the share URL request. It first closes the activity's progress dialog if it
 * is showing, the same dialog NewAlbumConfirmListener stores through setProgressDialog. On success
 * it broadcasts the returned URL; on failure or an unreadable reply it shows a fixed toast.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.syteria.album.ui.activity.QZonePersonalAlbumSelectActivity;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.ToastUtil;

import mqq.app.MobileQQ;

public class ResultHandler extends Handler
{

    public void handleMessage(Message message)
    {
        // The dialog is checked for null and for isShowing, so a reply with no dialog or an
        // already closed one skips dismissal.
        if(QZonePersonalAlbumSelectActivity.getProgressDialog(activity) != null && QZonePersonalAlbumSelectActivity.getProgressDialog(activity).isShowing())
            QZonePersonalAlbumSelectActivity.getProgressDialog(activity).dismiss();
        QZoneResult qzoneresult = QZoneResult.unpack(message);
        // A null result from QZoneResult.unpack takes the same path as a failure.
        if(qzoneresult != null && qzoneresult.getSucceed())
        {
            String s = qzoneresult.getBundle().getString("url");
            Intent intent = new Intent();
            intent.putExtra("url", s);
            intent.setAction("send_album_url_to_device");
            // The broadcast carries the URL under "url" with action send_album_url_to_device and
            // reaches only receivers holding the given permission.
            activity.sendBroadcast(intent, "com.qidian.permission");
            return;
        } else
        {
            ToastUtil.showToast("\u83B7\u53D6\u5206\u4EABURL\u5931\u8D25");
            return;
        }
    }

    final QZonePersonalAlbumSelectActivity activity;

    /**
     * Built without a Looper argument, so messages are handled on the thread that creates it.
     */
    public ResultHandler(QZonePersonalAlbumSelectActivity qzonepersonalalbumselectactivity)
    {
        activity = qzonepersonalalbumselectactivity;
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }
}
