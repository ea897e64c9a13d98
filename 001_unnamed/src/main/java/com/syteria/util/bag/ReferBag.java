package com.syteria.util.bag;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

/**
 * Where a screen was opened from, as the opener put it in the intent: "refer" (the source),
 * "refer_id", a key and value the screen's first request passes on ("refer_key",
 * "refer_value"), and further parameters ("refer_params", a Bundle).
 */
public class ReferBag {

    public static final String KEY_REFER = "refer";
    public static final String KEY_REFER_ID = "refer_id";
    public static final String KEY_REFER_KEY = "refer_key";
    public static final String KEY_REFER_VALUE = "refer_value";
    public static final String KEY_REFER_PARAMS = "refer_params";

    private String refer;
    private String referId;
    private String referKey;
    private String referValue;
    private final HashMap<String, String> referParams = new HashMap<String, String>();

    public ReferBag() {
    }

    /** The bag of the intent; an empty bag when the intent says nothing. */
    public static ReferBag fromIntent(Intent intent) {
        ReferBag bag = new ReferBag();
        if (intent == null) {
            return bag;
        }
        try {
            bag.refer = intent.getStringExtra(KEY_REFER);
            bag.referId = intent.getStringExtra(KEY_REFER_ID);
            bag.referKey = intent.getStringExtra(KEY_REFER_KEY);
            bag.referValue = intent.getStringExtra(KEY_REFER_VALUE);
            Bundle params = intent.getBundleExtra(KEY_REFER_PARAMS);
            if (params != null) {
                for (String key : params.keySet()) {
                    Object value = params.get(key);
                    if (value != null) {
                        bag.referParams.put(key, String.valueOf(value));
                    }
                }
            }
        } catch (RuntimeException e) {
            // extras of another app that cannot be read: an empty bag
        }
        return bag;
    }

    public String getRefer() {
        return refer;
    }

    /** The source, which is then forgotten (it counts for the first request only). */
    public String getReferAndReset() {
        String r = refer;
        refer = null;
        return r;
    }

    public String getReferId() {
        return referId;
    }

    public String getReferKey() {
        return referKey;
    }

    public String getReferValue() {
        return referValue;
    }

    /** The value the first request passes on. */
    public String getReferData() {
        return referValue;
    }

    /** The further parameters (a copy). */
    public HashMap<String, String> getReferParams() {
        return new HashMap<String, String>(referParams);
    }
}
