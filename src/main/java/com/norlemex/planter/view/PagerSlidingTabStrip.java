/*
 * Keeps a row of tab views in step with a ViewPager. setViewPager attaches the one PageListener
 * and builds the tabs, and from then on the listener is the only source of page state. Scrolling
 * updates currentPosition and currentPositionOffset, which onDraw uses to place the indicator and
 * scrollToChild uses to keep the strip in view. Page selection updates selectedPosition, which
 * updateTabStyles turns into text colours. Style setters store a value and then redraw or restyle
 * every tab, so they work before or after setViewPager.
 */
package com.norlemex.planter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of text tabs for a ViewPager, one tab per page with the adapter's page title. The selected
 * tab gets its own text color, and an indicator line under the tabs follows the pager while it
 * scrolls. A thin underline runs under the whole strip, and dividers separate the tabs.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * A single instance, so the remove-then-add in setViewPager never registers it twice on the
     * same pager.
     */
    private final PageListener pageListener = new PageListener();

    private LinearLayout tabsContainer;
    private ViewPager pager;

    /**
     * Number of tabs built at the last rebuild. When it is zero, drawing and scrolling return
     * early.
     */
    private int tabCount;
    // Page being scrolled from and how far (0..1) the scroll has gone towards the next page.
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;
    /**
     * Unlike currentPosition, this changes only when the pager reports a selected page, and it
     * picks the highlighted text colour.
     */
    private int selectedPosition = 0;

    private Paint rectPaint;
    private Paint dividerPaint;

    /**
     * Colours are ARGB ints. textColor and selectedTextColor start equal, so the selected tab
     * looks like the others until setSelectedTextColor is called.
     */
    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    private int textColor = 0xFF666666;
    private int selectedTextColor = 0xFF666666;

    private boolean shouldExpand = false;

    /**
     * The gap, in pixels, left between the strip's left edge and the tab being scrolled to.
     */
    private int scrollOffset;
    private int indicatorHeight;
    // 0 means the indicator is as wide as its tab.
    private int indicatorWidth = 0;
    private int underlineHeight;
    private int dividerPadding;
    private int tabPadding;
    private int dividerWidth = 1;
    private int textSize;

    /**
     * The last scroll target, used to skip scrollTo when the position has not changed.
     */
    private int lastScrollX = 0;

    /**
     * Both parameter objects are shared by every tab. The expanded one has width 0 and weight 1,
     * so the tabs split the width equally.
     */
    private LinearLayout.LayoutParams defaultTabLayoutParams;
    private LinearLayout.LayoutParams expandedTabLayoutParams;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Filling the viewport stretches the tab row to the strip's width when the tabs are
        // narrower, which the weighted expanded layout needs.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this line the underline, indicator and
        // dividers would not be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Sizes are converted from dp or sp to pixels once. At density 2.0, 52 dp gives a
        // scrollOffset of 104 px.
        scrollOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, dm);
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm);
        underlineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm);
        dividerPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, dm);
        tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, dm);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm);

        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(dividerWidth);

        defaultTabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        expandedTabLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
    }

    /**
     * The pager must already have its adapter.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // notifyDataSetChanged reads the adapter straight away, so a pager without one is refused.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // Removing the listener first lets setViewPager be called again on the same pager without
        // duplicate callbacks.
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the adapter, re-reading every page title, so a changed title shows.
     * The tab of the pager's current page stays selected.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            addTextTab(i, adapter.getPageTitle(i));
        }
        // The indicator and the highlight restart at the pager's current page, with no scroll
        // fraction.
        currentPosition = pager.getCurrentItem();
        selectedPosition = currentPosition;
        currentPositionOffset = 0f;
        updateTabStyles();
        // Posted so that it runs after layout; before layout, every tab's left edge is still 0.
        post(new Runnable() {
            @Override
            public void run() {
                scrollToChild(currentPosition, 0);
            }
        });
    }

    private void addTextTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap only moves the pager; the listener's callbacks then restyle and scroll the
                // strip.
                pager.setCurrentItem(position);
            }
        });
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        // Tabs are added at their page index, so child i belongs to page i.
        tabsContainer.addView(tab, position, shouldExpand ? expandedTabLayoutParams : defaultTabLayoutParams);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            // The layout params are set again here so that setShouldExpand also changes tabs that
            // already exist.
            v.setLayoutParams(shouldExpand ? expandedTabLayoutParams : defaultTabLayoutParams);
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                // textSize already holds pixels, so the PX unit avoids scaling it a second time.
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                tab.setTextColor(i == selectedPosition ? selectedTextColor : textColor);
            }
        }
        invalidate();
    }

    private void scrollToChild(int position, int offset) {
        if (tabCount == 0) {
            return;
        }
        // The target is the tab's left edge plus the in-tab scroll. For example, a tab left of
        // 300, an offset of 60 and a scrollOffset of 104 give 256.
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        // Keeps part of the previous tab visible, except at the very start.
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        final int height = getHeight();

        // 整条底线
        rectPaint.setColor(underlineColor);
        // The canvas follows the scroll, so drawing to the container's width covers the whole tab
        // row and not only the visible part.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

        // 指示条: between the current tab and the next one while the pager scrolls
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // While the pager scrolls, both edges move linearly toward the next tab. For example,
        // current 0..100 and next 100..260 at offset 0.25 give 25..140.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        // A fixed width keeps the moving centre. With edges 25..140 and a width of 40, the line
        // spans 62.5..102.5.
        if (indicatorWidth > 0) {
            float center = (lineLeft + lineRight) / 2f;
            lineLeft = center - indicatorWidth / 2f;
            lineRight = center + indicatorWidth / 2f;
        }
        rectPaint.setColor(indicatorColor);
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);

        // 分割线
        dividerPaint.setColor(dividerColor);
        // One divider follows each tab except the last, inset by dividerPadding at the top and
        // bottom.
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (tabCount == 0) {
                return;
            }
            currentPosition = position;
            currentPositionOffset = positionOffset;
            // The in-tab offset is the scrolled fraction of the current tab's width. Halfway
            // across a 120 px tab scrolls 60 px further.
            scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When scrolling stops, the strip settles on the current page's tab with no fraction.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(pager.getCurrentItem(), 0);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Colours switch as soon as the pager picks a page, which can happen before the scroll
            // has settled.
            selectedPosition = position;
            updateTabStyles();
        }
    }

    /**
     * @param textSizePx tab text size in pixels
     */
    public void setTextSize(int textSizePx) {
        // Tabs are restyled at once; before setViewPager, the value waits for the first build.
        this.textSize = textSizePx;
        updateTabStyles();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setIndicatorHeight(int indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    /**
     * @param indicatorWidthPx fixed width of the indicator line, centred under the tab (0: as wide
     *                         as the tab)
     * @param underlineHeightPx height of the underline that runs under the whole strip
     */
    public void setIndicatorWeight(int indicatorWidthPx, int underlineHeightPx) {
        // The underline is drawn this many pixels up from the bottom; 0 draws nothing.
        this.indicatorWidth = indicatorWidthPx;
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        updateTabStyles();
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    /**
     * true: the tabs share the strip's width equally; false: each tab is as wide as its text.
     */
    public void setShouldExpand(boolean shouldExpand) {
        // Restyling swaps every tab's layout params, and tabs built later read the flag in
        // addTextTab.
        this.shouldExpand = shouldExpand;
        updateTabStyles();
    }
}
