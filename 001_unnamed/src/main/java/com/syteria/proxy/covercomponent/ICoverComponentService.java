package com.syteria.proxy.covercomponent;

/**
 * The data side of the cover component, as the component module hands it out; callers only hold
 * it and pass it on.
 */
public interface ICoverComponentService {
}
