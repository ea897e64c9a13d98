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

    // The same three values under the names some observers read them by: the source (category,
    // sender), the kind of event (type, code, result) and its parameters (data, payload).
    public EventSource category;
    public EventSource sender;
    public int type;
    public int code;
    public Object data;
    public Object payload;
    public Result result;

    /** The kind of event, as observers that read it from a result object see it. */
    public static class Result {
        private final int what;

        public Result(int what) {
            this.what = what;
        }

        public int getWhat() {
            return what;
        }
    }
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
        event.category = source;
        event.sender = source;
        event.type = what;
        event.code = what;
        event.data = params;
        event.payload = params;
        event.result = new Result(what);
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
        category = null;
        sender = null;
        type = 0;
        code = 0;
        data = null;
        payload = null;
        result = null;
        refCount = 0;
    }
    
    @Public
    public void addRef(){
        refCount++;
    }

}
