/*
 * Stops the audio feed bubble when its MediaPlayer reports that the clip has played to the end, so
 * the bubble does not stay in a playing state after the sound finishes.
 */
package unnamed;

public class AudioFeedCompletionListener implements android.media.MediaPlayer.OnCompletionListener
{
	final com.syteria.feed.ui.component.AudioFeedBubble bubble;
	
	public AudioFeedCompletionListener(com.syteria.feed.ui.component.AudioFeedBubble bubble)
	{
		super();
		this.bubble = bubble;
		return;
	}
	
	@Override
	public void onCompletion(android.media.MediaPlayer player)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5zHuNHwgx6BwqJieYiRbhdrk5YL08Tu632BZupqcckCBwmt7W7Wam59UGDV5TTzOk4BK3YdixkU6hpJMARX4hsnivA/P4xVL0=", 0);
		this.bubble.stop();
		return;
	}
}
