// Stand-in for ExpandableTextView (me.chensir.expandabletextview), written for this project from its callers.
package me.chensir.expandabletextview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text block that shows at most maxCollapsedLines lines (default 8) and a toggle ("展开" / "收起")
 * when the text is longer; tapping the toggle expands or collapses it. The text view and the toggle
 * are the children with ids "expandable_text" and "expand_collapse" (else the first TextView child,
 * or views it creates).
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int DEFAULT_MAX_COLLAPSED_LINES = 8;

    private TextView mTv;
    private TextView mToggle;
    private int mMaxCollapsedLines = DEFAULT_MAX_COLLAPSED_LINES;
    private boolean mCollapsed = true;
    private boolean mRelayout;
    private CharSequence mExpandText = "展开";
    private CharSequence mCollapseText = "收起";

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only the maxCollapsedLines count is read from the attributes, matched by bare name; other
     * attributes the library takes, such as animation settings, are ignored.
     */
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("maxCollapsedLines".equals(attrs.getAttributeName(i))) {
                    mMaxCollapsedLines = attrs.getAttributeIntValue(i, DEFAULT_MAX_COLLAPSED_LINES);
                }
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViews();
    }

    private void findViews() {
        if (mTv != null) {
            return;
        }
        View tv = findViewById(idNamed("expandable_text"));
        View toggle = findViewById(idNamed("expand_collapse"));
        if (!(tv instanceof TextView)) {
            tv = null;
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof TextView && getChildAt(i) != toggle) {
                    tv = getChildAt(i);
                    break;
                }
            }
        }
        if (tv == null) {
            tv = new TextView(getContext());
            addView(tv, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mTv = (TextView) tv;
        if (!(toggle instanceof TextView)) {
            toggle = new TextView(getContext());
            addView(toggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        mToggle = (TextView) toggle;
        mToggle.setText(mExpandText);
        mToggle.setVisibility(GONE);
        mToggle.setOnClickListener(this);
    }

    private int idNamed(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    public void setText(CharSequence text) {
        findViews();
        mRelayout = true;
        mTv.setText(text);
        setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
        requestLayout();
    }

    public CharSequence getText() {
        return mTv == null ? "" : mTv.getText();
    }

    public boolean isCollapsed() {
        return mCollapsed;
    }

    @Override
    public void onClick(View v) {
        if (mToggle.getVisibility() != VISIBLE) {
            return;
        }
        // The text expands or collapses at once, without the height animation the library runs
        // when the toggle is tapped.
        mCollapsed = !mCollapsed;
        mToggle.setText(mCollapsed ? mExpandText : mCollapseText);
        mTv.setMaxLines(mCollapsed ? mMaxCollapsedLines : Integer.MAX_VALUE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        findViews();
        if (!mRelayout || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        mRelayout = false;
        // Measure the whole text first to learn whether it needs the toggle.
        mToggle.setVisibility(GONE);
        mTv.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mTv.getLineCount() <= mMaxCollapsedLines) {
            return;
        }
        if (mCollapsed) {
            mTv.setMaxLines(mMaxCollapsedLines);
        }
        mToggle.setText(mCollapsed ? mExpandText : mCollapseText);
        mToggle.setVisibility(VISIBLE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
