/*
 * Clips an image view to a rounded rectangle whose four corner radii come from XML attributes,
 * falling back to a shared radius for any corner left at 0. onLayout records the view size, and
 * onDraw builds the clip path from it before the image itself is drawn.
 */
package com.rennoren.cleaner.security.booster.boost.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.rennoren.cleaner.security.booster.boost.R;

public class RoundCornerImageView extends AppCompatImageView {
    private int radius, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius;
    private float mWidth, mHeight;
    private int noRadius = 0;

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);
        // Reads the shared radius and the four per-corner radii by styleable index; absent
        // attributes yield 0.
        radius = array.getDimensionPixelOffset(2, noRadius);
        topLeftRadius = array.getDimensionPixelOffset(1, noRadius);
        topRightRadius = array.getDimensionPixelOffset(4, noRadius);
        bottomRightRadius = array.getDimensionPixelOffset(3, noRadius);
        bottomLeftRadius = array.getDimensionPixelOffset(0, noRadius);

        // A corner read as 0, whether unset or set to 0, takes the shared radius.
        if (noRadius == topLeftRadius) topLeftRadius = radius;
        if (noRadius == topRightRadius) topRightRadius = radius;
        if (noRadius == bottomRightRadius) bottomRightRadius = radius;
        if (noRadius == bottomLeftRadius) bottomLeftRadius = radius;

        array.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Minimum size that fits the corners side by side: with all radii 20 this is 40 by 40, so
        // a 100 by 100 view is clipped and a 30 px wide one is drawn unclipped.
        int width = Math.max(topLeftRadius, bottomLeftRadius) + Math.max(topRightRadius, bottomRightRadius);
        int height = Math.max(topLeftRadius, topRightRadius) + Math.max(bottomLeftRadius, bottomRightRadius);
        if (mWidth >= width && mHeight >= height) {
            Path path = new Path();

            // Traces the outline clockwise from the top edge; each corner is a quadratic curve
            // whose control point is the true corner, approximating a round arc.
            path.moveTo(topLeftRadius, 0);
            path.lineTo(mWidth - topRightRadius, 0);
            path.quadTo(mWidth, 0, mWidth, topRightRadius);
            path.lineTo(mWidth, mHeight - bottomRightRadius);
            path.quadTo(mWidth, mHeight, mWidth - bottomRightRadius, mHeight);
            path.lineTo(bottomLeftRadius, mHeight);
            path.quadTo(0, mHeight, 0, mHeight - bottomLeftRadius);
            path.lineTo(0, topLeftRadius);
            path.quadTo(0, 0, topLeftRadius, 0);

            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Size is stored here because onDraw reads it; before the first layout both values are 0
        // and the clip is skipped unless every radius is 0.
        super.onLayout(changed, left, top, right, bottom);
        mWidth = getWidth();
        mHeight = getHeight();
    }
}
