/*
 * Holds one Drive file's metadata in plain fields with getters and setters. Every field is null
 * until it is set, and no value is checked.
 */
package com.alvilio.note.helpers;

import com.google.api.client.util.DateTime;

/**
 * One file found on or written to Drive: its id, name, MIME type, last change and size.
 */
public class DriveFile {

    private String id;
    private String name;
    private String mimeType;
    /**
     * This is the Google API client's DateTime type, not java.util.Date.
     */
    private DateTime modifiedTime;
    /**
     * Boxed, so it stays null when no size was set, where a primitive would read as 0.
     */
    private Long size;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public DateTime getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(DateTime modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }
}
