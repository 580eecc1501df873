// Stand-in for BGAPhotoPicker (cn.bingoogolapple.photopicker.widget) grid base, written for this project from its callers.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** Lays its children out as square cells in rows of getColumnCount(), wrapping its height. */
abstract class BGAPhotoGrid extends ViewGroup {
    protected final int spacing;

    BGAPhotoGrid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    protected abstract int getColumnCount();

    /** Width of one cell as a part of the available width (1 = a normal cell). */
    protected float getCellScale() {
        return 1f;
    }

    private int cellSize(int width) {
        int cols = getColumnCount();
        int cell = (width - getPaddingLeft() - getPaddingRight() - (cols - 1) * spacing) / cols;
        return Math.max(0, (int) (cell * getCellScale()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || width == 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        int cell = cellSize(width);
        int n = getChildCount();
        int cols = getColumnCount();
        int rows = n == 0 ? 0 : (n + cols - 1) / cols;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < n; i++) {
            getChildAt(i).measure(spec, spec);
        }
        int height = getPaddingTop() + getPaddingBottom() + (rows == 0 ? 0 : rows * cell + (rows - 1) * spacing);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        int cols = getColumnCount();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int row = i / cols;
            int col = i % cols;
            int left = getPaddingLeft() + col * (cell + spacing);
            int top = getPaddingTop() + row * (cell + spacing);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
