/*
 * Parcelable holder for one preview image, given by a local file path, a remote URL, or both.
 */
package com.ralnetix.ygapp.previewphoto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 预览图片信息
 */
public class PrePhotoInfo implements Parcelable {

	private String path;
	private String url;

    public PrePhotoInfo() {
    }

    /**
     * Reads path then url, the same order writeToParcel writes them; changing one order without
     * the other would swap the two fields.
     */
    public PrePhotoInfo(Parcel in) {
		path = in.readString();
		url = in.readString();
	}

	public static final Creator<PrePhotoInfo> CREATOR = new Creator<PrePhotoInfo>() {
		@Override
		public PrePhotoInfo createFromParcel(Parcel in) {
			return new PrePhotoInfo(in);
		}

		@Override
		public PrePhotoInfo[] newArray(int size) {
			return new PrePhotoInfo[size];
		}
	};

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(path);
		dest.writeString(url);
	}
}
