package com.rennoren.cleaner.security.booster.boost.views;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;

import java.util.Locale;

/**
 * Expandable list that draws a pinned group header over its top rows. The header is not a child
 * view, so this class measures, lays out, draws and routes touches for it.
 */
public class LevitateHeaderExpandListView extends ExpandableListView implements
        AbsListView.OnScrollListener {

    private View headerView;
    private int headerWidth;
    private int headerHeight;

    private HeaderAdapter headerAdapter;


    /**
     * flag indicating whether the pinned header view is currently drawn
     */
    private boolean headerVisible;

    private boolean touchDown = false;

    private PointF downPoint = new PointF();


    /**
     * -1 matches no HeaderAdapter state, so the first onLayout always lays out the header.
     */
    private int lastHeaderState = -1;


    public LevitateHeaderExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        registerScrollListener();
    }


    /**
     * True only when the app declares RTL support and the default locale is RTL. Either one alone
     * returns false.
     */
    public static boolean isRtlLayout() {
        boolean rtlEnabled = (RennoRenApplication.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_SUPPORTS_RTL) == ApplicationInfo.FLAG_SUPPORTS_RTL &&
                TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        return rtlEnabled;
    }

    private void registerScrollListener() {
        setOnScrollListener(this);
    }

    /**
     * Updates the pinned header for the given group and child position of the
     * first visible list item, according to the state reported by the adapter.
     *
     * @see HeaderAdapter#getHeaderState(int, int)
     * @see #setHeaderView(View)
     */
    public void updateHeader(int group, int child) {
        if (headerView == null) return;
        // This cast works because setAdapter stores the same object as headerAdapter.
        if (headerAdapter == null || ((ExpandableListAdapter) headerAdapter).getGroupCount() == 0) return;

        int headerState = headerAdapter.getHeaderState(group, child);
        switch (headerState) {
            case HeaderAdapter.PINNED_HEADER_GONE: {
                headerVisible = false;
                break;
            }

            case HeaderAdapter.PINNED_HEADER_VISIBLE: {
                headerAdapter.configureHeader(headerView, group,
                        child, 255);
                // The header is laid out again only when it has moved, not on every scroll.
                if (headerView.getTop() != 0) {
                    headerView.layout(0, 0, headerWidth, headerHeight);
                }
                headerVisible = true;
                break;
            }

            case HeaderAdapter.PINNED_HEADER_PUSHED_UP: {
                // getChildAt(0) needs at least one visible row.
                View firstView = getChildAt(0);
                int bottom = firstView.getBottom();
                int headerHeight = headerView.getHeight();
                int headerStart = 0;
                int alpha = 255;
                // The header slides up with the bottom of the first row and fades as it goes. For
                // example, with a height of 100 and a bottom of 40, the header starts at -60 and
                // alpha is 255*40/100 = 102.
                if (bottom < headerHeight) {
                    headerStart = (bottom - headerHeight);
                    alpha = 255 * (headerHeight + headerStart) / headerHeight;
                }
                headerAdapter.configureHeader(headerView, group, child,
                        alpha);
                if (headerView.getTop() != headerStart) {
                    // The layout height uses the measured height field. The local headerHeight
                    // holds the current laid-out height.
                    headerView.layout(0, headerStart, headerWidth, this.headerHeight + headerStart);
                }
                headerVisible = true;
                break;
            }

        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            // Drawn after the rows so that it covers them.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    /**
     * The header is not a child, so taps on it would otherwise reach the rows underneath. A down
     * inside the header is recorded and still passed on. An up inside the header is always
     * consumed. It counts as a tap only if it lands within 10 px of the down point.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (headerView == null) {
            return super.dispatchTouchEvent(ev);
        }

        boolean handled = false;
        final int x = (int) ev.getX();
        final int y = (int) ev.getY();

        if (headerVisible &&
                (ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_UP)
                && y >= headerView.getTop() && y <= headerView.getBottom()
                && x >= headerView.getLeft() && x <= headerView.getRight()) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downPoint.set(x, y);
                touchDown = true;

            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                if (touchDown) {
                    float distance = 10;
                    if (Math.abs(ev.getX() - (float) downPoint.x) < distance && Math.abs(ev.getY() - (float) downPoint.y) < distance) {
                        touchDown = false;

                        Boolean isSelector = false;
                        int childCount = ((ViewGroup) headerView).getChildCount();
                        for (int index = 0; index < childCount; ++index) {
                            View v = ((ViewGroup) headerView).getChildAt(index);
                            // The click goes to the first header child under the point that has a
                            // listener. Otherwise the header itself is clicked.
                            int hx = x - headerView.getLeft();
                            int hy = y - headerView.getTop();
                            if (hy >= v.getTop() && hy <= v.getBottom() && hx >= v.getLeft() && hx <= v.getRight()) {
                                isSelector = true;
                                if (v.hasOnClickListeners()) {
                                    v.performClick();
                                } else {
                                    ((ViewGroup) headerView).performClick();
                                }
                                return true;
                            }
                        }
                        if (!isSelector) {
                            ((ViewGroup) headerView).performClick();
                        }
                    }
                }
                return true;
            }
        }
        handled = super.dispatchTouchEvent(ev);

        return handled;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Finds the group and child of the first visible row. The header is laid out again
        // whenever the adapter reports a new state.
        long flatPosition = getExpandableListPosition(getFirstVisiblePosition());
        int groupPosition = ExpandableListView.getPackedPositionGroup(flatPosition);
        int childPosition = ExpandableListView.getPackedPositionChild(flatPosition);

        //check current header state and view which can reflect that state; an empty list has no group to ask about
        if (headerAdapter != null && ((ExpandableListAdapter) headerAdapter).getGroupCount() != 0) {
            int headerState = headerAdapter.getHeaderState(groupPosition, childPosition);
            if (headerView != null && headerState != lastHeaderState) {
                lastHeaderState = headerState;
                headerView.layout(0, 0, headerWidth, headerHeight);
            }
        }

        updateHeader(groupPosition, childPosition);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            // Measured with the list's own specs because the header is never added as a child.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        long flatPosition = this.getExpandableListPosition(firstVisibleItem);
        int groupPosition = ExpandableListView.getPackedPositionGroup(flatPosition);
        int childPosition = ExpandableListView.getPackedPositionChild(flatPosition);

        updateHeader(groupPosition, childPosition);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // Throws ClassCastException unless the adapter also implements HeaderAdapter. A null
        // adapter leaves headerAdapter null.
        headerAdapter = (HeaderAdapter) adapter;
    }

    /**
     * Set the list's pinned group header view.
     *
     * @param headerView
     * @see #updateHeader(int, int)
     */
    public void setHeaderView(final View headerView) {

        // Passing null removes the pinned header, and nothing more is drawn or intercepted.
        this.headerView = headerView;

        if (this.headerView != null) {
            /* Disable edge fading. */
            this.setFadingEdgeLength(0);
        } else {
            headerVisible = false;
        }

        /** Mirror the header for RTL layouts, then request a new layout. */
        if (this.headerView != null && isRtlLayout()) {
            this.headerView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        // A new layout makes onMeasure size the new header before it is first drawn.
        requestLayout();
        postInvalidate();

    }


    /**
     * Interface to help the list view know whether to and how to update
     * the current list header.
     *
     * @see LevitateHeaderExpandListView#updateHeader(int, int)
     */
    public static interface HeaderAdapter {

        /**
         * Returned by {@link #getHeaderState(int, int)} when the provided pinned
         * header should be hidden entirely.
         */
        public static final int PINNED_HEADER_GONE = 0;

        /**
         * Returned by {@link #getHeaderState(int, int)} when the provided pinned
         * header view should be fully visible.
         */
        public static final int PINNED_HEADER_VISIBLE = 1;

        /**
         * Returned by {@link #getHeaderState(int, int)} when the provided pinned
         * header should be pushed upward by the list related to their relationship
         * with next view in the list.
         */
        public static final int PINNED_HEADER_PUSHED_UP = 2;


        /**
         * Configures the pinned header view to match the first visible list item.
         *
         * @param header    pinned header view.
         * @param group     group position of the first visible list item.
         * @param child     child position of the first visible list item.
         * @param alpha     alpha valid is 0 to 255, transparent when alpha is zero.
         */
        public void configureHeader(View header, int group, int child, int alpha);

        /**
         * Returns the header state for the first visible list item. The return
         * value should be one of
         * {@link #PINNED_HEADER_GONE}, {@link #PINNED_HEADER_VISIBLE} or
         * {@link #PINNED_HEADER_PUSHED_UP}.
         *
         * @param group group position of the first visible list item.
         * @param child child position of the first visible list item.
         * @return The state of the header view.
         */
        public int getHeaderState(int group, int child);
    }

}
