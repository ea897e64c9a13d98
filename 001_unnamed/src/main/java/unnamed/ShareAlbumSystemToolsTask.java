/*
 * Runnable whose run() records the call with the CrowdLogCat singleton and then calls the static
 * SystemTools.runTask with no arguments. The activity passed to the constructor is kept in a
 * field.
 */
package unnamed;

import com.syteria.album.share.ui.activity.QzoneShareAlbumFeedActivity;
import com.syteria.util.SystemTools;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ShareAlbumSystemToolsTask implements Runnable{
	final QzoneShareAlbumFeedActivity activity;

	public ShareAlbumSystemToolsTask(QzoneShareAlbumFeedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtPnhNVfUKAgkeTxvPUL1JUMV49H104qGJPhJVNDwGmKDyjHn7RSkWCSvT5cV8OLJDDWtA1uiLPZ9XT2ngPxOEOwQjxkod08xRn75LJLqBqcXeie5s7hXgjFwjChxnhoqTtIEJaWJrB8Xx/9ETe3c8ug=", 1);
		SystemTools.runTask();
	}
}
