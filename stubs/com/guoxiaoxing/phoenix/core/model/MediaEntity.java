// Stand-in for the Phoenix picker's MediaEntity (com.guoxiaoxing.phoenix, not served here): one picked file,
// a local path readable with java.io.File, its MIME type, MimeType file type and size in bytes.
// Serializable, so a list of them travels in the result Intent (see Phoenix.EXTRA_RESULT).
package com.guoxiaoxing.phoenix.core.model;

import java.io.Serializable;

public class MediaEntity implements Serializable {
    private final String localPath;
    private final String mimeType;
    private final int fileType;
    private final long size;

    public MediaEntity(String localPath, String mimeType, long size) {
        this.localPath = localPath;
        this.mimeType = mimeType;
        this.fileType = MimeType.fileTypeOf(mimeType);
        this.size = size;
    }

    public String getLocalPath() {
        return localPath;
    }

    /** The path to show or upload: no compressing or editing happens here, so the local path. */
    public String getFinalPath() {
        return localPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getFileType() {
        return fileType;
    }

    public long getSize() {
        return size;
    }
}
