/*
 * Contract for activities that host fragments: a container id and a title setter.
 */
package com.ralnetix.ygapp.base;

/**
 * 承载Fragment的页面需要支持的
 */
public interface FragmentHost{
    int getFragmentContentId();
    void setTilteByFragment(String title);
}
