/*
 * Collects video float report entries and sends them in batches. Messages 60003 to 60006 turn a
 * VideoRecommendInfo in obj into a report map and append it to the shared report list. Message
 * 60000 flushes that list through reportBatch. Any other what value is ignored.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

import com.syteria.common.business.thread.BaseHandler;
import com.syteria.commoncode.module.videorecommend.VideoFloatReport;
import com.syteria.commoncode.module.videorecommend.model.VideoRecommendInfo;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.Map;

import mqq.app.MobileQQ;

public final class VideoFloatReportHandler extends BaseHandler {

    public VideoFloatReportHandler(Looper looper) {
        super(looper);
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
    }

    @Override
    public void handleMessage(Message msg){
    	Map msgs;
    	switch(msg.what){
    		case 60000:
    			// When the list is empty, the flush does nothing.
    			if(VideoFloatReport.getReportList().size() > 0){
    				// The entries are copied and the shared list is cleared before reporting, so
    				// entries added afterwards wait for the next flush.
    				final ArrayList lists = new ArrayList();
                    lists.addAll(VideoFloatReport.getReportList());
                    VideoFloatReport.getReportList().clear();
                    VideoFloatReport.reportBatch(lists);
                   
    			}
    			return;
    		case 60003:
    			// A message whose obj is not a VideoRecommendInfo, including a null obj, is
    			// dropped.
    			if(msg.obj instanceof VideoRecommendInfo){
    				
                    // The second argument follows the message: 60003 passes 1, 60004 passes 4,
                    // 60005 passes 5 and 60006 passes 6.
                    msgs = VideoFloatReport.getReportMap((VideoRecommendInfo)msg.obj, 1);
                    VideoFloatReport.getReportList().add(msgs);
                    
    			}
    			return;
    		case 60004:
    			if(msg.obj instanceof VideoRecommendInfo){
    				
                    msgs = VideoFloatReport.getReportMap((VideoRecommendInfo)msg.obj, 4);
                    VideoFloatReport.getReportList().add(msgs);
                   
    			}
    			return;
    		case 60005:
    			if(msg.obj instanceof VideoRecommendInfo){
    				
                    msgs = VideoFloatReport.getReportMap((VideoRecommendInfo)msg.obj, 5);
                    VideoFloatReport.getReportList().add(msgs);
                
    			}
    			return;
    		case 60006:
    			if(msg.obj instanceof VideoRecommendInfo){
    				
                    msgs = VideoFloatReport.getReportMap((VideoRecommendInfo)msg.obj, 6);
                    VideoFloatReport.getReportList().add(msgs);
                
    			}
    			return;
    	}
    	
    }
}
