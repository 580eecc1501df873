/*
 * Builds a single spannable text from a list of CommentInfo replies and handles taps on its parts
 * itself. setData copies the list into infos and calls render. render writes one line per reply up
 * to maxlines, with clickable name spans and colored connector and comment spans, and adds a
 * trailing more line when replies are cut off. onTouchEvent finds the ClickableSpan under the
 * finger on press and fires it on release over that same span. Gestures that start outside every
 * span go to the view's normal click handling. The setters only store values, so they take effect
 * at the next setData.
 */
package com.talrivel.shenzhouedu.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论回复列表: shows replies as lines "name 回复 toName: comment". Names are clickable; when there are
 * more replies than {@link #setMaxlines(int)}, a last line with the "more" text is added, and a tap
 * on it reports {@link onCommentListener#onCheckAllClick()} then
 * {@link onCommentListener#onOtherClick()}. A tap anywhere else reports onOtherClick. The list given
 * is copied, so callers may reuse theirs.
 */
public class CommentListTextView extends TextView {

    private final List<CommentInfo> infos = new ArrayList<>();
    /**
     * Integer.MAX_VALUE means no limit; with 0, no replies are shown and any non-empty list gets
     * only the more line.
     */
    private int maxlines = Integer.MAX_VALUE;
    private String moreStr = "查看更多";
    private String talkStr = "回复";
    private int nameColor = Color.parseColor("#999999");
    private int commentColor = Color.BLACK;
    private int talkColor = Color.BLACK;
    private onCommentListener listener;
    /**
     * The span under the last ACTION_DOWN; while it is non-null, the rest of the gesture is
     * consumed by this view.
     */
    private ClickableSpan pressedSpan;

    public CommentListTextView(Context context) {
        this(context, null);
    }

    public CommentListTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CommentListTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reached only by taps that do not start on a span, because onTouchEvent keeps those taps
        // away from the base class.
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onOtherClick();
            }
        });
    }

    public void setMaxlines(int maxlines) {
        this.maxlines = maxlines;
    }

    public void setMoreStr(String moreStr) {
        this.moreStr = moreStr;
    }

    public void setNameColor(int nameColor) {
        this.nameColor = nameColor;
    }

    public void setCommentColor(int commentColor) {
        this.commentColor = commentColor;
    }

    public void setTalkStr(String talkStr) {
        this.talkStr = talkStr;
    }

    public void setTalkColor(int talkColor) {
        this.talkColor = talkColor;
    }

    public void setonCommentListener(onCommentListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the given replies (at most maxlines of them, then the "more" line).
     */
    public void setData(List<CommentInfo> list) {
        // Clears before copying, so a null list empties the view.
        infos.clear();
        if (list != null) {
            infos.addAll(list);
        }
        render();
    }

    /**
     * Same as {@link #setData(List)}: the whole list collected so far, shown again.
     */
    public void setDataList(List<CommentInfo> list) {
        setData(list);
    }

    public List<CommentInfo> getData() {
        // A copy; changing it does not change what is shown.
        return new ArrayList<>(infos);
    }

    private void render() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Example: 5 replies with maxlines 3 give rows 0 to 2 and then the more line; 3 replies
        // with maxlines 3 give no more line.
        int shown = Math.min(infos.size(), maxlines);
        for (int i = 0; i < shown; i++) {
            // Copied into finals so that each span's handler reports its own row index and reply.
            final int position = i;
            final CommentInfo info = infos.get(i);
            // The newline goes between rows, so there is no leading blank line.
            if (i > 0) {
                builder.append("\n");
            }
            appendName(builder, info.getNickname(), new NameSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onNickNameClick(position, info);
                    }
                }
            });
            // The connector and the second name appear only for a non-empty tonickname; otherwise
            // the line reads name: comment.
            if (!TextUtils.isEmpty(info.getTonickname())) {
                append(builder, " " + talkStr + " ", talkColor);
                appendName(builder, info.getTonickname(), new NameSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (listener != null) {
                            listener.onToNickNameClick(position, info);
                        }
                    }
                });
            }
            // A null comment becomes empty, which leaves just "name: " on the line.
            append(builder, ": " + (info.getComment() == null ? "" : info.getComment()), commentColor);
        }
        if (infos.size() > maxlines) {
            // The more line is a name-colored clickable span itself, so spanAt finds it just as it
            // finds a nickname.
            builder.append("\n");
            int start = builder.length();
            builder.append(moreStr);
            builder.setSpan(new NameSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onCheckAllClick();
                        listener.onOtherClick();
                    }
                }
            }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
    }

    private void appendName(SpannableStringBuilder builder, String name, ClickableSpan span) {
        int start = builder.length();
        builder.append(name == null ? "" : name);
        builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void append(SpannableStringBuilder builder, String text, int color) {
        int start = builder.length();
        builder.append(text);
        // Only a color span; these parts are not clickable, and taps on them count as plain
        // clicks.
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * A tap on a name (or the "more" line) goes to its span; any other tap is a plain click.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Pressing on a span claims the whole gesture by returning true, so the base class
            // never starts a click for it.
            pressedSpan = spanAt(event);
            if (pressedSpan != null) {
                return true;
            }
        } else if (pressedSpan != null) {
            // Fires only when the finger lifts over the same span it pressed; sliding off cancels
            // the tap.
            if (action == MotionEvent.ACTION_UP && pressedSpan == spanAt(event)) {
                pressedSpan.onClick(this);
            }
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Cleared on up or cancel so the next gesture starts fresh; moves in between keep
                // it.
                pressedSpan = null;
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private ClickableSpan spanAt(MotionEvent event) {
        Layout layout = getLayout();
        if (layout == null || !(getText() instanceof Spanned)) {
            return null;
        }
        // Converts view coordinates to layout coordinates by removing padding and adding scroll.
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = layout.getLineForVertical(y);
        // Without this check, taps to the right of a line's text would map to its last character
        // and hit the span that ends there.
        if (x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = ((Spanned) getText()).getSpans(offset, offset, ClickableSpan.class);
        // The first clickable span at that character is the one used.
        return spans.length > 0 ? spans[0] : null;
    }

    private abstract class NameSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            // nameColor is read when the span is drawn, not when it is created.
            ds.setColor(nameColor);
            ds.setUnderlineText(false);
        }
    }

    /**
     * One reply: who wrote it (nickname, id), to whom (tonickname, id) and the text.
     */
    public static class CommentInfo {
        private String comment;
        private String nickname;
        private String tonickname;
        private int nickNameId;
        private int tonickNameId;

        /**
         * The text setters return this for chaining; the id setters do not.
         */
        public CommentInfo setComment(String comment) {
            this.comment = comment;
            return this;
        }

        public CommentInfo setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public CommentInfo setTonickname(String tonickname) {
            this.tonickname = tonickname;
            return this;
        }

        public void setNickNameId(int nickNameId) {
            this.nickNameId = nickNameId;
        }

        public void setTonickNameId(int tonickNameId) {
            this.tonickNameId = tonickNameId;
        }

        public String getComment() {
            return comment;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTonickname() {
            return tonickname;
        }

        public int getNickNameId() {
            return nickNameId;
        }

        public int getTonickNameId() {
            return tonickNameId;
        }
    }

    public interface onCommentListener {
        void onCommentItemClick(int position, CommentInfo info);

        void onCheckAllClick();

        void onNickNameClick(int position, CommentInfo info);

        void onToNickNameClick(int position, CommentInfo info);

        void onOtherClick();
    }
}
