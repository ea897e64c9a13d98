package unnamed;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.syteria.detail.ui.adapter.FeedDetailRichContentAdapter;
import com.syteria.proxy.feedcomponent.model.VideoInfo;

/**
 * A tap on a video in a feed's rich content opens the video: the detail screen's handler gets its
 * address as a link (message 5: no text, url, no post), like a link in the text. The play url is
 * used, or the page url when the video has none.
 */
public class RichContentVideoClickListener implements View.OnClickListener {
    final FeedDetailRichContentAdapter adapter;

    public RichContentVideoClickListener(FeedDetailRichContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (!(view.getTag() instanceof VideoInfo)) {
            return;
        }
        VideoInfo video = (VideoInfo) view.getTag();
        String url = !TextUtils.isEmpty(video.videoUrl) ? video.videoUrl : video.actionUrl;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Message message = Message.obtain();
        message.what = 5;
        message.obj = new String[] { null, url, null };
        FeedDetailRichContentAdapter.accessHandler(this.adapter).sendMessage(message);
    }
}
