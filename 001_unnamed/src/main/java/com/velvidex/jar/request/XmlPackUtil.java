package com.velvidex.jar.request;

/**
 * Wraps a request's flat XML fragment (XmlRequest) into the document the express service takes:
 * an XML declaration and a root element around the fragment.
 */
public final class XmlPackUtil {

    private static final String HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
    private static final String ROOT = "root";

    private XmlPackUtil() {
    }

    public static String pack(String fragment) {
        StringBuilder sb = new StringBuilder(HEADER.length() + 16 + (fragment == null ? 0 : fragment.length()));
        sb.append(HEADER).append('<').append(ROOT).append('>');
        if (fragment != null) {
            sb.append(fragment);
        }
        sb.append("</").append(ROOT).append('>');
        return sb.toString();
    }
}
