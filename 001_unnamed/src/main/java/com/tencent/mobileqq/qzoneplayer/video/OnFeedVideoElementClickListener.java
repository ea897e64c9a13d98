package com.tencent.mobileqq.qzoneplayer.video;

import android.view.View;

/**
 * Hears clicks on the parts of a feed's video view (the video, its ad line, its remark); data is
 * what the clicked part shows, e.g. the VideoPlayInfo of the video.
 */
public interface OnFeedVideoElementClickListener {
    void onClick(View view, FeedVideoElement element, int position, Object data);
}
