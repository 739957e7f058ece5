// Stand-in for SmartRefreshLayout 1.x's SmartRefreshLayout (com.scwang.smartrefresh.layout): pull-to-refresh
// and pull-up-to-load-more around one content view, inflated from the app's layouts (id layout_refresh).
// Written from the app's callers only (DeviceFragment, MsgFragment, GrowthFragment, PhotoFragment,
// VideoFragment and their _ViewBinding classes); the library is not served here.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Lays out its one content child full size. Pulling the content down while it cannot scroll
 * further up shows the header; letting go once the header is fully out calls the
 * OnRefreshListener and keeps the header shown until finishRefresh. Pulling up while the content
 * cannot scroll further down does the same with the footer and the OnLoadMoreListener, when
 * load-more is enabled and the footer is not at "no more data". Nothing happens while the layout
 * is disabled (setEnabled(false)) or while a refresh or load is running.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;

    private final int barHeight;
    private final int touchSlop;

    private ClassicsHeader header;
    private ClassicsFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;

    private int state = STATE_IDLE;
    private float downY;
    private float offset;

    private final Runnable closeHeader = new Runnable() {
        @Override
        public void run() {
            if (state == STATE_REFRESHING) {
                reset();
            }
        }
    };

    private final Runnable closeFooter = new Runnable() {
        @Override
        public void run() {
            if (state == STATE_LOADING) {
                reset();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = (int) (60 * context.getResources().getDisplayMetrics().density + 0.5f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void setRefreshHeader(ClassicsHeader header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
    }

    public void setRefreshFooter(ClassicsFooter footer) {
        if (this.footer != null) {
            removeView(this.footer);
        }
        this.footer = footer;
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public ClassicsFooter getRefreshFooter() {
        return footer;
    }

    /**
     * Ends a running refresh at once.
     */
    public void finishRefresh() {
        finishRefresh(0);
    }

    /**
     * Ends a running refresh: the header says so and closes after delayed ms. Does nothing when no
     * refresh is running.
     */
    public void finishRefresh(int delayed) {
        if (state != STATE_REFRESHING) {
            return;
        }
        if (header != null) {
            header.onFinish();
        }
        removeCallbacks(closeHeader);
        postDelayed(closeHeader, Math.max(0, delayed));
    }

    /**
     * Ends a running load-more at once.
     */
    public void finishLoadMore() {
        finishLoadMore(0);
    }

    /**
     * Ends a running load-more: the footer says so and closes after delayed ms. Does nothing when
     * no load is running.
     */
    @Override
    public void finishLoadMore(int delayed) {
        if (state != STATE_LOADING) {
            return;
        }
        if (footer != null) {
            footer.onFinish();
        }
        removeCallbacks(closeFooter);
        postDelayed(closeFooter, Math.max(0, delayed));
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getContent();
        int width = 0;
        int height = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
            height = content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        width = resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec);
        int barWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int barHeightSpec = MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY);
        if (header != null) {
            header.measure(barWidthSpec, barHeightSpec);
        }
        if (footer != null) {
            footer.measure(barWidthSpec, barHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = getContent();
        if (content != null) {
            content.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + content.getMeasuredWidth(), getPaddingTop() + content.getMeasuredHeight());
        }
        if (header != null) {
            header.layout(0, 0, width, barHeight);
        }
        if (footer != null) {
            footer.layout(0, height - barHeight, width, height);
        }
    }

    /**
     * Watches every gesture before the content does, so a pull is seen even when the content
     * (a list, a scroll view) would take the touch. Once a pull starts, the content gets a cancel
     * and the rest of the gesture stays here.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (state == STATE_IDLE && isEnabled()) {
                    if (dy > touchSlop && refreshListener != null && !canScroll(getContent(), -1)) {
                        startPull(ev, STATE_PULL_DOWN);
                    } else if (dy < -touchSlop && enableLoadMore && loadMoreListener != null
                            && !canScroll(getContent(), 1)) {
                        startPull(ev, STATE_PULL_UP);
                    }
                }
                if (state == STATE_PULL_DOWN || state == STATE_PULL_UP) {
                    movePull(dy);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == STATE_PULL_DOWN || state == STATE_PULL_UP) {
                    release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startPull(MotionEvent ev, int pullState) {
        state = pullState;
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
        if (pullState == STATE_PULL_DOWN && header != null) {
            header.setVisibility(VISIBLE);
        } else if (pullState == STATE_PULL_UP && footer != null) {
            footer.setVisibility(VISIBLE);
        }
    }

    /**
     * The content follows the finger at half speed, up to three bar heights.
     */
    private void movePull(float dy) {
        if (state == STATE_PULL_DOWN) {
            offset = Math.max(0, Math.min(dy / 2, barHeight * 3));
            if (header != null) {
                header.onPulling(offset >= barHeight);
            }
        } else {
            offset = Math.min(0, Math.max(dy / 2, -barHeight * 3));
            if (footer != null) {
                footer.onPulling(-offset >= barHeight);
            }
        }
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
    }

    private void release(boolean byUser) {
        boolean armed = byUser && Math.abs(offset) >= barHeight;
        if (state == STATE_PULL_DOWN && armed) {
            state = STATE_REFRESHING;
            setContentOffset(barHeight);
            if (header != null) {
                header.onRefreshing();
            }
            refreshListener.onRefresh(this);
        } else if (state == STATE_PULL_UP && armed && (footer == null || !footer.isNoMoreData())) {
            state = STATE_LOADING;
            setContentOffset(-barHeight);
            if (footer != null) {
                footer.onLoading();
            }
            loadMoreListener.onLoadMore(this);
        } else {
            reset();
        }
    }

    private void setContentOffset(float y) {
        offset = y;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(y);
        }
    }

    private void reset() {
        state = STATE_IDLE;
        setContentOffset(0);
        if (header != null) {
            header.setVisibility(GONE);
            header.onPulling(false);
        }
        if (footer != null) {
            footer.setVisibility(GONE);
            footer.onPulling(false);
        }
    }

    /**
     * Whether the view, or any view inside it, can still scroll in the direction (-1 up, 1 down).
     */
    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(closeHeader);
        removeCallbacks(closeFooter);
        if (state != STATE_IDLE) {
            reset();
        }
        super.onDetachedFromWindow();
    }
}
