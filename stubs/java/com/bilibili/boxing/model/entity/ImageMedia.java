/*
 * Stand-in for the Boxing library, which no registry serves: the BaseMedia the picker gives for
 * each picked file (an image, or a video in video mode).
 */
package com.bilibili.boxing.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageMedia extends BaseMedia {

    public ImageMedia(String path) {
        super(path);
    }

    public static final Parcelable.Creator<ImageMedia> CREATOR = new Parcelable.Creator<ImageMedia>() {
        @Override
        public ImageMedia createFromParcel(Parcel source) {
            return new ImageMedia(source.readString());
        }

        @Override
        public ImageMedia[] newArray(int size) {
            return new ImageMedia[size];
        }
    };
}
