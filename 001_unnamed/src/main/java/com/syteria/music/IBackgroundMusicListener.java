package com.syteria.music;

/**
 * A listener of the background-music list of a user's space: the result (the reply struct of the
 * list request) arrives with the uin it was asked for. Implementers override one of the names
 * (onResult, onMusicResult, onMusicListLoaded); a call under any of them reaches the one
 * implemented.
 */
public interface IBackgroundMusicListener {

    default void onResult(long uin, Object result) {
        onMusicResult(uin, result);
    }

    default void onMusicResult(long uin, Object result) {
        onMusicListLoaded(uin, result);
    }

    /** The end of the chain: a listener that overrides no name ignores the result. */
    default void onMusicListLoaded(long uin, Object result) {
    }
}
