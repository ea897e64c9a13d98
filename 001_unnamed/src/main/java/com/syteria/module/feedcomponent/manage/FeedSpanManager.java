/*
 * Process-wide store of a true or false state per span string, shared through one lazily created
 * instance. Callers set, query and remove states, and can tell a span stored as false apart from
 * one with no entry.
 */
package com.syteria.module.feedcomponent.manage;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.concurrent.ConcurrentHashMap;

import mqq.app.MobileQQ;

public class FeedSpanManager {
	
	  private static volatile FeedSpanManager instance = null;
	  /**
	   * ConcurrentHashMap accepts no null keys or values, so a null span throws
	   * NullPointerException.
	   */
	  private ConcurrentHashMap<String, Boolean> spanStates;

	  private FeedSpanManager()
	  {
	    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
	      MobileQQ.class.getName();
	    }
	    this.spanStates = new ConcurrentHashMap<String, Boolean>();
	  }
	  
	  public static FeedSpanManager getInstance() {
	    // Double-checked lazy init; instance is volatile.
	    if (instance == null) {
	      synchronized(FeedSpanManager.class) {
	        if (instance == null)
	        {
	          instance = new FeedSpanManager();
	        }
	      }
	    }
	    return instance;
	  }

	  public void setSpanState(String span, boolean isSet)
	  {
	    this.spanStates.put(span, isSet);
	  }

	  /**
	   * The stored state of the span; false for a span with no state.
	   */
	  public boolean isSpanSet(String span)
	  {
	    Boolean state = this.spanStates.get(span);
	    return state != null && state;
	  }

	  public boolean containsSpan(String span)
	  {
	    // True even when the stored state is false, unlike isSpanSet.
	    return this.spanStates.containsKey(span);
	  }

	  public void removeSpanState(String span)
	  {
	    this.spanStates.remove(span);
	  }

}
