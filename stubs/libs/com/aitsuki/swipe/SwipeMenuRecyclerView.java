// Stand-in for the SwipeLayout library's SwipeMenuRecyclerView (com.aitsuki.swipe), written for this project.
package com.aitsuki.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView of SwipeLayout rows: touching a row closes any other row that is open. */
public class SwipeMenuRecyclerView extends RecyclerView {

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View touched = findChildViewUnder(event.getX(), event.getY());
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != touched && child instanceof SwipeLayout && child.getScrollX() != 0) {
                    child.scrollTo(0, 0);
                }
            }
        }
        return super.onInterceptTouchEvent(event);
    }
}
