// Stand-in for RichText (com.zzhoujay.richtext.callback) ImageFixCallback, written for this project from its callers.
package com.zzhoujay.richtext.callback;

import com.zzhoujay.richtext.ImageHolder;

/**
 * Steps of loading one image, on the main thread: onInit, onLoading, then onSizeReady (the
 * image's own size; the SizeHolder may be changed to the size to decode to) and onImageReady
 * (the size it will be shown at; the holder's size, if set, is used), or onFailure.
 */
public interface ImageFixCallback {
    void onInit(ImageHolder holder);

    void onLoading(ImageHolder holder);

    void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder);

    void onImageReady(ImageHolder holder, int width, int height);

    void onFailure(ImageHolder holder, Exception e);
}
