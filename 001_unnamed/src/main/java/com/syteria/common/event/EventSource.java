/*
 * Names an event channel by a non-empty string and carries an optional sender. Equality and hash
 * code use only the name, so two sources with the same name but different senders are equal and
 * act as the same map key. toString shows both fields.
 */
package com.syteria.common.event;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class EventSource {

    private Object mSender;
    private String mName;

    public EventSource(String name){
        this(name, null);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public EventSource(String name, Object sender){
        // Rejects a null or empty name with a NullPointerException, so every constructed instance
        // has a non-empty name.
        if(name == null || name.length() == 0){
            throw new NullPointerException("The mEventName of EventSource cannot be empty");
        }
        mSender = sender;
        mName = name;
    }

    public String getName(){
        return mName;
    }

    public Object getSender(){
        return mSender;
    }

    @Override
    public int hashCode() {
        // The result is 31 plus the name's hash: for name "a" (hash 97) this gives 128. The sender
        // is left out to stay consistent with equals.
        int hash = 31;
        hash += (mName == null) ? 0 : mName.hashCode();
        return hash;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // Exact class comparison, so a subclass instance never equals a plain EventSource, even
        // with the same name.
        if (getClass() != o.getClass()) {
            return false;
        }
        EventSource other = (EventSource) o;
        if (mName == null) {
            if (other.mName != null) {
                return false;
            }
        }
        else if (!mName.equals(other.mName)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString(){
        return "EventSource [mName=" + mName + ", mSender=" + mSender + "]";
    }
}
