/*
 * Turns the pull-down refresh and pull-up load-more gestures of a SmartRefreshLayout on or off
 * from two flags; nothing else on the layout is changed here.
 */
package com.learning.hub.utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class RefreshUtils {

    /**
     * 头部和底部取自布局，这里只设定是否可以下拉刷新、上拉加载
     */
    public static void initRefresh(SmartRefreshLayout layout, ClassicsHeader header, ClassicsFooter footer,
                                   boolean enableRefresh, boolean enableLoadMore) {
        layout.setEnableRefresh(enableRefresh);
        layout.setEnableLoadMore(enableLoadMore);
    }
}
