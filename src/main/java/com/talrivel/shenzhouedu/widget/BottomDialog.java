/*
 * Builds a bottom-anchored share sheet from a link, a title and an optional description. It keeps
 * the Dialog it last created so that dismiss can close it. show(activity, type) inflates
 * c_dialog_share, stretches the window to full width and picks the extra row's label by type.
 * Every row's handler closes the sheet after acting: system share sends a text intent through a
 * chooser, copy puts the link on the clipboard, and the extra row hands off to the listener.
 */
package com.talrivel.shenzhouedu.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.util.ToastUtil;

/**
 * 分享弹窗(底部): 把分享链接交给系统的分享面板, 或复制链接. type 0 只有这两项; type 1 另有
 * "生成邀请卡", type 2 另有 "截图分享", 这一项交给 {@link OnShareClickListener}.
 */
public class BottomDialog {

    private final String shareUrl;
    private final String title;
    private final String description;
    private final String imageUrl;
    private OnShareClickListener onShareClickListener;
    /**
     * Replaced on each show call, so dismiss only reaches the dialog from the most recent show.
     */
    private Dialog dialog;

    public BottomDialog(String shareUrl, String title, String description, String imageUrl) {
        this.shareUrl = shareUrl;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
    }

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    public void show(final Activity activity, int type) {
        dialog = new Dialog(activity);
        // Must come before setContentView; the dialog then has no title bar above the layout.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.c_dialog_share);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ((TextView) dialog.findViewById(R.id.c_share_title)).setText(title);
        TextView extra = (TextView) dialog.findViewById(R.id.c_share_extra);
        if (type == 1) {
            extra.setText("生成邀请卡");
        } else if (type == 2) {
            extra.setText("截图分享");
        } else {
            // Any other type, including 0, hides the row; its click handler is still attached but
            // cannot be reached while the row is GONE.
            extra.setVisibility(View.GONE);
        }
        dialog.findViewById(R.id.c_share_system).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_SUBJECT, title);
                // Description and link share one text body: description "Course" with link u gives
                // "Course\nu", and a null description leaves just u.
                send.putExtra(Intent.EXTRA_TEXT, (description == null ? "" : description + "\n") + shareUrl);
                activity.startActivity(Intent.createChooser(send, "分享到"));
                dismiss();
            }
        });
        dialog.findViewById(R.id.c_share_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(title, shareUrl));
                ToastUtil.showShort("链接已复制");
                dismiss();
            }
        });
        extra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes before notifying; with no listener set, this row only closes the sheet.
                dismiss();
                if (onShareClickListener != null) {
                    onShareClickListener.onShareClick();
                }
            }
        });
        dialog.findViewById(R.id.c_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog.show();
    }

    public void dismiss() {
        // Does nothing before the first show or when the dialog is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface OnShareClickListener {
        void onShareClick();
    }
}
