// Stand-in for WaveView by gelitenight (com.gelitenight.waveview.library), written for this project from its callers.
package com.gelitenight.waveview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Water drawn inside a circle or square: two sine waves (behind and front colours) at the water
 * level, with an optional border. The ratios (water level, amplitude, shift) can be
 * animated by their setters, e.g. with ObjectAnimator on "waveShiftRatio".
 */
public class WaveView extends View {

    public enum ShapeType {
        CIRCLE,
        SQUARE
    }

    private static final float DEFAULT_AMPLITUDE_RATIO = 0.05f;
    private static final float DEFAULT_WATER_LEVEL_RATIO = 0.5f;
    private static final float DEFAULT_WAVE_LENGTH_RATIO = 1.0f;
    private static final float DEFAULT_WAVE_SHIFT_RATIO = 0.0f;

    private float mAmplitudeRatio = DEFAULT_AMPLITUDE_RATIO;
    private float mWaterLevelRatio = DEFAULT_WATER_LEVEL_RATIO;
    /**
     * Fixed at 1 here, so one wave always spans the view width; the library's WaveView lets
     * callers change the wave length ratio through a setter.
     */
    private final float mWaveLengthRatio = DEFAULT_WAVE_LENGTH_RATIO;
    private float mWaveShiftRatio = DEFAULT_WAVE_SHIFT_RATIO;
    private boolean mShowWave = true;
    private ShapeType mShapeType = ShapeType.CIRCLE;
    private int mBehindWaveColor = Color.parseColor("#28FFFFFF");
    private int mFrontWaveColor = Color.parseColor("#3CFFFFFF");

    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mWavePath = new Path();
    private final Path mClipPath = new Path();

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mWavePaint.setStyle(Paint.Style.FILL);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(0);
    }

    public void setShapeType(ShapeType shapeType) {
        mShapeType = shapeType;
        invalidate();
    }

    public void setBorder(int width, int color) {
        mBorderPaint.setStrokeWidth(width);
        mBorderPaint.setColor(color);
        invalidate();
    }

    public void setWaveColor(int behindWaveColor, int frontWaveColor) {
        mBehindWaveColor = behindWaveColor;
        mFrontWaveColor = frontWaveColor;
        invalidate();
    }

    public void setShowWave(boolean showWave) {
        mShowWave = showWave;
        invalidate();
    }

    /** Water height as a share of the view height, 0 to 1. */
    public void setWaterLevelRatio(float waterLevelRatio) {
        if (mWaterLevelRatio != waterLevelRatio) {
            mWaterLevelRatio = waterLevelRatio;
            invalidate();
        }
    }

    public float getWaterLevelRatio() {
        return mWaterLevelRatio;
    }

    /** Horizontal shift of the waves as a share of one wave length, 0 to 1. */
    public void setWaveShiftRatio(float waveShiftRatio) {
        if (mWaveShiftRatio != waveShiftRatio) {
            mWaveShiftRatio = waveShiftRatio;
            invalidate();
        }
    }

    public float getWaveShiftRatio() {
        return mWaveShiftRatio;
    }

    /** Wave height as a share of the view height. */
    public void setAmplitudeRatio(float amplitudeRatio) {
        if (mAmplitudeRatio != amplitudeRatio) {
            mAmplitudeRatio = amplitudeRatio;
            invalidate();
        }
    }

    public float getAmplitudeRatio() {
        return mAmplitudeRatio;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float border = mBorderPaint.getStrokeWidth();
        mClipPath.reset();
        if (mShapeType == ShapeType.CIRCLE) {
            float radius = Math.min(width, height) / 2f - border;
            mClipPath.addCircle(width / 2f, height / 2f, Math.max(0, radius), Path.Direction.CW);
        } else {
            mClipPath.addRect(border, border, width - border, height - border, Path.Direction.CW);
        }
        if (mShowWave) {
            canvas.save();
            canvas.clipPath(mClipPath);
            drawWave(canvas, width, height, mWaveShiftRatio + 0.25f, mBehindWaveColor);
            drawWave(canvas, width, height, mWaveShiftRatio, mFrontWaveColor);
            canvas.restore();
        }
        if (border > 0) {
            if (mShapeType == ShapeType.CIRCLE) {
                canvas.drawCircle(width / 2f, height / 2f, (Math.min(width, height) - border) / 2f, mBorderPaint);
            } else {
                float half = border / 2f;
                canvas.drawRect(half, half, width - half, height - half, mBorderPaint);
            }
        }
    }

    /**
     * Each wave is drawn as a sine path sampled every 2 pixels and clipped to the shape, rather
     * than through the bitmap shader that the library's WaveView builds when the size changes.
     */
    private void drawWave(Canvas canvas, int width, int height, float shift, int color) {
        float level = height * (1f - mWaterLevelRatio);
        float amplitude = height * mAmplitudeRatio;
        float waveLength = Math.max(1f, width * mWaveLengthRatio);
        mWavePath.reset();
        mWavePath.moveTo(0, height);
        for (int x = 0; x <= width; x += 2) {
            double angle = 2 * Math.PI * (x / waveLength + shift);
            mWavePath.lineTo(x, (float) (level + amplitude * Math.sin(angle)));
        }
        mWavePath.lineTo(width, height);
        mWavePath.close();
        mWavePaint.setColor(color);
        canvas.drawPath(mWavePath, mWavePaint);
    }
}
