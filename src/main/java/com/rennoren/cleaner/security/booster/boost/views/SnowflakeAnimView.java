/*
 * Draws a set of Snowflake objects and redraws them about every 8 ms while running. Attributes set
 * the bitmap, count, size, speed, drift and opacity. The flakes are built once, in the first
 * pre-draw pass after measuring, and onDraw draws each one and re-posts invalidateRunnable to keep
 * the loop going until stop.
 */
package com.rennoren.cleaner.security.booster.boost.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.rennoren.cleaner.security.booster.boost.R;

import java.util.ArrayList;
import java.util.List;

public class SnowflakeAnimView extends View {
    private List<Snowflake> flakes;
    private int viewWidth, viewHeight;
    private final int minSize, maxSize, minSpeed, maxSpeed, drift;
    private final int flakeResId, flakeCount;
    private final float opacity;
    private final Context context;
    private boolean running;

    public SnowflakeAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SnowflakeView);

        // Attributes are read by styleable index with defaults: 20 flakes, sizes 20 to 40 px,
        // speeds 8 to 20, drift 5, opacity 0.8 and running true.
        flakeResId = array.getResourceId(2, R.mipmap.flake_small);
        flakeCount = array.getInteger(1, 20);
        minSize = array.getDimensionPixelSize(6, 20);
        maxSize = array.getDimensionPixelSize(3, 40);
        minSpeed = array.getInteger(7, 8);
        maxSpeed = array.getInteger(4, 20);
        drift = array.getInteger(8, 5);
        opacity = array.getFloat(5, 0.8f);
        running = array.getBoolean(0, true);

        initFlakes();
        registerPreDraw();

        array.recycle();
    }

    private final Runnable invalidateRunnable = new Runnable() {
        @Override
        public void run() {
            // Checking running here lets a frame posted before stop end the loop instead of
            // redrawing.
            if (running) {
                invalidate();
            }
        }
    };

    private void registerPreDraw() {
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes flake creation happen once; by now onMeasure
                // has set viewWidth and viewHeight, which each flake receives.
                getViewTreeObserver().removeOnPreDrawListener(this);
                for (int i = 0; i < flakeCount; i++) {
                    // Decodes the resource once per flake rather than sharing one bitmap.
                    Snowflake mFlake = new Snowflake(BitmapFactory
                            .decodeResource(context.getResources(), flakeResId),
                            viewWidth, viewHeight, minSize, maxSize, minSpeed, maxSpeed, drift, opacity);
                    flakes.add(mFlake);
                }
                if (running) {
                    invalidate();
                }
                return true;
            }
        });
    }

    private void initFlakes() {
        flakes = new ArrayList<>();
    }

    public void stop() {
        running = false;
        // Releases and drops every flake and removes a pending frame; flakes are created only in
        // the one-time pre-draw callback.
        for (Snowflake f : flakes) {
            f.release();
        }
        flakes.clear();
        try {
            removeCallbacks(invalidateRunnable);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!running) return;
        for (int i = 0; i < flakes.size(); i++) {
            flakes.get(i).draw(canvas);
        }
        try {
            // Each drawn frame schedules the next one 8 ms later through invalidateRunnable.
            postDelayed(invalidateRunnable, 8);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = this.getMeasuredWidth();
        viewHeight = this.getMeasuredHeight();
    }

    public void start() {
        running = true;
        try {
            postDelayed(invalidateRunnable, 8);
        } catch (Exception e) {

        }
    }

}
