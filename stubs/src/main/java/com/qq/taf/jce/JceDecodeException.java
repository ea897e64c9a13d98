// Stand-in for the serialisation library: thrown when bytes do not hold a required field.
package com.qq.taf.jce;

public class JceDecodeException extends RuntimeException {
    public JceDecodeException(String message) {
        super(message);
    }
}
