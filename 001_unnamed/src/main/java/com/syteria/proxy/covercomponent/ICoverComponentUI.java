package com.syteria.proxy.covercomponent;

/**
 * The screens side of the cover component, as the component module hands it out; callers only
 * hold it and pass it on.
 */
public interface ICoverComponentUI {
}
