/*
 * Keeps a swipe-to-reveal row area in step with the queue adapter. Opening a row makes its task
 * the adapter's selected key and arms the reveal button with the row position; closing clears the
 * key and disarms the button. The item click listener depends on that tag to find which task to
 * cancel.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.task.QZoneQueueTask;
import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;
import com.tencent.mobileqq.widget.ShaderAnimLayout;
import com.tencent.mobileqq.widget.SlideDetectListView;

import mqq.app.MobileQQ;

public class PublishQueueSlideListener implements SlideDetectListView.OnSlideListener
{
	final QZonePublishQueueAcitvity activity;

	public PublishQueueSlideListener(QZonePublishQueueAcitvity activity)
	{
		this.activity = activity;
		// class verification hack: keeps a reference to MobileQQ
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	public void onSlideOpen(SlideDetectListView paramSlideDetectListView, View paramView, int paramInt)
	{
		View localView = paramView.findViewById(2131362454);
		// The selected key is set before the null check, so it changes even when the row has no
		// reveal area.
		QZoneQueueTask localQZoneQueueTask = QZonePublishQueueAcitvity.getQueueAdapter(this.activity).getTask(paramInt);
		QZonePublishQueueAcitvity.getQueueAdapter(this.activity).setSelectedKey(QZonePublishQueueAcitvity.buildTaskKey(this.activity, localQZoneQueueTask, paramInt));
		if (localView != null)
		{
			Button localButton = (Button)localView.findViewById(2131364192);
			// The position is boxed here and unboxed by the item click listener when the button is
			// pressed.
			localButton.setTag(Integer.valueOf(paramInt));
			localButton.setOnClickListener(QZonePublishQueueAcitvity.getMoreClickListener(this.activity));
			((ShaderAnimLayout)localView).show();
			// Each time a row opens, the list is given the revealed area's layout width.
			QZonePublishQueueAcitvity.getListView(this.activity).setDeleteAreaWidth(localView.getLayoutParams().width);
		}
	}

	public void onSlideClose(SlideDetectListView paramSlideDetectListView, View paramView, int paramInt)
	{
		View localView = paramView.findViewById(2131362454);
		QZonePublishQueueAcitvity.getQueueAdapter(this.activity).setSelectedKey("");
		if (localView == null)
			return;
		((ShaderAnimLayout)localView).hide();
		Button localButton = (Button)localView.findViewById(2131364192);
		localButton.setTag(null);
		localButton.setOnClickListener(null);
	}
}
