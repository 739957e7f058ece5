// Stand-in for Android-PickerView's WheelView (com.contrarywind.view): a scrollable single-choice wheel,
// inflated from the app's layout_picker (id wheelview1). Written from the app's callers only (view/PickerView);
// the library is not served here.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Shows the adapter's items as rows, the current one in the middle between two lines (with the
 * label after it). Dragging moves the rows; on release the wheel settles on the row nearest the
 * middle (a fling goes further) and tells the OnItemSelectedListener. Tapping a row above or below
 * the middle settles on that row. setCurrentItem moves the wheel without telling the listener.
 * A cyclic wheel wraps around from the last item to the first.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 7;

    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private int currentItem;
    private boolean cyclic = true;
    private String label;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float scaledDensity;
    private final int touchSlop;
    private int itemHeight;

    private VelocityTracker velocityTracker;
    private float downY;
    private float dragOffset;
    private boolean dragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xffd5d5d5);
        linePaint.setStrokeWidth(Math.max(1f, scaledDensity));
        setTextSize(16);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /**
     * The row text size, in sp.
     */
    public void setTextSize(float size) {
        textPaint.setTextSize(size * scaledDensity);
        itemHeight = (int) Math.ceil(textPaint.getTextSize() * 2.2f);
        requestLayout();
        invalidate();
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        currentItem = 0;
        requestLayout();
        invalidate();
    }

    /**
     * Moves the wheel to the item without telling the listener.
     */
    public void setCurrentItem(int index) {
        currentItem = normalize(index);
        dragOffset = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * A unit shown after the middle item.
     */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * Wraps the index round (cyclic) or keeps it within the items.
     */
    private int normalize(int index) {
        int count = count();
        if (count == 0) {
            return 0;
        }
        if (cyclic) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getSuggestedMinimumWidth();
        for (int i = 0; i < count(); i++) {
            width = Math.max(width, (int) textPaint.measureText(itemText(i)));
        }
        width += getPaddingLeft() + getPaddingRight() + itemHeight;
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private String itemText(int index) {
        Object item = adapter == null ? null : adapter.getItem(index);
        return item == null ? "" : item.toString();
    }

    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = centerY();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        int count = count();
        if (count == 0) {
            return;
        }
        int shift = Math.round(dragOffset / itemHeight);
        float rest = dragOffset - shift * itemHeight;
        int middle = currentItem - shift;
        int half = VISIBLE_ITEMS / 2 + 1;
        float baseline = (textPaint.descent() + textPaint.ascent()) / 2f;
        for (int i = -half; i <= half; i++) {
            int index = middle + i;
            if (cyclic) {
                index = normalize(index);
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight + rest;
            String text = itemText(index);
            if (i == 0) {
                textPaint.setColor(0xff2a2a2a);
                if (label != null) {
                    text = text + label;
                }
            } else {
                textPaint.setColor(0xffa8a8a8);
            }
            canvas.drawText(text, centerX, y - baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || count() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragOffset = 0;
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    dragOffset = limit(dy);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                int target;
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float fling = velocityTracker.getYVelocity() * 0.1f;
                    target = currentItem - Math.round(limit(dragOffset + fling) / itemHeight);
                } else {
                    target = currentItem + Math.round((event.getY() - centerY()) / itemHeight);
                }
                settle(target);
                recycleTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                dragging = false;
                invalidate();
                recycleTracker();
                return true;
            default:
                return true;
        }
    }

    /**
     * A non-cyclic wheel cannot be pulled past its first or last item.
     */
    private float limit(float offset) {
        if (cyclic) {
            return offset;
        }
        float max = currentItem * (float) itemHeight;
        float min = -(count() - 1 - currentItem) * (float) itemHeight;
        return Math.max(min, Math.min(max, offset));
    }

    /**
     * This stub jumps straight to the row and calls the listener at once; the library's WheelView
     * scrolls to it and reports the item after a short delay.
     */
    private void settle(int target) {
        currentItem = normalize(target);
        dragOffset = 0;
        dragging = false;
        invalidate();
        if (listener != null) {
            listener.onItemSelected(currentItem);
        }
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
