// Stand-in for SmartRefreshLayout 1.x's ClassicsHeader (com.scwang.smartrefresh.layout.header): the text
// header shown above the content while pulling down and while refreshing. Written from the app's callers only.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Locale;

/**
 * A one-line text header. SmartRefreshLayout shows it while the user pulls and while the refresh
 * runs, and tells it which text to show through the on... methods.
 */
public class ClassicsHeader extends TextView {

    private final String textPull;
    private final String textRelease;
    private final String textRefreshing;
    private final String textFinish;

    public ClassicsHeader(Context context) {
        super(context);
        Locale locale = context.getResources().getConfiguration().locale;
        boolean zh = locale != null && "zh".equals(locale.getLanguage());
        textPull = zh ? "下拉可以刷新" : "Pull down to refresh";
        textRelease = zh ? "释放立即刷新" : "Release to refresh";
        textRefreshing = zh ? "正在刷新..." : "Refreshing...";
        textFinish = zh ? "刷新完成" : "Refresh finished";
        setGravity(Gravity.CENTER);
        setTextColor(0xff666666);
        setText(textPull);
    }

    /**
     * While pulling (called by SmartRefreshLayout); armed means letting go now starts a refresh.
     */
    public void onPulling(boolean armed) {
        setText(armed ? textRelease : textPull);
    }

    /**
     * The refresh has started (called by SmartRefreshLayout).
     */
    public void onRefreshing() {
        setText(textRefreshing);
    }

    /**
     * The refresh has ended; the header closes after the delay (called by SmartRefreshLayout).
     */
    public void onFinish() {
        setText(textFinish);
    }
}
