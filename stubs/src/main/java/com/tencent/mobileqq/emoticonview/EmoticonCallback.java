// Stand-in for the host messenger app's emoticon panel callback.
package com.tencent.mobileqq.emoticonview;

import android.graphics.drawable.Drawable;

/**
 * What an emoticon panel tells its owner. The panel calls {@link #send(EmoticonInfo)} when an
 * emoticon is tapped and {@link #delete()} when the delete key is tapped.
 * <p>
 * Implementers in this program use several names for each of these two calls:
 * {@code send}/{@code onEmoticonSelected}/{@code onEmoticonClick} and
 * {@code delete}/{@code onDelete}/{@code onBackspace}. Each name by default calls the next one, so
 * an implementer may override any of them. The other methods are optional hooks that do nothing
 * unless overridden.
 */
public interface EmoticonCallback {

    /** An emoticon was tapped; by default handled by {@link #onEmoticonSelected(EmoticonInfo)}. */
    default void send(EmoticonInfo info) {
        onEmoticonSelected(info);
    }

    /** Alias of {@link #send(EmoticonInfo)}; by default handled by {@link #onEmoticonClick(EmoticonInfo)}. */
    default void onEmoticonSelected(EmoticonInfo info) {
        onEmoticonClick(info);
    }

    /** Alias of {@link #send(EmoticonInfo)} for implementers that use this name. */
    default void onEmoticonClick(EmoticonInfo info) {
    }

    /** The delete key was tapped; by default handled by {@link #onDelete()}. */
    default void delete() {
        onDelete();
    }

    /** Alias of {@link #delete()}; by default handled by {@link #onBackspace()}. */
    default void onDelete() {
        onBackspace();
    }

    /** Alias of {@link #delete()} for implementers that use this name. */
    default void onBackspace() {
    }

    /** An emoticon was long-pressed; true when the owner took the press (no preview then). */
    default boolean onLongClick(EmoticonInfo info) {
        return false;
    }

    /** The preview popup moved from {@code oldInfo} to {@code info}, showing {@code drawable}. */
    default void onShowPopup(EmoticonInfo oldInfo, EmoticonInfo info, Drawable drawable) {
    }

    /** The preview popup for {@code info} was closed. */
    default void onHidePopup(EmoticonInfo info) {
    }

    /** The panel's "more" entry was tapped. */
    default void onMoreClick() {
    }

    /** The panel's settings entry was tapped. */
    default void onSettingClick() {
    }

    /** The panel was closed. */
    default void onPanelClosed() {
    }
}
