package com.syteria.common.event;

import com.syteria.common.annotation.Public;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class Event {
    private static Event sPool;
    private static final Object sPoolLock = new Object();
    private static int sPoolSize = 0;
    private static final int MAX_POOL_SIZE = 50;
    
    @Public
    public int what;
    Event next;
    @Public
    public EventSource source;
    @Public
    public Object params;
    private int refCount = 0;
    
    private Event() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
        refCount = 0;
    }

    @Override
    public String toString() {
        return "Event [what=" + what + ", source=" + source
                + ", params=" + params + "]";
    }
    
    /**
     * Always allocates a new instance; the pool filled by recycle is never read here.
     */
    static Event create(){
        return new Event();
    }
    static Event obtain(EventSource source, int what, Object params){
        Event event = create();
        event.what = what;
        event.source = source;
        event.params = params;
        // The caller holds the first reference, so one recycle call releases it.
        event.refCount++;
        return event;
    }
    
    /** releases one reference; the last release resets the event and returns it to the pool */
    @Public
    public void recycle() {
        // Each addRef needs a matching recycle; the pool push happens only when the count reaches
        // zero or below.
        refCount--;
        if(refCount > 0)
            return;
        
        this.reset();
        synchronized(sPoolLock) {
            // Once fifty events are pooled, further released events are simply dropped.
            if(sPoolSize < MAX_POOL_SIZE){
                next = sPool;
                sPool = this;
                sPoolSize++;
            }
        }
    }
    
    void reset(){
        what = 0;
        source = null;
        params = null;
        refCount = 0;
    }
    
    @Public
    public void addRef(){
        refCount++;
    }

}
