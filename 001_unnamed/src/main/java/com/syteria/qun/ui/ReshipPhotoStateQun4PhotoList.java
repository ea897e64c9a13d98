/*
 * Group upload state for an album already fixed by the launching intent. init reads the group id
 * and name plus the album id and name, and each onRefresh puts that album into the activity and
 * saves it through onAlbumChanged. Unlike the other group states, onStateResume opens no album
 * list. When args is present, publish queues a ReshipPhotoStateListTask for the images in args[0];
 * either way it closes the screen and raises a global LocalConfig flag. The saved-album keys match
 * those of ReshipPhotoStateQun and ReshipPhotoStateQunAIO, so the album set here becomes the one
 * those states try to restore.
 */
package com.syteria.qun.ui;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.model.QZonePreUploadInfo;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.config.LocalConfig;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity.State;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.LbsData;
import cooperation.qzone.LbsDataV2;

import java.util.List;
import java.util.Map;

import unnamed.ReshipPhotoStateListTask;

public class ReshipPhotoStateQun4PhotoList extends State {

	/**
	 * Copied from intent extras in init and reapplied by every onRefresh; both are null when the
	 * extras are absent.
	 */
	private String albumId, albumName;
	
	public ReshipPhotoStateQun4PhotoList(QZoneUploadPhotoActivity activity) {
		super(activity);
	}
	
	@Override
	public String getStateName() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5rKClevNwfYn7sMPWeVgVTLrK7CH0yGJVsRvkQFeMiaozFGxyq7KRQ0=", 0);
		return activity.getResources().getString(2131561009);
	}
	
	@Override
	public void init() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5rKClevNwfYnnm9PbWuUyDgcLBv2FlddJA==", 0);
		activity.setTroopId(activity.getIntent().getStringExtra("key_qun_id"));
		activity.setTroopName(activity.getIntent().getStringExtra("ken_qun_name"));
		
		// These extras are read only here, so albumId and albumName keep the values seen at init.
		albumId = activity.getIntent().getStringExtra("UploadPhoto.key_album_id");
		albumName = activity.getIntent().getStringExtra("UploadPhoto.key_album_name");
	}
	
	
	public boolean needsAlbumSelectionOnStart() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5rKClevNwfYnY69G3WZM+3iDfrKPn2tAHxicESCOmMaOnivA/P4xVL0=", 0);
		return false;
	}
	
	@Override
	public void onStateResume() {
		// Only logs: the album comes from the intent, so no album list is launched on resume.
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5rKClevNwfYnY69G3WZM+3iDfrKPn2tAH2RARdfS59hn", 0);
	}
	
	@Override
	public void publish(List localPhotoInfos, BusinessAlbumInfo albumInfo,
			int publishRight, LbsDataV2.PoiInfo lbsInfo, QZonePreUploadInfo qZonePreUploadInfo, Map visibleObject,
			Object... args) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5rKClevNwfYnV9AIO93oUxnzTYctx3829n+Ec4aXGm2F6Ag5CgeoxP35eWcRBhX9GB++XG1fpADn42LYLllCAbVhs4h7fSRHGbPJK7YvWHVHh7zzUZs10NF6GgNdoDbX3g==", 0);

		// Null args skip the task but, unlike ReshipPhotoStateQun, still close the screen and set
		// the flag below.
		if(args != null) {
			final List imageList = (List) args[0];					
			QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new ReshipPhotoStateListTask(this, args, albumInfo, imageList));
		}
		
        activity.finish();
        // finish() does not end this method, so the flag is still written after it; it is a
        // device-wide default rather than a per-uin value.
        LocalConfig.putDefaultBoolean("key_qun_need_refresh_album_list_flag", true);
	}
	
	
	@Override
	public void onAlbumChanged(){
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5rKClevNwfYn/vbb+mxdgy2luA6iJjlO7AUZTYd7Do0O", 0);
        if(activity.albumInfo!=null){
            long uin = LoginData.getInstance().getUin();
            // Same keys and per-uin scope as ReshipPhotoStateQun's onAlbumChanged, so whatever is
            // saved here replaces that state's last album.
            LocalConfig.putStringForUin("key_upload_photo_albun_id_qun", activity.albumInfo.getAlbumId(), uin);
            LocalConfig.putStringForUin("key_upload_photo_albun_name_qun", activity.albumInfo.getAlbumName(), uin);        
        }
	}
	
	
	@Override
	public void onRefresh(){
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5rKClevNwfYnvy5aIJICywihWqtPFXma/b25YvvnC04vnivA/P4xVL0=", 0);
        // Saved values and the group album cache are ignored: every refresh resets the activity's
        // album to the one captured in init and discards any other choice.
        activity.albumInfo = BusinessAlbumInfo.fromAlbumId(albumId);
        activity.albumInfo.albumName = albumName;
        // Saving at once makes the intent's album the last-used group album for the logged-in uin.
        onAlbumChanged();
	}
	
    @Override
    public boolean isAlbumSelectable() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5rKClevNwfYnKCE6GjxYTnLs2b1LCseKP/oJAB3aU++k", 0);
        return false;
    }

    @Override
    public boolean canSelectPhotos() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5rKClevNwfYnKCE6GjxYTnLoKMqKf8jVVuvAfbUp3Qxn", 0);
        return false;
    }


    @Override
    public boolean hasUploadSizeView() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5rKClevNwfYnKCE6GjxYTnLyoP29yrOboC7CGq1gjpVH", 0);
        return false;
    }

    @Override
    public int getTitleResId() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5rKClevNwfYn7sMPWeVgVTL1/FtudRr2fg==", 0);
        return 2131561354;
    }

    @Override
    public int getSubtitleResId() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5rKClevNwfYn7sMPWeVgVTIJjErCIkruxyyuISUoQ1ef", 0);
        return 2131561355;
    }

    
    /**
     * Not an override; its resource feeds getDefaultAlbumName below.
     */
    public int getEmptyResId() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5rKClevNwfYn7sMPWeVgVTIsjxHUP/iSaFCh/2yxqP3g", 0);
        return 2131561003;
    }

    @Override
    public boolean isPreUploadSupported() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5rKClevNwfYnvcah68e4CCCrDySip3j4Ns2iv/OM6RJ0s4flRttG434uwhqtYI6VRw==", 0);
        return false;
    }

    @Override
    public boolean hasAlbumPrivacy() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5rKClevNwfYnvcah68e4CCAAA8Fz42YvLNyiO7d9E0/LO2gpuW1wSPU=", 0);
		return false;
    }


    @Override
    public boolean hasCoverImage() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5rKClevNwfYnvcah68e4CCAAA8Fz42YvLNLxDzZpIKlVO2gpuW1wSPU=", 0);
		return false;
    }

    @Override
    public boolean canSelectAlbum(){
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5rKClevNwfYnvcah68e4CCCNKkdwn/hrewxcfHggjHhy", 0);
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
    return this.activity.getString(getEmptyResId());
  }
}
