// Stand-in for SmartRefreshLayout 1.x's ClassicsFooter (com.scwang.smartrefresh.layout.footer): the text
// footer shown below the content while pulling up and while loading more. Written from the app's callers only.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Locale;

/**
 * A one-line text footer. It also holds the "no more data" flag: while it is set the layout
 * fires no load-more and the footer says so.
 */
public class ClassicsFooter extends TextView {

    /**
     * The text shown while loading. A footer reads it when it is built; null means the default
     * text of the context's language.
     */
    public static String REFRESH_FOOTER_LOADING = null;

    private final String textPull;
    private final String textRelease;
    private final String textLoading;
    private final String textFinish;
    private final String textNothing;
    private boolean noMoreData;
    private boolean loading;

    public ClassicsFooter(Context context) {
        super(context);
        Locale locale = context.getResources().getConfiguration().locale;
        boolean zh = locale != null && "zh".equals(locale.getLanguage());
        textPull = zh ? "上拉加载更多" : "Pull up to load more";
        textRelease = zh ? "释放立即加载" : "Release to load more";
        textLoading = REFRESH_FOOTER_LOADING != null ? REFRESH_FOOTER_LOADING : (zh ? "正在加载..." : "Loading...");
        textFinish = zh ? "加载完成" : "Load finished";
        textNothing = zh ? "没有更多数据了" : "No more data";
        setGravity(Gravity.CENTER);
        setTextColor(0xff666666);
        setText(textPull);
    }

    /**
     * true: the list is complete, pulling up shows "no more data" and loads nothing; false: load-more
     * works again.
     */
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (!loading) {
            setText(noMoreData ? textNothing : textPull);
        }
    }

    /**
     * The flag set by setNoMoreData (read by SmartRefreshLayout).
     */
    public boolean isNoMoreData() {
        return noMoreData;
    }

    /**
     * While pulling (called by SmartRefreshLayout); armed means letting go now starts a load.
     */
    public void onPulling(boolean armed) {
        loading = false;
        setText(noMoreData ? textNothing : (armed ? textRelease : textPull));
    }

    /**
     * The load has started (called by SmartRefreshLayout).
     */
    public void onLoading() {
        loading = true;
        setText(textLoading);
    }

    /**
     * The load has ended; the footer closes after the delay (called by SmartRefreshLayout).
     */
    public void onFinish() {
        loading = false;
        setText(noMoreData ? textNothing : textFinish);
    }
}
