package com.syteria.music;

/**
 * The banner area that hosts the friend-feed music bar: told whether the music bar is shown, so
 * that it can make room for it (or give the room back). Implementers override one of the names
 * (setMusicBarVisible, onDisplay, setDisplayed, onHotBannerDisplay, onDisplayChanged); a call under
 * any of them reaches the one implemented.
 */
public interface IHotBannerDisplay {

    default void setMusicBarVisible(boolean visible) {
        onDisplay(visible);
    }

    default void onDisplay(boolean visible) {
        setDisplayed(visible);
    }

    default void setDisplayed(boolean visible) {
        onHotBannerDisplay(visible);
    }

    default void onHotBannerDisplay(boolean visible) {
        onDisplayChanged(visible);
    }

    /** The end of the chain: a display that overrides no name does nothing. */
    default void onDisplayChanged(boolean musicBarVisible) {
    }
}
