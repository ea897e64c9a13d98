/*
 * Moves the fling-out container vertically to follow a spring animation. When the spring reaches
 * its end position, it clears the activity's dragging flag.
 */
package unnamed;

import com.syteria.commoncode.module.videorecommend.ui.QzoneVideoRecommendActivity;
import com.syteria.commoncode.module.videorecommend.widget.FlingOutContainer;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.animation.rebound.SimpleSpringListener;
import com.tencent.component.animation.rebound.Spring;

import mqq.app.MobileQQ;

public class FlingOutSpringListener extends SimpleSpringListener{
	final QzoneVideoRecommendActivity activity; 
	final FlingOutContainer container;
	
	public FlingOutSpringListener(QzoneVideoRecommendActivity activity,FlingOutContainer container){
		this.activity = activity;
		this.container = container;
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	@Override
	public void onSpringUpdate(Spring spring) {
        if (container != null) {
            // Truncates the spring value to whole pixels, so 120.7 scrolls to y = 120.
            int i = (int) spring.getCurrentValue();
            container.scrollTo(0, i);
            // The comparison uses the truncated value, so a current value of 300.4 counts as
            // reaching an end value of 300.0.
            if(i == spring.getEndValue())
            	QzoneVideoRecommendActivity.setDragging(activity, false);
        }
	}
}
