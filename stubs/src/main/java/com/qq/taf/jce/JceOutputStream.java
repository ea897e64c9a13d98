// Stand-in for the serialisation library's writer (no registry serves it). A small tagged
// encoding: each field is a type byte, a tag byte and the value; structs end with an END marker.
// JceInputStream reads the same layout.
package com.qq.taf.jce;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collection;
import java.util.Map;

public class JceOutputStream {
    /**
     * These type codes, with the separate type and tag bytes that head writes, are this stub's own
     * layout; the library packs the tag and type into one head byte, so bytes written by one
     * cannot be read by the other.
     */
    static final int INT = 0, FLOAT = 1, DOUBLE = 2, STRING = 3, BYTES = 4, LIST = 5, MAP = 6,
            STRUCT = 7, END = 8;

    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private String encoding = "UTF-8";

    public int setServerEncoding(String encoding) {
        this.encoding = encoding;
        return 0;
    }

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }

    private void head(int type, int tag) {
        try {
            out.writeByte(type);
            out.writeByte(tag);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void write(long value, int tag) {
        head(INT, tag);
        try {
            // Every integer takes eight bytes here, zero included, whatever its Java type; the
            // library writes small values in fewer bytes.
            out.writeLong(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void write(int value, int tag) {
        write((long) value, tag);
    }

    public void write(short value, int tag) {
        write((long) value, tag);
    }

    public void write(byte value, int tag) {
        write((long) value, tag);
    }

    public void write(char value, int tag) {
        write((long) value, tag);
    }

    public void write(boolean value, int tag) {
        write(value ? 1L : 0L, tag);
    }

    public void write(float value, int tag) {
        head(FLOAT, tag);
        try {
            out.writeFloat(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void write(double value, int tag) {
        head(DOUBLE, tag);
        try {
            out.writeDouble(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void write(String value, int tag) {
        byte[] data;
        try {
            // In this stub a null string is written as an empty one; the library calls getBytes on
            // the value directly and so throws on null.
            data = (value == null ? "" : value).getBytes(encoding);
        } catch (UnsupportedEncodingException e) {
            data = (value == null ? "" : value).getBytes();
        }
        head(STRING, tag);
        raw(data);
    }

    public void write(byte[] value, int tag) {
        head(BYTES, tag);
        raw(value == null ? new byte[0] : value);
    }

    private void raw(byte[] data) {
        try {
            out.writeInt(data.length);
            out.write(data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void count(int n) {
        try {
            out.writeInt(n);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public <T> void write(Collection<T> value, int tag) {
        head(LIST, tag);
        if (value == null) {
            count(0);
            return;
        }
        count(value.size());
        for (T element : value) {
            write(element, 0);
        }
    }

    public <K, V> void write(Map<K, V> value, int tag) {
        head(MAP, tag);
        if (value == null) {
            count(0);
            return;
        }
        count(value.size());
        for (Map.Entry<K, V> entry : value.entrySet()) {
            write(entry.getKey(), 0);
            write(entry.getValue(), 1);
        }
    }

    public void write(JceStruct value, int tag) {
        head(STRUCT, tag);
        if (value != null) {
            value.writeTo(this);
        }
        head(END, 0);
    }

    /** Writes any value of the types above, choosing by its class. */
    public void write(Object value, int tag) {
        if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte) {
            write(((Number) value).longValue(), tag);
        } else if (value instanceof Boolean) {
            write(((Boolean) value).booleanValue(), tag);
        } else if (value instanceof Character) {
            write(((Character) value).charValue(), tag);
        } else if (value instanceof Float) {
            write(((Float) value).floatValue(), tag);
        } else if (value instanceof Double) {
            write(((Double) value).doubleValue(), tag);
        } else if (value instanceof String) {
            write((String) value, tag);
        } else if (value instanceof byte[]) {
            write((byte[]) value, tag);
        } else if (value instanceof Collection) {
            write((Collection<?>) value, tag);
        } else if (value instanceof Map) {
            write((Map<?, ?>) value, tag);
        } else if (value instanceof JceStruct) {
            write((JceStruct) value, tag);
        } else if (value == null) {
            throw new IllegalArgumentException("null value at tag " + tag);
        } else {
            throw new IllegalArgumentException("cannot encode " + value.getClass().getName());
        }
    }
}
