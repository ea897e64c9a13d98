/*
 * Group-album upload state for the upload activity. init takes the group id and name from the
 * launching intent, and onStateResume opens that group's album list once. publish hands the images
 * in args[0] to a ReshipPhotoStateTask on a background handler thread and then closes the screen.
 * onAlbumChanged saves the chosen album in LocalConfig for each logged-in uin, and onRefresh
 * restores it after checking it against the group album cache. The boolean overrides turn off
 * photo picking, the upload size view, pre-upload, album privacy and cover images, and most
 * methods first write a CrowdLogCat entry.
 */
package com.syteria.qun.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.model.QZonePreUploadInfo;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.config.LocalConfig;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity.State;
import com.syteria.qun.business.model.QunAlbumCacheData;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.LbsData;
import cooperation.qzone.LbsDataV2;

import java.util.List;
import java.util.Map;

import unnamed.ReshipPhotoStateTask;

public class ReshipPhotoStateQun extends State {
	
	/**
	 * Set by the first onStateResume, so the album list is launched only once for each state
	 * instance; later resumes, such as the return from that list, skip the launch.
	 */
	private boolean albumListOpened;
	
	public ReshipPhotoStateQun(QZoneUploadPhotoActivity activity) {
		super(activity);
	}
	
	@Override
	public String getStateName() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5sjn/VZf/wHDTQaDfaLxfx7qgRIbwohZTS7CGq1gjpVH", 0);
		// The same string doubles as the album name that onRefresh assigns when the saved album is
		// no longer in the cache.
		return activity.getResources().getString(2131561009);
	}
	
	@Override
	public void init() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5u5rLvz/6uWGnivA/P4xVL0=", 0);
		// onStateResume later reads the group id stored here for the album list intent, and
		// onRefresh reads it for the cache lookup, so init has to run first for either of them to
		// use the intent's group.
		activity.setTroopId(activity.getIntent().getStringExtra("key_qun_id"));
		activity.setTroopName(activity.getIntent().getStringExtra("ken_qun_name"));
	}
	
	@Override
	public void onStateResume() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5i1zB2hwXWEt9oLlhyhqHEh7JpOF7ZgEWQ==", 0);
		if (albumListOpened) return;
		albumListOpened = true;
        // Request code 2 goes both to the intent factory and to startActivityForResult, so the
        // activity's result handling sees this launch under code 2.
        Intent intent = IntentFactory.createTroopAlbumListIntent(activity,
                2, activity.getTroopId(),activity.getTroopName());
        activity.startActivityForResult(intent, 2);
	}
	
	@Override
	public void publish(List localPhotoInfos, BusinessAlbumInfo albumInfo,
			int publishRight, LbsDataV2.PoiInfo lbsInfo, QZonePreUploadInfo qZonePreUploadInfo, Map visibleObject,
			Object... args) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5tMqPVljKyr9n9j3beg9ZTpYHN7VmDQMRYZtPyufmjustO0BPi4IjzjAPtmHcPd0dpFCCSKR51hNIqGUUWm4nfVIiiYpFw+Xs1Q1sn8rM6eWLsIarWCOlUc=", 0);
		// With null args nothing is posted and the screen stays open; otherwise args must hold at
		// least one element and args[0] must be a List, or the array access or the cast throws.
		if(args == null) return;	
		
		final List imageList = (List) args[0];					
		// The task is only queued, so finish() runs at once without waiting for the upload; the
		// task receives this state, the full args, the album and the image list.
		QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new ReshipPhotoStateTask(this, args, albumInfo, imageList));
        activity.finish();
	}
	
	@Override
	public void onAlbumChanged(){
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5vF0ijw5K1lg41IDaKnGW3QXM9uuZGHzVA==", 0);
		// A null album writes nothing, so the previously saved id and name stay in place.
		if(activity.albumInfo!=null){
			long uin = LoginData.getInstance().getUin();
			// Keying by uin keeps a separate last-used group album for each logged-in account.
			LocalConfig.putStringForUin("key_upload_photo_albun_id_qun", activity.albumInfo.getAlbumId(), uin);
			LocalConfig.putStringForUin("key_upload_photo_albun_name_qun", activity.albumInfo.getAlbumName(), uin);		
		}
	}
	
	@Override
	public void onRefresh(){
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5gm8Roid7hsAIQHqBnw5LPtH4V0uY5U6pQ==", 0);
		long uin = LoginData.getInstance().getUin();
		// An empty default means no album was saved for this uin, and the current albumInfo is
		// left untouched.
		String albumid = LocalConfig.getString("key_upload_photo_albun_id_qun", "", uin);
		if(!TextUtils.isEmpty(albumid)){
			activity.albumInfo = BusinessAlbumInfo.fromAlbumId(albumid);
			String albumname = LocalConfig.getString("key_upload_photo_albun_name_qun", "", uin);
			activity.albumInfo.albumName = albumname;
			// The saved album is checked against the cached albums of the current group, looked up
			// by troop id and album id.
			QunAlbumCacheData cache = QZoneBusinessService.getInstance().getQunAlbumService().getAlbum(activity.getTroopId(), activity.albumInfo.getAlbumId());
			// 缓存中找不到该相册时重置相册信息
			if(cache==null) {
				// Saving this empty id through onAlbumChanged means the next onRefresh sees an
				// empty id and skips restoring altogether.
				activity.albumInfo = BusinessAlbumInfo.fromAlbumId("");
				activity.albumInfo.albumName = getStateName();
				onAlbumChanged();	
			}else if(!cache.albumname.equals(albumname)) {
				// A renamed album is picked up here. A saved name "Trip" with a cached name
				// "Holiday" sets albumName to "Holiday" and saves it, so the next refresh finds
				// the two equal and writes nothing.
				activity.albumInfo.albumName = cache.albumname;
				onAlbumChanged();
			}
		}
	}
		
    @Override
    public boolean isAlbumSelectable() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5tcFr4/sJPDe071awN/qFs4sriElKENXnw==", 0);
        return false;
    }

    @Override
    public boolean canSelectPhotos() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5kXzOAflF4TlZXmaErYFBt7MUbHKrspFDQ==", 0);
        return false;
    }


    @Override
    public boolean hasUploadSizeView() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5qym8uK/SQS/dOmStMimbeY=", 0);
        return false;
    }


    @Override
    public int getTitleResId() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5vrOkdLYK1qD7l3zQitSDyA=", 0);
        return 2131561354;
    }


    @Override
    public int getSubtitleResId() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5oAa8o+aI/6SOjmJkG48SAbMUbHKrspFDQ==", 0);
        return 2131561355;
    }


    
    /**
     * Not an override; it supplies the resource that getDefaultAlbumName turns into the
     * placeholder album name.
     */
    public int getEmptyResId() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5hG08FPfDUaTtJZahxc8y9o4OtDJNYWUsA==", 0);
        return 2131561003;
    }

    
    @Override
    public boolean isPreUploadSupported() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5u6Z0qTxkEiZ9/Ez85WCZ0GD0uJ9El88SfKXmOo+HekC", 0);
        return false;
    }


    @Override
    public boolean hasAlbumPrivacy() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5u6Z0qTxkEiZC9FsXTIEmoUXbUTN7KQV0iu5loFD+1Lb", 0);
		return false;
    }


    @Override
    public boolean hasCoverImage() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5u6Z0qTxkEiZC9FsXTIEmoUtN07gJgTq1Cu5loFD+1Lb", 0);
		return false;
    }
    
    @Override
    public boolean canSelectAlbum(){
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5u6Z0qTxkEiZb4+OY7peCaAu3jpaiNavnA==", 0);
		return true;
	}

  /** Upload handed over: the screen closes and reports success to its caller. */
  @Override
  public void finishAfterUpload()
  {
    this.activity.setResult(android.app.Activity.RESULT_OK);
    this.activity.finish();
  }

  /** Name shown for the album while none is chosen. */
  @Override
  public String getDefaultAlbumName()
  {
    // Resolves through getEmptyResId, so the lookup also writes that method's log entry.
    return this.activity.getString(getEmptyResId());
  }
}
