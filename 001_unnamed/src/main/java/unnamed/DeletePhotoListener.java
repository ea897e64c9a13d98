/*
 * Sends a delete request for the item shown in the detail activity when the dialog button is
 * pressed. A deleting flag kept on the activity guards against repeat clicks. The handler then
 * checks connectivity and chooses between two requests. The qun detail view gets a photo
 * operation; every other case gets a feed operation. Both go through the activity's write service
 * and take their data from the detail service's feed data.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.syteria.common.business.model.FeedDataCalculateHelper;
import com.syteria.common.business.model.PictureItem;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.feed.business.model.CellPictureInfo;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.HashMap;
import java.util.Map;

public class DeletePhotoListener implements DialogInterface.OnClickListener
{
	final QzoneDetailActivity activity;

	public DeletePhotoListener(QzoneDetailActivity paramQZoneDetailActivity)
	{
		this.activity = paramQZoneDetailActivity;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZydtaBRP6IppEMn6Flsk8gHznmWmaRSoGpwq6/Sqp0ST6BrByRxzmZzZWz7jBD0xoxASnTQPaZDuhM4bAMW4ztdjIgfKkBzMYOAW8Q2TyQ0PV6cKXNC8/1Jnfa3Af7MP7sOljHGGDQV0uwhqtYI6VRw==", 1);
		// A click while a delete is already marked in progress does nothing, not even dismissing
		// the dialog.
		if (!QzoneDetailActivity.isDeleting(activity))
		{
			paramDialogInterface.dismiss();
			QzoneDetailActivity.setDeleteInProgress(activity, true);
			int i;
			if (!QzoneDetailActivity.isNetworkConnected(activity))
			{
	              activity.showToast(activity.getString(2131559415));
	              return;
	        }
		    else if(QzoneDetailActivity.isQunDetail(activity))
		    {
		          // The first element of the split feed data is used as the picture cell. When it
		          // is missing, a resource toast is shown and nothing is sent.
		          CellPictureInfo localCellPictureInfo = (CellPictureInfo)FeedDataCalculateHelper.splitFeedData(QzoneDetailActivity.getDetailService(activity).getFeedData()).first;
		          if (localCellPictureInfo == null)
		          {
		        	  activity.showToastRes(2131561067);
		            return;
		          }
		          else if ((localCellPictureInfo.picList != null) && (!localCellPictureInfo.picList.isEmpty()))
		          {
		            if (!TextUtils.isEmpty(((PictureItem)localCellPictureInfo.picList.get(0)).picLloc))
		            	QzoneDetailActivity.setLloc(activity, ((PictureItem)localCellPictureInfo.picList.get(0)).picLloc);
		            QzoneDetailActivity.getWriteService(activity).requestPhotoOperation(QzoneDetailActivity.getLoginUin(activity), QzoneDetailActivity.getUgcKey(activity), QzoneDetailActivity.getQunId(activity), localCellPictureInfo.albumId, QzoneDetailActivity.getLlocValue(activity));
		          }
		        }
		    else
		    {
		    	 i = 0;
				 String str1 = "";
				 // j goes in as the last argument of requestFeedOperation. It is 25 by default and
				 // becomes 27 only when the app-id-4 branch runs to its end.
				 int j = 25;
				 // Creating the extras map when it is null lets both switch cases add entries to
				 // the same map that is sent with the request.
				 if (QzoneDetailActivity.getDetailService(activity).getFeedData().getOperationInfo().extras == null)
				      QzoneDetailActivity.getDetailService(activity).getFeedData().getOperationInfo().extras = new HashMap();
				    Map localMap3 = QzoneDetailActivity.getDetailService(activity).getFeedData().getOperationInfo().extras;
					switch(QzoneDetailActivity.getAppId(activity))
					{
						case 4:
							  CellPictureInfo localCellPictureInfo = (CellPictureInfo)FeedDataCalculateHelper.splitFeedData(QzoneDetailActivity.getDetailService(activity).getFeedData()).first;
							  if (localCellPictureInfo == null)
							  {
								  activity.showToastRes(2131561067);
							     return;
							  }
							  str1 = "2";
							  if (TextUtils.isEmpty(localCellPictureInfo.albumId))
							  {
							       // An empty album id is only logged; the value is still put into
							       // the extras below.
							       QZLog.log("QZLog", "QZoneDetailActiviy delete photo:" + QzoneDetailActivity.getOwnerUin(activity) + "AlbumID:" + localCellPictureInfo.albumId);
							  }
							    localMap3.put(Integer.valueOf(12), localCellPictureInfo.albumId);
							    localMap3.put(Integer.valueOf(0), localCellPictureInfo.albumName);
							    if ((localCellPictureInfo.picList != null) && (!localCellPictureInfo.picList.isEmpty()))
							    	 localMap3.put(Integer.valueOf(2), ((PictureItem)localCellPictureInfo.picList.get(0)).picLloc);
							    // Key 9 is set to "1" when the comment list has at least one
							    // entry, otherwise "0". For example, two comments give "1".
							    if ((QzoneDetailActivity.getDetailService(activity).getFeedData().getCommentInfo().commentList != null) && (QzoneDetailActivity.getDetailService(activity).getFeedData().getCommentInfo().commentList.size() > 0))
							       i = 1;
							    Map localMap5 = localMap3;
							    int k = 9;
							    String str2 = "0";
							    if (i != 0)
							      str2 = "1";
							    localMap5.put(Integer.valueOf(k), str2);
							    j = 27;
							    break;
						// App id 311 only adds key 10 with "1", leaving j at 25 and str1 empty.
						// Any other app id adds nothing.
						case 311:
							   localMap3.put(Integer.valueOf(10), "1");
					
					}
					    // The feed's own ugc key is used unless j is 27 and the activity holds a
					    // non-empty ugc key, which then replaces it.
					    String str3 = QzoneDetailActivity.getDetailService(activity).getFeedData().getFeedCommInfo().ugcKey;
					    if ((j == 27) && (!TextUtils.isEmpty(QzoneDetailActivity.getUgcKey(activity))))
					    	str3 = QzoneDetailActivity.getUgcKey(activity);
					    QzoneDetailActivity.getWriteService(activity).requestFeedOperation(QzoneDetailActivity.getHostUin(activity), str3, QzoneDetailActivity.getDetailService(activity).getFeedData().getFeedCommInfo().feedType, QzoneDetailActivity.getFeedKey(activity), QzoneDetailActivity.getDetailService(activity).getFeedData().getFeedCommInfo().extraInfo, QzoneDetailActivity.getOwnerUin(activity), QzoneDetailActivity.getCellId(activity), str1, 0, localMap3, j);
				
		    }
		}
	}
}
