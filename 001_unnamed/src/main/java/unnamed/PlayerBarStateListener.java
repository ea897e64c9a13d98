/*
 * Mirrors playback state from the music service onto a BaseMusicPlayerBar. A null state or
 * musicType 0 hides the bar and sets play state 4. Otherwise setSource decides whether the state
 * belongs to the bar's source. Only then are the play state, song, progress, title and position
 * applied, before the bar's own onStateChanged runs. A rejected source sets state 4 but leaves
 * visibility unchanged.
 */
package unnamed;

import android.text.TextUtils;

import com.syteria.music.IQusicListener;
import com.syteria.music.IQusicListener.StateWrapper;
import com.syteria.music.ui.BaseMusicPlayerBar;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import android.view.View;

public class PlayerBarStateListener implements IQusicListener {
    final BaseMusicPlayerBar bar;

    public PlayerBarStateListener(BaseMusicPlayerBar baseMusicPlayerBar) {
        this.bar = baseMusicPlayerBar;
    }

    @Override // com.syteria.music.IQusicListener
    public void onStateChanged(IQusicListener.StateWrapper state) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXshJSU+og9CEimqT3CpDWPFR7EeewRxII4Dajw8+lJIPV689LHUB85I9iXvm3mG49zkcmHaeV4AXmAk2Cn2KvMyrBguh5YELbxHLNtRFPXuQ==",
                0);
        // Hides both the view and its container (8 is View.GONE), using the same state 4 that the
        // switch below treats as hide.
        if (state == null || state.musicType == 0) {
            this.bar.setVisibility(View.GONE);
            this.bar.setContainerVisibility(8);
            BaseMusicPlayerBar.setPlayState(this.bar, 4);
            this.bar.hideBar();
            return;
        }
        if (this.bar.setSource(state.sourceType, state.sourceId)) {
            BaseMusicPlayerBar.setPlayState(this.bar, state.state);
            // A null song keeps the earlier songInfo, so the title below comes from that older
            // song; songInfo must already be set when such a state arrives.
            if (state.song != null) {
                this.bar.songInfo = state.song;
            }
            String str = this.bar.songInfo.title;
            // States 1 to 4 show, advance, pause and hide, and any other value clears progress;
            // for example, state 2 with currentTime 30 and duration 200 passes 30 and 200 to
            // updateProgress.
            switch (state.state) {
                case 1:
                    this.bar.showBar();
                    break;
                case 2:
                    this.bar.updateProgress(state.currentTime, state.duration);
                    break;
                case 3:
                    this.bar.pauseProgress();
                    break;
                case 4:
                    this.bar.hideBar();
                    break;
                default:
                    this.bar.clearProgress();
                    break;
            }
            // A null or empty title falls back to the fixed placeholder text.
            this.bar.titleText.setText(TextUtils.isEmpty(str) ? "正在播放歌曲" : str);
            BaseMusicPlayerBar.updateSongPosition(this.bar, state.songIndex, state.songCount);
            this.bar.onStateChanged(state);
            return;
        }
        BaseMusicPlayerBar.setPlayState(this.bar, 4);
    }
}
