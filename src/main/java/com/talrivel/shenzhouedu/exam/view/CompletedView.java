/*
 * A custom View that draws a ring: a full circle as the track, then an arc starting at the top and
 * running clockwise for progress out of 100. setProgress clamps the value and asks for a redraw.
 * onDraw recomputes the square bounds from the current size each time, so the ring stays centred
 * and fits the smaller side.
 */
package com.talrivel.shenzhouedu.exam.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 练习报告中的环形进度(正确率 0~100)
 */
public class CompletedView extends View {

    private static final int TOTAL_PROGRESS = 100;
    private final Paint circlePaint;
    private final Paint ringPaint;
    /**
     * 8 dp converted to pixels with the display density, so at density 2.0 it is 16 px. Both
     * paints share this width so the track and the arc line up exactly.
     */
    private final float strokeWidth;
    /**
     * Reused on every draw so onDraw allocates nothing.
     */
    private final RectF oval = new RectF();
    private int progress;

    public CompletedView(Context context) {
        // Both shorter constructors chain to the three-argument one, which is the only place the
        // final paints and stroke width are assigned.
        this(context, null);
    }

    public CompletedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompletedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(Color.parseColor("#e5e5e5"));
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(strokeWidth);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setColor(Color.parseColor("#3e83e5"));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        // Round caps are on the progress arc only, so its ends look rounded over the flat track.
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getProgress() {
        return progress;
    }

    /**
     * @param progress 0~100, 超出范围的取边界值
     */
    public void setProgress(int progress) {
        // Clamps to 0 to 100: -5 becomes 0 and 130 becomes 100.
        this.progress = Math.max(0, Math.min(TOTAL_PROGRESS, progress));
        // Works from any thread. The redraw happens later on the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so the oval is inset by half the stroke on each side to
        // keep the whole ring inside the view.
        float half = strokeWidth / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        // For example, width 200, height 160 and stroke 16 give size 160, left 20 + 8 = 28 and top
        // 0 + 8 = 8. The oval then runs from 28,8 to 172,152, a 144 px circle.
        oval.set(left, top, left + size - strokeWidth, top + size - strokeWidth);
        canvas.drawArc(oval, 0, 360, false, circlePaint);
        // Skipped at 0 so the round caps do not leave a dot when there is no progress.
        if (progress > 0) {
            // -90 degrees starts at twelve o'clock. The sweep is progress times 3.6 degrees, so 75
            // gives 270, and multiplying by the float first keeps a progress of 1 at 3.6 rather
            // than truncating.
            canvas.drawArc(oval, -90, 360f * progress / TOTAL_PROGRESS, false, ringPaint);
        }
    }
}
