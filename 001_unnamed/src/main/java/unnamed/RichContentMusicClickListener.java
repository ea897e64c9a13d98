package unnamed;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.syteria.detail.ui.adapter.FeedDetailRichContentAdapter;
import com.syteria.proxy.feedcomponent.model.MusicInfo;

/**
 * A tap on a song in a feed's rich content opens the song's page: the detail screen's handler gets
 * it as a link (message 5: title, url, no post), like a link in the text.
 */
public class RichContentMusicClickListener implements View.OnClickListener {
    final FeedDetailRichContentAdapter adapter;

    public RichContentMusicClickListener(FeedDetailRichContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (!(view.getTag() instanceof MusicInfo)) {
            return;
        }
        MusicInfo music = (MusicInfo) view.getTag();
        if (TextUtils.isEmpty(music.musicUrl)) {
            return;
        }
        Message message = Message.obtain();
        message.what = 5;
        message.obj = new String[] { music.title, music.musicUrl, null };
        FeedDetailRichContentAdapter.accessHandler(this.adapter).sendMessage(message);
    }
}
