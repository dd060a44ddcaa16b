/*
 * Moves one flake per draw call: it paints at the current spot, then steps down by its speed and
 * sideways by a quarter of its drift. Leaving the bottom or either side triggers reset, which
 * picks a new size, column, speed and drift and places the flake one flake-height above the top.
 * The constructor clamps the view size to at least 1 and each max to at least its min, so every
 * random range stays non-empty.
 */
package com.rennoren.cleaner.security.booster.boost.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

/**
 * One flake of SnowflakeAnimView: a scaled bitmap that falls at its own speed, drifts sideways
 * and starts again above the top once it has left the bottom.
 */
class Snowflake {
    private static final Random RANDOM = new Random();
    private final int viewWidth, viewHeight, minSize, maxSize, minSpeed, maxSpeed, drift;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Bitmap source;
    private Bitmap bitmap;
    private float x, y, speed, dx;

    Snowflake(Bitmap source, int viewWidth, int viewHeight, int minSize, int maxSize,
              int minSpeed, int maxSpeed, int drift, float opacity) {
        this.source = source;
        this.viewWidth = Math.max(1, viewWidth);
        this.viewHeight = Math.max(1, viewHeight);
        this.minSize = minSize;
        this.maxSize = Math.max(minSize, maxSize);
        this.minSpeed = minSpeed;
        this.maxSpeed = Math.max(minSpeed, maxSpeed);
        this.drift = drift;
        // Opacity is a fraction of full alpha: 0.5 gives 127.
        paint.setAlpha((int) (opacity * 255));
        // The first placement is at a random height inside the view, so the flakes start spread
        // out rather than all at the top.
        reset(RANDOM.nextInt(this.viewHeight));
    }

    private void reset(float startY) {
        int size = minSize + RANDOM.nextInt(maxSize - minSize + 1);
        if (bitmap != null && bitmap != source) bitmap.recycle();
        bitmap = source == null ? null : Bitmap.createScaledBitmap(source, size, size, true);
        x = RANDOM.nextInt(viewWidth);
        y = startY;
        speed = minSpeed + RANDOM.nextInt(maxSpeed - minSpeed + 1);
        // dx is uniform in -drift..drift. Since draw adds dx/4, a drift of 8 moves at most 2 px
        // per frame.
        dx = drift == 0 ? 0 : RANDOM.nextInt(2 * drift + 1) - drift;
    }

    /** Draws the flake and moves it one frame on. */
    void draw(Canvas canvas) {
        if (bitmap == null) return;
        canvas.drawBitmap(bitmap, x, y, paint);
        y += speed;
        x += dx / 4f;
        if (y > viewHeight || x < -bitmap.getWidth() || x > viewWidth) {
            reset(-bitmap.getHeight());
        }
    }

    void release() {
        if (bitmap != null && bitmap != source) bitmap.recycle();
        bitmap = null;
    }
}
