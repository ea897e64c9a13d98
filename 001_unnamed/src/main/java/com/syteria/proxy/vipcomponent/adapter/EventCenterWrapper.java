/*
 * Bridges VipObserver callbacks onto the shared EventCenter singleton. Each VipObserver is paired
 * with one ObserverAdapter, kept in a static map, and that adapter is what the center actually
 * registers and calls. On delivery the adapter unpacks the Event into its source, the result's
 * what code and its data. removeObserver uses the same map to find the adapter to unregister, and
 * sendEvent unwraps an EventSourceWrapper before posting to the center.
 */
package com.syteria.proxy.vipcomponent.adapter;

import com.syteria.common.event.Event;
import com.syteria.common.event.EventCenter;
import com.syteria.common.event.EventSource;
import com.syteria.common.event.Observer;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;
import java.util.Map;

import mqq.app.MobileQQ;

public class EventCenterWrapper {

	public EventCenterWrapper() {
		// references MobileQQ so the class is not pre-verified alone
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	/**
	 * Opaque holder so callers can pass an EventSource to sendEvent through this adapter layer; it
	 * is built only through wrap.
	 */
	public static class EventSourceWrapper {
		EventSource source;

		public static EventSourceWrapper wrap(EventSource source) {
			return new EventSourceWrapper(source);
		}

		private EventSourceWrapper(EventSource source) {
			// references MobileQQ so the class is not pre-verified alone
			if (NotDoVerifyClasses.sForceLoadMobileQQ) {
				MobileQQ.class.getName();
			}
			this.source = source;
		}
	}

	/**
	 * Keyed by observer so repeated addObserver calls reuse one adapter, and removeObserver can
	 * find the exact object the center holds.
	 */
	final static Map<VipObserver, ObserverAdapter> observerAdapters = new HashMap<VipObserver, ObserverAdapter>();

	static class ObserverAdapter implements Observer {
		VipObserver observer;

		private ObserverAdapter() {
			// references MobileQQ so the class is not pre-verified alone
			if (NotDoVerifyClasses.sForceLoadMobileQQ) {
				MobileQQ.class.getName();
			}
		}

		@Override
		public void onEvent(Event event) {
			// Hands on only the what code of the result, not the result object itself.
			observer.onEvent(event.source, event.result.getWhat(), event.data);

		}

		@Override
		public void onEventFailed(Event event) {
			observer.onEventFailed(event.source, event.result.getWhat(), event.data);
		}
	}

	/**
	 * If the observer is already mapped, its existing adapter is registered again for this task
	 * name, so one observer added for two tasks still maps to a single adapter.
	 */
	public static void addObserver(VipObserver observer, String taskName, int... eventResults) {
		ObserverAdapter observerAdapter = observerAdapters.get(observer);
		if (observerAdapter == null) {
			observerAdapter = new ObserverAdapter();
			observerAdapter.observer = observer;
			observerAdapters.put(observer, observerAdapter);
		}
		EventCenter.getInstance().addObserver(observerAdapter, taskName, eventResults);
	}

	public static void removeObserver(VipObserver observer) {
		// Returns null for an observer that was never added, in which case nothing is sent to the
		// center.
		ObserverAdapter observerAdapter = observerAdapters.remove(observer);
		if (observerAdapter != null) {
			EventCenter.getInstance().removeObserver(observerAdapter);
		}
	}

	public static void sendEvent(EventSourceWrapper source, int result, Object data) {
		// A null wrapper throws NullPointerException here, because its source field is read
		// directly.
		EventCenter.getInstance().sendEvent(source.source, result, data);
	}

}
