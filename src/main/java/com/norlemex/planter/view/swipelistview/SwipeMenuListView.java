/*
 * Adds sideways swipe menus to list rows by taking over touch dispatch and wrapping the adapter.
 * dispatchTouchEvent runs a small state machine. A down either closes the open menu and swallows
 * the gesture, or starts an undecided touch. The first move past the touch slop makes it either a
 * vertical scroll left to the list, or a swipe that slides the row under the finger. The up then
 * snaps that row open or shut. MenuAdapter wraps each row view in a MenuRow and restores its
 * offset from openPosition, which the data observer resets whenever the data changes.
 */
package com.norlemex.planter.view.swipelistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * A ListView whose rows can be swiped sideways to show a menu behind them. The menu of each row is
 * filled by the SwipeMenuCreator; tapping one of its items calls the OnMenuItemClickListener with
 * the row's position. Only one row is open at a time; a touch anywhere else closes it.
 *
 * The adapter given to setAdapter is wrapped one row for one row, so positions, ids and
 * OnItemClickListener calls are the same as without the menu.
 */
public class SwipeMenuListView extends ListView {

    /**
     * 向左滑动, 菜单在右边
     */
    public static final int DIRECTION_LEFT = 1;
    /**
     * 向右滑动, 菜单在左边
     */
    public static final int DIRECTION_RIGHT = -1;

    /**
     * Idle, or a vertical scroll handed to the list; moves are then passed straight through.
     */
    private static final int TOUCH_NONE = 0;
    // Down seen, not yet known whether the gesture is a swipe, a scroll or a tap.
    private static final int TOUCH_UNDECIDED = 1;
    private static final int TOUCH_SWIPE = 2;
    // The down closed an open menu; the rest of the gesture is swallowed.
    private static final int TOUCH_CLOSING = 3;

    /**
     * Length in milliseconds of every open and close slide.
     */
    private static final int ANIMATION_DURATION = 200;

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private int direction = DIRECTION_LEFT;
    /**
     * Distance in pixels a finger must move before a gesture counts as a scroll or a swipe.
     */
    private int touchSlop;

    private int touchState = TOUCH_NONE;
    private float downX;
    private float downY;
    /**
     * The row under the last down, or null when that point is not on a MenuRow.
     */
    private MenuRow touchRow;
    /**
     * The row's offset when the swipe began, so dragging an open row continues from where it is.
     */
    private int startOffset;
    // Adapter position of the row whose menu is open.
    private int openPosition = INVALID_POSITION;

    /**
     * Kept so the observer can be unregistered later and so a BaseSwipListAdapter can be asked
     * which rows may swipe.
     */
    private ListAdapter innerAdapter;
    // A data change may move rows, so any open menu is closed.
    private final DataSetObserver closeObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Only the record is cleared; the visible rows are drawn closed when the list rebinds
            // them through getView.
            openPosition = INVALID_POSITION;
        }

        @Override
        public void onInvalidated() {
            openPosition = INVALID_POSITION;
        }
    };

    public SwipeMenuListView(Context context) {
        super(context);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    /**
     * @param direction DIRECTION_LEFT (1) or DIRECTION_RIGHT (-1)
     */
    public void setSwipeDirection(int direction) {
        this.direction = direction;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter is detached first, so its later changes no longer touch this list's
        // state.
        if (innerAdapter != null) {
            innerAdapter.unregisterDataSetObserver(closeObserver);
        }
        innerAdapter = adapter;
        openPosition = INVALID_POSITION;
        if (adapter != null) {
            adapter.registerDataSetObserver(closeObserver);
        }
        // Null passes through and clears the list; otherwise the list only ever sees the wrapper.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downX = ev.getX();
                downY = ev.getY();
                // Kept for the whole gesture, so later moves and the up work on this row even if
                // the finger leaves it.
                touchRow = rowAt(downX, downY);
                // Taps inside the open row's menu fall through, so the menu items still get their
                // clicks.
                if (openPosition != INVALID_POSITION
                        && (touchRow == null || touchRow.position != openPosition
                        || !touchRow.isInMenu(downX - touchRow.getLeft()))) {
                    // 点在打开的菜单之外: 只关闭菜单
                    closeOpenMenu();
                    touchState = TOUCH_CLOSING;
                    // Returning true without calling super keeps the list from seeing any event of
                    // this gesture.
                    return true;
                }
                touchState = TOUCH_UNDECIDED;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (touchState == TOUCH_CLOSING) {
                    return true;
                }
                if (touchState == TOUCH_SWIPE) {
                    // The drag follows the finger but stays between closed and fully open, as
                    // clampOffset sets out.
                    touchRow.setOffset(clampOffset(touchRow, startOffset + (int) (ev.getX() - downX)));
                    return true;
                }
                if (touchState == TOUCH_UNDECIDED) {
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    // Vertical wins a tie: with a slop of 16, a dx of 20 and a dy of 20 become a
                    // scroll.
                    if (Math.abs(dy) > touchSlop && Math.abs(dy) >= Math.abs(dx)) {
                        // A vertical scroll: the list handles the rest.
                        touchState = TOUCH_NONE;
                    } else if (Math.abs(dx) > touchSlop && canSwipe(touchRow)) {
                        touchState = TOUCH_SWIPE;
                        startOffset = touchRow.offset;
                        // Distance is measured from this point on, so the row does not jump by the
                        // slop already travelled.
                        downX = ev.getX();
                        // The list and the row's children drop their press, tap and long press.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        if (getParent() != null) {
                            // A parent such as a pager stops intercepting, so the horizontal drag
                            // stays with this list.
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        return true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // The state is cleared before any branch runs, so each up or cancel ends the
                // gesture.
                int state = touchState;
                touchState = TOUCH_NONE;
                if (state == TOUCH_CLOSING) {
                    return true;
                }
                if (state == TOUCH_SWIPE) {
                    // Past half of the menu it opens, otherwise it springs back.
                    int open = touchRow.openOffset();
                    // For example, a 200 px menu swiped left has an open offset of -200. Released
                    // at -120 it opens; released at -80 it slides back.
                    if (open != 0 && Math.abs(touchRow.offset) > Math.abs(open) / 2) {
                        touchRow.animateTo(open);
                        // Any other open row was closed on the down, so one record is enough.
                        openPosition = touchRow.position;
                    } else {
                        touchRow.animateTo(0);
                        if (openPosition == touchRow.position) {
                            openPosition = INVALID_POSITION;
                        }
                    }
                    // Consuming the up keeps the list from turning the swipe into an item click.
                    return true;
                }
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean canSwipe(MenuRow row) {
        if (row == null || row.menuWidth == 0) {
            return false;
        }
        // A BaseSwipListAdapter decides row by row; with any other adapter, every row that has a
        // menu may swipe.
        if (innerAdapter instanceof BaseSwipListAdapter) {
            return ((BaseSwipListAdapter) innerAdapter).getSwipEnableByPosition(row.position);
        }
        return true;
    }

    private int clampOffset(MenuRow row, int offset) {
        int open = row.openOffset();
        // Limits the offset to between 0 and the open offset. For an open offset of -200, a value
        // of 50 becomes 0 and -250 becomes -200.
        return Math.max(Math.min(0, open), Math.min(Math.max(0, open), offset));
    }

    private MenuRow rowAt(float x, float y) {
        // pointToPosition takes list coordinates and returns an adapter position, or
        // INVALID_POSITION for a point on no row.
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        return findRow(position);
    }

    private MenuRow findRow(int position) {
        // The child index is the position minus the first visible position. getChildAt gives null
        // when out of range, and the type and position checks reject headers and rows bound to
        // another item.
        View child = getChildAt(position - getFirstVisiblePosition());
        if (child instanceof MenuRow && ((MenuRow) child).position == position) {
            return (MenuRow) child;
        }
        return null;
    }

    private void closeOpenMenu() {
        // A row scrolled off screen is not animated. Since openPosition is cleared, getView binds
        // it closed when it returns.
        MenuRow row = findRow(openPosition);
        if (row != null) {
            row.animateTo(0);
        }
        openPosition = INVALID_POSITION;
    }

    private void onMenuItemClick(MenuRow row, SwipeMenu menu, int index) {
        boolean keepOpen = false;
        if (onMenuItemClickListener != null) {
            keepOpen = onMenuItemClickListener.onMenuItemClick(row.position, menu, index);
        }
        // Only a menu that is still open at this row is closed.
        if (!keepOpen && openPosition == row.position) {
            closeOpenMenu();
        }
    }

    public interface OnMenuItemClickListener {
        /**
         * @param position the row's adapter position
         * @param index    the item's index in the menu
         * @return false to close the menu, true to keep it open
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * Puts each row of the given adapter into a MenuRow; everything else is passed through.
     */
    private class MenuAdapter implements WrapperListAdapter {

        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row;
            // A recycled row keeps the menu it was built with. Only its content is rebound, so
            // menuCreator is not called again for that row.
            if (convertView instanceof MenuRow) {
                row = (MenuRow) convertView;
                View content = adapter.getView(position, row.content, parent);
                // The wrapped adapter may return a different view from the one offered; that view
                // then replaces the old content.
                if (content != row.content) {
                    row.setContent(content);
                }
            } else {
                View content = adapter.getView(position, null, parent);
                SwipeMenu menu = new SwipeMenu(getContext());
                // Without a creator the menu is empty, menuWidth is 0, and canSwipe refuses the
                // row.
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                row = new MenuRow(getContext(), content, menu);
            }
            // Position and direction are rewritten on every bind, because rows are reused for
            // other items.
            row.position = position;
            row.direction = direction;
            // Otherwise a slide still running from the previous item would keep moving the reused
            // row.
            row.stopAnimation();
            // The offset is rebuilt from openPosition, so the open row comes back open after
            // scrolling back into view.
            row.setOffset(position == openPosition ? row.openOffset() : 0);
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers are registered on the wrapped adapter itself, so the list hears its
            // changes directly.
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }

    /**
     * One row: the adapter's view on top, the menu just outside the row's edge. Sliding moves both
     * by the same offset, so the menu comes in as the content goes out.
     */
    private class MenuRow extends ViewGroup {

        View content;
        final LinearLayout menuView;
        /**
         * Sum of the item widths in pixels, fixed when the row is built; it is 0 for an empty
         * menu.
         */
        final int menuWidth;
        int position;
        /**
         * Copied from the list on each bind; a positive value puts the menu on the right.
         */
        int direction = DIRECTION_LEFT;
        /**
         * The current horizontal translation of the content and the menu; a negative value slides
         * left to show a right-hand menu.
         */
        int offset;
        private ValueAnimator animator;

        MenuRow(Context context, View content, final SwipeMenu menu) {
            super(context);
            this.content = content;
            addView(content);

            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            int width = 0;
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                LinearLayout itemView = new LinearLayout(context);
                itemView.setGravity(Gravity.CENTER);
                itemView.setBackground(item.getBackground());
                if (item.getIcon() != null) {
                    ImageView icon = new ImageView(context);
                    icon.setImageDrawable(item.getIcon());
                    itemView.addView(icon);
                }
                final int index = i;
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMenuItemClick(MenuRow.this, menu, index);
                    }
                });
                menuView.addView(itemView, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
                width += item.getWidth();
            }
            menuWidth = width;
            addView(menuView);
        }

        void setContent(View newContent) {
            removeView(content);
            content = newContent;
            // Index 0 keeps the content ahead of menuView among the children, as the constructor
            // set them.
            addView(content, 0);
        }

        /**
         * The offset at which the whole menu shows.
         */
        int openOffset() {
            // With a 200 px menu, this is -200 when swiping left and 200 when swiping right.
            return direction > 0 ? -menuWidth : menuWidth;
        }

        void setOffset(int offset) {
            this.offset = offset;
            // Only the translation changes, so no new layout is needed and the two views move as
            // one.
            content.setTranslationX(offset);
            menuView.setTranslationX(offset);
        }

        void animateTo(int target) {
            stopAnimation();
            // The slide starts from the current offset, so a slide interrupted by a new one
            // continues from where it stopped.
            animator = ValueAnimator.ofInt(offset, target);
            animator.setDuration(ANIMATION_DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setOffset((Integer) animation.getAnimatedValue());
                }
            });
            animator.start();
        }

        void stopAnimation() {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        }

        /**
         * @param x relative to the row's left edge
         */
        boolean isInMenu(float x) {
            if (direction > 0) {
                // With a 1080 px row at offset -200, x from 880 on is in the menu. For a left-hand
                // menu at offset 200, x below 200 is in it.
                return x >= getWidth() + offset;
            }
            return x < offset;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            LayoutParams lp = content.getLayoutParams();
            // The content decides the row's height; the menu is then forced to menuWidth at that
            // height.
            content.measure(getChildMeasureSpec(widthMeasureSpec, 0, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
            // resolveSize keeps the content width within the list's width limit.
            int width = resolveSize(content.getMeasuredWidth(), widthMeasureSpec);
            int height = content.getMeasuredHeight();
            menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            int height = b - t;
            content.layout(0, 0, width, height);
            if (direction > 0) {
                // The menu is placed just outside the row, past its right or left edge, and comes
                // into view only through the shared translation.
                menuView.layout(width, 0, width + menuWidth, height);
            } else {
                menuView.layout(-menuWidth, 0, 0, height);
            }
        }

        @Override
        protected LayoutParams generateDefaultLayoutParams() {
            // Used when the adapter's view has no layout params, so that onMeasure can still read
            // lp.width and lp.height.
            return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
    }
}
