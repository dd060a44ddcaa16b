/*
 * Turns touches into a pattern and draws it from one shared state: the pattern list, the selected
 * flags that mirror it, the drawing flag, the last touch point and the result state. onTouchEvent
 * feeds hit-tested cells into addCell, and onDraw repaints everything from that state after each
 * event. When the finger lifts, the listener's onPatternDetected may call showResult itself. If it
 * returns false and leaves the state normal, the view marks the pattern wrong on its own. A wrong
 * pattern is then cleared by a delayed runnable, which the next clear or showResult cancels.
 */
package com.rennoren.cleaner.security.booster.boost.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.rennoren.cleaner.security.booster.boost.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A size x size grid of dots that the user connects with one stroke. The pattern is the list of
 * cell indexes (row * size + column) in the order they were touched; a line that passes straight
 * over an unused cell takes it too. Lifting the finger reports the pattern through
 * PatternListener.onPatternDetected; a false answer shows it as wrong.
 */
public class AppLockPatternView extends View {

    /**
     * Every clearPattern calls onPatternCleared, including the one at the start of each stroke,
     * the one in setSize and the delayed clear after a wrong pattern; onPatternStart follows the
     * clear on ACTION_DOWN.
     */
    public interface PatternListener {
        void onPatternStart();

        void onPatternCleared();

        /** The stroke ended with at least one cell; false means the pattern was rejected. */
        boolean onPatternDetected();

        void onPatternCellAdded();
    }

    /**
     * Only onDraw reads the state, to pick the colour of the lines and selected dots.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_WRONG = 1;
    private static final int STATE_RIGHT = 2;
    /** How long a wrong pattern stays on screen before it is cleared. */
    private static final long WRONG_CLEAR_DELAY = 800L;

    private final List<Integer> pattern = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Kept as one instance so removeCallbacks can find and drop a pending delayed clear.
     */
    private final Runnable clearRunnable = this::clearPattern;
    private int size = 3;
    /**
     * One flag per cell, size * size long, true exactly for the cells in pattern; it is replaced
     * whenever the grid size changes or the pattern is cleared.
     */
    private boolean[] selected = new boolean[9];
    private PatternListener listener;
    private boolean drawing;
    private float touchX;
    private float touchY;
    private int state = STATE_NORMAL;

    public AppLockPatternView(Context context) {
        this(context, null);
    }

    public AppLockPatternView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeWidth(dp(4));
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setSize(int size) {
        // Grids smaller than 2 x 2 are raised to 2 x 2.
        this.size = Math.max(2, size);
        selected = new boolean[this.size * this.size];
        clearPattern();
    }

    public void setOnPatternListener(PatternListener listener) {
        this.listener = listener;
    }

    /** The cell indexes of the current pattern, in order. */
    public List<Integer> getPattern() {
        // A copy, so later strokes do not change a list the caller already holds.
        return Collections.unmodifiableList(new ArrayList<>(pattern));
    }

    /** The pattern as its cell indexes in order (e.g. "0124"); "" when nothing is drawn. */
    public String getPatternString() {
        StringBuilder builder = new StringBuilder();
        for (int cell : pattern) {
            // From 4 x 4 on (16 cells), indexes can have two digits, so each one gets a trailing
            // comma: cells 0, 5, 10 give "0,5,10,", while a 3 x 3 grid gives "0124".
            builder.append(size * size > 10 ? cell + "," : String.valueOf(cell));
        }
        return builder.toString();
    }

    public void clearPattern() {
        // Drops a pending wrong-pattern clear so it cannot wipe a new stroke.
        removeCallbacks(clearRunnable);
        pattern.clear();
        selected = new boolean[size * size];
        state = STATE_NORMAL;
        drawing = false;
        invalidate();
        if (listener != null) {
            listener.onPatternCleared();
        }
    }

    /** Shows the drawn pattern as right or wrong; a wrong one is cleared shortly after. */
    public void showResult(boolean right) {
        removeCallbacks(clearRunnable);
        state = right ? STATE_RIGHT : STATE_WRONG;
        drawing = false;
        invalidate();
        if (!right) {
            postDelayed(clearRunnable, WRONG_CLEAR_DELAY);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 280dp each way. A height that is not exact is capped at the width, so the grid
        // is as close to square as possible.
        int preferred = (int) dp(280);
        int width = resolveSize(preferred, widthMeasureSpec);
        int height = resolveSize(preferred, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = Math.min(height, width);
        }
        setMeasuredDimension(width, height);
    }

    /**
     * The grid is a square with the smaller padded dimension as its side, centred along the other
     * dimension.
     */
    private float side() {
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
    }

    private float cellCenterX(int cell) {
        float side = side();
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - side) / 2f;
        // With a side of 300 and size 3, cell 5 is in column 2, so its centre is left + 100 * 2.5
        // = left + 250.
        return left + side / size * (cell % size + 0.5f);
    }

    private float cellCenterY(int cell) {
        float side = side();
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - side) / 2f;
        return top + side / size * (cell / size + 0.5f);
    }

    /** The cell whose touch circle holds (x, y), or -1. */
    private int hitCell(float x, float y) {
        // The touch radius is 35% of a cell, so neighbouring circles never overlap: 70 across in a
        // 100-wide cell.
        float radius = side() / size * 0.35f;
        for (int cell = 0; cell < size * size; cell++) {
            float dx = x - cellCenterX(cell);
            float dy = y - cellCenterY(cell);
            if (dx * dx + dy * dy <= radius * radius) {
                return cell;
            }
        }
        return -1;
    }

    private void addCell(int cell) {
        if (cell < 0 || selected[cell]) {
            return;
        }
        if (!pattern.isEmpty()) {
            // A straight line over an unused cell between the last cell and this one takes it.
            int last = pattern.get(pattern.size() - 1);
            int rowSum = last / size + cell / size;
            int colSum = last % size + cell % size;
            // A middle cell exists only when both sums are even. On a 3 x 3 grid, 0 to 2 gives
            // sums 0 and 2, so middle 1; 0 to 8 gives middle 4; 0 to 1 has an odd column sum, so
            // none.
            if (rowSum % 2 == 0 && colSum % 2 == 0) {
                int middle = rowSum / 2 * size + colSum / 2;
                if (middle != last && middle != cell && !selected[middle]) {
                    selected[middle] = true;
                    pattern.add(middle);
                }
            }
        }
        selected[cell] = true;
        pattern.add(cell);
        // Called once per call, even when a middle cell was added too.
        if (listener != null) {
            listener.onPatternCellAdded();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new stroke wipes the previous pattern, including a wrong one still on screen.
                // Stopping the parent from intercepting keeps a scrolling container from taking
                // the stroke.
                clearPattern();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                drawing = true;
                if (listener != null) {
                    listener.onPatternStart();
                }
                // A touch outside every circle gives -1, which addCell ignores.
                addCell(hitCell(touchX, touchY));
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    addCell(hitCell(touchX, touchY));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    drawing = false;
                    if (!pattern.isEmpty()) {
                        // With no listener, the pattern counts as accepted. The state check keeps
                        // a result the listener already set through showResult.
                        boolean accepted = listener == null || listener.onPatternDetected();
                        if (!accepted && state == STATE_NORMAL && !pattern.isEmpty()) {
                            showResult(false);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                break;
            default:
                break;
        }
        // Redrawing on every event keeps the trailing line under the finger.
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int color = ContextCompat.getColor(getContext(), state == STATE_WRONG ? R.color.color_theme_danger
                : state == STATE_RIGHT ? R.color.color_success : R.color.color_theme);
        int idle = ContextCompat.getColor(getContext(), R.color.color_step_todo_desc);
        linePaint.setColor(color);
        for (int i = 1; i < pattern.size(); i++) {
            canvas.drawLine(cellCenterX(pattern.get(i - 1)), cellCenterY(pattern.get(i - 1)),
                    cellCenterX(pattern.get(i)), cellCenterY(pattern.get(i)), linePaint);
        }
        if (drawing && !pattern.isEmpty()) {
            int last = pattern.get(pattern.size() - 1);
            // While drawing, a line runs from the last cell to the current touch point.
            canvas.drawLine(cellCenterX(last), cellCenterY(last), touchX, touchY, linePaint);
        }
        float radius = side() / size * 0.1f;
        for (int cell = 0; cell < size * size; cell++) {
            dotPaint.setColor(selected[cell] ? color : idle);
            // Dots are 10% of a cell wide in radius, and selected ones are 1.4 times larger.
            canvas.drawCircle(cellCenterX(cell), cellCenterY(cell), selected[cell] ? radius * 1.4f : radius, dotPaint);
        }
    }
}
