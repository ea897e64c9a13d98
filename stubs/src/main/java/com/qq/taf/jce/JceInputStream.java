// Stand-in for the serialisation library's reader (no registry serves it): reads what
// JceOutputStream wrote. Fields are found by tag within the struct being read, in any order; an
// absent optional field gives back the value passed in.
package com.qq.taf.jce;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JceInputStream {
    private final ByteBuffer buf;
    private int structStart;
    private String encoding = "UTF-8";

    public JceInputStream(byte[] data) {
        // A null array is read as empty in this stub, so optional reads give their defaults and
        // required reads throw JceDecodeException; the library wraps the array as given, and
        // ByteBuffer.wrap throws on null.
        this.buf = ByteBuffer.wrap(data == null ? new byte[0] : data);
    }

    public int setServerEncoding(String encoding) {
        this.encoding = encoding;
        return 0;
    }

    /** Moves to the field with this tag in the current struct; its type, or -1 when absent. */
    private int find(int tag, boolean required) {
        // In this stub every lookup starts again from the start of the current struct, so a tag
        // can be read more than once and out of order; the library's reader only moves forward, so
        // its callers must read tags in rising order.
        buf.position(structStart);
        while (buf.remaining() >= 2) {
            int type = buf.get() & 0xff;
            int t = buf.get() & 0xff;
            if (type == JceOutputStream.END) {
                break;
            }
            if (t == tag) {
                return type;
            }
            skip(type);
        }
        if (required) {
            throw new JceDecodeException("required field " + tag + " not found");
        }
        return -1;
    }

    private void skip(int type) {
        switch (type) {
            case JceOutputStream.INT:
            case JceOutputStream.DOUBLE:
                buf.position(buf.position() + 8);
                break;
            case JceOutputStream.FLOAT:
                buf.position(buf.position() + 4);
                break;
            case JceOutputStream.STRING:
            case JceOutputStream.BYTES:
                int len = buf.getInt();
                buf.position(buf.position() + len);
                break;
            case JceOutputStream.LIST:
            case JceOutputStream.MAP:
                int n = buf.getInt() * (type == JceOutputStream.MAP ? 2 : 1);
                for (int i = 0; i < n; i++) {
                    int elementType = buf.get() & 0xff;
                    buf.get();
                    skip(elementType);
                }
                break;
            case JceOutputStream.STRUCT:
                skipToEnd();
                break;
            default:
                throw new JceDecodeException("unknown type " + type);
        }
    }

    private void skipToEnd() {
        while (true) {
            int type = buf.get() & 0xff;
            buf.get();
            if (type == JceOutputStream.END) {
                return;
            }
            skip(type);
        }
    }

    private double number(int type) {
        switch (type) {
            case JceOutputStream.INT:
                return buf.getLong();
            case JceOutputStream.FLOAT:
                return buf.getFloat();
            case JceOutputStream.DOUBLE:
                return buf.getDouble();
            default:
                throw new JceDecodeException("type " + type + " is not a number");
        }
    }

    private long integer(int type) {
        // In this stub a FLOAT or DOUBLE field read as an integer is cut down to its whole part;
        // the library throws JceDecodeException on that type mismatch.
        return type == JceOutputStream.INT ? buf.getLong() : (long) number(type);
    }

    public long read(long value, int tag, boolean required) {
        int type = find(tag, required);
        return type < 0 ? value : integer(type);
    }

    public int read(int value, int tag, boolean required) {
        return (int) read((long) value, tag, required);
    }

    public short read(short value, int tag, boolean required) {
        return (short) read((long) value, tag, required);
    }

    public byte read(byte value, int tag, boolean required) {
        return (byte) read((long) value, tag, required);
    }

    public char read(char value, int tag, boolean required) {
        return (char) read((long) value, tag, required);
    }

    public boolean read(boolean value, int tag, boolean required) {
        return read(value ? 1L : 0L, tag, required) != 0;
    }

    public float read(float value, int tag, boolean required) {
        int type = find(tag, required);
        return type < 0 ? value : (float) number(type);
    }

    public double read(double value, int tag, boolean required) {
        int type = find(tag, required);
        return type < 0 ? value : number(type);
    }

    public String readString(int tag, boolean required) {
        return read((String) null, tag, required);
    }

    public String read(String value, int tag, boolean required) {
        int type = find(tag, required);
        return type < 0 ? value : string(type);
    }

    private String string(int type) {
        byte[] data = bytes(type);
        try {
            return new String(data, encoding);
        } catch (UnsupportedEncodingException e) {
            return new String(data);
        }
    }

    private byte[] bytes(int type) {
        if (type != JceOutputStream.STRING && type != JceOutputStream.BYTES) {
            throw new JceDecodeException("type " + type + " holds no bytes");
        }
        byte[] data = new byte[buf.getInt()];
        buf.get(data);
        return data;
    }

    public byte[] read(byte[] value, int tag, boolean required) {
        int type = find(tag, required);
        return type < 0 ? value : bytes(type);
    }

    /** Reads a struct of the template's class into a new instance. */
    public JceStruct read(JceStruct template, int tag, boolean required) {
        int type = find(tag, required);
        return type < 0 ? null : struct(template);
    }

    private JceStruct struct(JceStruct template) {
        JceStruct value;
        try {
            value = template.getClass().newInstance();
        } catch (Exception e) {
            throw new JceDecodeException("cannot create " + template.getClass().getName());
        }
        int outer = structStart;
        structStart = buf.position();
        value.readFrom(this);
        buf.position(structStart);
        skipToEnd();
        structStart = outer;
        return value;
    }

    /**
     * Reads a list, map or any other value shaped like the template; a list's or map's first
     * element gives the element types. Absent and optional: null for a list, map or struct
     * template (which is only a shape), else the template's value.
     */
    public <T> Object read(T template, int tag, boolean required) {
        int type = find(tag, required);
        if (type < 0) {
            boolean shapeOnly = template instanceof Collection || template instanceof Map || template instanceof JceStruct;
            return shapeOnly ? null : template;
        }
        return value(template, type);
    }

    private Object value(Object template, int type) {
        if (template instanceof JceStruct) {
            return struct((JceStruct) template);
        } else if (template instanceof Map) {
            Map<?, ?> shape = (Map<?, ?>) template;
            Iterator<? extends Map.Entry<?, ?>> first = shape.entrySet().iterator();
            Map.Entry<?, ?> entry = first.hasNext() ? first.next() : null;
            int n = buf.getInt();
            Map<Object, Object> map = new HashMap<Object, Object>();
            for (int i = 0; i < n; i++) {
                Object key = element(entry == null ? null : entry.getKey());
                map.put(key, element(entry == null ? null : entry.getValue()));
            }
            return map;
        } else if (template instanceof Collection) {
            Iterator<?> first = ((Collection<?>) template).iterator();
            Object shape = first.hasNext() ? first.next() : null;
            int n = buf.getInt();
            List<Object> list = new ArrayList<Object>(n);
            for (int i = 0; i < n; i++) {
                list.add(element(shape));
            }
            return list;
        } else if (template instanceof byte[] || type == JceOutputStream.BYTES) {
            return bytes(type);
        } else if (template instanceof String || type == JceOutputStream.STRING) {
            return string(type);
        } else if (template instanceof Integer) {
            return (int) integer(type);
        } else if (template instanceof Short) {
            return (short) integer(type);
        } else if (template instanceof Byte) {
            return (byte) integer(type);
        } else if (template instanceof Boolean) {
            return integer(type) != 0;
        } else if (template instanceof Float) {
            return (float) number(type);
        } else if (template instanceof Double || type != JceOutputStream.INT) {
            return number(type);
        }
        return integer(type);
    }

    private Object element(Object shape) {
        int type = buf.get() & 0xff;
        buf.get();
        return value(shape, type);
    }
}
