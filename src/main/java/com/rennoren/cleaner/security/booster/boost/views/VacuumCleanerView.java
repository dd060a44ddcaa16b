/*
 * Animates seven bitmaps that start at random spots in the lower half, rise one pixel per frame
 * and drift sideways so each reaches the horizontal middle as it passes the top, then restart
 * lower down. Particles are built in the first pre-draw pass, once the size is known. While
 * running, onDraw advances and draws each particle and re-posts invalidateRunnable every 8 ms.
 * Nothing is drawn until start is called, because running starts false.
 */
package com.rennoren.cleaner.security.booster.boost.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import com.rennoren.cleaner.security.booster.boost.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 *  多个小元素从下半部分向上移动，并在到达顶部时汇聚到水平中点的动画
 */
public class VacuumCleanerView extends View {
    private final int[] bitmapIds = {R.mipmap.vortex_1, R.mipmap.vortex_2, R.mipmap.vortex_3,
            R.mipmap.vortex_4, R.mipmap.vortex_5, R.mipmap.vortex_6, R.mipmap.vortex_7};

    private List<Particle> particles;
    private int viewWidth;
    private int viewHeight;

    private boolean running;

    private final Runnable invalidateRunnable = new Runnable() {
        @Override
        public void run() {
            if (running) {
                invalidate();
            }
        }
    };

    public VacuumCleanerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        particles = new ArrayList<>();
        registerPreDraw();
    }

    private void registerPreDraw() {
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // One-time creation: the listener is removed first, and onMeasure has already set
                // the size passed to each particle.
                getViewTreeObserver().removeOnPreDrawListener(this);
                createParticles();//创建元素
                if (running) {
                    invalidate();
                }
                return true;
            }
        });
    }

    /**
     * 创建元素
     */
    private void createParticles() {
        for (int i = 0; i < bitmapIds.length; i++) {
            Particle particle = new Particle(BitmapFactory.decodeResource(getResources(), bitmapIds[i]),
                    viewWidth,
                    viewHeight);
            particles.add(particle);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!running) return;
        //绘制每个元素
        for (int i = 0; i < particles.size(); i++) {
            particles.get(i).draw(canvas);
        }
        try {
            postDelayed(invalidateRunnable, 8);
        } catch (Exception e) {

        }
    }

    public void start() {
        running = true;
        invalidate();
    }

    public void stop() {
        running = false;
        // Removing the pending frame stops the loop; start resumes it through invalidate.
        removeCallbacks(invalidateRunnable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = this.getMeasuredWidth();
        viewHeight = this.getMeasuredHeight();
    }

    public static class Particle {
        private Bitmap bitmap;
        private Paint paint;
        private Random random;
        private float x;
        private float y;
        private final int areaWidth;
        private final int areaHeight;

        private float speedY;
        private float speedX;

        public Particle(Bitmap bitmap, int viewWidth, int viewHeight) {
            this.bitmap = bitmap;

            paint = new Paint();
            random = new Random();

            this.areaWidth = viewWidth;
            this.areaHeight = viewHeight;

            // Random.nextInt needs a positive bound, so the view must be wider than the bitmap and
            // at least 2 px tall.
            x = random.nextInt(viewWidth - bitmap.getWidth());
            // y lies in [h/2, h): for a height of 1200 that is 600 to 1199.
            y = random.nextInt(viewHeight / 2) + viewHeight / 2f;
            speedY = 1;//初始的Y轴移动速度
            speedX = initialSpeedX();
        }

        /**
         * 根据X和Y轴初始的值，以及垂直方向的移动速度，来计算垂直方向的值为0的时候，水平方向的初始速度
         * 让这个小元素在水平方向移动到中点处时，垂直方向的间距也同时到0
         * @return float
         */
        private float initialSpeedX(){
            // Aims the bitmap's center, not its left edge, at the middle: width 1000, bitmap 100
            // and x 200 give deltaX 250.
            float deltaX = areaWidth / 2f - x - bitmap.getWidth() / 2f;
            int count = 0;
            float deltaY = y;
            // Counts frames until y falls below 0 at speedY 1: from y 600 that takes 601 frames,
            // so speedX is 250 / 601, about 0.42 per frame.
            while (true) {
                count++;
                deltaY -= ((float)speedY);
                if (deltaY < 0) {
                    break;
                }
            }
            return deltaX / count;

        }

        private void update() { //更新位置
            moveHorizontally();
            fall();

            // Reset happens only once the particle passes above the top, drawing new random start
            // values and a new speedX.
            if (y < 0) {
                reset();//位置归原
            }

        }

        private void moveHorizontally() {
            x += speedX;
        }

        private void fall() {
            y -= speedY;
        }

        private void reset() {
            x = random.nextInt(areaWidth - bitmap.getWidth());
            y = random.nextInt(areaHeight / 2) + areaHeight / 2f;
            speedY = 1;//初始的Y轴移动速度
            speedX = initialSpeedX();
        }


        public void draw(Canvas canvas) {
            // Position advances once per draw, so the speeds are per frame, not per unit of time.
            update();//移动位置
            canvas.drawBitmap(bitmap, x, y, paint);//绘制元素
        }
    }
}
