/*
 * Contract for parsing play URLs from an XML stream, then picking one of them.
 */
package com.syteria.proxy.feedcomponent.model;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public abstract interface IPlayUrlParser
{
    public abstract List parseUrls(InputStream inputStream)
            throws IOException, XmlPullParserException;

    /**
     * Expects the list from parseUrls and returns the single URL to use.
     */
    public abstract String chooseUrl(List urls);
}
