/*
 * Handles results posted to the cover preview screen and acts on two message codes. For 1000040 it
 * dismisses any progress dialog. On success it stores the returned cover item, checks it, rebuilds
 * the pager adapter from its image URLs and refreshes the screen; on failure it shows an error
 * toast and closes the screen. For 1000011 it dismisses the dialog and either passes the returned
 * map to sendCoverResult or shows an error toast. Null messages, messages without a result and any
 * other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.cover.business.model.CoverCaregoryCacheData.CoverItemCache;
import com.syteria.cover.ui.activity.QZoneCoverPreviewActivity;
import com.syteria.util.ToastUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.Map;

public class CoverPreviewResultHandler extends Handler
{

    final QZoneCoverPreviewActivity activity;

    public CoverPreviewResultHandler(QZoneCoverPreviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message)
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVDmrC3WYMBQmOOolQfIftki3/eQnkZhuigMPc4D5NZmS3/dTnBwI2rpzHzJjmsPizjrWx8xCmXW/", 1);
        if(message != null)
        {
            // The result is rebuilt from the message. A null result leaves nothing to act on, so
            // the message is dropped.
            QZoneResult result = QZoneResult.fromMessage(message);
            if(result != null)
            {
                switch(message.what)
                {
                case 1000040: 
                    if(QZoneCoverPreviewActivity.getProgressDialog(activity) != null)
                        QZoneCoverPreviewActivity.getProgressDialog(activity).dismiss();
                    if(result.isSuccess())
                    {
                        // The cover item must be stored before the adapter is built, because the
                        // adapter is created from the stored item's imageUrls.
                        QZoneCoverPreviewActivity.setCoverItem(activity, (CoverItemCache)result.getData());
                        QZoneCoverPreviewActivity.checkCoverItem(activity);
                        // The pager adapter is created on the first success; later results
                        // replace it with one built from the new item's imageUrls.
                        if(QZoneCoverPreviewActivity.getPagerAdapter(activity) != null)
                        {
                            QZoneCoverPreviewActivity.setPagerAdapter(activity, new CoverPreviewPagerAdapter(activity, activity, QZoneCoverPreviewActivity.getCoverItem(activity).imageUrls));
                            QZoneCoverPreviewActivity.getViewPager(activity).setAdapter(QZoneCoverPreviewActivity.getPagerAdapter(activity));
                            // The same adapter also acts as the page-change listener, so its
                            // onPageSelected updates the dots and the header for each page.
                            QZoneCoverPreviewActivity.getViewPager(activity).setOnPageChangeListener(QZoneCoverPreviewActivity.getPagerAdapter(activity));
                        } else
                        {
                            QZoneCoverPreviewActivity.setPagerAdapter(activity, new CoverPreviewPagerAdapter(activity, activity, QZoneCoverPreviewActivity.getCoverItem(activity).imageUrls));
                            QZoneCoverPreviewActivity.getViewPager(activity).setAdapter(QZoneCoverPreviewActivity.getPagerAdapter(activity));
                            QZoneCoverPreviewActivity.getViewPager(activity).setOnPageChangeListener(QZoneCoverPreviewActivity.getPagerAdapter(activity));
                        }
                        QZoneCoverPreviewActivity.refreshView(activity);
                        // This break is inside the success branch. A failed result goes on to the
                        // toast and the finish below.
                        break;
                    } else
                    if(!TextUtils.isEmpty(result.getErrorMessage()))
                        ToastUtil.showToast(result.getErrorMessage());
                    else
                        ToastUtil.showToastRes(2131561224);
                    // the preview cannot be shown without its covers
                    activity.finish();
                    break;

                case 1000011: 
                    if(QZoneCoverPreviewActivity.getProgressDialog(activity) != null)
                        QZoneCoverPreviewActivity.getProgressDialog(activity).dismiss();
                    // Unlike code 1000040, a failure here only shows a toast and leaves the
                    // preview screen open.
                    if(result.isSuccess())
                    {
                        // The cast assumes the success data for this code is a Map.
                        Map map = (Map)result.getData();
                        QZoneCoverPreviewActivity.sendCoverResult(activity, map);
                    } else
                    if(!TextUtils.isEmpty(result.getErrorMessage()))
                        ToastUtil.showToast(result.getErrorMessage());
                    else
                        ToastUtil.showToastRes(2131561203);
                    break;
                }
            }
        }
    }
}
