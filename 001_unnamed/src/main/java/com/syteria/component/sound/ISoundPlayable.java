/*
 * Contract for a playable sound: a key plus start, end and stop callbacks.
 */
package com.syteria.component.sound;

public interface ISoundPlayable {
	String getKey();
	void onPlayStart();
	void onPlayEnd();
	void onPlayStop();
}
