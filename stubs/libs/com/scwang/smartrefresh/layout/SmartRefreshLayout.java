// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): wraps one scrolling child; where load-more
// is enabled, a pull up while the child is at its end calls onLoadMore. The app turns the pull-down refresh
// off everywhere and finishes a load-more inside onLoadMore, so neither is kept here.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    /** A pull counts once the finger has travelled this far (dp) after the touch slop. */
    private static final int TRIGGER_DP = 80;

    private boolean enableLoadMore;
    private OnLoadMoreListener loadMoreListener;

    private final int touchSlop;
    private final float trigger;
    private boolean pulling;
    private float downY;
    private float startY;
    private float pulled;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = TRIGGER_DP * getResources().getDisplayMetrics().density;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return this;
    }

    /** The content springs back as soon as onLoadMore returns. */
    @Override
    public RefreshLayout finishLoadMore() {
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                pulling = false;
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && y - downY < -touchSlop && enableLoadMore && !content.canScrollVertically(1)) {
                    pulling = true;
                    startY = y;
                    // The child stops following this gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (pulling) {
                    pulled = Math.max(0, startY - y);
                    content.setTranslationY(-pulled / 2);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulled >= trigger) {
                        loadMoreListener.onLoadMore(this);
                    }
                    content.animate().translationY(0).setDuration(200);
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
