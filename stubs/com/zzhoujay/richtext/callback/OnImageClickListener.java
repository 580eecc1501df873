// Stand-in for RichText (com.zzhoujay.richtext.callback) OnImageClickListener, written for this project from its callers.
package com.zzhoujay.richtext.callback;

import java.util.List;

/** An image of the text was tapped: all image URLs of the text (an ArrayList) and its index. */
public interface OnImageClickListener {
    void imageClicked(List<String> imageUrls, int position);
}
