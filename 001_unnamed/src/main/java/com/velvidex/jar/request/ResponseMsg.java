/*
 * Carries a reply (sequence number, error code, raw bytes and a Bundle of extras) through a
 * Parcel. Two replies with the same sequence compare equal whatever their data or error code.
 */
package com.velvidex.jar.request;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ResponseMsgCreator;

public class ResponseMsg implements Parcelable {

	private int sequence;
	
	private int errorCode;
    
	private byte[] data;
    
	private Bundle extras;

    public ResponseMsg() {
    	super();
    	
    	// Starts with an empty Bundle so getExtras on a new object is non-null.
    	extras = new Bundle();
    }

    public ResponseMsg(Parcel source) {
        super();
        
        extras = new Bundle();
        
        readFromParcel(source);
    }

    public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public int getSequence() {
		return sequence;
	}
    
	public void setData(byte[] data) {
		this.data = data;
	}
	
	public byte[] getData() {
		return data;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
    
	/**
	 * A null bundle is ignored and the current extras kept; otherwise a new Bundle built from it
	 * is stored.
	 */
	public void setExtras(Bundle bundle) {
		if (bundle != null) {
			this.extras = new Bundle(bundle);
		}
	}

	public Bundle getExtras() {
		return this.extras;
	}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	dest.writeInt(this.sequence);
        dest.writeInt(this.errorCode);
        // A null or empty array is written as length 0 with no bytes; readFromParcel then leaves
        // data as it was, null on a fresh object.
        if ((this.data != null) && (this.data.length > 0)) {
        	dest.writeInt(this.data.length);
			dest.writeByteArray(this.data);
        } else {
        	dest.writeInt(0);
        }
        // The bundle is written only when extras is non-null, while readFromParcel always tries to
        // read one after the data.
        if (this.extras != null) {
        	dest.writeBundle(this.extras);
        }
    }

    public void readFromParcel(Parcel source) {
    	this.sequence = source.readInt();
        this.errorCode = source.readInt();
        try {
			int length = source.readInt();
			if (length > 0) {
				this.data = new byte[length];
				source.readByteArray(this.data);
			}
		} catch (Exception e) {
		}
		try {
			this.extras = source.readBundle();
		} catch (Exception e) {
		}
    }

    public static final Creator<ResponseMsg> CREATOR = new ResponseMsgCreator();

    @Override
    public boolean equals(Object object) {
        if (object == null || !(object instanceof ResponseMsg)) {
        	return false;
        }
        return (sequence == ((ResponseMsg) object).getSequence());
    }

    @Override
    public int hashCode() {
        // Equal objects share a sequence, so a fixed offset keeps hashCode consistent with equals;
        // sequence 5 gives 296.
        return sequence + 0x123;
    }
}
