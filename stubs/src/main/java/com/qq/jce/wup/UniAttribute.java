// Stand-in for the serialisation library's named-value packet (no registry serves it): values
// are kept by name; encode writes them with the JceOutputStream layout, naming each struct's
// class so that decode gives back values of the same types.
package com.qq.jce.wup;

import com.qq.taf.jce.JceDecodeException;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UniAttribute {
    private final HashMap<String, Object> values = new HashMap<String, Object>();
    private String encodeName = "UTF-8";

    public void setEncodeName(String encodeName) {
        this.encodeName = encodeName;
    }

    public <T> void put(String name, T value) {
        if (name == null) {
            throw new IllegalArgumentException("put key can not be null");
        }
        if (value == null) {
            throw new IllegalArgumentException("put value can not be null");
        }
        values.put(name, value);
    }

    public Object get(String name) {
        return values.get(name);
    }

    public boolean containsKey(String name) {
        return values.containsKey(name);
    }

    /** How many values are held. */
    public int size() {
        return values.size();
    }

    /** Names at tag 0, the class of each value at tag 1, the values from tag 2 on. */
    public byte[] encode() {
        JceOutputStream os = new JceOutputStream();
        os.setServerEncoding(encodeName);
        ArrayList<String> names = new ArrayList<String>(values.keySet());
        ArrayList<String> types = new ArrayList<String>();
        for (String name : names) {
            types.add(values.get(name).getClass().getName());
        }
        os.write(names, 0);
        os.write(types, 1);
        for (int i = 0; i < names.size(); i++) {
            os.write(values.get(names.get(i)), i + 2);
        }
        return os.toByteArray();
    }

    /** Replaces the values with those encode wrote into data, of the same classes. */
    public void decode(byte[] data) {
        JceInputStream is = new JceInputStream(data);
        is.setServerEncoding(encodeName);
        ArrayList<String> shape = new ArrayList<String>();
        shape.add("");
        List<?> names = (List<?>) is.read(shape, 0, true);
        List<?> types = (List<?>) is.read(shape, 1, true);
        values.clear();
        for (int i = 0; i < names.size(); i++) {
            values.put((String) names.get(i), is.read(template((String) types.get(i)), i + 2, true));
        }
    }

    private static Object template(String type) {
        if (type.equals(Integer.class.getName())) {
            return Integer.valueOf(0);
        } else if (type.equals(Long.class.getName())) {
            return Long.valueOf(0);
        } else if (type.equals(Boolean.class.getName())) {
            return Boolean.FALSE;
        } else if (type.equals(String.class.getName())) {
            return "";
        } else if (type.equals(byte[].class.getName())) {
            return new byte[0];
        }
        try {
            return Class.forName(type).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new JceDecodeException("cannot create " + type);
        }
    }
}
