/*
 * Wraps an Android HandlerThread that the constructor starts, with one handler bound to its
 * looper, so callers can post, delay and remove Runnables that run in order on that single thread.
 * post and postTask both reach postDelayed with a delay of 0. remove and removeCallbacks both
 * reach removeTask.
 */
package com.syteria.common.business.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class QzoneBaseThread {
	private HandlerThread thread;
	private BaseHandler handler;

	public QzoneBaseThread(String name, int priority) {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		// The thread is started here so getLooper() returns a live looper for the handler; calling
		// start() again later has no effect.
		thread = new HandlerThread(name, priority);
		thread.start();
		handler = new BaseHandler(thread.getLooper());
	}

	public HandlerThread getThread() {
		return thread;
	}

	public HandlerThread getHandlerThread() {
		return thread;
	}

	public Looper getLooper() {
		return thread.getLooper();
	}

	public Handler getHandler() {
		return handler;
	} 

	public void post(Runnable r) {
		postDelayed(r, 0);
	}
	
	public void removeTask(Runnable r){
		handler.removeCallbacks(r);
	}

	public void remove(Runnable r) {
		removeTask(r);
	}

	public void removeCallbacks(Runnable r) {
		removeTask(r);
	}

	public void postTask(Runnable r) {
		post(r);
	}

	public void postDelayed(Runnable r, long delayMillis) {
		handler.postDelayed(r, delayMillis);
	}

	public void setDaemon(boolean daemon) {
		thread.setDaemon(daemon);
	}

	public void start() {
		// Thread.start throws IllegalThreadStateException on a thread that is no longer NEW, so
		// the state is checked first.
		if (thread.getState() == Thread.State.NEW) {
			thread.start();
		}
	}

	public boolean isAlive() {
		return thread.isAlive();
	}

}
