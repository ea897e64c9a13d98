/*
 * Homepage player bar bound to one owner uin. It treats only origin-2 updates for that owner as
 * its own, but it also adopts the service's current state when that state belongs to the owner. It
 * shows an empty placeholder, a fixed background-music label, or the current title with a song
 * count. A tap either opens the owner's music page or pauses, resumes or starts the owner's list,
 * and the click report differs when the owner is the logged-in user. Several private fields are
 * read and written only through static accessors, including by the refresh task that loadMusic
 * posts.
 */
package com.syteria.music.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.music.IQusicListener;
import com.syteria.music.QQMusicManager;
import com.syteria.music.model.UserMusicInfo;
import com.syteria.network.report.ClickReport;
import com.tencent.mobileqq.utils.ViewUtils;

import java.util.List;

import mqq.app.MobileQQ;

import unnamed.HomepageBarRefreshTask;

public class HomepageMusicPlayerBar extends BaseMusicPlayerBar {
   private  Context appContext;
   private  boolean showPlaylist;
   /**
    * Count from loadMusic; it is passed to playList and shown as the count when an update's
    * songCount is negative.
    */
   private  int rankNumber;
   /**
    * True while updates or the service's current state belong to this owner; onStopped clears it.
    */
   private  boolean playingThisUser;
   /**
    * Assigned only through setMusicList; togglePlayback plays nothing while it is null or empty.
    */
   private  List<UserMusicInfo> musicList;
   private  View emptyView;
  private IQusicListener.StateWrapper lastState;
   private byte listType;
   private  byte orderType;

  /**
   * Static accessors let code outside this type read and write the private fields below.
   */
  public static byte getListType( HomepageMusicPlayerBar _this) {
      return _this.listType;
   }

  public static byte setListType( HomepageMusicPlayerBar _this,  byte value) {
      return _this.listType=value;
   }

  public static View getEmptyView( HomepageMusicPlayerBar _this) {
      return _this.emptyView;
   }

  public static IQusicListener.StateWrapper getLastState( HomepageMusicPlayerBar _this) {
      return _this.lastState;
   }

  public static IQusicListener.StateWrapper setLastState( HomepageMusicPlayerBar _this, IQusicListener.StateWrapper value) {
      return _this.lastState=value;
   }

  public static List setMusicList( HomepageMusicPlayerBar _this, List value) {
      return _this.musicList=value;
   }

  public static void refreshBackground( HomepageMusicPlayerBar _this) {
      _this.showBackgroundMusic();
   }

  public static boolean getShowPlaylist( HomepageMusicPlayerBar _this) {
      return _this.showPlaylist;
   }

  public static byte getOrderType( HomepageMusicPlayerBar _this) {
      return _this.orderType;
   }

  public static byte setOrderType( HomepageMusicPlayerBar _this,  byte value) {
      return _this.orderType=value;
   }

  public static boolean isPlayingThisUser( HomepageMusicPlayerBar _this) {
      return _this.playingThisUser;
   }

  /**
   * The owner has no music to play: the bar shows its empty placeholder instead of the play button
   * and the song count.
   */
  public static void showEmptyView( HomepageMusicPlayerBar _this) {
      _this.emptyView.setVisibility(View.VISIBLE);
      _this.playButton.setVisibility(View.GONE);
      _this.rankView.setVisibility(View.INVISIBLE);
      _this.setVisibility(View.VISIBLE);
      _this.setParentVisibility(0);
   }

  public HomepageMusicPlayerBar( Context context,  long ownerUin) {
    super(context);
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
    initView(context, ownerUin);
  }

  private  void initView(Context context, long ownerUin) {
    // Set after the base constructor returns, so ownerUin is still 0 while initViews runs.
    this.ownerUin=ownerUin;
    this.appContext = context;
    this.emptyView = findViewById(2131369859);
    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.titleView.getLayoutParams();
    // Rule 0 (LEFT_OF) anchors the title to the left of the rank text.
    lp.addRule(0, 2131369863);
    setMinimumHeight(ViewUtils.dpToPx(48.0f));
    this.titleView.setLayoutParams(lp);
    // This variant hides the close button and the progress fill.
    this.closeButton.setVisibility(View.GONE);
    this.progressFill.setVisibility(View.GONE);
    setBackgroundResource(2130842945);
  }

  public  void loadMusic( List<UserMusicInfo> list,  boolean sPlayList,  int rank,  byte listType,  byte orderType,  int songId) {
    // Only rank and the playlist flag are stored here. The list, list type, order type and song id
    // go to a refresh task posted on the handler thread named RealTime_HandlerThread.
    this.rankNumber=rank;
    this.showPlaylist=sPlayList;
    QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").post(new HomepageBarRefreshTask(this,listType,orderType,list,songId,rank));
  }

  private  void showBackgroundMusic() {
    this.emptyView.setVisibility(View.GONE);
    // Uses its own play icon, separate from the two drawables set by updatePlayState.
    this.playButton.setImageResource(2130842324);
    this.rankView.setVisibility(View.INVISIBLE);
    this.titleView.setText("背景音乐");
    setVisibility(View.VISIBLE);
    setParentVisibility(0);
  }

  @Override
  public  void togglePlayback() {
    // Without a playlist, a tap only opens the owner's music page; with a playlist that has no
    // songs, it does nothing.
    if (!this.showPlaylist) {
      Intent intent = QQMusicManager.getInstance().getMusicUI().getUserMusicIntent(this.ownerUin, "entry=homepage");
      if (intent != null) {
        getContext().startActivity(intent);
      }
    } else if (this.musicList != null && this.musicList.size() != 0) {
      switch (this.state) {
        case 1:
        case 2:
          QQMusicManager.getInstance().getMusicService().pause();
          return;
        case 3:
          QQMusicManager.getInstance().getMusicService().resume();
          reportEntry();
          return;
        default:
          // Starts the converted list at this.progress, the last list index stored from the
          // service, and passes rankNumber, the owner and orderType along.
          QQMusicManager.getInstance().getMusicService().playList(UserMusicInfo.toQusicInfoList(this.musicList), this.progress, this.rankNumber, this.ownerUin, this.orderType);
          reportEntry();
          return;

      }
    }
  }

  private  void reportEntry() {
    // The last report value depends on whether the owner is the logged-in user.
    long currentUin = LoginData.getInstance().getUin();
    if (this.ownerUin == currentUin) {
      ClickReport.report(1, "getMainPage", new int[]{308, 14, 8});
    } else {
      ClickReport.report(1, "getMainPage", new int[]{308, 14, 10});
    }
  }

  @Override
  public  void dismiss() {
  }

  @Override
  protected  boolean isCurrentPlaying( int positon,  long ownerUin) {
    // Returns true only for origin 2 and this owner. Otherwise, if the service's current state
    // belongs to the owner, the bar copies song, index and list size. It then hides on another
    // user's page when that list is empty, or shows title and count and sets playingThisUser. The
    // return value stays false in that case, so onStateChanged only resets the button.
    boolean isCurrent=true;
    if (positon != 2 || ownerUin != this.ownerUin) {
      isCurrent=false;
    }

    this.playingThisUser=isCurrent;
    if (!this.playingThisUser) {
      IQusicListener.StateWrapper state = QQMusicManager.getInstance().getMusicService().getCurrentState();
      if (!(state == null || state.uin != this.ownerUin)) {
        this.currentSong = state.songInfo;
        this.progress = state.playIndex;
        // duration takes the list size here, while setProgress stores songCount in it.
        this.duration = state.listSize;
        if (state.listSize == 0) {
          if (this.ownerUin != LoginData.getInstance().getUin()) {
            setVisibility(View.GONE);
            setParentVisibility(8);
          }
        } else {
          String songTitle = this.currentSong.title;
          TextView textView = this.titleView;
          if (TextUtils.isEmpty(songTitle)) {
            songTitle = "正在播放歌曲";
          }
          textView.setText(songTitle);
          // A negative songCount leaves the previous count text in place.
          if (state.songCount >= 0) {
            this.rankView.setText(Integer.toString(state.songCount) + "首");
          }
          setVisibility(View.VISIBLE);
          setParentVisibility(0);
          this.playingThisUser = true;
        }
      }
    }
    return isCurrent;
  }

  @Override
  protected  void onStopped() {
    // Only clears the ownership flag; the bar stays visible.
    this.playingThisUser=false;
  }

  @Override
  public  void openDetail() {
    // Reports the click even when no intent was available; the last report value depends on
    // whether the owner is the logged-in user.
    Intent intent = QQMusicManager.getInstance().getMusicUI().getUserMusicIntent(this.ownerUin, "entry=homepage");
    if (intent != null) {
      getContext().startActivity(intent);
    }
    long currentUin = LoginData.getInstance().getUin();
    if (this.ownerUin == currentUin) {
      ClickReport.report(1, "getMainPage", new int[]{308, 14, 9});
    } else {
      ClickReport.report(1, "getMainPage", new int[]{308, 14, 11});
    }
  }

  @Override
  public  void setParentVisibility( int visibility) {
    // The parent is toggled only when the grandparent exists and is VISIBLE, so a hidden page
    // container leaves the bar's parent as it is.
    ViewParent parent = getParent();
    if (parent != null) {
      ViewParent pp = parent.getParent();
      if (pp != null && (pp instanceof View) && ((View) pp).getVisibility() == View.VISIBLE) {
        super.setParentVisibility(visibility);
      }
    }
  }

  @Override
  protected  void updateSongInfo( IQusicListener.StateWrapper state) {
    String title = "";
    // The title is filled only while the text view is empty, so later updates never rename it
    // here. A bar that already has a title and an empty, non-null list switches to the
    // background-music label instead.
    if (TextUtils.isEmpty(this.titleView.getText())) {
      TextView textView;
      if (this.currentSong != null) {
          title = this.currentSong.title;
      }
      textView = this.titleView;
      if (TextUtils.isEmpty(title)) {
    	  title = "正在播放歌曲";
      }
      textView.setText(title);
    } else if (this.musicList != null && this.musicList.isEmpty()) {
      showBackgroundMusic();
    }
    // The count applies only to this owner's origin-2 updates; a negative songCount falls back to
    // rankNumber.
    if (state != null && state.origin == 2 && state.uin == this.ownerUin) {
      if (state.songCount >= 0) {
        this.rankView.setText(Integer.toString(state.songCount) + "首");
      } else {
        this.rankView.setText(Integer.toString(this.rankNumber) + "首");
      }
    }
  }
}
