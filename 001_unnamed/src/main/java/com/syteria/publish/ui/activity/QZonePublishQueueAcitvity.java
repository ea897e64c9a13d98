/*
 * Shows the publish queue's upload tasks in a sliding list, and lets the user act on one task at a
 * time or on all failed tasks. onCreate registers publishQueueListener with the QZonePublishQueue
 * singleton, and onDestroy removes it. Each reload copies the queue's tasks into taskList, and
 * TaskAdapter reads that list directly to build rows. showTaskMenu opens a per-task action sheet
 * and records the task in selectedTask and its state in lastTaskState, so reloadTasks can close
 * the sheet when that task leaves the queue or changes into state 2. Helpers in the unnamed
 * package reach private members through the static accessors at the end of the class.
 */
package com.syteria.publish.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.component.ActionSheetDialog;
import com.syteria.component.banner.NetStateCheckBanner;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.task.QZonePicCommentTask;
import com.syteria.publish.task.QZoneQueueTask;
import com.syteria.publish.task.QZoneQueueTaskInfo;
import com.syteria.publish.task.QZoneQunUploadPicTask;
import com.syteria.publish.task.QZoneUploadPicTask;
import com.syteria.publish.task.QZoneUploadShuoShuoTask;
import com.syteria.publish.task.QZoneUploadVideoCoverTask;
import com.syteria.publish.task.QZoneUploadVideoPicTask;
import com.syteria.publish.task.QzoneQuoteQunPicTask;
import com.syteria.util.QZLog;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.PercentProgressBar;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.statistics.StatisticCollector;
import com.tencent.mobileqq.utils.QQCustomDialog;
import com.tencent.mobileqq.utils.ViewUtils;
import com.tencent.mobileqq.widget.MotionViewSetter;
import com.tencent.mobileqq.widget.ShaderAnimLayout;
import com.tencent.mobileqq.widget.SlideDetectListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.PublishQueueCloseBannerListener;
import unnamed.PublishQueueItemClickListener;
import unnamed.PublishQueueSlideListener;
import unnamed.PublishQueueClearFailedListener;
import unnamed.PublishQueueEmptyObserver;
import unnamed.PublishQueueStateListener;
import unnamed.PublishQueueMenuClickListener;
import unnamed.PublishQueueDismissListener;
import unnamed.PublishQueueDeleteConfirmListener;
import unnamed.PublishQueueCancelListener;
import unnamed.PublishQueueTaskClickListener;
import android.app.Activity;

public class QZonePublishQueueAcitvity extends QZoneTitleBarActivity
{
  /**
   * These state codes are public, but the checks in this class compare getState() with the literal
   * 2, which is the value of STATE_FAILED, rather than with these names.
   */
  public static final int STATE_CANCELED = 3;
  public static final int STATE_DONE = 4;
  public static final int STATE_FAILED = 2;
  public static final int STATE_WAITING = 1;
  /**
   * reportManualRetryStat reports under the same text, but passes it as a literal rather than
   * through this constant.
   */
  private static final String MANUAL_RETRY_COUNT_VIDEO_KEY = "ManualRetryCount_Video";
  /**
   * readLeftButtonTitle reads the intent extra using the same text as a literal.
   */
  public static final String LEFT_BUTTON_TITLE_KEY = "key_left_button_title";
  public static boolean sShowNetBanner = true;
  /** Whether deleting a failed task may still offer to delete all failed tasks; cleared once offered. */
  public static boolean promptDeleteAll = true;
  /**
   * Built by the first showTaskMenu call and reused for later menus, with its buttons cleared each
   * time; onDestroy drops it.
   */
  private ActionSheetDialog actionSheet;
  /**
   * Null unless the launching intent carried the extra, in which case initViews falls back to a
   * resource string.
   */
  private String leftButtonTitle;
  /**
   * Pixel size read once in initViews; bindHolder clips every async thumbnail to this width and
   * thumbHeight.
   */
  private int thumbWidth;
  private int thumbHeight;
  public NetStateCheckBanner netStateBanner;
  private SlideDetectListView listView;
  private TaskAdapter queueAdapter;
  /**
   * The task whose action sheet was opened last; reloadTasks compares it against each fresh copy
   * of the queue.
   */
  private QZoneQueueTask selectedTask;
  /**
   * State of selectedTask when it was last seen; reloadTasks closes the menu when the state moves
   * from another value to 2.
   */
  private int lastTaskState;
  /**
   * Created once, then only cleared and refilled, so the adapter and getTaskList always see the
   * same list object.
   */
  private List<QZoneQueueTask> taskList;

  public QZonePublishQueueAcitvity()
  {
    // The listeners are created here, before onCreate, because initViews and onCreate hand them to
    // the list, the adapter and the queue; each is given this activity.
    this.taskList = new ArrayList();

    this.publishQueueListener = new PublishQueueStateListener(this);

    this.itemClickListener = new PublishQueueTaskClickListener(this);

    this.moreClickListener = new PublishQueueItemClickListener(this);

    this.slideListener = new PublishQueueSlideListener(this);
  }

  // Accessors of the list's listeners and tasks (unnamed package).
  public static View.OnClickListener getItemClickListener(QZonePublishQueueAcitvity activity)
  {
    return activity.itemClickListener;
  }

  /**
   * Same effect as callRefreshTaskList: rereads the queue and rebuilds the rows.
   */
  public static void refreshQueue(QZonePublishQueueAcitvity activity)
  {
    activity.reloadTasks();
  }

  /**
   * Same effect as setSelectedTask; a null task makes the next reloadTasks skip its menu checks.
   */
  public static void setCurrentTask(QZonePublishQueueAcitvity activity, QZoneQueueTask task)
  {
    activity.selectedTask = task;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // readLeftButtonTitle must run before initViews, which uses the title; initViews must run
    // before reloadTasks, which notifies the adapter that initViews creates.
    super.onCreate(savedInstanceState);
    readLeftButtonTitle();
    initViews();
    // Paired with removeListener in onDestroy; registering happens before the first reload.
    QZonePublishQueue.getInstance().addListener(this.publishQueueListener);
    reloadTasks();
  }

  private void readLeftButtonTitle() {
    Intent intent = getIntent();
    if (intent != null) {
      // Null when the extra is missing; the TextUtils.isEmpty check in initViews treats null and
      // an empty title alike.
      this.leftButtonTitle = intent.getStringExtra("key_left_button_title");
    }
  }

  // Shows the network banner when the flag is false and hides it otherwise.
  protected void setBannerVisible(boolean isBannerVisible) {
    if (!isBannerVisible) {
      if (this.netStateBanner != null) {
        this.netStateBanner.setVisibility(View.VISIBLE);
      }
    } else if (this.netStateBanner != null) {
      this.netStateBanner.setVisibility(View.GONE);
    }
  }

  @Override
  public void onDestroy()
  {
    this.actionSheet = null;
    // Removes the listener added in onCreate before the base class is torn down.
    QZonePublishQueue.getInstance().removeListener(this.publishQueueListener);

    super.onDestroy();
  }

  protected void initViews() {
    // Thumbnail clip size, read before the adapter exists so that the first bind already has it.
    this.thumbWidth = getResources().getDimensionPixelSize(2131232285);
    this.thumbHeight = getResources().getDimensionPixelSize(2131232286);

    setContentView(2130905008);

    setTitle(getResources().getString(2131569140));
    this.netStateBanner = ((NetStateCheckBanner)findViewById(2131370433));
    this.netStateBanner.getTextView().setTextColor(getResources().getColor(2131297203));
    this.netStateBanner.getTextView().setText(2131564629);
    this.netStateBanner.getContainer().setBackgroundResource(2130838370);
    this.netStateBanner.getContainer().setMinimumHeight(ViewUtils.dpToPx(42.0F));
    this.netStateBanner.setOnClickListener(new PublishQueueCloseBannerListener(this));
    this.netStateBanner.getIconView().setImageResource(2130842576);
    // The banner is forced visible only when there is no network at startup; otherwise it keeps
    // the layout's visibility until setBannerVisible changes it.
    if (!super.isNetworkAvailable()) {
      this.netStateBanner.setVisibility(View.VISIBLE);
    }

    // A missing or empty intent title falls back to the default resource text.
    if (TextUtils.isEmpty(this.leftButtonTitle))
      this.leftButton.setText(2131564109);
    else {
      this.leftButton.setText(this.leftButtonTitle);
    }
    updateRightButton(2131564211, new PublishQueueClearFailedListener(this));

    // The right button starts hidden; updateRetryButtonVisibility shows it once the list holds a
    // task in state 2.
    this.rightButton.setVisibility(View.GONE);

    this.listView = ((SlideDetectListView)findViewById(2131370434));

    this.listView.setOnSlideListener(this.slideListener);

    this.queueAdapter = new TaskAdapter(this);
    // The list acts as the adapter's motion view setter, so getView registers the expanded row
    // with the list.
    this.queueAdapter.setMotionViewSetter(this.listView);
    this.queueAdapter.setItemClickListener(this.itemClickListener);
    this.queueAdapter.setButtonClickListener(this.moreClickListener);
    this.listView.setAdapter(this.queueAdapter);

    // Added after setAdapter; the observer is given this activity and is notified on every
    // notifyDataSetChanged call from reloadTasks.
    this.queueAdapter.registerDataSetObserver(new PublishQueueEmptyObserver(this));
  }

  /**
   * The queue callback built in the constructor; onCreate registers it with the QZonePublishQueue
   * singleton and onDestroy removes it.
   */
  QZonePublishQueue.IPublishQueueListener publishQueueListener;

  private void reloadTasks() {
    // A copy of the queue's tasks; a null result counts as an empty queue.
    List tasks = QZonePublishQueue.getInstance().getTaskListCopy();

    int count = tasks != null ? tasks.size() : 0;
    // With an empty queue only the rows are cleared: the right button's visibility and any open
    // menu are left as they were.
    if (count == 0) {
      this.taskList.clear();
      this.queueAdapter.notifyDataSetChanged();
    } else {
      // Closes the menu when its task is no longer in the queue copy; contains matches using the
      // tasks' equals.
      if ((tasks != null) && (this.selectedTask != null) && (!tasks.contains(this.selectedTask)))
        dismissTaskMenu();
      else if ((tasks != null) && (this.selectedTask != null)) {
        // The menu also closes when its task has just turned into state 2. For example,
        // lastTaskState 1 with state 2 closes it, while a task already in state 2 when the menu
        // opened keeps it open. lastTaskState is updated only when the menu stays open.
        int state = this.selectedTask.getState();
        if ((this.lastTaskState != state) && (state == 2))
          dismissTaskMenu();
        else {
          this.lastTaskState = state;
        }
      }

      // taskList is refilled in place rather than replaced, because the adapter reads it through
      // the outer instance.
      this.taskList.clear();
      this.taskList.addAll(tasks);
      this.queueAdapter.notifyDataSetChanged();
      // The right button is updated to match the newly loaded list.
      updateRetryButtonVisibility();
    }
  }

  private void updateRetryButtonVisibility() {
    boolean hasFailed = false;
    if (this.taskList != null) {
      int size = this.taskList.size();
      for (int i = 0; i < size; i++) {
        QZoneQueueTask task = this.taskList.get(i);
        if ((task != null) && (task.getState() == 2)) {
          hasFailed = true;
          break;
        }
      }
    }
    // Uses INVISIBLE rather than GONE, so after any non-empty reload the hidden button keeps its
    // space; initViews starts it as GONE.
    if (hasFailed)
      this.rightButton.setVisibility(View.VISIBLE);
    else
      this.rightButton.setVisibility(View.INVISIBLE);
  }

  /**
   * Joins clientKey, upload time and position with underscores; for example, clientKey "a", upload
   * time 1700 and position 2 give "a_1700_2". Because the position is part of the key, the same
   * task gets a different key when it moves in the list. A null task gives null, which never
   * matches the adapter's selected key.
   */
  private String buildTaskKey(QZoneQueueTask task, int pos)
  {
    if (task == null) {
      return null;
    }
    long l = task.getUploadTime();
    StringBuffer sb = new StringBuffer();
    sb.append(task.clientKey).append("_").append(l).append("_").append(pos);
    return sb.toString();
  }

  public void showTaskMenu(QZoneQueueTask task)
  {
    if (task == null) {
      return;
    }
    // One listener, bound to this task, serves every button; the ids set below differ per button,
    // from 1 to 4.
    PublishQueueMenuClickListener listener = new PublishQueueMenuClickListener(this, task);
    if (this.actionSheet == null)
    {
      this.actionSheet = new ActionSheetDialog(this, 2131492953);
    }this.actionSheet.clearButtons();
    // Only a task in state 2 gets this first button. It gets id 3 for error -207, or for -2000
    // with "-207" in its message; otherwise it gets id 1, with text that depends on the task type.
    if (task.getState() == 2)
    {
      int resId = 2131564228;
      // With errorCode -207 the message is not read; otherwise the message check runs before the
      // -2000 test.
      if ((task.errorCode == -207) || ((task.msg.contains("-207")) && (task.errorCode == -2000))) {
        resId = 2131564231;
        Button b = this.actionSheet.addButtonRes(resId, 0, listener);
        if (b != null) b.setId(3);
      }
      else
      {
        if ((task instanceof QZoneUploadShuoShuoTask))
          resId = 2131564229;
        else if ((task instanceof QzoneQuoteQunPicTask)) {
          resId = 2131564230;
        }
        Button b = this.actionSheet.addButtonRes(resId, 0, listener);
        if (b != null) b.setId(1);
      }
    }
    // Adds an extra button with id 4 when isRetryLimitReached holds; it can appear alongside id 1
    // or id 3.
    if (isRetryLimitReached(task)) {
      Button b = this.actionSheet.addButtonRes(2131564232, 0, listener);
      if (b != null) b.setId(4);
    }
    // Button id 2 is added to every menu and is the only one passed style argument 1.
    Button b = this.actionSheet.addButtonRes(2131564233, 1, listener);
    if (b != null) b.setId(2);
    this.actionSheet.setOnDismissListener(new PublishQueueDismissListener(this));
    // Recorded just before show, so that reloadTasks can close this menu when the task leaves the
    // queue or changes into state 2.
    this.selectedTask = task;
    this.lastTaskState = this.selectedTask.getState();
    this.actionSheet.show();
  }

  private void reportManualRetryStat(QZoneQueueTask task)
  {
    // Only video ShuoShuo tasks are reported; for any other task nothing happens.
    if (((task instanceof QZoneUploadShuoShuoTask)) && (((QZoneUploadShuoShuoTask)task).isVideoTask())) {
      HashMap extraData = new HashMap();
      extraData.put("manual_retry_count", String.valueOf(task.manualRetryNum));
      // Sends the count as a decimal string under manual_retry_count, for the logged-in account.
      StatisticCollector.getInstance(BaseApplicationImpl.getContext()).reportEvent(LoginData.getInstance().getAccount(), "ManualRetryCount_Video", true, 0L, 0L, extraData, null);
    }
  }

  private void dismissTaskMenu()
  {
    try
    {
      // Only a showing sheet is dismissed, and any exception from the check or the dismiss is
      // dropped, so the caller's reload continues.
      if ((this.actionSheet != null) && (this.actionSheet.isShowing())) this.actionSheet.dismiss(); 
    } catch (Exception localException) {
    }
  }

  private boolean cancelUpload(QZoneQueueTask task) {
    boolean ret = false;
    try {
      // A null task returns false with no toast. A removal that returns false or throws shows the
      // same toast, and a throw also returns false.
      if (task != null) {
        ret = QZonePublishQueue.getInstance().removeTask(task);
        if (!ret)
          showToast("不能取消该上传任务!");
      }
    }
    catch (Exception e) {
      QZLog.e("QZonePublishQueueAcitvity", "syncronized ", e);
      showToast("不能取消该上传任务!");
    }

    return ret;
  }

  private void deleteTasks(ArrayList<QZoneQueueTask> tasks) {
    // The results of removeTask are ignored and taskList is not reloaded here; the list passed in
    // must not be null.
    for (QZoneQueueTask task : tasks)
      QZonePublishQueue.getInstance().removeTask(task);
  }

  private boolean isRetryLimitReached(QZoneQueueTask task)
  {
    boolean reached = false;
    // Only a task in state 2 can reach the limit.
    if ((task != null) && (task.getState() == 2))
    {
      ArrayList tasks = QZonePublishQueue.getInstance().getTaskListCopy();
      int taskCount = tasks.size();
      int taskFailedCount = 0;
      Iterator it = tasks.iterator();
      while (it.hasNext()) {
        QZoneQueueTask qZoneQueueTask = (QZoneQueueTask)it.next();
        if (qZoneQueueTask.getState() != 2) continue;
        taskFailedCount++;
      }
      // The limit is reached when every queued task is in state 2, or when at least five are. For
      // example, 3 tasks all in state 2 give true, 10 tasks with 4 in state 2 give false, and 6 of
      // 10 give true.
      if ((taskCount == taskFailedCount) || (taskFailedCount >= 5)) {
        reached = true;
      }
    }
    return reached;
  }

  private void showConfirmDialog(String title, String deleteText, String cancelText) {
    // Nothing is shown when no task has failed.
    ArrayList tasks = QZonePublishQueue.getInstance().getFailedTasks();
    if (tasks.size() == 0) {
      return;
    }
    QQCustomDialog dialog = new QQCustomDialog(this, 2131492905);
    // Neither the back key nor a touch outside closes the dialog, so one of its two buttons must
    // be pressed.
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
    dialog.setContentView(2130903281);
    dialog.setTitle(null);
    dialog.setMessage(title);
    // The delete listener gets the failed tasks as they were when the dialog opened; tasks that
    // fail later are not in that list.
    dialog.setPositiveButton(deleteText, new PublishQueueDeleteConfirmListener(this, tasks));

    dialog.setNegativeButton(cancelText, new PublishQueueCancelListener(this));

    dialog.show();
  }

  public void openAlbumPicker(QZoneQueueTask selectedTask)
  {
    // The parameter hides the field of the same name, so only the given task is read.
    Intent intent = IntentFactory.createPersonalAlbumSelectIntent(this, getString(2131564156), 0);
    intent.putExtra("refer", "QZonePublishQueueAcitvity");
    // Only the two picture upload task types supply an album id; any other task sends an empty id,
    // and countFailedInAlbum is also called with it.
    String albumid = "";
    if ((selectedTask instanceof QZoneUploadPicTask))
      albumid = ((QZoneUploadPicTask)selectedTask).getAlbumId();
    else if ((selectedTask instanceof QZoneQunUploadPicTask)) {
      albumid = ((QZoneQunUploadPicTask)selectedTask).getAlbumId();
    }
    intent.putExtra("albumid", albumid);
    intent.putExtra("207num", QZonePublishQueue.getInstance().countFailedInAlbum(albumid));

    // Request code 2 is the one onActivityResult handles.
    startActivityForResult(intent, 2);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed picks are ignored.
    if (resultCode == Activity.RESULT_OK)
      switch (requestCode) {
      case 2:
        if (data == null) {
          return;
        }
        Parcelable album = data.getParcelableExtra("key_selected_albuminfo");
        String selectedTaskId = data.getStringExtra("albumid");
        // Both a selected album and a non-empty "albumid" extra are needed; otherwise nothing
        // changes.
        if ((album == null) || (TextUtils.isEmpty(selectedTaskId))) break;
        // Passes the queue the id read from the result extras, together with the chosen album's id
        // and name; the parcelable is cast to BusinessAlbumInfo without a type check.
        QZonePublishQueue.getInstance().updateAlbumInfo(selectedTaskId, ((BusinessAlbumInfo)album).albumId, ((BusinessAlbumInfo)album).albumName);

        break;
      default:
        break;
      }
  }

  /**
   * Built in the constructor; initViews gives it to the adapter, which sets it on every row view.
   */
  private View.OnClickListener itemClickListener;

  /**
   * Set on a row's action button only while that row is expanded.
   */
  private View.OnClickListener moreClickListener;

  /**
   * Built in the constructor and set on the list in initViews.
   */
  private SlideDetectListView.OnSlideListener slideListener;

  /**
   * Rows come straight from the outer activity's taskList, so the adapter holds no copy, and each
   * notifyDataSetChanged shows the list as reloadTasks left it.
   */
  public class TaskAdapter extends BaseAdapter
  {
    private MotionViewSetter motionViewSetter;
    private View.OnClickListener buttonClickListener;
    private View.OnClickListener itemClickListener;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Key of the expanded row; getView compares it with buildTaskKey for each position.
     */
    private String selectedKey = "";

    public TaskAdapter(Context context)
    {
      this.context = context;
      this.inflater = LayoutInflater.from(this.context);
    }

    public QZoneQueueTask getTask(int position) {
      // Out-of-range positions give null, and bindHolder ignores a null task.
      if ((position >= 0) && (position < QZonePublishQueueAcitvity.this.taskList.size())) {
        return QZonePublishQueueAcitvity.this.taskList.get(position);
      }
      return null;
    }

    @Override
    public int getCount() {
      return QZonePublishQueueAcitvity.this.taskList.size();
    }

    @Override
    public Object getItem(int position) {
      return getTask(position);
    }

    @Override
    public long getItemId(int position) {
      // The position is used as the id, so ids shift when tasks are added or removed above a row.
      return position;
    }

    public void setSelectedKey(String key) {
      this.selectedKey = key;
    }

    public void setButtonClickListener(View.OnClickListener listener) {
      this.buttonClickListener = listener;
    }

    public void setItemClickListener(View.OnClickListener listener) {
      this.itemClickListener = listener;
    }

    public void setMotionViewSetter(MotionViewSetter motionViewSetter) {
      this.motionViewSetter = motionViewSetter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
      ViewHolder vh;
      if (convertView == null) {
        convertView = this.inflater.inflate(2130905009, null);
        vh = new ViewHolder();
        vh.rootLayout = ((RelativeLayout)convertView.findViewById(2131370435));
        vh.overlayLayout = ((LinearLayout)convertView.findViewById(2131368570));
        vh.contentText = ((CellTextView)convertView.findViewById(2131370438));
        vh.contentText.setLineBreakNeeded(false);
        vh.imageCountText = ((TextView)convertView.findViewById(2131370437));
        vh.thumbnailView = ((AsyncImageView)convertView.findViewById(2131370436));
        vh.playIcon = ((ImageView)convertView.findViewById(2131370401));
        vh.percentProgress = ((PercentProgressBar)convertView.findViewById(2131365777));
        vh.statusText = ((TextView)convertView.findViewById(2131370440));
        vh.shaderLayout = ((ShaderAnimLayout)convertView.findViewById(2131362454));
        vh.actionButton = ((Button)convertView.findViewById(2131364192));
        vh.spinner = ((ProgressBar)convertView.findViewById(2131370439));
        // The holder is stored under a keyed tag because the plain tag is overwritten with the
        // task at the end of getView; the keyed tag lets a recycled view keep its holder.
        convertView.setTag(2131362297, vh);
      } else {
        vh = (ViewHolder)convertView.getTag(2131362297);
      }

      QZoneQueueTask task = getTask(position);

      // Key built from the task and this position; whether it matches selectedKey decides if the
      // row is expanded or collapsed.
      String key = QZonePublishQueueAcitvity.this.buildTaskKey(task, position);
      bindHolder(vh, task);

      // The expanded row exposes its action button, tagged with its position, and hides the
      // overlay. For example, if selectedKey is "a_1700_2", only position 2 holding that task
      // expands.
      if ((this.selectedKey != null) && (this.selectedKey.equals(key))) {
        vh.shaderLayout.expand();

        if (this.motionViewSetter != null) {
          this.motionViewSetter.setMotionView(convertView, position);
        }
        vh.actionButton.setOnClickListener(this.buttonClickListener);
        vh.actionButton.setTag(Integer.valueOf(position));
        vh.overlayLayout.setVisibility(View.INVISIBLE);
      } else {
        // Collapsed rows clear the button's listener and tag, so a recycled view never fires for a
        // position it showed before.
        vh.shaderLayout.collapse();
        vh.actionButton.setOnClickListener(null);
        vh.actionButton.setTag(null);
        vh.overlayLayout.setVisibility(View.VISIBLE);
      }
      // The plain tag carries the task for itemClickListener.
      convertView.setTag(task);
      convertView.setOnClickListener(this.itemClickListener);
      return convertView;
    }

    private void bindHolder(ViewHolder vh, QZoneQueueTask task) {
      // A null task leaves whatever a recycled view showed before.
      if (task == null) {
        return;
      }
      QZoneQueueTaskInfo info = task.getInfo();
      if (info != null) {
        vh.contentText.setCellClickable(false);
        vh.contentText.setClickable(false);
        vh.contentText.setLongclickable(false);
        vh.contentText.setRichText((CharSequence)info.title);
        vh.contentText.setMaxLine(1);
        // For info states 0, 1, 4 and 6, the progress bar shows only when progress is above zero.
        // For other states the bar is hidden and the status text gets a left icon, except state 3,
        // which gets none.
        if ((info.state == 0) || (info.state == 4) || (info.state == 1) || (info.state == 6))
        {
          int percent = info.progress;
          if (percent > 0) {
            vh.percentProgress.setProgress(percent);
            vh.percentProgress.setVisibility(View.VISIBLE);
          } else {
            vh.percentProgress.setVisibility(View.INVISIBLE);
          }
          vh.statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
          if (info.state == 3)
            vh.statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
          else {
            vh.statusText.setCompoundDrawablesWithIntrinsicBounds(2130841203, 0, 0, 0);
          }

          vh.percentProgress.setVisibility(View.INVISIBLE);
        }

        vh.statusText.setText(info.statusText);
        // The spinner follows showLoading; GONE removes it from the layout instead of only hiding
        // it.
        if (info.showLoading)
          vh.spinner.setVisibility(View.VISIBLE);
        else {
          vh.spinner.setVisibility(View.GONE);
        }
      }

      // These are reset on each bind because the row may be recycled from another task; each
      // branch below turns them back on only when needed.
      String urlImg = "";
      vh.imageCountText.setVisibility(View.INVISIBLE);
      vh.playIcon.setVisibility(View.GONE);

      if ((task instanceof QZoneUploadShuoShuoTask)) {
        QZoneUploadShuoShuoTask shuoShuoTask = (QZoneUploadShuoShuoTask)task;

        // Without image URLs, only a video task gets a thumbnail, using its cover and the play
        // icon; otherwise the URL stays empty.
        if ((task.getImageUrls() == null) || (task.getImageUrls().size() == 0)) {
          if (shuoShuoTask.isVideoTask()) {
            urlImg = shuoShuoTask.getVideoCoverUrl();
            vh.playIcon.setVisibility(View.VISIBLE);
          }
        } else {
          int imgCount = shuoShuoTask.getTotalImgCount();
          int currentImageIndex;
          if (imgCount > 0) {
            currentImageIndex = shuoShuoTask.getCurrentImgIndex();
            // When the current index equals the total, every image is done: the thumbnail clamps
            // to the last URL and the count is hidden. Otherwise the count shows how many images
            // are left; for example, total 5 and index 2 show "3" and load URL 2.
            if (currentImageIndex == imgCount) {
              currentImageIndex = imgCount - 1;
              vh.imageCountText.setVisibility(View.INVISIBLE);
            } else {
              vh.imageCountText.setText(String.valueOf(imgCount - currentImageIndex));
              vh.imageCountText.setVisibility(View.VISIBLE);
            }
            urlImg = (String)task.getImageUrls().get(currentImageIndex);
          }
        }

        // For picture-only tasks with no images, or with every image done, the progress bar is
        // hidden even if the info bind above showed it.
        if ((!shuoShuoTask.isVideoTask()) && ((shuoShuoTask.getTotalImgCount() == 0) || (shuoShuoTask.getCurrentImgIndex() == shuoShuoTask.getTotalImgCount())))
          vh.percentProgress.setVisibility(View.INVISIBLE);
      }
      else if ((task instanceof QZonePicCommentTask)) {
        QZonePicCommentTask picTask = (QZonePicCommentTask)task;

        if ((task.getImageUrls() != null) && (task.getImageUrls().size() != 0)) {
          // Here the total is the URL list's size rather than a count from the task; the clamping
          // works as above.
          int imgCount = task.getImageUrls().size();
          if (imgCount > 0) {
            int currentImageIndex = picTask.getCurrentImgIndex();
            if (currentImageIndex == imgCount) {
              currentImageIndex = imgCount - 1;
              vh.imageCountText.setVisibility(View.INVISIBLE);
            } else {
              vh.imageCountText.setText(String.valueOf(imgCount - currentImageIndex));
              vh.imageCountText.setVisibility(View.VISIBLE);
            }
            urlImg = (String)task.getImageUrls().get(currentImageIndex);
          }
        }
      }
      else if ((task instanceof QZoneUploadVideoCoverTask)) {
        // Video cover and video picture tasks always show the cover and the play icon.
        QZoneUploadVideoCoverTask videoCoverTask = (QZoneUploadVideoCoverTask)task;
        urlImg = videoCoverTask.getVideoCoverUrl();
        vh.playIcon.setVisibility(View.VISIBLE);
      } else if ((task instanceof QZoneUploadVideoPicTask)) {
        QZoneUploadVideoPicTask videoPicTask = (QZoneUploadVideoPicTask)task;
        urlImg = videoPicTask.getVideoCoverUrl();
        vh.playIcon.setVisibility(View.VISIBLE);
      } else {
        // Any other task type uses its photo source.
        urlImg = task.getPhotoSource(); }
      // An empty URL shows a fixed image. Otherwise a default image shows while the real one
      // loads, clipped to the activity's thumbnail size.
      if (!TextUtils.isEmpty(urlImg)) {
        vh.thumbnailView.setDefaultImage(2130842393);
        vh.thumbnailView.setAsyncClipSize(QZonePublishQueueAcitvity.this.thumbWidth, QZonePublishQueueAcitvity.this.thumbHeight);
        vh.thumbnailView.setAsyncImage(urlImg);
      } else {
        vh.thumbnailView.setImageResource(2130842814);
      }
    }
  }

  /** The queue list's adapter, or null before the views are built. */
  public static TaskAdapter getQueueAdapter(QZonePublishQueueAcitvity activity) {
    return activity.queueAdapter;
  }

  /** The queue list view, or null before the views are built. */
  public static SlideDetectListView getListView(QZonePublishQueueAcitvity activity) {
    return activity.listView;
  }

  /** Cancels the given task's upload; true only when the queue removed it. */
  public static boolean callCancelUpload(QZonePublishQueueAcitvity activity, QZoneQueueTask task) {
    return activity.cancelUpload(task);
  }

  /** Asks whether to give up the failed uploads (title, give-up and cancel button texts). */
  public static void showConfirmDialog(QZonePublishQueueAcitvity activity, String title, String deleteText, String cancelText) {
    activity.showConfirmDialog(title, deleteText, cancelText);
  }

  /** The key the list keeps the task's row under. */
  public static String buildTaskKey(QZonePublishQueueAcitvity activity, QZoneQueueTask task, int pos) {
    return activity.buildTaskKey(task, pos);
  }

  /** The width the thumbnails are clipped to. */
  public static int getThumbWidth(QZonePublishQueueAcitvity activity) {
    return activity.thumbWidth;
  }

  /** The height the thumbnails are clipped to. */
  public static int getThumbHeight(QZonePublishQueueAcitvity activity) {
    return activity.thumbHeight;
  }

  /** The tasks the list shows (a copy of the queue's, taken at the last reload). */
  public static List<QZoneQueueTask> getTaskList(QZonePublishQueueAcitvity activity) {
    return activity.taskList;
  }

  /** Removes the given tasks from the queue and refreshes the list. */
  public static void callDeleteTasks(QZonePublishQueueAcitvity activity, ArrayList<QZoneQueueTask> tasks) {
    activity.deleteTasks(tasks);
  }

  /** The task whose menu is open (null once the menu is closed). */
  public static void setSelectedTask(QZonePublishQueueAcitvity activity, QZoneQueueTask task) {
    activity.selectedTask = task;
  }

  /**
   * Sets the state that reloadTasks compares the selected task's current state against.
   */
  public static void setLastTaskState(QZonePublishQueueAcitvity activity, int state) {
    activity.lastTaskState = state;
  }

  /** The open task menu, or null. */
  public static ActionSheetDialog getActionSheet(QZonePublishQueueAcitvity activity) {
    return activity.actionSheet;
  }

  /**
   * Reports the manual-retry statistic; only video ShuoShuo tasks produce an event.
   */
  public static void callReportManualRetryStat(QZonePublishQueueAcitvity activity, QZoneQueueTask task) {
    activity.reportManualRetryStat(task);
  }

  /** The listener of a row's "more" button (opens the task's menu). */
  public static View.OnClickListener getMoreClickListener(QZonePublishQueueAcitvity activity) {
    return activity.moreClickListener;
  }

  /** Reads the queue again into the list (the queue changed). */
  public static void callRefreshTaskList(QZonePublishQueueAcitvity activity) {
    activity.reloadTasks();
  }

  /**
   * Shows the right button when any listed task is in state 2; otherwise makes it invisible.
   */
  public static void callUpdateRetryButtonVisibility(QZonePublishQueueAcitvity activity) {
    activity.updateRetryButtonVisibility();
  }

  /** Binds one task to its row's views again (the task's state or progress changed). */
  public static void callBindHolder(TaskAdapter adapter, ViewHolder vh, QZoneQueueTask task) {
    adapter.bindHolder(vh, task);
  }

  /**
   * Views of one row, looked up once when the row is inflated and kept under a keyed tag of the
   * row view.
   */
  public static class ViewHolder
  {
    RelativeLayout rootLayout;
    LinearLayout overlayLayout;
    AsyncImageView thumbnailView;
    ImageView playIcon;
    TextView imageCountText;
    CellTextView contentText;
    PercentProgressBar percentProgress;
    TextView statusText;
    ShaderAnimLayout shaderLayout;
    Button actionButton;
    ProgressBar spinner;
  }
}
