// Stand-in for RichText (com.zzhoujay.richtext) ImageHolder, written for this project from its callers.
package com.zzhoujay.richtext;

/** One image of a rich text: its source, index and display size (-1 = not set). */
public class ImageHolder {

    /** How an image is fitted; fit_center scales it down to the text width, keeping its ratio. */
    public enum ScaleType {
        none, fit_center
    }

    /** The size an image is decoded to. */
    public static class SizeHolder {
        private int width;
        private int height;

        public SizeHolder(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    private final String source;
    private final int position;
    private int width = -1;
    private int height = -1;

    public ImageHolder(String source, int position) {
        this.source = source;
        this.position = position;
    }

    public String getSource() {
        return source;
    }

    public int getPosition() {
        return position;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
