// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (com.scwang.smartrefresh.layout.api): what the
// refresh/load-more listeners are handed. Written from the app's callers only (GrowthFragment, PhotoFragment,
// VideoFragment); the library is not served here.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * The refresh layout as its listeners see it.
 */
public interface RefreshLayout {

    /**
     * The footer given to setRefreshFooter, or null when none was given.
     */
    ClassicsFooter getRefreshFooter();

    /**
     * Ends a load-more: the footer closes after delayed ms.
     */
    void finishLoadMore(int delayed);
}
