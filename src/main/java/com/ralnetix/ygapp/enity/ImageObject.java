/*
 * Bare holder with public fields and no accessors: url starts null, width and height start at 0.
 */
package com.ralnetix.ygapp.enity;

public class ImageObject {
    public String url;
    public int width,height;
}
