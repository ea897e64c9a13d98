/*
 * Tracks which song the music player is on and asks the business controller to refresh when it
 * changes. The song identity lives on the controller, as a string key for type-7 songs and a
 * numeric id for others, and a change posts empty message 156 to the controller's handler when it
 * has one.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail2.controller.BusinessRequestController;
import com.syteria.music.IQusicListener;

import mqq.app.MobileQQ;

/**
 * 音乐播放状态onStateUpdate回调
 */
public class MusicStateListener2 implements IQusicListener {

    final BusinessRequestController controller;

    public MusicStateListener2(BusinessRequestController controller) {
        this.controller = controller;
        // 引用其他dex中的类，避免类被预校验
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onStateUpdate(IQusicListener.StateWrapper state) {
        // Callbacks without a state or without song info are ignored entirely, including
        // non-playing states.
        if (null != state && null != state.songInfo) {
            // 正在播放的歌曲变化时通知刷新
            switch (state.playState) {
                case 1:
                case 2:
                    // Type-7 songs compare by their songMid string; other types compare by songId,
                    // so a repeated callback for the same song sends no message.
                    if (state.songInfo.type == 7) {
                        if (!controller.currentSongKey.equals(state.songInfo.songMid)) {
                            controller.currentSongKey = state.songInfo.songMid;
                            if (null != BusinessRequestController.getHandler(controller)) {
                                BusinessRequestController.getHandler(controller).sendEmptyMessage(156);
                            }
                        }
                    } else {
                        if (BusinessRequestController.getCurrentSongId(controller) != state.songInfo.songId) {
                            BusinessRequestController.setCurrentSongId(controller, state.songInfo.songId);
                            if (null != BusinessRequestController.getHandler(controller)) {
                                BusinessRequestController.getHandler(controller).sendEmptyMessage(156);
                            }
                        }
                    }
                    break;
                default:
                    // Any play state other than 1 or 2 clears both identities, to -1 and the empty
                    // string, and always posts a refresh, even when they were already cleared.
                    BusinessRequestController.setCurrentSongId(controller, -1L);
                    controller.currentSongKey = "";
                    if (null != BusinessRequestController.getHandler(controller)) {
                        BusinessRequestController.getHandler(controller).sendEmptyMessage(156);
                    }
            }
        }
    }
}
