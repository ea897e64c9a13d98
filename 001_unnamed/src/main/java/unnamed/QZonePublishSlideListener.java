/*
 * Keeps the queue list's slide-out delete area in step with the adapter. Opening a row stores that
 * row's key as the adapter's selected key, wires the delete button and hides the row content.
 * Closing a row clears the key, unwires the button and shows the content again after a delay,
 * through the activity's handler. Because the key is stored, getView draws recycled rows in the
 * same open or closed state.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.syteria.publish.task.QZoneQueueTask;
import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.mobileqq.widget.ShaderAnimLayout;
import com.tencent.mobileqq.widget.SlideDetectListView;
import com.syteria.R;

/**
 * A slide listener for the queue ListView.
 */
public class QZonePublishSlideListener implements SlideDetectListView.OnSlideListener {
	
	final QZonePublishQueueAcitvity activity;
	
	public QZonePublishSlideListener(QZonePublishQueueAcitvity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onSlideOpen(SlideDetectListView listView, View view, int index) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwGvmLJbidYKAwz37TM15KsI9Bc8FTIsWiJzeuSq8QJUHVzrO79ZJhPVlIOScfJ9pdf7PP2kfuvUBpzj0ukO3leBehoDXaA2194=",
                0);

        // show delete button
        ShaderAnimLayout slideView = (ShaderAnimLayout) view.findViewById(2131230985);

        // select the opened item
        QZoneQueueTask task = QZonePublishQueueAcitvity.getQueueAdapter(activity).getTask(index);
        // Built the same way as in the adapter's getView, so the adapter finds this row when it
        // binds it again.
        String key = QZonePublishQueueAcitvity.buildTaskKey(activity, task, index);
        QZonePublishQueueAcitvity.getQueueAdapter(activity).setSelectedKey(key);

        if (slideView != null) {
            Button deleteBtn = (Button) slideView.findViewById(R.id.delete_btn);
            // The button's tag holds the position, for the click listener taken from the activity.
            deleteBtn.setTag(index);
            deleteBtn.setOnClickListener(QZonePublishQueueAcitvity.getItemClickListener(activity));

            slideView.startShowAnimation();
            // Tells the list how wide the delete area is, taken from the slide view's layout
            // params.
            QZonePublishQueueAcitvity.getListView(activity).setDeleteAreaWidth(slideView.getLayoutParams().width);
        }

        // temporarily hide task content
        View stateView = view.findViewById(R.id.task_container);
        if (stateView != null) {
            // Cancels a pending delayed show for this content view, so an earlier close cannot
            // make the content visible again while the row is open.
            activity.getHandler().removeMessages(0, stateView);
            stateView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onSlideClose(SlideDetectListView listView, View view, int index) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwGvmLJbidYKAwz37TM15KsI9Bc8FTIsWiJO2k6PcfKdKohKfgKXQGNRuMgXO8Z0t1PQsW7GB353ITb1qpAn+yVgThwBSBfNUQs=",
                0);

        ShaderAnimLayout slideView = (ShaderAnimLayout) view.findViewById(2131230985);

        // clear selected key
        QZonePublishQueueAcitvity.getQueueAdapter(activity).setSelectedKey("");
        
        // hide delete button
        if (slideView != null) {
            slideView.startHideAnimation();
            Button deleteBtn = (Button) slideView.findViewById(R.id.delete_btn);
            deleteBtn.setTag(null);
            deleteBtn.setOnClickListener(null);
        }

        // show task content
        View stateView = view.findViewById(R.id.task_container);
        if (stateView != null) {
        	Handler handler = activity.getHandler();
        	
            // Drops every pending message with code 0, not only those for this view, so only the
            // delayed show from this latest close remains.
            handler.removeMessages(0);

            // delay show
            Message msg = Message.obtain();
            msg.obj = stateView;
            msg.arg1 = View.VISIBLE;
            handler.sendMessageDelayed(msg, 300L);
        }
    }
    
}
