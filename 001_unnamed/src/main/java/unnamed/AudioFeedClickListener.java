/*
 * Toggles playback of an audio feed bubble when it is clicked, choosing by the bubble's current
 * state.
 */
package unnamed;

public class AudioFeedClickListener implements android.view.View.OnClickListener
{
	final com.syteria.feed.ui.component.AudioFeedBubble bubble;
	
	public AudioFeedClickListener(com.syteria.feed.ui.component.AudioFeedBubble bubble)
	{
		super();
		this.bubble = bubble;
		return;
	}
	
	@Override
	public void onClick(android.view.View view)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5zHuNHwgx6BwqJieYiRbhdcJCFy9tTm8MkUa1gI578z3RylzbdqOkmvG6TnOw++tIuwhqtYI6VRw==", 0);
		// State 0 starts playback and states 1 and 2 stop it; any other state value is ignored and
		// the click does nothing.
		switch (this.bubble.currentState) {
			case 0:
				this.bubble.play();
				break;
			case 1:
			case 2:
				this.bubble.stop();
				break;
		}
		return;
	}
}
