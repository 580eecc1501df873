package com.talrivel.shenzhouedu.widget;

/**
 * 话题分享弹窗: the same bottom share sheet as {@link BottomDialog} (system share, copy link); shown
 * with type 2 its extra entry "截图分享" goes to the share click listener.
 */
public class ShareDialog extends BottomDialog {

    public ShareDialog(String shareUrl, String title, String description, String imageUrl) {
        super(shareUrl, title, description, imageUrl);
    }
}
