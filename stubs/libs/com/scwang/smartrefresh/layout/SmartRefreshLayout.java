// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): wraps one scrolling child; a pull down
// while the child is at its top calls onRefresh, a pull up while it is at its end calls onLoadMore.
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
    private static final int NONE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;

    /** A pull counts once the finger has travelled this far (dp) after the touch slop. */
    private static final int TRIGGER_DP = 80;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private final int touchSlop;
    private final float trigger;
    private int state = NONE;
    private float downY;
    private float startY;
    private float pulled;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = TRIGGER_DP * getResources().getDisplayMetrics().density;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == REFRESHING) {
            settle();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == LOADING) {
            settle();
        }
        return this;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) {
            return super.dispatchTouchEvent(ev);
        }
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                if (state == PULL_DOWN || state == PULL_UP) {
                    state = NONE;
                }
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state == NONE) {
                    float dy = y - downY;
                    if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) {
                        startPull(PULL_DOWN, y, ev);
                    } else if (dy < -touchSlop && enableLoadMore && !content.canScrollVertically(1)) {
                        startPull(PULL_UP, y, ev);
                    }
                }
                if (state == PULL_DOWN) {
                    pulled = Math.max(0, y - startY);
                    content.setTranslationY(pulled / 2);
                    return true;
                }
                if (state == PULL_UP) {
                    pulled = Math.max(0, startY - y);
                    content.setTranslationY(-pulled / 2);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == PULL_DOWN || state == PULL_UP) {
                    release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startPull(int pull, float y, MotionEvent ev) {
        state = pull;
        startY = y;
        pulled = 0;
        // The child stops following this gesture.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private void release(boolean up) {
        if (!up || pulled < trigger) {
            settle();
            return;
        }
        // The content stays pulled out until the listener calls finishRefresh / finishLoadMore.
        View content = content();
        if (state == PULL_DOWN) {
            state = REFRESHING;
            content.animate().translationY(trigger / 2).setDuration(150);
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        } else {
            state = LOADING;
            content.animate().translationY(-trigger / 2).setDuration(150);
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore(this);
            }
        }
    }

    private void settle() {
        state = NONE;
        pulled = 0;
        View content = content();
        if (content != null) {
            content.animate().translationY(0).setDuration(200);
        }
    }
}
