package com.syteria.util;

/** Byte forms of numbers and addresses. */
public class ByteConvert {

    private ByteConvert() {
    }

    /** Four address bytes as "a.b.c.d"; "" for anything else. */
    public static String bytesToIPAddress(byte[] ip) {
        if (ip == null || ip.length != 4) {
            return "";
        }
        return (ip[0] & 0xff) + "." + (ip[1] & 0xff) + "." + (ip[2] & 0xff) + "." + (ip[3] & 0xff);
    }
}
