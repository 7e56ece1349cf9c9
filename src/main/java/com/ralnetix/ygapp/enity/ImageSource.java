/*
 * Contract for a serializable image that supplies its original or a thumbnail sized by width and
 * height.
 */
package com.ralnetix.ygapp.enity;

import java.io.Serializable;

public interface ImageSource extends Serializable {
    ImageObject getOrigin();
    ImageObject getThumb(int width, int height);
}
