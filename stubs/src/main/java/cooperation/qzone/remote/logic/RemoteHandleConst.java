// Stand-in for the host messenger app's command names of the remote calls the plug-in's web
// service handles (the commands its pages send through the host).
package cooperation.qzone.remote.logic;

public interface RemoteHandleConst {
    String CMD_PLAY_MUSIC_LIST = "cmd.playMusicList";
    String CMD_RESUME_PLAY = "cmd.resumePlay";
    String CMD_PAUSE_PLAY = "cmd.pausePlay";
    String CMD_STOP_PLAY = "cmd.stopPlay";
    String CMD_GET_PLAYING_SONG = "cmd.getPlayingSong";
    String CMD_GET_PLAY_MODE = "cmd.getPlayMode";
    String CMD_SAVE_PLAY_MODE = "cmd.savePlayMode";
    String CMD_NOTIFY_PLAY_LIST_CHANGE = "cmd.notifyPlayListChange";
    String CMD_SYNC_WECHAT_WITH_SIGN_IN = "cmd.SyncWechatWithSignIn";
    String CMD_GET_DEVICE_INFOS = "cmd.getDeviceInfos";
    String CMD_SET_USER_TAIL = "cmd.setUserTail";
    String CMD_GET_DYNAMIC_PHOTO = "cmd.getDynamicPhoto";
    String CMD_GET_DYNAMIC_SELNUM = "cmd.getDynamicSelnum";
    String CMD_ADD_PRE_UPLOAD_TAK = "cmd.addPreUploadTak";
    String CMD_REMOVE_PRE_UPLOAD_TAK = "cmd.removePreUploadTak";
    String CMD_CANCEL_ALLPRE_LOAD = "cmd.cancelAllpreLoad";
    String CMD_DISCOVER_ON_SHOW_DISCOVER_TAB = "cmd.discover.onShowDiscoverTab";
    String CMD_DOWNLOAD_GIFT = "cmd.downloadGift";
    String CMD_DISCOVER_START_WEB_SO_REQUEST_WITH_CHECK = "cmd.discover.startWebSoRequestWithCheck";
    String CMD_WEBVIEW_GETPROXYDATA = "cmd.webview.getproxydata";
    String CMD_TROOP_DOWNLOAD_PHOTO = "cmd.troop.download.photo";
    String CMD_TROOP_CANCEL_DOWNLOAD_PHOTO = "cmd.troop.cancel.download.photo";
    String CMD_UPDATE_FRIENDSETTING = "cmd.update.friendsetting";
    String CMD_PRE_GETPASSIVEFEEDS = "cmd.pre.getpassivefeeds";
    String CMD_UPLOAD_TROOP_PHOTOS = "cmd_upload_troop_photos";
    String CMD_PUBLISH_MOOD = "cmd.publishMood";
    String CMD_SHOW_TOAST = "cmd.showToast";
    String CMD_KILL_LIVE_VIDEO = "cmd.killLiveVideo";
}
