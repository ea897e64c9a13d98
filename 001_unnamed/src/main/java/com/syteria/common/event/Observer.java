package com.syteria.common.event;

/**
 * Receives the events of the sources it was added for in {@link EventCenter}. An observer
 * implements the methods for the threads it wants its events on; the others do nothing:
 * <ul>
 * <li>on the thread that posts the event: {@link #onEventPost(Event)};</li>
 * <li>on the main thread: {@link #onEventUIThread(Event)}, {@link #onEvent(Event)},
 * {@link #onEventUpdate(Event)}, then {@link #onEventEnd(Event)};</li>
 * <li>on the event thread: {@link #onEventAsyncThread(Event)},
 * {@link #onEventBackgroundThread(Event)}, {@link #onEventBackground(Event)},
 * {@link #onEventReceived(Event)}.</li>
 * </ul>
 * {@link #onEventFailed(Event)} is told when one of these threw; {@link #onEventIgnored(Event)} is
 * told of an event of a watched source whose kind the observer did not ask for;
 * {@link #onEventCleared(Event)} when the observer is removed from a source.
 */
public interface Observer {

    default void onEventPost(Event event) {
    }

    default void onEventUIThread(Event event) {
    }

    default void onEvent(Event event) {
    }

    default void onEventUpdate(Event event) {
    }

    default void onEventEnd(Event event) {
    }

    default void onEventAsyncThread(Event event) {
    }

    default void onEventBackgroundThread(Event event) {
    }

    default void onEventBackground(Event event) {
    }

    default void onEventReceived(Event event) {
    }

    default void onEventFailed(Event event) {
    }

    default void onEventIgnored(Event event) {
    }

    default void onEventCleared(Event event) {
    }
}
