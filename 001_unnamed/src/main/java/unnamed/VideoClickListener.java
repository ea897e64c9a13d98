/*
 * Handles clicks on a video item whose view tag is a VideoInfo. When actionType is 13, a Bundle
 * with isVideoUrl set to true, the type and the url as redirectUrl is reported as a VIDEO element.
 * Any other actionType sends the url as a URL element through a ClickedLink.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.detail.FeedDetailRichContentAdapter;
import com.syteria.proxy.feedcomponent.model.ClickedLink;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class VideoClickListener implements View.OnClickListener {
    final FeedDetailRichContentAdapter adapter;

    @Override
    public void onClick(View view) {
        // The tag must be a VideoInfo, and a null tag throws when videoUrl is read; nothing here
        // catches either case.
        VideoInfo videoInfo = (VideoInfo) view.getTag();
        String videoUrl = videoInfo.videoUrl;
        int actionType = videoInfo.actionType;
        if (actionType == 13) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isVideoUrl", true);
            bundle.putInt("videoType", actionType);
            bundle.putString("redirectUrl", videoUrl);
            FeedDetailRichContentAdapter.getElementClickListener(this.adapter).onElementClick(null, FeedElement.VIDEO, 0, bundle);
            // Returning here keeps the URL report below from firing as well.
            return;
        }
        // A video link that is no playable video url goes to the URL handler like a text link.
        FeedDetailRichContentAdapter.getElementClickListener(this.adapter).onElementClick(null, FeedElement.URL, 0, new ClickedLink(videoUrl, null, 0));
    }

    public VideoClickListener(FeedDetailRichContentAdapter feedDetailRichContentAdapter) {
        this.adapter= feedDetailRichContentAdapter;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
}
