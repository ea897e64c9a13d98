/*
 * Holds one outgoing request (message type, URL, method, body content, string parameters and an
 * optional Bundle) and moves it across a Parcel. writeToParcel and readFromParcel must stay in
 * step, in the order type, url, method, content, extras flag and bundle, then parameter count and
 * pairs.
 */
package com.velvidex.jar.request;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import unnamed.RequestMsgCreator;

public class RequestMsg implements Parcelable {
	public static final String GET_METHOD = "GET";
	public static final String POST_METHOD = "POST";

    private int msgType;

    private String url;
    
    /**
     * A new message carries POST unless setMethod changes it.
     */
    private String method = POST_METHOD;
    
    private String content;

    /**
     * Created lazily by addParam and null until then; getParams returns this map itself, not a
     * copy.
     */
    private HashMap<String, String> params;

    private Bundle extras;
    
    public RequestMsg() {
    	super();
    }

    public RequestMsg(Parcel source) {
        super();
        
        readFromParcel(source);
    }

    public RequestMsg(String url) {
    	this.url = url;
    }
    
    public RequestMsg(String url, String content) {
    	this.url = url;
    	this.content = content;
    }
    
    public void addParam(String key, String value) {
        if (this.params == null) {
            this.params = new HashMap<String, String>();
        }
        this.params.put(key, value);
    }

    public HashMap<String, String> getParams() {
        return this.params;
    }

    public int getMsgType() {
        return this.msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
		return this.content;
	}

	public void setContent(String content) {
		this.content = content;
	}
	
    public String getMethod() {
		return this.method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public Bundle getExtras() {
        return this.extras;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null content is written as an empty string and also stored back in this object, so
     * getContent returns "" afterwards.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.msgType);
        dest.writeString(this.url);
        dest.writeString(this.method);
        if (this.content == null) {
        	this.content = "";
        }
        dest.writeString(this.content);
        // A leading 0 marks a following Bundle and -1 marks none; readFromParcel reads a Bundle
        // only for exactly 0.
        if (this.extras != null) {
            dest.writeInt(0);
            dest.writeBundle(this.extras);
        } else {
            dest.writeInt(-1);
        }
        // The count -1 stands for a null map; the pairs follow in the map's iteration order.
        if (this.params != null) {
            dest.writeInt(this.params.size());
            for (String key : this.params.keySet()) {
                dest.writeString(key);
                dest.writeString(this.params.get(key));
            }
        } else {
            dest.writeInt(-1);
        }
    }

    /**
     * An exception while reading extras or parameters is caught, and the object keeps whatever was
     * read up to that point.
     */
    public void readFromParcel(Parcel source) {
        this.msgType = source.readInt();
        this.url = source.readString();
        this.method = source.readString();
        this.content = source.readString();
        try {
            if (source.readInt() == 0) {
                this.extras = source.readBundle();
            }
        } catch (Exception e) {
        }

        try {
            // The map is replaced before the count is read, so after a read params is non-null
            // even when the writer sent -1 or 0.
            this.params = new HashMap<String, String>();
            int count = source.readInt();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    String key = source.readString();
                    this.params.put(key, source.readString());
                }
            }
        } catch (Exception e) {
        }
    }

    public static final Creator<RequestMsg> CREATOR = new RequestMsgCreator();
}
