/*
 * Group upload state for photos quoted from a chat, built on QuotePhotoFromAIO. parseIntent reads
 * the numeric group code and the group id, and onStateResume opens that group's album list once.
 * uploadPhotos turns the inherited uuid, message-time and thumbnail lists into NetImageInfo
 * entries, shows a toast, and queues a SendPhotoToQunTask on a background handler thread before
 * closing. Album selection is saved per uin and restored against the group album cache in the same
 * way as in ReshipPhotoStateQun, and most methods first write a CrowdLogCat entry.
 */
package com.syteria.qun.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.config.LocalConfig;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.syteria.publish.ui.activity.QuotePhotoFromAIO;
import com.syteria.qun.business.model.QunAlbumCacheData;
import com.syteria.util.ToastUtil;
import com.syteria.util.image.NetImageInfo;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;
import java.util.List;

import unnamed.SendPhotoToQunTask;

public class ReshipPhotoStateQunAIO extends QuotePhotoFromAIO {

	/**
	 * Stays 0 when the extra is missing or not a number; buildImageInfoList copies it into every
	 * image's groupUin.
	 */
	private long qunCode;					// 群号码
	private String qunId;					// 群id
	private boolean albumListOpened;

	/** The group the photos are sent to. */
	public static String getQunId(ReshipPhotoStateQunAIO state) {
		return state.qunId;
	}
	
	public ReshipPhotoStateQunAIO(QZoneUploadPhotoActivity activity) {
		super(activity);
	}
	
	@Override
	public String getStateName() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5hPIzuUiqqknGlzW26qfM6VFsM5zc/8964sfEeObrNiT", 0);
		return activity.getResources().getString(2131561009);
	}
	
	@Override
	protected void parseIntent(Intent intent) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5ruu8FypBt7/su0rjBlfK+Uktpj1aHs1qA==", 0);
		// The code arrives as a string; for example, "12345" becomes 12345L.
		String groupIdStr = intent.getStringExtra("key_qun_code");
		if(groupIdStr != null) {
			try {
				qunCode = Long.parseLong(groupIdStr);
			} catch (NumberFormatException e) {
				// A non-numeric value such as "abc" only prints the stack trace and leaves qunCode
				// unchanged.
				e.printStackTrace();
			}
		}
		qunId = intent.getStringExtra("key_qun_id");
	}
	
	@Override
	public void onStateResume() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5osTICKshqrB1vQghHZUH7cvOGcKuT72Jg==", 0);
		// One-shot guard, as in ReshipPhotoStateQun: the list is launched on the first resume
		// only.
		if (albumListOpened) return;
		albumListOpened = true;
        Intent intent = IntentFactory.createTroopAlbumListIntent(activity,
                2, qunId, activity.getTroopName());
        activity.startActivityForResult(intent, 2);
	}
	
	/**
	 * Returns null when there are no uuids or no times. Otherwise the count is the smaller of the
	 * uuid and time counts, and thumbnails are optional. Example: 3 uuids, 2 times and 1 thumb
	 * give 2 images, and only the first has a smallUrl.
	 */
	public List buildImageInfoList(){
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5hPIzuUiqqknJckHeCD/qzax+bUeuHlXOQ==", 0);
		List<NetImageInfo> imageInfoList = null;
		// Only a null list yields null; empty but non-null lists give an empty list, which
		// uploadPhotos treats like a filled one.
		if(bigPhotoUuids!=null && msgTimes!=null){
			imageInfoList = new ArrayList<NetImageInfo>();
			
			int bigPhotoCount = bigPhotoUuids.size();
			int msgTimeCount = msgTimes.size();
			int thumbCount = thumbFilePaths != null ? thumbFilePaths.size() : 0;
			
			for (int i = 0; i < bigPhotoCount && i < msgTimeCount; i++) {
				NetImageInfo image = new NetImageInfo();
				image.uuid = (String)bigPhotoUuids.get(i);
				// Each msgTimes element is cast to Long and unboxed, so it must be a non-null
				// Long.
				image.msgTime = (Long)msgTimes.get(i);
				image.groupUin = qunCode;
				if (i<thumbCount) image.smallUrl = (String)thumbFilePaths.get(i);
				imageInfoList.add(image);
			}
		}
		return imageInfoList;
	}
	
	@Override
	@SuppressWarnings("rawtypes")
	protected void uploadPhotos(BusinessAlbumInfo albumInfo,Object... args) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5utoBz5CESxHRXPWPg1vmZxYHN7VmDQMRYZtPyufmjusVDWyfyszp5YuwhqtYI6VRw==", 0);
		// Null args leave the screen open and show no toast.
		if(args == null) return;				
		
		final List imageInfoList = buildImageInfoList();
		if(imageInfoList==null) {
			// With no images to send, a toast is shown and the method returns without finishing,
			// so the screen stays open.
			ToastUtil.show(BaseApplicationImpl.getContext().getString(2131559586));
			return;
		}else {
			ToastUtil.show(BaseApplicationImpl.getContext().getString(2131559587));
		}
		
		
		// The task is queued and finish() follows at once, without waiting for the send to
		// complete.
		QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new SendPhotoToQunTask(this, albumInfo, imageInfoList, args));		
        activity.finish();
	}
	
	
	@Override
	public void onAlbumChanged(){
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5uopexAmU4UmyB/KkYPSOnJH4V0uY5U6pQ==", 0);
		if(activity.albumInfo!=null){
			long uin = LoginData.getInstance().getUin();
			LocalConfig.putStringForUin("key_upload_photo_albun_id_qun", activity.albumInfo.getAlbumId(), uin);
			LocalConfig.putStringForUin("key_upload_photo_albun_name_qun", activity.albumInfo.getAlbumName(), uin);		
		}
	}
	
	@Override
	public void onRefresh(){
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5uopexAmU4UmfoHMXEYBu5iGbT8rn5o7rMxRscquykUN", 0);
		long uin = LoginData.getInstance().getUin();
		String albumid = LocalConfig.getString("key_upload_photo_albun_id_qun", "", uin);
		if(!TextUtils.isEmpty(albumid)){
			activity.albumInfo = BusinessAlbumInfo.fromAlbumId(albumid);
			String albumname = LocalConfig.getString("key_upload_photo_albun_name_qun", "", uin);
			activity.albumInfo.albumName = albumname;
			// The cache lookup uses the activity's troop id, not qunId.
			QunAlbumCacheData cache = QZoneBusinessService.getInstance().getQunAlbumService().getAlbum(activity.getTroopId(), activity.albumInfo.getAlbumId());
			// 缓存中找不到该相册时重置相册信息
			if(cache==null) {
				// As in ReshipPhotoStateQun, saving the empty id makes later refreshes skip
				// restoring.
				activity.albumInfo = BusinessAlbumInfo.fromAlbumId("");
				activity.albumInfo.albumName = getStateName();
				onAlbumChanged();	
			}else if(!cache.albumname.equals(albumname)) {
				activity.albumInfo.albumName = cache.albumname;
				onAlbumChanged();
			}
		}
	}
}
