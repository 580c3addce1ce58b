// Stand-in for the Phoenix picker's MimeType (com.guoxiaoxing.phoenix, not served here): the media kinds a
// pick can ask for and a MediaEntity reports as its file type.
package com.guoxiaoxing.phoenix.core.model;

public final class MimeType {
    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    /** The file type for a MIME type such as "video/mp4"; unknown types count as images. */
    public static int fileTypeOf(String mimeType) {
        if (mimeType != null && mimeType.startsWith("video/")) {
            return ofVideo();
        }
        return ofImage();
    }
}
