/*
 * Callback that gives back or frees an object of type T.
 */
package com.tencent.component.media.image;

public interface Releaser<T> {
    public void release(T obj);
}
