/*
 * Receives the outcome of downloading a feed bubble's audio file and passes it on to the bubble. A
 * failure shows an error and stops the bubble, a start is only logged, and a success plays the
 * downloaded local file.
 */
package unnamed;

public class AudioFeedLoadCallback implements com.syteria.util.html.HttpLoadFileTask.OnHttpLoadFileCallback
{
	final com.syteria.feed.ui.component.AudioFeedBubble bubble;
	
	public AudioFeedLoadCallback(com.syteria.feed.ui.component.AudioFeedBubble bubble)
	{
		super();
		this.bubble = bubble;
		return;
	}
	
	@Override
	public void onLoadFailed(int errorCode, String url, String localPath)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5zHuNHwgx6BwqJieYiRbhdm5XaaUUrV40PtgMWeO85U7Qwk+zY/X/Jy96qJbxden1yxoNA3Mgg51O/7x1Ax/odlV91tp90jE0aM8fYKL7cki7CGq1gjpVH", 0);
		// The local path is passed along on failure as well, so the bubble can use it when it
		// shows the error.
		this.bubble.showErrorAndStop(localPath);
		return;
	}
	
	@Override
	public void onLoadStart()
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5zHuNHwgx6BwqJieYiRbhdm5XaaUUrV40PtgMWeO85U7Qwk+zY/X/Jy96qJbxden0AbeRKia8S7WsVRbleQkClnivA/P4xVL0=", 0);
		return;
	}
	
	@Override
	public void onLoadSuccess(String url, String localPath)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5zHuNHwgx6BwqJieYiRbhdm5XaaUUrV40PtgMWeO85U7Qwk+zY/X/Jy96qJbxden1yxoNA3Mgg577VK2oOPEZAy33qkiZKStuxfAOtVQFTwQ==", 0);
		// The file is played only if the bubble is still in state 2 when the download ends; if the
		// state changed while the file was loading, the file is kept and nothing plays.
		if (this.bubble.currentState == 2) {
			com.syteria.feed.ui.component.AudioFeedBubble.invokePlayLocal(this.bubble, localPath);
		}
		return;
	}
}
