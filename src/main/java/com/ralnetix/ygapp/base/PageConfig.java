/*
 * Per-page settings: whether the page is transparent, its title, and whether navigation is on.
 */
package com.ralnetix.ygapp.base;

public interface PageConfig {

    // 是否透明页
    boolean isTransparent();

    // 页面的标题
    String getPageTitle();

    // 是否启用导航
    boolean isNavigationEnabled();

}
