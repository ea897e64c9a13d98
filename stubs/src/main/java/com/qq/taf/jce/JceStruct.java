// Stand-in for the serialisation library's struct base (no registry serves it): a struct writes
// its fields by tag to a JceOutputStream and reads them back from a JceInputStream.
package com.qq.taf.jce;

import java.io.Serializable;

public abstract class JceStruct implements Serializable {

    public abstract void writeTo(JceOutputStream os);

    public abstract void readFrom(JceInputStream is);

    public byte[] toByteArray() {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        return os.toByteArray();
    }

    /** Reads this struct's fields from bytes that toByteArray wrote. */
    public void readFrom(byte[] data) {
        readFrom(new JceInputStream(data));
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass()
                && java.util.Arrays.equals(toByteArray(), ((JceStruct) other).toByteArray());
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(toByteArray());
    }
}
