package com.syteria.common.event;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class Observable {
    private EventSource source;
    
    public Observable(String protocol){
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    	// The observable itself is the sender, so receivers can reach it through
    	// getSource().getSender().
    	source = new EventSource(protocol,this);
    }
    
    /**
     * Every dispatch goes through the shared EventCenter tagged with this source; args may be
     * empty.
     */
    public void dispatch(int action, Object... args) {
        EventCenter.getInstance().post(source, action, args);
    }
    
    /** The same as {@link #dispatch}: posts the event of this observable to its observers. */
    public void notifyEvent(int action, Object... args) {
        dispatch(action, args);
    }

    public EventSource getSource() {
        return source;
    }
}
