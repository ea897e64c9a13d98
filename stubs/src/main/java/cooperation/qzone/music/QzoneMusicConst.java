// Stand-in for the host messenger app's command names of its background music service.
package cooperation.qzone.music;

public interface QzoneMusicConst {
    String CMD_PLAY_MUSIC_LIST = "cmd.playMusicList";
    String CMD_RESUME_PLAY = "cmd.resumePlay";
    String CMD_PAUSE_PLAY = "cmd.pausePlay";
    String CMD_STOP_PLAY = "cmd.stopPlay";
    String CMD_GET_PLAYING_SONG = "cmd.getPlayingSong";
    String CMD_GET_PLAY_MODE = "cmd.getPlayMode";
    String CMD_SET_PLAY_MODE = "cmd.savePlayMode";
    String CMD_NOTIFY_PLAY_LIST_CHANGE = "cmd.notifyPlayListChange";
    String CMD_NOTIFY_STATE_CALLBACK = "cmd.notifyStateCallback";
}
