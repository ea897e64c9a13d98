package com.velvidex.jar.request;

import java.util.Vector;

/**
 * Minimal byte-level XML extractor. Callers register dotted tag paths with addTag, call parse, and
 * then fetch text values by the index addTag returned. All public methods lock on one object.
 */
public class XmlReader {

    /**
     * Each stored tag carries its index after this separator. For example, the third tag "a.b" is
     * stored as "a.b*2", so tag names must not contain "*".
     */
    public static final String SEPARATOR = "*";
    /**
     * Separates the nesting levels of a tag path. For example, "root.item" matches an item element
     * inside root.
     */
    private static final String PATH_SEPARATOR = ".";

    private Vector<String> tags;
    private byte[] xmlBytes;
    private int pos = 0;
    private Vector<String>[] values;

    /**
     * A lock object for thread-safe operation
     */
    private final Object lock = new Object();

    /**
     * Adds a tag to the list and returns a result value. Each tag
     * is assigned a non-negative integer value corresponding to its tag
     * index (order) that is used for retrieving data for the tag.
     *
     * @param tag
     *            A tag to be added
     * @return Tag index (starting from 0) or -1 for an invalid tag
     */
    public int addTag(String tag) {
        int value = -1;
        if (tag != null) {
            synchronized (lock) {
                if (tag.indexOf(SEPARATOR) == -1) {
                    if (tags == null) {
                        tags = new Vector<String>();
                    }
                    // The index is the count of tags before this one. Duplicate paths get separate
                    // indices, and during parsing only the first matching entry receives values.
                    value = tags.size();
                    tags.add(tag + SEPARATOR + value);
                }
            }
        }
        return value;
    }

    /**
     * Adds several tags at once, in the same way as addTag. If one of
     * the tags contains the separator character, the whole tag list
     * is cleared, including tags added before. Be careful with that.
     *
     * @param tag
     *            Array containing tag values
     */
    public void addTags(String[] tag) {
        if (tag != null) {
            synchronized (lock) {
                for (int i = 0; i < tag.length; i++) {
                    // The tag array must not contain null elements. A tag containing the separator
                    // makes the method drop every tag and return immediately, so later tags in the
                    // array are not added either.
                    if (tag[i].indexOf(SEPARATOR) != -1) {
                        tags = null;
                        return;
                    }
                    if (tags == null) {
                        tags = new Vector<String>();
                    }
                    int value = tags.size();
                    tags.add(tag[i] + SEPARATOR + value);
                }
            }
        }
    }

    /**
     * Removes all tags from the list. This will also clear all
     * retrieved tag values.
     */
    public void clearTags() {
        synchronized (lock) {
            tags = null;
        }
    }

    /**
     * Clears all retrieved tag values without clearing out the
     * list of tags.
     */
    public void clearValues() {
        synchronized (lock) {
            values = null;
        }
    }

    /**
     * Parses the XML data stored in the given byte array and stores
     * all retrieved tags and their values into the collection. All
     * previous tag values (if any) are deleted.
     *
     * @param xmlSource
     *            XML data
     */
    public void parse(byte[] xmlSource) {
        synchronized (lock) {
        	
            // With no tags registered, parse does nothing and any earlier values stay in place.
            if (tags != null) {
                xmlBytes = xmlSource;
                pos = 0;
                values = null;
                buildValues();
                // The source bytes are released after parsing. Only the extracted strings are
                // kept.
                xmlBytes = null;
            }
        }
    }

    /**
     * Returns the value from a tag corresponding to the specified
     * tag index.
     *
     * @param index
     *            Tag index (a number from 0 to the maximum number of
     *            tags - 1) that was obtained when the tag was added to the
     *            list
     * @return Value of the tag (or null if no such tag is found)
     */
    public String getValue(int index) {
        Vector v = getValues(index);
        // Returns only the first occurrence when the tag appeared several times.
        if (v != null)
            return (String) v.elementAt(0);
        else
            return null;
    }

    /**
     * Returns all values stored as the tags with the corresponding
     * tag index.
     *
     * @param index
     *            Tag index (a number from 0 to the maximum number of
     *            tags - 1) that was obtained when the tag was added to the
     *            list
     * @return Vector of all values of the tag (or null if no such tag is
     *         found)
     */
    public Vector<String> getValues(int index) {
        synchronized (lock) {
            return (tags == null || values == null || index < 0
                    || index >= values.length || values[index] == null) ? null
                    : values[index];
        }
    }

    /**
     * Builds the value vectors for all tags. Is called from the
     * parse() function.
     *
     * @see #parse
     */
    private void buildValues() {
        try {
            if (xmlBytes != null) {
                // The values array is sized to the tag count. Any exception during parsing is
                // swallowed, so values may be only partly filled.
                values = null;
                values = (Vector<String>[]) new Vector<?>[tags.size()];
                parseTags(tags);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Main recursive function for parsing XML data; it looks for a tag in
     * the list of tags and constructs the internal list of tag-values pairs.
     * This function calls itself to parse internal (embedded) tags.
     *
     * @param sTags
     *            List of tags embedded one level lower than the original
     *            parent tag
     */
    private void parseTags(Vector<String> sTags) {
        Vector<String> resTags = new Vector<String>();
        Vector<Vector<String>> resValues = new Vector<Vector<String>>();
        String tag = nextTag();

        // Each pass reads one child element at the current level. For every element, the candidate
        // paths are narrowed by stripping the "tag." prefix, and the method recurses with the
        // narrowed list.
        while (tag != null) {
            // Looks for all tags in the list starting with the tag name
            String subTag = tag + PATH_SEPARATOR;
            String valueTag = tag + SEPARATOR;
            int tagIdx = -1;
            resTags.removeAllElements();
            resValues.removeAllElements();

            for (int i = 0; i < sTags.size(); i++) {
                String str = sTags.elementAt(i);
                // An exact match, meaning the name followed by the separator, ends the path here
                // and takes priority. The element's text is then stored under the parsed index.
                if (str.startsWith(valueTag)) {
                    tagIdx = Integer.parseInt(str.substring(valueTag.length()));
                    break;
                } else if (str.startsWith(subTag)) {
                    int idx;
                    // All sub-paths of one element are collected in the same group, so resValues
                    // never holds more than one vector here.
                    for (idx = 0; idx < resTags.size() + 1; idx++) {
                        if (idx >= resTags.size()) {
                            resTags.addElement(tag);
                            Vector<String> v = new Vector<String>();
                            v.addElement(str.substring(subTag.length()));
                            resValues.addElement(v);
                            break;
                        }
                        if (resTags.elementAt(idx).equals(tag)) {
                            Vector<String> v = resValues
                                    .elementAt(idx);
                            v.addElement(str.substring(subTag.length()));
                            break;
                        }
                    }
                }
            }
            if (tagIdx < 0 && resValues.size() > 0) {
                for (int i = 0; i < resValues.size(); i++)
                    parseTags(resValues.elementAt(i));
            } else {
                if (tagIdx >= 0) {
                    // Tag value found; adding tag,value pair to the list
                    if (values[tagIdx] == null)
                        values[tagIdx] = new Vector<String>();
                    values[tagIdx].add(readText());
                } else {
                    // Tag was not on the list, skip the tag and its value
                    findTagEnd();
                }
            }
            // Getting the next tag
            tag = nextTag();
        }
        // All tags and values were retrieved
    }

    /**
     * Moves pointer to the next tag in the data. If this is the closing tag
     * or the last tag, returns null. This function is part of the parseTags
     * function.
     *
     * @return Tag name or null if there are no more tags to be found
     *
     * @see #parseTags
     */
    private String nextTag() {
        String tagName = null;
        // Stops six bytes before the end, so a very short trailing element is never reported.
        while (pos < xmlBytes.length - 6) {
            if (xmlBytes[pos] == 0x3C) { // Opening tag
                pos++;
                // On "</" the position is moved past the "</" and one more byte and null is
                // returned, which ends the current level. The closing name is not checked against
                // the open element.
                if (xmlBytes[pos] == 0x2F) {
                    // Closing tag: closing tag starts with "</"
                    pos += 3;
                    return tagName;
                } else if (xmlBytes[pos] == 0x3F) { // XML header: ignoring
                    pos++;
                    return nextTag();
                } else {
                    // Start tag: reading tag symbols
                    int startPos = pos;
                    while (pos < xmlBytes.length - 4) {
                        pos++;
                        if (xmlBytes[pos] == 0x3E) { // End of tag (">")
                            pos++;
                            // A start tag ending in "/>" has no content and is skipped. The
                            // returned name covers everything between "<" and ">", so an element
                            // with attributes will not match a plain path.
                            if (xmlBytes[pos - 2] == 0x2F) { // Self-closing
                                // tag
                                return nextTag();
                            } else {
                                // Reading tag name
                                return new String(xmlBytes, startPos, pos
                                        - startPos - 1);
                            }
                        }
                    }
                }
            }
            pos++;
        }
        return tagName;
    }
    /**
     * Reads text starting from the current position in the data until
     * the closing tag of the current parent tag. Returns all text in it.
     *
     * @return Tag value
     */
    private String readText() {
        int startText = pos;
        // The text runs up to the start of the matching closing tag. Nested markup inside is kept
        // as raw text.
        int endText = findTagEnd();
        String text = "";
        // findTagEnd returns -1 when no end is found, which fails this check, so an unterminated
        // element yields "".
        if (endText >= startText) {
            byte[] buf = new byte[endText - startText];
            System.arraycopy(xmlBytes, startText, buf, 0, buf.length);
            String tmp = null;
            try {
                tmp = new String(buf, "UTF-8");
            } catch (Exception e) {
                // UTF-8 unsupported
            }
            if (tmp == null) {
                // Default encoding
                tmp = new String(buf);
            }
            if (tmp != null) {
                text = tmp;
            }
            // &quot;,&amp;,&lt;,&gt;,&apos;
            text = replaceAll(text, "&lt;", "<");
            text = replaceAll(text, "&gt;", ">");
            text = replaceAll(text, "&quot;", "\"");
            text = replaceAll(text, "&apos;", "'");
            // &amp; is decoded last, so "&amp;lt;" becomes "&lt;" and not "<".
            text = replaceAll(text, "&amp;", "&");
        }
        return text;
    }

    /**
     * Looks for the closing tag of the current parent tag and returns
     * the position in the data of its beginning. Moves the pointer to
     * the next symbol after the tag ends. If nested tags are found,
     * this function is called recursively for each of them.
     *
     * @return Position of the tag (or -1 if not found); pointer points
     *         at the next symbol after the closing tag
     */
    private int findTagEnd() {
        while (pos < xmlBytes.length) {
            if ((xmlBytes[pos] == 0x3C) && pos < (xmlBytes.length - 1)) {
                // Tag
                if (xmlBytes[pos + 1] == 0x3F) { // XML header, ignoring
                    pos++;
                    continue;
                }
                if (xmlBytes[pos + 1] == 0x2F) { // End tag
                    int startPos = pos;
                    pos += 2;
                    while (pos < xmlBytes.length) {
                        if (xmlBytes[pos] == 0x3E) {
                            pos++;
                            return startPos;
                        }
                        pos++;
                    }
                    continue;
                } else {
                    // Another start tag: skipping
                    pos++;
                    // A nested start tag is skipped by a recursive call, which consumes up to and
                    // including its own end. This keeps inner closing tags from ending the outer
                    // search.
                    findTagEnd();
                    continue;
                }
            } else if ((xmlBytes[pos] == 0x2F) && pos < (xmlBytes.length - 1)
                    && xmlBytes[pos + 1] == 0x3E) {
                // End tag ending with "/>"
                int startPos = pos;
                pos += 2;
                return startPos;
            }
            pos++;
        }
        return -1;
    }

    /**
     * Replaces every occurrence of a string in a string
     *
     * @param str
     *            String to work on
     * @param toReplace
     *            Strings that needs to be replaced
     * @param replacement
     *            Replacement string
     * @return New string
     */
    private String replaceAll(String str, String toReplace, String replacement) {
        int i = str.indexOf(toReplace);
        if (i != -1) {
            StringBuffer sb = new StringBuffer();
            int start = 0;
            do {
                sb.append(str.substring(start, i)).append(replacement);
                start = i + toReplace.length();
                i = str.indexOf(toReplace, start);
            } while (i != -1);
            sb.append(str.substring(start));
            str = sb.toString();
        }
        return str;
    }
}
