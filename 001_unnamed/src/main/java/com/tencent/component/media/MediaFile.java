/*
 * Maps file extensions to numeric media types and mime types through a static table filled once at
 * class load. getFileType takes the text after the last dot, upper-cases it and looks it up. The
 * is...FileType checks classify a type number as audio, video or image by the contiguous range it
 * falls in.
 */
package com.tencent.component.media;

import java.util.HashMap;
import java.util.Locale;

/**
 * Tells the kind of a media file from its extension.
 */
public final class MediaFile {
    public static final int FILE_TYPE_MP3 = 1;
    public static final int FILE_TYPE_M4A = 2;
    public static final int FILE_TYPE_WAV = 3;
    public static final int FILE_TYPE_AMR = 4;
    /**
     * AAC's 8 is the top of the audio range and OGG's 7 sits below it, so both pass
     * isAudioFileType.
     */
    public static final int FILE_TYPE_AAC = 8;
    public static final int FILE_TYPE_OGG = 7;
    private static final int FIRST_AUDIO_FILE_TYPE = FILE_TYPE_MP3;
    private static final int LAST_AUDIO_FILE_TYPE = FILE_TYPE_AAC;

    public static final int FILE_TYPE_MP4 = 21;
    public static final int FILE_TYPE_M4V = 22;
    public static final int FILE_TYPE_3GPP = 23;
    public static final int FILE_TYPE_3GPP2 = 24;
    public static final int FILE_TYPE_WMV = 25;
    public static final int FILE_TYPE_ASF = 26;
    public static final int FILE_TYPE_MKV = 27;
    public static final int FILE_TYPE_MP2TS = 28;
    public static final int FILE_TYPE_AVI = 29;
    public static final int FILE_TYPE_WEBM = 30;
    public static final int FILE_TYPE_FLV = 31;
    public static final int FILE_TYPE_MOV = 32;
    /**
     * Video types run without gaps from 21 to 32, and images from 61 to 65, so each FIRST/LAST
     * pair covers its whole group.
     */
    private static final int FIRST_VIDEO_FILE_TYPE = FILE_TYPE_MP4;
    private static final int LAST_VIDEO_FILE_TYPE = FILE_TYPE_MOV;

    public static final int FILE_TYPE_JPEG = 61;
    public static final int FILE_TYPE_GIF = 62;
    public static final int FILE_TYPE_PNG = 63;
    public static final int FILE_TYPE_BMP = 64;
    public static final int FILE_TYPE_WEBP = 65;
    private static final int FIRST_IMAGE_FILE_TYPE = FILE_TYPE_JPEG;
    private static final int LAST_IMAGE_FILE_TYPE = FILE_TYPE_WEBP;

    /**
     * Must stay declared above the static block. Static initializers run in source order, so if
     * the block came first, add would find this map still null.
     */
    private static final HashMap<String, MediaFileType> TYPES = new HashMap<String, MediaFileType>();

    /**
     * A file type and its mime type.
     */
    public static class MediaFileType {
        public final int fileType;
        public final String mimeType;

        MediaFileType(int fileType, String mimeType) {
            this.fileType = fileType;
            this.mimeType = mimeType;
        }
    }

    static {
        add("MP3", FILE_TYPE_MP3, "audio/mpeg");
        add("M4A", FILE_TYPE_M4A, "audio/mp4");
        add("WAV", FILE_TYPE_WAV, "audio/x-wav");
        add("AMR", FILE_TYPE_AMR, "audio/amr");
        add("AAC", FILE_TYPE_AAC, "audio/aac");
        add("OGG", FILE_TYPE_OGG, "audio/ogg");
        add("MP4", FILE_TYPE_MP4, "video/mp4");
        add("M4V", FILE_TYPE_M4V, "video/mp4");
        // Several spellings of one format share a file type and mime type, so 3GP and 3GPP give
        // equal results.
        add("3GP", FILE_TYPE_3GPP, "video/3gpp");
        add("3GPP", FILE_TYPE_3GPP, "video/3gpp");
        add("3G2", FILE_TYPE_3GPP2, "video/3gpp2");
        add("3GPP2", FILE_TYPE_3GPP2, "video/3gpp2");
        add("WMV", FILE_TYPE_WMV, "video/x-ms-wmv");
        add("ASF", FILE_TYPE_ASF, "video/x-ms-asf");
        add("MKV", FILE_TYPE_MKV, "video/x-matroska");
        add("TS", FILE_TYPE_MP2TS, "video/mp2ts");
        add("AVI", FILE_TYPE_AVI, "video/avi");
        add("WEBM", FILE_TYPE_WEBM, "video/webm");
        add("FLV", FILE_TYPE_FLV, "video/x-flv");
        add("MOV", FILE_TYPE_MOV, "video/quicktime");
        add("JPG", FILE_TYPE_JPEG, "image/jpeg");
        add("JPEG", FILE_TYPE_JPEG, "image/jpeg");
        add("GIF", FILE_TYPE_GIF, "image/gif");
        add("PNG", FILE_TYPE_PNG, "image/png");
        add("BMP", FILE_TYPE_BMP, "image/x-ms-bmp");
        add("WEBP", FILE_TYPE_WEBP, "image/webp");
    }

    private MediaFile() {
    }

    private static void add(String extension, int fileType, String mimeType) {
        TYPES.put(extension, new MediaFileType(fileType, mimeType));
    }

    /**
     * The type of the file from its extension, or null when the extension is unknown.
     */
    public static MediaFileType getFileType(String path) {
        if (path == null) {
            return null;
        }
        // Example: "clips/a.b/video.Mp4" uses the last dot, before "Mp4", which becomes "MP4".
        // "name." and "noext" return null. ".png" finds PNG, because a dot at index 0 still leaves
        // text after it.
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot == path.length() - 1) {
            return null;
        }
        return TYPES.get(path.substring(dot + 1).toUpperCase(Locale.ROOT));
    }

    /**
     * Takes a type number such as MediaFileType.fileType and tests it against the audio bounds;
     * MP3 at 1 and AAC at 8 both pass.
     */
    public static boolean isAudioFileType(int fileType) {
        return fileType >= FIRST_AUDIO_FILE_TYPE && fileType <= LAST_AUDIO_FILE_TYPE;
    }

    public static boolean isVideoFileType(int fileType) {
        return fileType >= FIRST_VIDEO_FILE_TYPE && fileType <= LAST_VIDEO_FILE_TYPE;
    }

    public static boolean isImageFileType(int fileType) {
        return fileType >= FIRST_IMAGE_FILE_TYPE && fileType <= LAST_IMAGE_FILE_TYPE;
    }
}
