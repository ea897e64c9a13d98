/*
 * Supplies the rows of the publish queue list and reads each task straight from the activity's
 * task list on every call instead of keeping its own copy. getView recycles rows through a holder
 * kept under a tag id, fills them with bindTask, and then opens or closes the row's slide-out
 * delete area. A row is open when the key the activity builds from its task and position equals
 * selectedKey. The slide listener sets and clears that key, so rows drawn again after scrolling
 * keep their open state. The delete, item-click and motion-view callbacks come from the activity
 * and are applied when a row is bound.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.publish.task.QZoneQueueTask;
import com.syteria.publish.task.QZoneQueueTaskInfo;
import com.syteria.publish.task.QZoneUploadShuoShuoTask;
import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.PercentProgressBar;
import com.syteria.widget.textwidget.CellTextView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.mobileqq.widget.MotionViewSetter;
import com.tencent.mobileqq.widget.ShaderAnimLayout;
import com.syteria.R;

public class QZonePublishQueueAdapter extends BaseAdapter {
	
	/**
	 * Owning activity; the task list, the key builder and the thumbnail size all come from it.
	 */
	final QZonePublishQueueAcitvity activity;
	
    private Context context;
    private LayoutInflater inflater;

    // key of the item whose slide view is open
    private String selectedKey = "";

    // receives the motion view of the selected item
    private MotionViewSetter motionViewSetter = null;

    // listen slide delete click
    private View.OnClickListener deleteClickListener = null;

    // listen slide item click
    private View.OnClickListener itemClickListener = null;

    /**
     * Static entry point that lets other code reach the private bindTask to refresh one row's
     * holder without calling getView.
     */
    public static void bindTaskFor(QZonePublishQueueAdapter adapter, QueueItemHolder holder, QZoneQueueTask task) {
        adapter.bindTask(holder, task);
    }
    
    @Override
    public Object getItem(int position) {
      // Through getTask, an out-of-range position yields null instead of an exception.
      return getTask(position);
    }
    
    public QZonePublishQueueAdapter(QZonePublishQueueAcitvity activity, Context context) {
    	this.activity = activity;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwE1vdm9xiPH4Aoi26DNuH9Xb8lyrs9pt7guDnMCiBNWwfohkGkaeYygHCwb9hZXXSQ=",
                0);
        // The size is read live from the activity's list, but the list view reads it again only
        // after a data-change notification.
        return QZonePublishQueueAcitvity.getTaskList(activity).size();
    }

    public QZoneQueueTask getTask(int index) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwE1vdm9xiPH4Aoi26DNuH9Xb8lyrs9pt7guDnMCiBNWwZYXn/2rBwHFw/6wXnhkTCA=",
                0);
        // Any index outside the list, including a negative one, gives null; bindTask then returns
        // at once and leaves the row unchanged.
        return ((index >=0 && index < QZonePublishQueueAcitvity.getTaskList(activity).size())
                ? QZonePublishQueueAcitvity.getTaskList(activity).get(index) : null);
    }

    @Override
    public long getItemId(int index) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwE1vdm9xiPH4Aoi26DNuH9Xb8lyrs9pt7guDnMCiBNWwZYXn/2rBwHF6dUvmXbfa/I=",
                0);
      // The position doubles as the id, so an id does not stay with its task when tasks are
      // removed or reordered.
      return index;
    }

    /**
     * Set selected item key.
     *
     * @param key item key
     */
    public void setSelectedKey(String key) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwE1vdm9xiPH4Aoi26DNuH9Xb8lyrs9pt7guDnMCiBNWwUP+ftGwKs5vMrVTz851k/6wW2kG9/Nv0Ua8UMU2B3Pr",
                0);
        // Takes effect only when rows are next bound in getView; rows already on screen are not
        // touched here.
        this.selectedKey = key;
    }

    /**
     * Set delete button click listener.
     *
     * @param listener click listener
     */
    public void setDeleteClickListener(View.OnClickListener listener) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwE1vdm9xiPH4Aoi26DNuH9Xb8lyrs9pt7guDnMCiBNWwTbSSWY4pb0dvHYIbAKhOwO4YN+pCCOMNry8LFNdxWNWeK7/jGAJJdEuwhqtYI6VRw==",
                0);
        // Applied in getView only to the delete button of the selected row; every other row's
        // button gets null.
        this.deleteClickListener = listener;
    }

    /**
     * Set slide item click listener.
     *
     * @param listener item click listener
     */
    public void setItemClickListener(View.OnClickListener listener) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwE1vdm9xiPH4Aoi26DNuH9Xb8lyrs9pt7guDnMCiBNWwbn9UtFWAzMxr6XNer0X+/Qxj626FhaYqa+lzXq9F/v0Q7Q+wyrzxIM=",
                0);
        // Set on every row's root view, whose plain tag holds that row's task for the listener to
        // read.
        this.itemClickListener = listener;
    }

    /**
     * Set the setter that receives the motion view of the selected item.
     */
    public void setMotionViewSetter(MotionViewSetter setter) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwE1vdm9xiPH4Aoi26DNuH9Xb8lyrs9pt7guDnMCiBNWwYIhG6Ymndsh3dE4/2MVzXW2dnB+WYn3ZVHDMrhehh9rlpjQiNp1A5w=",
                0);
        // Called from getView with the view and position of the selected row each time that row is
        // bound.
        this.motionViewSetter = setter;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwE1vdm9xiPH4Aoi26DNuH9Xb8lyrs9pt7guDnMCiBNWwXU/xI82/iBR2SeJN7jhExRVvRUgfgO0NXIN4tilJ2n5",
                0);

        QueueItemHolder holder;
        // A new row is inflated without a parent, and its child views are looked up once and
        // cached in the holder; a recycled row reuses its cached holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.qz_item_publish_queue, null);

            // init holder and view
            holder = new QueueItemHolder();
            holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.root_layout);

            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.task_container);
            holder.titleView = (CellTextView) convertView.findViewById(R.id.title_text);
            holder.titleView.setLineBreakInContent(false);
            holder.sizeText = (TextView) convertView.findViewById(R.id.file_size_text);
            holder.thumbView = (AsyncImageView) convertView.findViewById(R.id.thumbnail_view);

            holder.progressBar = (PercentProgressBar) convertView.findViewById(R.id.progress_bar);
            holder.stateIcon = (ImageView) convertView.findViewById(R.id.state_info);
            holder.detailText = (TextView) convertView.findViewById(R.id.state_text);

            holder.slideLayout = (ShaderAnimLayout) convertView.findViewById(2131230985);
            holder.deleteButton = (Button) convertView.findViewById(R.id.delete_btn);

            // save holder to view
            convertView.setTag(R.id.tag_publish_queue_item_holder, holder);
        } else {
            // The holder sits under its own tag id because the plain tag is overwritten with the
            // task further down.
            holder = (QueueItemHolder) convertView.getTag(R.id.tag_publish_queue_item_holder);
        }
        
        QZoneQueueTask task = this.getTask(index);
        // The key must be built the same way as in the slide listener, or an open row would not be
        // recognised here.
        String key = QZonePublishQueueAcitvity.buildTaskKey(activity, task, index);
        this.bindTask(holder, task);
        
        // For the selected row, the delete area is shown, the button's tag holds the position so
        // the delete listener can tell which row was hit, and the content is made invisible behind
        // it.
        if (this.selectedKey != null && this.selectedKey.equals(key)) {
            holder.slideLayout.show();

            // set motion view content
            if (this.motionViewSetter != null) {
                this.motionViewSetter.setMotionView(convertView, index);
            }

            // set delete button click listener
            holder.deleteButton.setOnClickListener(this.deleteClickListener);
            holder.deleteButton.setTag(index);
            holder.contentLayout.setVisibility(View.INVISIBLE);
        } else {
            // A recycled view may come from a row that was open before, so every part of the slide
            // state is reset here.
            holder.slideLayout.hide();

            holder.deleteButton.setOnClickListener(null);
            holder.deleteButton.setTag(null);
            holder.contentLayout.setVisibility(View.VISIBLE);
        }

        // The plain tag holds the task so the item-click listener can read it from the clicked
        // view.
        convertView.setTag(task);
        convertView.setOnClickListener(this.itemClickListener);
        return convertView;
    }

    /**
     * Fills the title, progress or state icon, detail text, remaining-image count and thumbnail
     * from the task; a null task leaves the holder's views as they were.
     */
    private void bindTask(QueueItemHolder holder, QZoneQueueTask task) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwE1vdm9xiPH4Aoi26DNuH9Xb8lyrs9pt7guDnMCiBNWwS7q3+lJbIsUSE90Hy3UZLZXno2GqknBAPoBAzh12LREndjQrTzwQXo=",
                0);
        if (task == null) {
            return;
        }

        // use task info to set value
        QZoneQueueTaskInfo info = task.getTaskInfo();
        if (info != null) {
            // The title cell is made non-clickable in every way and limited to one line.
            holder.titleView.setCellClickable(false);
            holder.titleView.setClickable(false);
            holder.titleView.setLongclickable(false);
            holder.titleView.setContentText((CharSequence) info.title);
            holder.titleView.setMaxLine(1);

            // set progress or state icon
            if (info.state == 0 || info.state == 4
                    || info.state == 1) { // show progress bar
                holder.progressBar.setProgress(info.progress);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.stateIcon.setVisibility(View.GONE);
            } else { // show state icon
                if (info.state == 3) {
                    holder.stateIcon.setImageResource(R.drawable.ic_recent_status_success);
                } else {
                    holder.stateIcon.setImageResource(R.drawable.ic_recent_status_error);
                }
                holder.progressBar.setVisibility(View.GONE);
                holder.stateIcon.setVisibility(View.VISIBLE);
            }

            // set detail information
            holder.detailText.setText(info.detail);
        }

        // The thumbnail source starts empty, and the thumbnail is hidden at the end unless a
        // branch sets a source.
        String url = "";
        // The count label is hidden unless an upload still has images left.
        holder.sizeText.setVisibility(View.INVISIBLE);
        if (task instanceof QZoneUploadShuoShuoTask) {
            QZoneUploadShuoShuoTask upTask = (QZoneUploadShuoShuoTask) task;
            // The label shows the images left, so total 5 at index 2 shows "3" and uses sub-task 2
            // as the thumbnail; when the index equals the total, the label stays hidden and index
            // total minus 1 keeps the get within range.
            if (task.getSubTasks() != null && task.getSubTasks().size() != 0) {
                int total = upTask.getTotalImgCount();
                if (total > 0) {
                    int count = upTask.getCurrentImgIndex();
                    if (count == total) {
                        count = total - 1;
                        holder.sizeText.setVisibility(View.INVISIBLE);
                    } else {
                        holder.sizeText.setText(String.valueOf(total - count));
                        holder.sizeText.setVisibility(View.VISIBLE);
                    }
                    // The sub-task entry is cast to String and later passed to the image loader as
                    // its source.
                    url = (String) task.getSubTasks().get(count);
                }
            }

            // With no images, or with every image processed, the progress bar is hidden even if
            // the state branch above showed it.
            if (upTask.getTotalImgCount() == 0 || upTask.getCurrentImgIndex() == upTask.getTotalImgCount()) {
                holder.progressBar.setVisibility(View.GONE);
            }
        } else {
            url = task.getErrorMessage();
        }

        // A null or empty source hides the thumbnail; otherwise the default image and the
        // activity's clip size are set before the async load starts.
        if (!TextUtils.isEmpty(url)) {
            holder.thumbView.setDefaultImage(R.drawable.nif_shuoshuo_default_icon);
            holder.thumbView.setAsyncClipSize(
            		QZonePublishQueueAcitvity.getThumbWidth(activity), 
            		QZonePublishQueueAcitvity.getThumbHeight(activity));
            holder.thumbView.setAsyncImage(url);
            holder.thumbView.setVisibility(View.VISIBLE);
        } else {
            holder.thumbView.setVisibility(View.GONE);
        }
    }
}
