package com.syteria.common.business.model;

import com.qq.jce.wup.UniAttribute;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.syteria.util.QZLog;

/**
 * A JCE struct to bytes and back, for the structs the program keeps (caches, cells of feeds) or
 * sends inside other data.
 */
public class JceEncoder {

    private static final String TAG = "JceEncoder";
    /** The name a struct is kept under in a UniAttribute ("wup") packet. */
    private static final String WUP_NAME = "data";

    private JceEncoder() {
    }

    /** The struct's fields as bytes; null for no struct. */
    public static byte[] encode(JceStruct struct) {
        if (struct == null) {
            return null;
        }
        JceOutputStream os = new JceOutputStream();
        os.setServerEncoding("utf-8");
        struct.writeTo(os);
        return os.toByteArray();
    }

    /** A struct of the class read from bytes that encode wrote; null when they cannot be read. */
    public static <T extends JceStruct> T decode(Class<T> type, byte[] data) {
        if (type == null || data == null) {
            return null;
        }
        try {
            T struct = type.newInstance();
            JceInputStream is = new JceInputStream(data);
            is.setServerEncoding("utf-8");
            struct.readFrom(is);
            return struct;
        } catch (Exception e) {
            QZLog.e(TAG, "cannot decode " + type.getName(), e);
            return null;
        }
    }

    /** Reads the bytes into the struct given, and returns it; null when they cannot be read. */
    public static <T extends JceStruct> T decode(T struct, byte[] data) {
        if (struct == null || data == null) {
            return null;
        }
        try {
            JceInputStream is = new JceInputStream(data);
            is.setServerEncoding("utf-8");
            struct.readFrom(is);
            return struct;
        } catch (Exception e) {
            QZLog.e(TAG, "cannot decode " + struct.getClass().getName(), e);
            return null;
        }
    }

    /** The struct in a UniAttribute packet, as encodeWup writes it. */
    public static byte[] encodeWup(JceStruct struct) {
        if (struct == null) {
            return null;
        }
        UniAttribute attribute = new UniAttribute();
        attribute.setEncodeName("utf-8");
        attribute.put(WUP_NAME, struct);
        return attribute.encode();
    }

    /** The struct of the class in a UniAttribute packet; null when there is none. */
    public static <T extends JceStruct> T decodeWup(Class<T> type, byte[] data) {
        if (type == null || data == null) {
            return null;
        }
        try {
            UniAttribute attribute = new UniAttribute();
            attribute.setEncodeName("utf-8");
            attribute.decode(data);
            Object value = attribute.get(WUP_NAME);
            return type.isInstance(value) ? type.cast(value) : null;
        } catch (Exception e) {
            QZLog.e(TAG, "cannot decode wup " + type.getName(), e);
            return null;
        }
    }
}
