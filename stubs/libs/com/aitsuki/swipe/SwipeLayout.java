// Stand-in for the SwipeLayout library's SwipeLayout (com.aitsuki.swipe), written for this project.
package com.aitsuki.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A list row: the first child is the content, the second the menu, laid out right of the content.
 * With the LEFT flag a drag to the left slides the content away (scrolls this layout, at most the
 * menu's width) and reveals the menu; on release it snaps open or closed, whichever is nearer.
 * With no flags it does not move.
 */
public class SwipeLayout extends FrameLayout {

    /** No swiping. */
    public static final int NONE = 0;
    /** Swiping left reveals the menu on the right. */
    public static final int LEFT = 1;

    private final int touchSlop;
    private int swipeFlags = LEFT;
    private float downX;
    private float downY;
    private int downScroll;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Sets the swipe flags (NONE or LEFT) and shows the row closed. */
    public void setSwipeFlags(int flags) {
        swipeFlags = flags;
        scrollTo(0, 0);
    }

    public int getSwipeFlags() {
        return swipeFlags;
    }

    private int menuWidth() {
        return getChildCount() > 1 ? getChildAt(1).getWidth() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int x = lp.leftMargin + (i == 0 ? 0 : width);
            child.layout(x, lp.topMargin, x + child.getMeasuredWidth(), lp.topMargin + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if ((swipeFlags & LEFT) == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downScroll = getScrollX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if ((swipeFlags & LEFT) == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downScroll = getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                int scroll = downScroll - Math.round(event.getX() - downX);
                scrollTo(Math.max(0, Math.min(menuWidth(), scroll)), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                scrollTo(getScrollX() * 2 > menuWidth() ? menuWidth() : 0, 0);
                break;
        }
        return true;
    }
}
