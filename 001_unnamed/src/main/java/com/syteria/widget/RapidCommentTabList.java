package com.syteria.widget;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The tabs of the quick-comment expression panel as the server sends them, with the base url the
 * expression pictures are loaded from.
 */
public class RapidCommentTabList implements Serializable {
    private static final long serialVersionUID = -2351862880470317946L;

    public ArrayList<RapidCommentTabInfo> rapidCommentTabInfoList;
    /** Base of the expression picture urls; it ends with a separator. */
    public String rapidCommentUrl;

    public RapidCommentTabList() {
    }
}
