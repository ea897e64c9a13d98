package com.syteria.config.service;

import android.content.Context;

import mqq.app.NewIntent;
import mqq.app.Servlet;

/** The servlet intent of a config request: it carries the request to ConfigServlet and back. */
public class QzoneConfigIntent extends NewIntent {
    public QZoneGetUploadListRequest request;

    public QzoneConfigIntent(Context context, Class<? extends Servlet> servletClass) {
        super(context, servletClass);
    }
}
