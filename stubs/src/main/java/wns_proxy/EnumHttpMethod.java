// Stand-in for a server protocol enum (no registry serves it): the method of a relayed HTTP
// request. Constants are named with an "e" before the method, as callers look them up.
package wns_proxy;

import java.io.Serializable;

public final class EnumHttpMethod implements Serializable {
    public static final EnumHttpMethod eGET = new EnumHttpMethod(0, "eGET");
    public static final EnumHttpMethod ePOST = new EnumHttpMethod(1, "ePOST");
    public static final EnumHttpMethod eHEAD = new EnumHttpMethod(2, "eHEAD");
    public static final EnumHttpMethod ePUT = new EnumHttpMethod(3, "ePUT");
    public static final EnumHttpMethod eDELETE = new EnumHttpMethod(4, "eDELETE");
    public static final EnumHttpMethod eOPTIONS = new EnumHttpMethod(5, "eOPTIONS");

    private static final EnumHttpMethod[] VALUES = {eGET, ePOST, eHEAD, ePUT, eDELETE, eOPTIONS};

    private final int value;
    private final String name;

    private EnumHttpMethod(int value, String name) {
        this.value = value;
        this.name = name;
    }

    /** The constant of this name (e.g. "ePOST"), or null when there is none. */
    public static EnumHttpMethod convert(String name) {
        for (EnumHttpMethod method : VALUES) {
            if (method.name.equals(name)) {
                return method;
            }
        }
        return null;
    }

    public int value() {
        return value;
    }
}
