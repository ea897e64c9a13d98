/*
 * Runs on the main looper after a refresh with a non-empty list and sets up the homepage bar. It
 * chooses the empty view or the play button, picks the play icon from the last player state, and
 * sets the title and count text. The song shown comes from the bar's progress index when that lies
 * inside the list, otherwise from the first song.
 */
package unnamed;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.music.model.UserMusicInfo;
import com.syteria.music.ui.HomepageMusicPlayerBar;

import mqq.app.MobileQQ;
import android.view.View;

class HomepageBarUiUpdateTask
  implements Runnable
{
  final HomepageBarRefreshTask refreshTask;
  /**
   * The uin of the last player state, or 0 when there was none, compared below with the bar's
   * owner uin.
   */
  final long songId;
  
  HomepageBarUiUpdateTask(HomepageBarRefreshTask paramHomepageBarRefreshTask, long paramLong)
  {
    this.refreshTask = paramHomepageBarRefreshTask;
    this.songId = paramLong;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public void run()
  {
    // The empty view and the play button are always set to opposite visibility, driven by
    // getShowPlaylist.
    if (!HomepageMusicPlayerBar.getShowPlaylist(this.refreshTask.bar))
    {
      HomepageMusicPlayerBar.getEmptyView(this.refreshTask.bar).setVisibility(View.VISIBLE);
      this.refreshTask.bar.playButton.setVisibility(View.GONE);
    }
    else
    {
      HomepageMusicPlayerBar.getEmptyView(this.refreshTask.bar).setVisibility(View.GONE);
      this.refreshTask.bar.playButton.setVisibility(View.VISIBLE);
    }
    // This makes the play button visible again only when the bar is playable.
    if (HomepageMusicPlayerBar.getShowPlaylist(this.refreshTask.bar)) {
      this.refreshTask.bar.playButton.setVisibility(View.VISIBLE);
    }
    // The rank view, the bar and its parent are always made visible on this path. On the empty
    // path the bar may be hidden instead.
    this.refreshTask.bar.rankView.setVisibility(View.VISIBLE);
    this.refreshTask.bar.setVisibility(View.VISIBLE);
    this.refreshTask.bar.setParentVisibility(0);
    if (HomepageMusicPlayerBar.getLastState(this.refreshTask.bar) != null)
    {
      switch (HomepageMusicPlayerBar.getLastState(this.refreshTask.bar).state)
      {
      // State 2 swaps the icon, and sets the title if non-empty, only when the last state has a
      // song, its uin equals ownerUin and its origin is 2. Otherwise the icon is left as it was.
      // Every other state sets the other drawable.
      case 2:
        if ((HomepageMusicPlayerBar.getLastState(this.refreshTask.bar).songInfo != null) && (this.songId == this.refreshTask.bar.ownerUin) && (HomepageMusicPlayerBar.getLastState(this.refreshTask.bar).origin == 2))
        {
          this.refreshTask.bar.playButton.setImageDrawable(this.refreshTask.bar.getResources().getDrawable(2130842328));
          if (!TextUtils.isEmpty(HomepageMusicPlayerBar.getLastState(this.refreshTask.bar).songInfo.title)) {
            this.refreshTask.bar.titleView.setText(HomepageMusicPlayerBar.getLastState(this.refreshTask.bar).songInfo.title);
          }
        }
        break;
      default:
        this.refreshTask.bar.playButton.setImageDrawable(this.refreshTask.bar.getResources().getDrawable(2130842325));
        break;
      }
    }
    // When isPlayingThisUser holds, only the count text is set and the title keeps whatever the
    // state branch gave it. This path skips the negative-trackIndex check used further down.
    if (HomepageMusicPlayerBar.isPlayingThisUser(this.refreshTask.bar))
    {
      this.refreshTask.bar.rankView.setText(Integer.toString(this.refreshTask.trackIndex) + "首");
      return;
    }
    int i = this.refreshTask.songs.size();
    UserMusicInfo localUserMusicInfo = (UserMusicInfo)this.refreshTask.songs.get(0);
    // progress selects a song only when 0 <= progress < size. For example, progress 5 with 3 songs
    // falls back to song 0. The list is non-empty on this path, so get(0) succeeds.
    if ((-1 < this.refreshTask.bar.progress) && (this.refreshTask.bar.progress < i)) {
      localUserMusicInfo = (UserMusicInfo)this.refreshTask.songs.get(this.refreshTask.bar.progress);
    }
    this.refreshTask.bar.currentSong = localUserMusicInfo.toSongInfo();
    String str = this.refreshTask.bar.currentSong.title;
    // An empty or null title shows a fixed placeholder string instead.
    this.refreshTask.bar.titleView.setText(TextUtils.isEmpty(str) ? "正在播放歌曲" : str);
    // A negative trackIndex leaves the count text unchanged.
    if (this.refreshTask.trackIndex >= 0) {
      this.refreshTask.bar.rankView.setText(Integer.toString(this.refreshTask.trackIndex) + "首");
    }
  }
}
