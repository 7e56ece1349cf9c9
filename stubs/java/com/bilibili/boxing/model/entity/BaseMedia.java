/*
 * Stand-in for the Boxing library, which no registry serves: a picked file, with its path.
 */
package com.bilibili.boxing.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseMedia implements Parcelable {
    private String path;

    protected BaseMedia(String path) {
        this.path = path;
    }

    /**
     * The file's path.
     */
    public String getPath() {
        return path;
    }

    /**
     * Sets the file's path.
     */
    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }
}
