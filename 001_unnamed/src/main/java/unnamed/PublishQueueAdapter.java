/*
 * Supplies the rows of the publish-queue list from the task list that the queue activity exposes
 * through its static getTaskList accessor, so the count and each row follow that list whenever the
 * list view asks. getView inflates or recycles a row and caches its child views in a
 * PublishQueueViewHolder. bindViewHolder then fills in title, status, progress, image count and
 * thumbnail from the task. Finally getView opens or closes the row's delete area, depending on
 * whether the row's key equals selectedUrl. Listeners and the motion setter are injected by
 * setters and only attached to rows during getView.
 */
package unnamed;

import android.content.Context;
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

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.publish.task.QZonePicCommentTask;
import com.syteria.publish.task.QZoneQueueTask;
import com.syteria.publish.task.QZoneQueueTaskInfo;
import com.syteria.publish.task.QZoneUploadShuoShuoTask;
import com.syteria.publish.task.QZoneUploadVideoCoverTask;
import com.syteria.publish.task.QZoneUploadVideoPicTask;
import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.PercentProgressBar;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.widget.MotionViewSetter;
import com.tencent.mobileqq.widget.ShaderAnimLayout;

import mqq.app.MobileQQ;
import com.syteria.R;

public class PublishQueueAdapter extends BaseAdapter {
    /**
     * Attached to the delete button of the selected row only. That button's tag then holds the row
     * position as an Integer.
     */
    private View.OnClickListener itemButtonListener;
    /**
     * Attached to every row's root view, whose plain tag is set to that row's task, so the
     * listener can read the task from the clicked view.
     */
    private View.OnClickListener itemClickListener;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Key of the row whose delete area is open, compared with the key buildTaskKey makes for each
     * row. It starts empty, and null is also treated as no selection.
     */
    private String selectedUrl;
    /**
     * Optional. When set, it is given the view and position of the selected row each time that row
     * is bound.
     */
    private MotionViewSetter motionViewSetter;
    final QZonePublishQueueAcitvity activity;

    public PublishQueueAdapter(QZonePublishQueueAcitvity acitvity, Context context) {
        super();
        this.activity = acitvity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        selectedUrl = "";
        PreciseLogCat_raven.getInstance()
                .traceMessage("xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwE1vdm9xiPH4Aoi26DNuH9Xb8lyrs9pt7guDnMCiBNWwfnVrs0/xSWHWKqsW4j2ozi3xQnaXXMeEzygzSKnpyPQ");
        this.context = context;
        // The inflater comes from the passed context, not from the activity field, so rows are
        // inflated with that context.
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        PreciseLogCat_raven.getInstance()
                .trace(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwE1vdm9xiPH4Aoi26DNuH9Xb8lyrs9pt7guDnMCiBNWwfohkGkaeYygHCwb9hZXXSQ=");
        // Read fresh on every call, so the count follows changes to the activity's task list once
        // the list view re-queries the adapter.
        return QZonePublishQueueAcitvity.getTaskList(activity).size();
    }

    public QZoneQueueTask getTask(int position) {
        PreciseLogCat_raven.getInstance()
                .trace(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwE1vdm9xiPH4Aoi26DNuH9Xb8lyrs9pt7guDnMCiBNWwZYXn/2rBwHFw/6wXnhkTCA=");
        QZoneQueueTask task;
        // Out-of-range positions yield null rather than throwing. For example, with three tasks,
        // positions -1 and 3 both return null, and getItem passes that null on.
        if (position < 0 || position >= QZonePublishQueueAcitvity.getTaskList(activity).size()) {
            task = null;
        } else {
            task = QZonePublishQueueAcitvity.getTaskList(activity).get(position);
        }
        return task;
    }

    @Override
    public Object getItem(int position) {
        return getTask(position);
    }

    @Override
    public long getItemId(int position) {
        PreciseLogCat_raven.getInstance()
                .trace(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwE1vdm9xiPH4Aoi26DNuH9Xb8lyrs9pt7guDnMCiBNWwZYXn/2rBwHF6dUvmXbfa/I=");
        // Ids follow positions, not tasks, so a row's id changes when a task before it is removed.
        return (long) position;
    }

    /**
     * Only stores the key. Rows already on screen show the change when they are next bound.
     */
    public void setSelectedUrl(String picUrl) {
        PreciseLogCat_raven.getInstance()
                .trace(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwE1vdm9xiPH4Aoi26DNuH9Xb8lyrs9pt7guDnMCiBNWwUP+ftGwKs5vMrVTz851k/6wW2kG9/Nv0Ua8UMU2B3Pr");
        selectedUrl = picUrl;
    }

    public void setItemButtonListener(View.OnClickListener listener) {
        PreciseLogCat_raven.getInstance()
                .trace(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwE1vdm9xiPH4Aoi26DNuH9Xb8lyrs9pt7guDnMCiBNWwTbSSWY4pb0dvHYIbAKhOwO4YN+pCCOMNry8LFNdxWNWeK7/jGAJJdEuwhqtYI6VRw==");
        itemButtonListener = listener;
    }
    
    public void setItemClickListener(View.OnClickListener listener)
    {
        PreciseLogCat_raven.getInstance()
                .trace(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwE1vdm9xiPH4Aoi26DNuH9Xb8lyrs9pt7guDnMCiBNWwbn9UtFWAzMxr6XNer0X+/Qxj626FhaYqa+lzXq9F/v0Q7Q+wyrzxIM=");
        this.itemClickListener = listener;
    }

    public void setMotionViewSetter(MotionViewSetter motionViewSetter) {
        PreciseLogCat_raven.getInstance()
                .trace(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwE1vdm9xiPH4Aoi26DNuH9Xb8lyrs9pt7guDnMCiBNWwYIhG6Ymndsh3dE4/2MVzXW2dnB+WYn3ZVHDMrhehh9rlpjQiNp1A5w=");
        this.motionViewSetter = motionViewSetter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PreciseLogCat_raven.getInstance()
                .trace(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwE1vdm9xiPH4Aoi26DNuH9Xb8lyrs9pt7guDnMCiBNWwXU/xI82/iBR2SeJN7jhExRVvRUgfgO0NXIN4tilJ2n5");
        View view;
        PublishQueueViewHolder holder;
        // A new row is inflated without a parent and its child views are looked up once into a
        // holder. A recycled row reuses the holder stored on it and skips the lookups.
        if (convertView == null) {
            view = inflater.inflate(R.layout.uploadqueue_vertical_item, null);
            holder = new PublishQueueViewHolder();
            holder.rootLayout = (RelativeLayout) view.findViewById(R.id.uploadqueue_item_layout);
            holder.statusLayout = (LinearLayout) view.findViewById(R.id.uploadqueue_item_s_layout);
            holder.titleText = (CellTextView) view.findViewById(R.id.uploadqueue_item_textview);
            holder.titleText.setLineBreakNeeded(false);
            holder.imageCountText = (TextView) view.findViewById(R.id.uploadqueue_item_imagecount);
            holder.thumbnailImage = (AsyncImageView) view.findViewById(R.id.uploadqueue_item_imageview);
            holder.videoIcon = (ImageView) view.findViewById(R.id.uploadqueue_item_videoicon);
            holder.uploadProgressBar = (PercentProgressBar) view.findViewById(R.id.uploadqueue_item_progressbar);
            holder.statusText = (TextView) view.findViewById(R.id.uploadqueue_item_status);
            holder.animLayout = (ShaderAnimLayout) view.findViewById(R.id.anim_item);
            holder.deleteButton = (Button) view.findViewById(R.id.local_delete_btn);
            holder.loadingBar = (ProgressBar) view.findViewById(R.id.uploadqueue_loading_progressbar);
            // The holder is stored under this key and read back under the same key below. It is
            // kept apart from the plain tag that is later set to the task, so neither overwrites
            // the other.
            view.setTag(2131296742, holder);
        } else {
            holder = (PublishQueueViewHolder) convertView.getTag(2131296742);
            view = convertView;
        }
        QZoneQueueTask task = getTask(position);
        // Computed before binding. This key decides below whether the row is the selected one.
        String itemKey = QZonePublishQueueAcitvity.buildTaskKey(activity, task, position);
        bindViewHolder(holder, task);
        // Unselected rows close the animation layout and drop the button's listener and tag. This
        // way a recycled view that was once selected cannot delete by a stale position.
        if (selectedUrl == null || !selectedUrl.equals(itemKey)) {
            holder.animLayout.close();
            holder.deleteButton.setOnClickListener(null);
            holder.deleteButton.setTag(null);
            holder.statusLayout.setVisibility(View.VISIBLE);
        } else {
            // The selected row opens its delete area, and the button carries this row's position
            // for itemButtonListener. The status area is made INVISIBLE rather than GONE, so the
            // row keeps its layout size.
            holder.animLayout.open();
            if (motionViewSetter != null)
            {
                motionViewSetter.setMotionView(view, position);
            }
            holder.deleteButton.setOnClickListener(itemButtonListener);
            holder.deleteButton.setTag(Integer.valueOf(position));
            holder.statusLayout.setVisibility(View.INVISIBLE);
        }
        // The plain tag holds the task for itemClickListener to read. It may be null if getTask
        // found no task at this position.
        view.setTag(task);
        view.setOnClickListener(itemClickListener);
        return view;
    }

    /**
     * Fills a holder from one task. A null task leaves the holder untouched. A null info skips
     * title, status, progress and loading, but the image count, video icon and thumbnail are still
     * set.
     */
    final void bindViewHolder(PublishQueueViewHolder holder, QZoneQueueTask task) {
        PreciseLogCat_raven.getInstance()
                .trace(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwE1vdm9xiPH4Aoi26DNuH9Xb8lyrs9pt7guDnMCiBNWwS7q3+lJbIsUSE90Hy3UZLZXno2GqknBAPoBAzh12LREndjQrTzwQXo=");
        // Thumbnail source shared by all task types. It stays empty unless a branch below sets it,
        // and empty selects the movie icon at the end.
        String videoCoverUrl = "";
        if (task != null) {
            QZoneQueueTaskInfo info = task.getInfo();
            if (info != null) {
                holder.titleText.setCellClickable(false);
                holder.titleText.setClickable(false);
                holder.titleText.setLongclickable(false);
                holder.titleText.setText((CharSequence) info.title);
                holder.titleText.setMaxLine(1);
                // States 0, 1, 4 and 6 show the percent bar only once progress is above zero, and
                // clear the status icon. State 3 also clears the icon but hides the bar. Any other
                // state shows the failed icon with the bar hidden.
                if (info.state == 0 || info.state == 4 || info.state == 1 || info.state == 6) {
                    if (info.progress > 0) {
                        holder.uploadProgressBar.setProgress(info.progress);
                        holder.uploadProgressBar.setVisibility(View.VISIBLE);
                    } else {
                        holder.uploadProgressBar.setVisibility(View.INVISIBLE);
                    }
                    holder.statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    if (info.state == 3) {
                        holder.statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    } else {
                        holder.statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.uploadqueue_status_failed_icon, 0, 0, 0);
                    }
                    holder.uploadProgressBar.setVisibility(View.INVISIBLE);
                }
                holder.statusText.setText(info.statusText);
                // The spinner uses GONE, so it takes no space when hidden, unlike the progress
                // bar, which uses INVISIBLE.
                if (info.showLoading) {
                    holder.loadingBar.setVisibility(View.VISIBLE);
                } else {
                    holder.loadingBar.setVisibility(View.GONE);
                }
            }
            // Count and video icon are reset on every bind so a recycled row does not keep them
            // from an earlier task. The branches below turn them back on.
            holder.imageCountText.setVisibility(View.INVISIBLE);
            holder.videoIcon.setVisibility(View.GONE);
            if (task instanceof QZoneUploadShuoShuoTask) {
                QZoneUploadShuoShuoTask qzoneShuoShuoTask = (QZoneUploadShuoShuoTask) task;
                // With no image URLs, the thumbnail is the video cover only for a video task. A
                // task with neither images nor video leaves the source empty.
                if (task.getImageUrls() == null || task.getImageUrls().size() == 0) {
                    if (qzoneShuoShuoTask.isVideoTask()) {
                        videoCoverUrl = qzoneShuoShuoTask.getVideoCoverUrl();
                        holder.videoIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The total comes from getTotalImgCount, while the URL is taken from
                    // getImageUrls at the current index. For example, total 5 and index 2 show "3"
                    // remaining and the image at index 2. Index 5 means all are done, so the last
                    // image at index 4 is shown and the count is hidden.
                    int totalCount = qzoneShuoShuoTask.getTotalImgCount();
                    if (totalCount > 0) {
                        int index = qzoneShuoShuoTask.getCurrentImgIndex();
                        if (index == totalCount) {
                            index = totalCount - 1;
                            holder.imageCountText.setVisibility(View.INVISIBLE);
                        } else {
                            holder.imageCountText.setText(String.valueOf(totalCount - index));
                            holder.imageCountText.setVisibility(View.VISIBLE);
                        }
                        videoCoverUrl = (String) task.getImageUrls().get(index);
                    }
                }
                // A non-video task with no images, or with every image already sent, hides the
                // progress bar even if the state branch above showed it.
                if (!qzoneShuoShuoTask.isVideoTask()
                        && (qzoneShuoShuoTask.getTotalImgCount() == 0 || qzoneShuoShuoTask.getCurrentImgIndex() == qzoneShuoShuoTask.getTotalImgCount())) {
                    holder.uploadProgressBar.setVisibility(View.INVISIBLE);
                }
            } else if (task instanceof QZonePicCommentTask) {
                QZonePicCommentTask qzoneShuoShuoTask2 = (QZonePicCommentTask) task;
                // Same rule as above, but the total is the URL list size. For example, 4 URLs at
                // index 1 show "3" and the image at index 1, while index 4 shows the last image
                // with no count.
                if (task.getImageUrls() != null && task.getImageUrls().size() != 0) {
                    int totalCount2 = task.getImageUrls().size();
                    if (totalCount2 > 0) {
                        int index2 = qzoneShuoShuoTask2.getCurrentImgIndex();
                        if (index2 == totalCount2) {
                            videoCoverUrl = (String) task.getImageUrls().get(totalCount2 - 1);
                            holder.imageCountText.setVisibility(View.INVISIBLE);
                        } else {
                            holder.imageCountText.setText(String.valueOf(totalCount2 - index2));
                            holder.imageCountText.setVisibility(View.VISIBLE);
                            videoCoverUrl = (String) task.getImageUrls().get(index2);
                        }
                    }
                }
            } else if (task instanceof QZoneUploadVideoCoverTask) {
                // Video cover and video picture tasks always show the video icon, whatever cover
                // URL they return.
                videoCoverUrl = ((QZoneUploadVideoCoverTask) task).getVideoCoverUrl();
                holder.videoIcon.setVisibility(View.VISIBLE);
            } else if (task instanceof QZoneUploadVideoPicTask) {
                videoCoverUrl = ((QZoneUploadVideoPicTask) task).getVideoCoverUrl();
                holder.videoIcon.setVisibility(View.VISIBLE);
            } else {
                // Any other task type uses its photo source directly, with no count or video icon.
                videoCoverUrl = task.getPhotoSource();
            }
            // A non-empty source is loaded asynchronously, clipped to the activity's thumbnail
            // width and height, with general_default_pic as its default image. A null or empty
            // source shows the movie icon instead.
            if (!TextUtils.isEmpty(videoCoverUrl)) {
                holder.thumbnailImage.setDefaultImage(R.drawable.general_default_pic);
                holder.thumbnailImage.setAsyncClipSize(QZonePublishQueueAcitvity.getThumbWidth(activity), QZonePublishQueueAcitvity.getThumbHeight(activity));
                holder.thumbnailImage.setAsyncImage(videoCoverUrl);
            } else {
                holder.thumbnailImage.setImageResource(R.drawable.qzone_movie_icon_default);
            }
        }
    }
}
