// Stand-in for RichText (com.zzhoujay.richtext.callback) DrawableGetter, written for this project from its callers.
package com.zzhoujay.richtext.callback;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichTextConfig;

/** Supplies a drawable for an image (e.g. the one shown when it fails to load). */
public interface DrawableGetter {
    Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView);
}
