/*
 * Shows a cover as a photo wall, either one panning photo or a three-image layout (one big image
 * plus two half-width images), and cycles through up to eight photos from a list of maps whose key
 * 1 holds the big url and key 2 the thumbnail url. initPhotoWall sets up the arrays, mode and
 * random source once, then updatePhotos clears the slots and starts the initial loads. loadPhoto
 * fills a PhotoState per photo index and queues it in pendingStates, and processQueue posts a load
 * message to the handler. Loaded drawables go back through sendPhotoMessage, which spaces update
 * messages 300 ms apart. After startAnimation moves animationState from 1 to 2, switchPhoto queues
 * the next photo for a chosen slot and reschedules itself 5000 ms later, while pause, resume and
 * destroy gate all of this through the paused flag.
 */
package com.syteria.cover.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syteria.common.account.LoginData;
import com.syteria.component.cache.image.ImageLoader;
import com.syteria.config.BaseConfig;
import com.syteria.cover.business.service.QZoneCoverService;
import com.syteria.util.QZLog;
import com.syteria.utils.NetworkUtil;
import com.tencent.mobileqq.util.Utils;
import com.tencent.mobileqq.utils.FileUtils;
import com.tencent.mobileqq.widget.TransitionImageView;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.widget.MovingView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;
import java.util.Random;

import unnamed.PhotoImageLoadListener;
import unnamed.PhotoWallHandler;

public class CoverPhotoWallView extends LinearLayout
{
  /**
   * Delay in milliseconds between photo switches; startAnimation and switchPhoto pass the same
   * 5000 as a literal.
   */
  public static final int ANIMATION_TIME = 5000;
  public static final int DOWNLOAD_STATE_FINISH = 2;
  public static final int DOWNLOAD_STATE_INIT = 1;
  public static final int DOWNLOAD_STATE_UNKNOW = 0;
  /**
   * Flags 6 to 9 mark switch loads: 6 the panning photo, and 7, 8, 9 the big, left and right slots
   * of the three-image layout, as chosen by nextAnimationFlag.
   */
  public static final int FLAG_ANIMATION_ONE = 6;
  public static final int FLAG_ANIMATION_THREE_ONE = 7;
  public static final int FLAG_ANIMATION_THREE_THREE = 9;
  public static final int FLAG_ANIMATION_THREE_TWO = 8;
  /**
   * Flags 1 to 4 mark initial loads set by loadPhoto: 1 the single layout, and 2, 3, 4 slots 0, 1,
   * 2 of the three-image layout; 5 marks a preload.
   */
  public static final int FLAG_INIT_ONE = 1;
  public static final int FLAG_INIT_THREE_ONE = 2;
  public static final int FLAG_INIT_THREE_THREE = 4;
  public static final int FLAG_INIT_THREE_TWO = 3;
  public static final int FLAG_MORE = 5;
  public static final int FLAG_UNKNOW = 0;
  /**
   * Aspect factor passed as the literal 1.2F to movingView.setDisplaySize in initPhotoWall.
   */
  public static final float K = 1.2F;
  /**
   * Delay of the MSG_PAUSE message that pausePhotoWall posts when asked to; resumePhotoWall
   * removes it if the wall comes back first.
   */
  public static final long MAX_PAUSE_TIME = 10000L;
  /**
   * Size of photoStates; findPhotoState, indexOfState and the switch index wrap all work over
   * these eight entries.
   */
  public static final int MAX_PHOTO_NUM = 8;
  /**
   * A list with fewer photos than this gets the single panning layout.
   */
  public static final int MIN_PHOTOWALL_PHOTO_NUM = 3;
  /**
   * Modes 1 and 2 hide every photo view, 3 shows the panning photo and 4 the three-image layout;
   * isModeValid accepts 1 to 4.
   */
  public static final int MODE_ALBUM_ONGIMG = 3;
  public static final int MODE_ALBUM_THREEIMG = 4;
  public static final int MODE_DEFAULT = 2;
  public static final int MODE_NOALBUM = 1;
  public static final int MODE_UNKNOW = 0;
  /**
   * Message ids run from 1 to 11, which is the range destroyPhotoWall removes from the handler.
   */
  public static final int MSG_ANIMATION = 4;
  public static final int MSG_CHANGED_HEIGHT = 6;
  public static final int MSG_END = 11;
  public static final int MSG_INIT_IMG_FINISHED = 5;
  public static final int MSG_LOAD_PHOTO = 10;
  public static final int MSG_PAUSE = 8;
  public static final int MSG_REQ_ALBUM = 1;
  public static final int MSG_RESUME = 7;
  public static final int MSG_SET_GENDER_BG = 9;
  public static final int MSG_START = 1;
  public static final int MSG_UPDATE_DOWNLOAD_STATE = 3;
  public static final int MSG_UPDATE_PHOTO = 2;
  public static final int PHOTO_BIG_SCALE = 0;
  public static final int PHOTO_DOWNLOADSTATE_FAILED = 2;
  public static final int PHOTO_DOWNLOADSTATE_SUCCEED = 1;
  public static final int PHOTO_DOWNLOADSTATE_UNKNOW = 0;
  /**
   * Matches the 300 ms spacing that sendPhotoMessage keeps between photo updates.
   */
  public static final int PHOTO_SHOW_GAP = 300;
  public static final int PHOTO_THUMB_SCALE = 1;
  public static final String TAG = "CoverPhotoWall";
  private View bottomView;
  private LinearLayout halfContainer;
  /**
   * Slot 0 of the three-image layout.
   */
  public TransitionImageView bigImageView;
  public int animationState = 0;
  /**
   * Single-photo view, sized in initPhotoWall to a square of the screen width.
   */
  public MovingView movingView;
  public TransitionImageView leftImage;
  public TransitionImageView rightImage;
  public int mode = 0;
  /**
   * Maps keyed 1 for the big url and 2 for the thumbnail url; set to null by destroyPhotoWall, so
   * the next list always differs from it.
   */
  private ArrayList photoList;
  /**
   * States waiting for a load message, in order; enqueuePhoto keeps out duplicates and
   * pausePhotoWall empties the queue.
   */
  public LinkedList pendingStates;
  private Random random;
  private int screenWidth;
  /**
   * Indexed by photo position in photoList; entries are created lazily by loadPhoto and all set to
   * null when updatePhotos takes a new list.
   */
  public CoverPhotoWallView.PhotoState[] photoStates;
  /**
   * Photo index shown in each of the three display slots, where -1 marks an empty slot.
   */
  public int[] photoIndexes;
  /**
   * Sampled in initPhotoWall and prepareResume; on wifi, startAnimation preloads states and
   * switchPhoto accepts photos not yet cached.
   */
  private boolean wifiConnected = false;
  private boolean initialized = false;
  private boolean paused = false;
  // True while the panning view of the single-photo layout holds a bitmap.
  private boolean coverShown = false;
  /**
   * Position where findPhotoState starts its search; set to 1 or 3 by startAnimation and advanced
   * modulo 8 after each switch.
   */
  private int nextSwitchIndex;
  /**
   * Slot picked by the last random switch, so two switches in a row do not pick the same slot.
   */
  private int lastFlagIndex;
  /**
   * Reserved time of the next photo update; read and written while holding the view's monitor.
   */
  private Long nextSwitchTime;
  /**
   * Scratch copy of photoIndexes for refreshPhotos, allocated on first use.
   */
  int[] dealIndexes;
  /**
   * Every message is posted to the main looper, so message handling stays on the UI thread.
   */
  public Handler handler = new PhotoWallHandler(this, Looper.getMainLooper());

  /**
   * Static forwarders to private instance members, callable from classes outside this one.
   */
  public static void applyBitmap(CoverPhotoWallView paramView, Bitmap paramBitmap)
  {
    paramView.applyBitmap(paramBitmap);
  }

  public static void scheduleAnimation(CoverPhotoWallView view, long delayMs)
  {
    view.scheduleAnimation(delayMs);
  }

  public static void sendPhotoMessage(CoverPhotoWallView paramView, Drawable paramDrawable, CoverPhotoWallView.PhotoState paramPhotoState)
  {
    paramView.sendPhotoMessage(paramDrawable, paramPhotoState);
  }

  // Accessors for PhotoWallHandler, which runs the wall's messages on the main looper.
  public static int[] getPhotoIndexes(CoverPhotoWallView paramView)
  {
    return paramView.photoIndexes;
  }

  public static void setCoverBitmap(CoverPhotoWallView paramView, Bitmap paramBitmap)
  {
    paramView.applyBitmap(paramBitmap);
  }

  // Display slot 0 (big image), slot 1 (left half) and slot 2 (right half).
  public static TransitionImageView getFirstPhotoView(CoverPhotoWallView paramView)
  {
    return paramView.bigImageView;
  }

  public static TransitionImageView getSecondPhotoView(CoverPhotoWallView paramView)
  {
    return paramView.leftImage;
  }

  public static TransitionImageView getThirdPhotoView(CoverPhotoWallView paramView)
  {
    return paramView.rightImage;
  }

  // 0 before the first load, 1 while the initial photos load, 2 once the animation runs.
  public static int getInitStatus(CoverPhotoWallView paramView)
  {
    return paramView.animationState;
  }

  // The layout mode: 3 single panning photo, 4 three-image layout.
  public static int getStatus(CoverPhotoWallView paramView)
  {
    return paramView.mode;
  }

  public static CoverPhotoWallView.PhotoState[] getPhotoStates(CoverPhotoWallView paramView)
  {
    return paramView.photoStates;
  }

  /**
   * Whether a photo with this flag fills a display slot of the current layout (initial or
   * animated load), as opposed to a preload (flag 5) or a flag of the other layout.
   */
  public static boolean hasPhoto(CoverPhotoWallView paramView, int paramFlag)
  {
    // Example: in mode 4, flag 8 (left slot switch) gives true, flag 1 or the preload flag 5 gives
    // false; in modes other than 3 and 4 nothing counts.
    if (paramView.mode == 3)
      return (paramFlag == 1) || (paramFlag == 6);
    if (paramView.mode == 4)
      return ((paramFlag >= 2) && (paramFlag <= 4)) || ((paramFlag >= 7) && (paramFlag <= 9));
    return false;
  }

  public static Handler getMainHandler(CoverPhotoWallView paramView)
  {
    return paramView.handler;
  }

  public static void startPhotoWall(CoverPhotoWallView paramView)
  {
    paramView.startAnimation();
  }

  // A switch runs only while the wall is shown and its animation has started.
  public static boolean canSwitchPhoto(CoverPhotoWallView paramView)
  {
    return (!paramView.paused) && (paramView.animationState == 2);
  }

  // The network may have changed while paused; the wifi state decides preloads and switches.
  public static void prepareResume(CoverPhotoWallView paramView)
  {
    paramView.wifiConnected = NetworkUtil.isWifiConnected(BaseApplication.getContext());
  }

  // The single-photo layout needs a reload when its panning view holds no bitmap.
  public static boolean needsReload(CoverPhotoWallView paramView)
  {
    return !paramView.coverShown;
  }

  public static void startAnimationDelayed(CoverPhotoWallView view, long delayMs)
  {
    view.scheduleAnimation(delayMs);
  }

  public static LinkedList getPendingStates(CoverPhotoWallView paramView)
  {
    return paramView.pendingStates;
  }

  public CoverPhotoWallView(Context paramContext)
  {
    super(paramContext);
  }

  public CoverPhotoWallView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public CoverPhotoWallView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  /**
   * Ignored outside mode 3, and coverShown records whether a non-null bitmap now fills the panning
   * view.
   */
  private void applyBitmap(Bitmap paramBitmap)
  {
    if (this.mode == 3)
    {
      this.movingView.setBitmap(paramBitmap);
      this.coverShown = paramBitmap != null;
    }
  }

  /**
   * Slot 0 means the panning view in mode 3 and the big image in mode 4; slots outside 0 to 2 are
   * ignored.
   */
  private void clearSlot(int slot)
  {
    switch (slot)
    {
    case 0:
      if (this.mode == 3)
      {
        this.movingView.setBitmap(null);
        this.coverShown = false;
        break;
      }
      if (this.mode == 4)
        this.bigImageView.setImageDrawable(null);
      break;
    case 1:
      this.leftImage.setImageDrawable(null);
      break;
    case 2:
      this.rightImage.setImageDrawable(null);
      break;
    default:
      break;
    }
  }

  /**
   * PhotoState does not override equals, so contains matches the same instance; a state already
   * waiting is not added twice, but processQueue is still called.
   */
  private void enqueuePhoto(CoverPhotoWallView.PhotoState paramPhotoState)
  {
    if (paramPhotoState != null)
    {
      if (!this.pendingStates.contains(paramPhotoState))
        this.pendingStates.addLast(paramPhotoState);
      processQueue();
    }
  }

  // Checks whether the cached file needed for the given animation flag already exists.
  private boolean isPhotoFileReady(CoverPhotoWallView.PhotoState state, int flag)
  {
    // Flags 6 and 7 need the big file; 8 and 9 accept the thumbnail and fall back to the big file;
    // any other flag or a null state gives false.
    boolean ready = false;
    if (state != null)
    {
      if (flag == 6)
      {
        ready = FileUtils.fileExistsAndNotEmpty(ImageLoader.getInstance().resolvePath(state.bigUrl));
      }
      else if (flag == 7)
      {
        ready = FileUtils.fileExistsAndNotEmpty(ImageLoader.getInstance().resolvePath(state.bigUrl));
      }
      else if ((flag == 8) || (flag == 9))
      {
        ready = FileUtils.fileExistsAndNotEmpty(ImageLoader.getInstance().resolvePath(state.thumbUrl));
        if (!ready)
          ready = FileUtils.fileExistsAndNotEmpty(ImageLoader.getInstance().resolvePath(state.bigUrl));
      }
    }
    return ready;
  }

  // Searches from the next switch index onward, then wraps around, skipping photos currently shown.
  private CoverPhotoWallView.PhotoState findPhotoState(int flag, boolean cachedOnly)
  {
    // With cachedOnly false any created state qualifies; with true only one whose file is
    // already cached. Returns null when all eight candidates are shown or unusable.
    int i = this.nextSwitchIndex;
    CoverPhotoWallView.PhotoState localPhotoState = null;
    // Example: nextSwitchIndex 5 with slots showing 0, 1, 2 tries 5, 6, 7 first, then 3 and 4 in
    // the wrapping loop. Empty entries beyond the list never qualify, as a null state fails both
    // tests.
    for (; (localPhotoState == null) && (i < 8); i++)
    {
      // A -1 in photoIndexes never matches, since i starts at zero or more.
      if ((i != this.photoIndexes[0]) && (i != this.photoIndexes[1]) && (i != this.photoIndexes[2]))
      {
        if ((!cachedOnly) && (this.photoStates[i] != null))
          localPhotoState = this.photoStates[i];
        else if ((cachedOnly) && (isPhotoFileReady(this.photoStates[i], flag)))
          localPhotoState = this.photoStates[i];
      }
    }
    for (int j = 0; (localPhotoState == null) && (j < this.nextSwitchIndex); j++)
    {
      if ((j != this.photoIndexes[0]) && (j != this.photoIndexes[1]) && (j != this.photoIndexes[2]))
      {
        if ((!cachedOnly) && (this.photoStates[j] != null))
          localPhotoState = this.photoStates[j];
        else if ((cachedOnly) && (isPhotoFileReady(this.photoStates[j], flag)))
          localPhotoState = this.photoStates[j];
      }
    }
    return localPhotoState;
  }

  /**
   * Compares references and gives -1 when the state is not in the array; the result travels as
   * arg2 of the update message.
   */
  private int indexOfState(CoverPhotoWallView.PhotoState paramPhotoState)
  {
    int i = -1;
    for (int j = 0; (i == -1) && (j < 8); j++)
    {
      if (this.photoStates[j] == paramPhotoState)
        i = j;
    }
    return i;
  }

  /**
   * Mode 3 always gives 6. Mode 4 fills the first empty slot, else picks a random slot other than
   * the last one, and maps slot 0, 1, 2 to flag 7, 8, 9.
   */
  private int nextAnimationFlag()
  {
    int i;
    if (this.mode == 3)
    {
      i = 6;
    }
    else
    {
      if (this.mode == 4)
      {
        int j = -1;
        for (int m = 0; (j < 0) && (m < 3); m++)
        {
          if (this.photoIndexes[m] == -1)
            j = m;
        }
        if (j == -1)
        {
          // Example: lastFlagIndex 1 and a random 1 give 2, so flag 9; lastFlagIndex 2 and a
          // random 2 give 3 % 3 = 0, so flag 7.
          j = this.random.nextInt(3);
          if (j == this.lastFlagIndex)
            j = ++this.lastFlagIndex % 3;
          this.lastFlagIndex = j;
        }
        else
        {
          this.lastFlagIndex = j;
        }
        switch (j)
        {
        case 0:
          return 7;
        case 1:
          return 8;
        case 2:
          return 9;
        default:
          break;
        }
      }
      // Reached only when mode is neither 3 nor 4, because in mode 4 j always lies between 0 and
      // 2.
      i = 7;
    }
    return i;
  }

  /**
   * Marks all three slots empty and clears their views, so refreshPhotos and nextAnimationFlag
   * treat every slot as free.
   */
  private void resetPhotoSlots(ArrayList paramArrayList)
  {
    for (int i = 0; i < 3; i++)
    {
      this.photoIndexes[i] = -1;
      clearSlot(i);
    }
  }

  private void scheduleAnimation(long delayMs)
  {
    // At most one animation message waits at a time, and none is posted while paused.
    if ((!this.paused) && (!this.handler.hasMessages(MSG_ANIMATION)))
      this.handler.sendEmptyMessageDelayed(MSG_ANIMATION, delayMs);
  }

  // Posts photo updates at least 300 ms apart.
  private void sendPhotoMessage(Drawable paramDrawable, CoverPhotoWallView.PhotoState paramPhotoState)
  {
    // arg1 carries the flag and arg2 the index in photoStates, or -1 when the state is not there.
    Message localMessage = Message.obtain();
    localMessage.what = MSG_UPDATE_PHOTO;
    localMessage.obj = paramDrawable;
    localMessage.arg1 = paramPhotoState.flag;
    localMessage.arg2 = indexOfState(paramPhotoState);
    synchronized (this)
    {
      long l1 = System.currentTimeMillis();
      // nextSwitchTime is the next free update time. Example: with three calls at time t and a
      // reservation at or before t, the delays are 0, 300 and 600 ms, and the reservation ends at
      // t + 900.
      long l2 = this.nextSwitchTime.longValue() - l1;
      if (l2 < 0L)
      {
        this.nextSwitchTime = Long.valueOf(l1 + 300L);
        this.handler.sendMessage(localMessage);
      }
      else
      {
        this.nextSwitchTime = Long.valueOf(this.nextSwitchTime.longValue() + 300L);
        this.handler.sendMessageDelayed(localMessage, l2);
      }
    }
  }

  /**
   * Modes 1 and 2 clear and hide every photo view; mode 3 shows only the panning view and mode 4
   * the big image, bottom view and half-width pair. mode is stored whatever value is passed.
   */
  private void updatePhotoWallBackground(int newMode)
  {
    if ((newMode == 1) || (newMode == 2))
    {
      if (newMode == 1)
        setBackgroundResource(2130837687);
      else
        setBackgroundResource(2130839564);
      this.movingView.setBitmap(null);
      this.movingView.setVisibility(View.GONE);
      this.bigImageView.setImageDrawable(null);
      this.bigImageView.setVisibility(View.GONE);
      this.bottomView.setVisibility(View.GONE);
      this.leftImage.setImageDrawable(null);
      this.rightImage.setImageDrawable(null);
      this.halfContainer.setVisibility(View.GONE);
    }
    // A separate if rather than else-if; for modes 1 and 2 neither branch matches, so the hiding
    // above stands.
    if (newMode == 3)
    {
      setBackgroundResource(2130839564);
      this.movingView.setVisibility(View.VISIBLE);
      this.bigImageView.setImageDrawable(null);
      this.bigImageView.clearAnimation();
      this.bigImageView.setVisibility(View.GONE);
      this.bottomView.setVisibility(View.GONE);
      this.rightImage.setImageDrawable(null);
      this.leftImage.setImageDrawable(null);
      this.halfContainer.setVisibility(View.GONE);
    }
    else if (newMode == 4)
    {
      setBackgroundResource(2130839564);
      this.movingView.setVisibility(View.GONE);
      this.bigImageView.clearAnimation();
      this.bigImageView.setImageDrawable(null);
      this.bigImageView.setVisibility(View.VISIBLE);
      this.bottomView.setVisibility(View.VISIBLE);
      this.leftImage.setImageDrawable(null);
      this.rightImage.setImageDrawable(null);
      this.halfContainer.setVisibility(View.VISIBLE);
    }
    this.mode = newMode;
    QZLog.i("CoverPhotoWall", "updatePhotoWallBackground(), mode = " + newMode);
  }

  // Reloads the wall only when one of the first photo urls has changed.
  private void updatePhotos(ArrayList photoList)
  {
    // Finds the first of indexes 0 to 7 whose big url differs between the old and new list, with a
    // missing entry read as null; i ends at -1 when all eight match, and photos past the eighth
    // are never compared.
    int i = 0;
    while (true)
    {
      if (i >= 8)
      {
        i = -1;
        break;
      }
      String str2 = null;
      if ((this.photoList != null) && (this.photoList.size() > i))
        str2 = (String)((Map)this.photoList.get(i)).get(Integer.valueOf(1));
      String str1 = null;
      if ((photoList != null) && (photoList.size() > i))
        str1 = (String)((Map)photoList.get(i)).get(Integer.valueOf(1));
      if (!Utils.equalsWithNullCheck(str2, str1))
        break;
      i++;
    }
    if (i >= 0)
    {
      this.animationState = 0;
      resetPhotoSlots(photoList);
      this.photoList = photoList;
      int k;
      if (this.photoList == null)
        k = 0;
      else
        k = this.photoList.size();
      // A null list counts as zero photos, so it gets the single layout.
      if (k < 3)
        updatePhotoWallBackground(3);
      else
        updatePhotoWallBackground(4);
      // Dropping the old states makes loadPhoto build new ones with fresh listeners for the new
      // urls.
      for (int m = 0; m < this.photoStates.length; m++)
        this.photoStates[m] = null;
      if (this.animationState == 0)
      {
        // Mode 3 queues photo 0 with flag 1, and mode 4 queues photos 0, 1, 2 into slots 0, 1, 2
        // with flags 2, 3, 4.
        this.animationState = 1;
        if (this.mode == 3)
        {
          loadPhoto(0, 0, true, true, true);
        }
        else if (this.mode == 4)
        {
          for (int n = 0; n < 3; n++)
            loadPhoto(n, n, false, true, true);
        }
      }
      else
      {
        refreshPhotos();
      }
    }
  }

  /**
   * Setting paused stops processQueue, scheduleAnimation and loadPhotoState from doing work.
   * initialized stays true, so a later initPhotoWall only runs updatePhotos.
   */
  public void destroyPhotoWall()
  {
    QZLog.i("CoverPhotoWall", "onDestroy");
    this.paused = true;
    this.movingView.destroy();
    this.coverShown = false;
    // Ids 1 to 11 cover every MSG constant.
    for (int i = 1; i <= 11; i++)
      this.handler.removeMessages(i);
    this.photoList = null;
  }

  public void initPhotoWall(ArrayList paramArrayList)
  {
    // A null or empty list leaves the wall unchanged, including its paused flag.
    if ((paramArrayList == null) || (paramArrayList.size() == 0))
    {
      QZLog.e("CoverPhotoWall", "init(): photoList is NULL or empty!");
      return;
    }
    this.wifiConnected = NetworkUtil.isWifiConnected(BaseApplication.getContext());
    this.paused = false;
    if (this.initialized)
    {
      updatePhotos(paramArrayList);
    }
    else
    {
      this.photoStates = new CoverPhotoWallView.PhotoState[8];
      this.photoIndexes = new int[] { -1, -1, -1 };
      this.nextSwitchTime = Long.valueOf(0L);
      QZLog.i("CoverPhotoWall", "init() w = " + BaseConfig.getScreenWidth() + ", h = " + BaseConfig.getScreenHeight());
      this.screenWidth = BaseConfig.getScreenWidth();
      this.movingView.setDisplaySize(this.screenWidth, this.screenWidth, 1.2F);
      // Chooses the mode with the same three-photo threshold that updatePhotos applies again right
      // after.
      if (paramArrayList.size() >= 3)
        this.mode = 4;
      else
        this.mode = 3;
      updatePhotoWallBackground(this.mode);
      this.pendingStates = new LinkedList();
      // Seeded with LoginData's uin, so the same account gets the same sequence of random slot
      // picks.
      this.random = new Random(LoginData.getInstance().getUin());
      this.initialized = true;
      updatePhotos(paramArrayList);
    }
  }

  public final boolean isModeValid(int mode)
  {
    return (mode >= 1) && (mode <= 4);
  }

  public final boolean isWifiConnected()
  {
    return this.wifiConnected;
  }

  /**
   * Does nothing for a null state or while paused. Flags 3, 4, 8 and 9 mark the two small slots,
   * so those load the thumbnail url and all others the big url.
   */
  public void loadPhotoState(CoverPhotoWallView.PhotoState paramPhotoState)
  {
    int i = 0;
    if ((paramPhotoState != null) && (!this.paused))
    {
      // The small slots of the three-photo layout use thumbnails.
      switch (paramPhotoState.flag)
      {
      case 3:
      case 4:
      case 8:
      case 9:
        i = 1;
        break;
      default:
        break;
      }
      String str = i == 0 ? paramPhotoState.bigUrl : paramPhotoState.thumbUrl;
      // One listener per state, reused on later loads after being pointed at the state again.
      if (paramPhotoState.imageLoadListener == null)
        paramPhotoState.imageLoadListener = new PhotoImageLoadListener(this, paramPhotoState);
      else
        paramPhotoState.imageLoadListener.updateState(paramPhotoState);
      // Uses the media ImageLoader, a different class from the cache ImageLoader that resolves
      // file paths in isPhotoFileReady. A non-null return means the image was available at once,
      // and a null return leaves delivery to the listener passed in.
      Drawable localDrawable = com.tencent.component.media.image.ImageLoader.getInstance().loadImage(str, paramPhotoState.imageLoadListener);
      if (localDrawable != null)
      {
        paramPhotoState.downloadState = 1;
        sendPhotoMessage(localDrawable, paramPhotoState);
      }
      // Fires whenever the state is at 1, whether from this call's cache hit or set earlier.
      if (paramPhotoState.downloadState == 1)
        this.handler.sendEmptyMessage(MSG_UPDATE_DOWNLOAD_STATE);
    }
  }

  /**
   * slot is the display slot, index the photo index; single marks single-image
   * mode, initialLoad an initial load (flags 1 to 4) rather than a preload (flag 5),
   * enqueue queues the load. Out-of-range indexes are ignored.
   */
  public final void loadPhoto(int slot, int index, boolean single, boolean initialLoad, boolean enqueue)
  {
    if ((this.photoList != null) && (index >= 0) && (index < this.photoList.size()))
    {
      // The state for an index is reused across loads, so its listener survives; the urls are
      // refreshed from the list on every call.
      CoverPhotoWallView.PhotoState localPhotoState = this.photoStates[index];
      if (localPhotoState == null)
      {
        localPhotoState = new CoverPhotoWallView.PhotoState(this);
        this.photoStates[index] = localPhotoState;
      }
      localPhotoState.bigUrl = ((String)((Map)this.photoList.get(index)).get(Integer.valueOf(1)));
      localPhotoState.thumbUrl = ((String)((Map)this.photoList.get(index)).get(Integer.valueOf(2)));
      if (initialLoad)
      {
        // Example: loadPhoto(1, 1, false, true, true) sets flag 3, so loadPhotoState loads the
        // thumbnail. With initialLoad true, a non-single call whose slot lies outside 0 to 2 keeps
        // the old flag.
        if (single)
          localPhotoState.flag = 1;
        else if (slot == 0)
          localPhotoState.flag = 2;
        else if (slot == 1)
          localPhotoState.flag = 3;
        else if (slot == 2)
          localPhotoState.flag = 4;
        localPhotoState.downloadState = 0;
      }
      else
      {
        localPhotoState.flag = 5;
        localPhotoState.downloadState = 0;
      }
      // startAnimation passes false here, so its preloaded states only wait in photoStates for
      // findPhotoState to pick them.
      if (enqueue)
        enqueuePhoto(localPhotoState);
    }
  }

  @Override
  protected void onFinishInflate()
  {
    QZLog.i("CoverPhotoWall", "onFinishInflate()");
    this.bigImageView = ((TransitionImageView)findViewById(2131299439));
    this.halfContainer = ((LinearLayout)findViewById(2131299441));
    ViewGroup.LayoutParams localLayoutParams = this.halfContainer.getLayoutParams();
    // Half-container width is half of screen width minus a dimension plus the cover top padding.
    // Example: 1080 − 40 + 0 gives 1040, so a width of 520.
    int i = BaseConfig.getScreenWidth() - getResources().getDimensionPixelSize(2131427791) + QZoneCoverService.getCoverPaddingTop();
    localLayoutParams.width = (i / 2);
    this.halfContainer.setLayoutParams(localLayoutParams);
    this.leftImage = ((TransitionImageView)findViewById(2131299442));
    this.rightImage = ((TransitionImageView)findViewById(2131299444));
    this.bottomView = findViewById(2131299440);
    this.movingView = ((MovingView)findViewById(2131299445));
    // The wall starts paused, so nothing loads or animates before initPhotoWall or resumePhotoWall
    // clears the flag.
    this.paused = true;
  }

  /**
   * Queued states are dropped and any pending load message removed; loadPhoto or switchPhoto must
   * queue them again. With postTimeout, MSG_PAUSE follows after MAX_PAUSE_TIME.
   */
  public void pausePhotoWall(boolean postTimeout)
  {
    QZLog.i("CoverPhotoWall", "onPause()");
    this.paused = true;
    this.movingView.pause();
    if (this.pendingStates != null)
      this.pendingStates.clear();
    this.handler.removeMessages(MSG_LOAD_PHOTO);
    if (postTimeout)
      this.handler.sendEmptyMessageDelayed(MSG_PAUSE, MAX_PAUSE_TIME);
  }

  public final void refreshPhotos()
  {
    QZLog.i("CoverPhotoWall", "refreshPhotos() mMode = " + this.mode + ", [" + this.photoIndexes[0] + "," + this.photoIndexes[1] + "," + this.photoIndexes[2] + "]");
    // Mode 3 reloads photo 0 only when slot 0 is empty.
    if (this.mode == 3)
    {
      if (this.photoIndexes[0] == -1)
        loadPhoto(0, 0, true, true, true);
    }
    else if (this.mode == 4)
    {
      if (this.dealIndexes == null)
        this.dealIndexes = new int[3];
      for (int i = 0; i < 3; i++)
        this.dealIndexes[i] = this.photoIndexes[i];
      // Each empty slot gets the lowest of photos 0 to 2 not already assigned. Example:
      // photoIndexes [2, -1, -1] gives [2, 0, 1], loading photo 0 into slot 1 and photo 1 into
      // slot 2.
      for (int j = 0; j < 3; j++)
      {
        if (this.dealIndexes[j] == -1)
        {
          int k = -1;
          for (int m = 0; (k < 0) && (m < 3); m++)
          {
            if ((m != this.dealIndexes[0]) && (m != this.dealIndexes[1]) && (m != this.dealIndexes[2]))
              k = m;
          }
          this.dealIndexes[j] = k;
          loadPhoto(j, k, false, true, true);
          int n = k + 1;
        }
      }
      QZLog.i("CoverPhotoWall", "refreshPhotos() deal:[" + this.dealIndexes[0] + "," + this.dealIndexes[1] + "," + this.dealIndexes[2] + "]");
    }
  }

  /**
   * Returns 1 when the index is within 0 to 7 and the slot already shows a drawable, including any
   * slot outside 0 to 2; it returns 0 when a reload was queued or the index is out of range.
   */
  public int reloadPhoto(int slot, int index)
  {
    int i = 0;
    QZLog.i("CoverPhotoWall", "reloadPhoto() [" + slot + "," + index + "]");
    if ((index >= 0) && (index < 8))
    {
      boolean needReload;
      if ((slot == 0) && (this.bigImageView.getCurrentDrawable() == null))
        needReload = true;
      else if ((slot == 1) && (this.leftImage.getCurrentDrawable() == null))
        needReload = true;
      else if ((slot == 2) && (this.rightImage.getCurrentDrawable() == null))
        needReload = true;
      else
        needReload = false;
      QZLog.i("CoverPhotoWall", "reloadPhoto() bNeedReload = " + needReload);
      if (needReload)
        loadPhoto(slot, index, false, true, true);
      else
        i = 1;
    }
    return i;
  }

  public void resumePhotoWall()
  {
    // Acts only on a paused wall; MSG_RESUME goes out only after the first initPhotoWall, and the
    // pending pause timeout is cancelled.
    if (this.paused)
    {
      QZLog.i("CoverPhotoWall", "onResume()");
      this.paused = false;
      if (this.initialized)
        this.handler.sendEmptyMessage(MSG_RESUME);
      this.handler.removeMessages(MSG_PAUSE);
    }
  }

  public final void startAnimation()
  {
    // Only the first call after the initial loads changes state; the switch index starts past the
    // photos already shown, 1 for one photo and 3 for three.
    if (this.animationState == 1)
    {
      this.animationState = 2;
      if (this.mode == 3)
        this.nextSwitchIndex = 1;
      else if (this.mode == 4)
        this.nextSwitchIndex = 3;
      if (isWifiConnected())
      {
        // Example: six photos in mode 4 create preload states with flag 5 for photos 3, 4 and 5.
        int i = Math.min(8, this.photoList == null ? 0 : this.photoList.size());
        for (int j = this.nextSwitchIndex; j < i; j++)
        {
          loadPhoto(-1, j, false, false, false);
          QZLog.i("CoverPhotoWall", "startPhotowallAnimation|index = " + j + "|photoState = " + null);
        }
      }
    }
    // Runs on every call; scheduleAnimation keeps only one animation message waiting.
    scheduleAnimation(5000L);
  }

  public final void switchPhoto()
  {
    int i = nextAnimationFlag();
    CoverPhotoWallView.PhotoState localPhotoState;
    // On wifi any created state can be switched in; without wifi only a photo whose file is
    // already cached.
    if (isWifiConnected())
      localPhotoState = findPhotoState(i, false);
    else
      localPhotoState = findPhotoState(i, true);
    // When no photo qualifies, nothing is rescheduled and switching stops until the next
    // scheduleAnimation call.
    if (localPhotoState != null)
    {
      QZLog.d("CoverPhotoWall", "doSwitchAnimation: mNextSwitchPhotoIndex = " + this.nextSwitchIndex + ", url = " + localPhotoState.bigUrl);
      localPhotoState.flag = i;
      localPhotoState.downloadState = 0;
      enqueuePhoto(localPhotoState);
      // Example: after index 7 the search starts again at 0.
      this.nextSwitchIndex = ((this.nextSwitchIndex + 1) % 8);
      scheduleAnimation(5000L);
    }
  }

  public synchronized void processQueue()
  {
    // Only one load message waits at a time; synchronized so the check and post do not interleave
    // with other callers.
    if ((!this.paused) && (this.pendingStates.size() > 0) && (!this.handler.hasMessages(MSG_LOAD_PHOTO)))
      this.handler.sendEmptyMessage(MSG_LOAD_PHOTO);
  }

/**
 * Load record for one photo: its urls, the flag telling which slot and phase it is for, its
 * download state, and a listener reused across loads.
 */
public static class PhotoState
{
  public int downloadState;
  public int flag;
  public PhotoImageLoadListener imageLoadListener;
  public String thumbUrl;
  public String bigUrl;
  final CoverPhotoWallView wallView;

  public PhotoState(CoverPhotoWallView wallView)
  {
    this.wallView = wallView;
  }

  @Override
  public String toString()
  {
    StringBuilder local = new StringBuilder();
    local.append("[").append("flag = ").append(this.flag).append(", state = ").append(this.downloadState).append(", photoDownloadState = ").append(this.downloadState).append(", bigUrl ").append(this.bigUrl).append(", thumbUrl = ").append(this.thumbUrl).append("]");
    return local.toString();
  }
}
}
