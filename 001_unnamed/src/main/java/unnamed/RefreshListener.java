/*
 * Pull-to-refresh callbacks for the video recommend list. Every callback logs its own name under
 * the qzdev tag. onGetMore is the only one that does more than log: it asks the activity for the
 * next page using the activity's stored business parameters.
 */
package unnamed;

import com.syteria.commoncode.module.videorecommend.ui.QzoneVideoRecommendActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.syteria.widget.QZonePullToRefreshListView;

import mqq.app.MobileQQ;

public class RefreshListener implements QZonePullToRefreshListView.OnRefreshListener{

	final QzoneVideoRecommendActivity activity;
	public RefreshListener(QzoneVideoRecommendActivity activity){
		this.activity = activity;
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}
	
	@Override
	public void onRefresh() {
		QZLog.log("qzdev", "onRefresh");
        
	}

	@Override
	public void onGetMore() {
		QZLog.log("qzdev", "onGetMore");
        //加载更多
        if (QzoneVideoRecommendActivity.getHasMore(activity) == 1) {
            // A request is made only when the activity's has-more value is exactly 1. Any other
            // value, such as 0, means nothing is loaded.
            QzoneVideoRecommendActivity.requestVideoRecommendFor(activity, QzoneVideoRecommendActivity.getBusiParamMap(activity));
        }
	}

	@Override
	public void onRefreshComplete() {
		QZLog.log("qzdev", "onRefreshComplete");
	}

	@Override
	public void onPullStart() {
		QZLog.log("qzdev", "onPullStart");
	}

	@Override
	public void onPullEnd() {
        QZLog.log("qzdev", "onPullEnd");
	}
}
