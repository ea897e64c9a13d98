/*
 * Routes clicks and long clicks on user home feed elements by element kind. For kinds tied to a
 * row, the position (data, or args[0] for URL) is resolved to a BusinessFeedData through the
 * matching list holder's ListView. That feed is then handed to a static helper on the activity or
 * to JumpDetailUtil. Other kinds pass data straight through as a uin, url, id or cell object. Long
 * clicks are consumed only for comment long clicks with a non-null text operator.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellLbsInfo;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.proxy.feedcomponent.model.CellReferInfo;
import com.syteria.feed.ui.component.FeedElement;
import com.syteria.feed.ui.component.OnFeedElementClickListener;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.syteria.music.QQMusicManager;
import com.syteria.util.JumpDetailUtil;
import com.syteria.widget.model.ClickedPicture;
import com.syteria.widget.textwidget.CellTextView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class HomeFeedElementClickListener implements OnFeedElementClickListener{
	final QZoneUserHomeActivity activity;
	public HomeFeedElementClickListener(QZoneUserHomeActivity activity)
	{
		super();
		this.activity = activity;
	}
	@Override
    public void onClick(FeedElement operation,Object data, View view, Object... args) {
		String trace = "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8NzuKL1TkwIvKdqqQKIYn8Vg70rxgX65sMEcJre1u1mpudtLXCFY966XOXe2bCrX2zC6LaHuGeB0hUcyfR081nI2ARtC3aNxduE=";
		CrowdLogCat.getInstance().log(this, trace, 1);
        switch (operation)  {
            case MUSIC: {
            	// For MUSIC, data is the uin as a string, and null or empty values are skipped. A
            	// non-numeric value makes Long.valueOf throw NumberFormatException. The url is
            	// taken from args[1] only when args has two or more entries and that entry is a
            	// String; otherwise it is empty.
            	String _uin = (String) data;
            	if (!TextUtils.isEmpty(_uin)) {
            		long uin = Long.valueOf(_uin);
            		String url = args != null && args.length > 1 && args[1] instanceof String ? (String) args[1] : "";
            		QQMusicManager.getInstance().getMusicPlayer().play(uin, url);
            	}
            	break;
            }
            case MUSIC_URL: {
            	String _mid = (String) data;
            	if (!TextUtils.isEmpty(_mid)) {
            		// data is a song id string, parsed like the MUSIC uin, and the Intent built
            		// from it is started from the base context.
            		long mid = Long.valueOf(_mid);
            		Intent intent = QQMusicManager.getInstance().getIntentProvider().getSongIntent(mid);
            		activity.getBaseContext().startActivity(intent);
            	}
            	break;
            }
            case VIEW_COUNT: {
            	// data is an Integer row position, and unboxing a null throws; the feed at that
            	// row is the one whose visitors open.
            	int position = (Integer) data;
            	BusinessFeedData countFeed = (BusinessFeedData) ((ListView) QZoneUserHomeActivity.getCountListHolder(this.activity).getListContainer()).getItemAtPosition(position);
            	JumpDetailUtil.openFeedVisitors(activity, countFeed);
            	break;
            }
            // These three kinds share one path: data is the row position, and the detail opens
            // only when a feed exists there.
            case NOTHING:   
            case TITLE:
            case SUMMARY:
            	BusinessFeedData feed =(BusinessFeedData) ((ListView) QZoneUserHomeActivity.getTitleListHolder(this.activity).getListContainer()).getItemAtPosition((Integer)data);
            	if(feed != null)
            		QZoneUserHomeActivity.openFeedDetail(activity, feed, 2);
            	break;
            case PHOTO: {
            	// data is a ClickedPicture whose position names the row. When that feed's picture
            	// has actionType 2, the action url opens and onPictureClick is skipped. In every
            	// other case, including a missing feed, onPictureClick runs with the possibly null
            	// feed.
            	final ClickedPicture clickedPicture = (ClickedPicture) data;
            	final int position = clickedPicture.position;
            	BusinessFeedData _data3 = (BusinessFeedData) ((ListView) QZoneUserHomeActivity.getPhotoListHolder(this.activity).getListContainer()).getItemAtPosition(position);
				if (_data3 != null && _data3.getPictureInfo() != null) {
					CellPictureInfo _info = _data3.getPictureInfo();
					if (_info.actionType == 2) {
						JumpDetailUtil.openUrl(_info.actionUrl, activity.getBaseContext(), null);
						break;
					}
				}
				QZoneUserHomeActivity.onPictureClick(activity, clickedPicture, _data3, view, false, null);
                break;
            }
            case FRIEND_NICKNAME:
            	QZoneUserHomeActivity.openFriendHome(activity, (Long) data);
            	break;
            case PRAISE_BUTTON: {
            	QZoneUserHomeActivity.togglePraise(activity, (Integer)data);
                break;
            }
            case COMMENT_BUTTON: {
            	QZoneUserHomeActivity.onCommentClick(activity, (Integer)data, view);
                break;
            }
            case COMMENT_ITEM: {
            	// args must hold at least one element here, and args[0] is forwarded unchanged.
            	final Integer position = (Integer) data;
				QZoneUserHomeActivity.onCommentItemClick(activity, position, view, args[0]);
                break;
            }
            case COMMENT_LONGCLICK: {
            	// Null data is ignored; otherwise args[0] is passed both as the plain argument and
            	// cast to the text operator.
            	if (data != null) {
					QZoneUserHomeActivity.onCommentLongClick(activity, (Integer) data, args[0],
							(CellTextView.OnTextOperater) args[0]);
				}
            	break;
            }
            case USER_AVATAR:
            case USER_NICKNAME:
            case FEED_OWNER_NICKNAME: {
            	// These kinds carry a Long uin, and the person home opens only for a uin different
            	// from the activity's self uin.
            	if (data != null) {
            		long uin = (Long) data;
            		if (uin != QZoneUserHomeActivity.getSelfUin(activity)) {
            			JumpDetailUtil.openPersonHomeActivity(activity, uin, activity.getPageTitle(), 0);
            		}
            	}
                break;
            }
            case PHONE: 
            	JumpDetailUtil.openPhoneLabelSetting(activity);
            	break;
            case URL: {
            	// For URL, data is the url string and the row position must arrive as an Integer
            	// in args[0]; otherwise nothing happens.
            	if(args == null || args.length < 1 || !(args[0] instanceof Integer))
            		break;
            	int pos = (Integer) args[0];
            	BusinessFeedData _data5 = (BusinessFeedData) ((ListView) QZoneUserHomeActivity.getListHolder(this.activity).getListContainer()).getItemAtPosition(pos);
				if(_data5 != null) {
            		if (_data5.getFeedCommInfo().needsReport()) {    
	                    QZoneBaseFeedActivity.reportFeedClick(_data5.getOperationInfo().getReportData());
	                }
            		// The cookie comes from the view tag, either as raw bytes or as a String
            		// converted with the default charset. Any other tag leaves it null.
            		byte cookie[] = null;
            		if (view.getTag() != null) {
            			if((view.getTag() instanceof byte[]))
            				cookie = (byte[]) view.getTag();
                		if(view.getTag() instanceof String)
                			cookie = ((String) view.getTag()).getBytes();
            		}
                    final String url =(String) data;
                    // Urls containing the readschema scheme open the feed itself with
                    // ACTION_TYPE_C instead of going through openUrl with the cookie.
                    if ((url != null) && url.contains("mqzone://arouse/readschema")) {
						QZoneUserHomeActivity.openFeedWithAction(activity, _data5, 0,
								QZoneBaseFeedActivity.ACTION_TYPE_C);
						break;
					}
                	JumpDetailUtil.openUrl(url, activity, cookie);
            	}
            	break;
            }
            case VIDEO:
            	QZoneUserHomeActivity.openVideo(activity, (String) data);
				break;
            case REFER:
            	activity.openReferInfo((CellReferInfo) data);
            	break;
            case DELFEED:
            	// Deletion proceeds only when isPendingDelete is true; otherwise a string resource
            	// toast is shown.
            	if (!QZoneUserHomeActivity.isPendingDelete(activity)) {
					activity.showToast(activity.getString(2131559510));
					break;
				}
            	BusinessFeedData _businessFeedData = (BusinessFeedData) ((ListView) QZoneUserHomeActivity.getDeleteListHolder(this.activity)
						.getListContainer()).getItemAtPosition((Integer) data);
				activity.confirmDeleteFeed(_businessFeedData);
            	break;
            case VIP_ICON:
            	JumpDetailUtil.openVipProfile(activity);
            	break;
            case QZONE_DESCRIPTION:
            	JumpDetailUtil.openDescriptionSettingVip(activity);
            	break;
            case LBS_INFO:
            	if(data instanceof CellLbsInfo){
            		CellLbsInfo info = (CellLbsInfo) data;
            		JumpDetailUtil.openUrlJump(activity, info.getJumpType(), info.getJumpId());
            	}
            	break;
        }
    }
	@Override
    public boolean onLongClick(FeedElement operation,Object data, View view, CellTextView.OnTextOperater textOperater) {
    	String trace = "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8NzuKL1TkwIvKdqqQKIYn8Vg70rxgX65sMEcJre1u1mpuWMNu1V4PVEX0r7kJHCc9vsJ3O78ikmRn4ekeTPgy3M6GtMGd8bmxR6us68+iLcxkrI3XECCov6i";
		CrowdLogCat.getInstance().log(this, trace, 1);
        // Only COMMENT_LONGCLICK with a non-null operator returns true, passing that operator in
        // both slots; every other case returns false.
        switch (operation)  {
        case COMMENT_LONGCLICK: {
        	if (textOperater != null){
				QZoneUserHomeActivity.onCommentLongPress(activity, (Integer) data, textOperater, textOperater);
				return true;
			}
        	return false;
        }
        }
        return false;
    }
}
