package com.velvidex.jar.request;

import java.io.InputStream;

/** Reads the express service's XML answer; null when it cannot be read. */
public interface ParseService {
    ExpressInfo parse(InputStream is);
}
