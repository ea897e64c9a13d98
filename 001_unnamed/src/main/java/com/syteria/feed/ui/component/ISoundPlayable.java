/*
 * Contract for components that play, pause and stop a sound and report its URL.
 */
package com.syteria.feed.ui.component;

public interface ISoundPlayable {
	public void play();
	public void pause();
	public void stop();
	public String getSoundUrl();
}
