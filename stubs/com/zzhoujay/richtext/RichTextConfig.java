// Stand-in for RichText (com.zzhoujay.richtext) RichTextConfig, written for this project from its callers.
package com.zzhoujay.richtext;

import android.widget.TextView;

import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

/** Settings of one rich text, built by RichText.from(...) and its chained setters. */
public class RichTextConfig {
    public final String source;
    /** null = clickable when an image click listener is set. */
    Boolean clickable;
    ImageHolder.ScaleType scaleType = ImageHolder.ScaleType.none;
    DrawableGetter errorImage;
    ImageFixCallback imageFixCallback;
    OnImageClickListener onImageClickListener;
    boolean singleLoad = true;
    boolean autoFix = true;
    boolean resetSize;

    RichTextConfig(String source) {
        this.source = source;
    }

    public boolean isClickable() {
        return clickable != null ? clickable : onImageClickListener != null;
    }

    /** Chained setters; into(TextView) renders. */
    public static class RichTextConfigBuild {
        private final RichTextConfig config;

        RichTextConfigBuild(String source) {
            config = new RichTextConfig(source);
        }

        /** Whether images (and links) react to taps. */
        public RichTextConfigBuild clickable(boolean clickable) {
            config.clickable = clickable;
            return this;
        }

        public RichTextConfigBuild scaleType(ImageHolder.ScaleType scaleType) {
            config.scaleType = scaleType;
            return this;
        }

        /** Drawable shown for an image that fails to load. */
        public RichTextConfigBuild errorImage(DrawableGetter errorImage) {
            config.errorImage = errorImage;
            return this;
        }

        public RichTextConfigBuild fix(ImageFixCallback callback) {
            config.imageFixCallback = callback;
            return this;
        }

        public RichTextConfigBuild imageClick(OnImageClickListener listener) {
            config.onImageClickListener = listener;
            return this;
        }

        /** Load the images one after another. */
        public RichTextConfigBuild singleLoad(boolean singleLoad) {
            config.singleLoad = singleLoad;
            return this;
        }

        /** Scale images wider than the text down to its width. */
        public RichTextConfigBuild autoFix(boolean autoFix) {
            config.autoFix = autoFix;
            return this;
        }

        /** Show images at the width/height given in the HTML, when given. */
        public RichTextConfigBuild resetSize(boolean resetSize) {
            config.resetSize = resetSize;
            return this;
        }

        /** Renders the text into the TextView now; images are filled in as they load. */
        public RichText into(TextView textView) {
            RichText richText = new RichText(config, textView);
            richText.render();
            return richText;
        }
    }
}
