/*
 * Handles a dialog button click by asking the operate service to delete one feed item from a
 * QZoneBaseFeedActivity. The activity's pending-delete flag makes this happen at most once while
 * it stays set. The flag is set before anything else is checked. Then network is checked, and the
 * call parameters are built from the feed's id, common and operation info. appId 4 and appId 311
 * add extra entries before everything goes to deleteFeed with the activity's serviceHandler.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.model.FeedDataCalculateHelper;
import com.syteria.common.business.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.Map;

public class FeedPictureDialogListener implements DialogInterface.OnClickListener {
	final QZoneBaseFeedActivity activity;
	final BusinessFeedData feedData;

	public FeedPictureDialogListener(QZoneBaseFeedActivity activity, BusinessFeedData data) {
		this.activity = activity;
		this.feedData = data;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CrowdLogCat.getInstance().log(this,"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+baeuxpCRJZTpFudgYLOYPQwzrqW+2RiQyIB7VEzc5aveH993n5bghQJZ5T6XcFwYnqrqTQwVnd1HdxjeMHc5QnNq5rlC3AX5QuYdtwNpgp8ZVJW+xM8R+dvV+amhiDzHi37oxdhcK9bQWSH237D7aTe20tcIVj3rpcT0KF7qDg0ddDvmFV6VHhfvF6RJqKUAOY=", 1);
		// While the pending-delete flag is already set, a click does nothing, not even dismissing
		// the dialog. Nothing in this class clears the flag again, including on the offline and
		// early-return paths below.
		if (!QZoneBaseFeedActivity.isPendingDelete(activity)) {
			dialog.dismiss();
			QZoneBaseFeedActivity.setPendingDelete(activity, true);
			if (!activity.isNetworkAvailable()) {
				activity.showToast(activity.getString(2131559376));
			} else if ((feedData != null) && (feedData.getFeedCommInfo() != null)) {
				int feedType = feedData.getFeedCommInfo().appId;
				String deletingFeedId = feedData.getIdInfo().cellId;
				String specialFeedUin = feedData.getIdInfo().subId;
				String specialFeedKey = feedData.getFeedCommInfo().feedsKey;
				// para is the map object held by the feed's operation info, so the puts below
				// change that same map rather than a separate one.
				Map para = feedData.getOperationInfo().busiParam;
				switch (feedType)
				{
				default:
					break;		
				case 4:
					// For appId 4, the picture info is the first element of the pair from
					// FeedDataCalculateHelper. If it is null, a toast is shown and deleteFeed is
					// never called.
					CellPictureInfo specialCellPictureInfo = (CellPictureInfo) FeedDataCalculateHelper.getPictureInfo(feedData).first;
					if (specialCellPictureInfo == null)
					{
						activity.showToastRes(2131561067);
						return;
					}
					// For this type the subId read above is replaced by "2" before it is passed to
					// deleteFeed.
					specialFeedUin = "2";
					para.put(Integer.valueOf(12), specialCellPictureInfo.albumId);
					para.put(Integer.valueOf(0), specialCellPictureInfo.ownerUin);
					// Only the first picture's id is added; a null or empty picture list leaves
					// key 2 untouched.
					if ((specialCellPictureInfo.pictures != null) && (!specialCellPictureInfo.pictures.isEmpty()))
						para.put(Integer.valueOf(2), ((PictureItem)specialCellPictureInfo.pictures.get(0)).pictureId);
					boolean hasIntimate=false;
					// Key 9 gets "1" when the feed has at least one comment and "0" when the list
					// is null or empty.
					if ((feedData.getCommentInfo().comments != null) && (feedData.getCommentInfo().comments.size() > 0))
						hasIntimate = true;
					para.put(Integer.valueOf(9), hasIntimate ? "1" : "0");
					break;			
				case 311:
					para.put(Integer.valueOf(10), "1");
					break;
				}
				
				// The arguments are ugcKey, clientKey, feedsKey, appId, the logged-in uin, cellId,
				// the possibly replaced subId, 0, para and 25, in that order.
				QZoneBusinessService.getInstance().getOperateService().deleteFeed(activity.serviceHandler, feedData.getFeedCommInfo().ugcKey,
						feedData.getFeedCommInfo().clientKey, specialFeedKey,
						feedData.getFeedCommInfo().appId, LoginData.getInstance().getUin(), deletingFeedId, specialFeedUin, 0, para, 25);		
			}
		}
	}
}
