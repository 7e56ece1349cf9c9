/*
 * Generic container for one page of paged results, holding seven int paging counters, the item
 * list for the page and a free-form result string. Every setter stores its argument as given, and
 * nothing computes one counter from another or checks them against the list. Any relation between
 * them, such as currPage lying between firstPage and lastPage, holds only if the code filling the
 * object sets it that way.
 */
package com.ralnetix.ygapp.enity;

import java.util.List;

public class PageResult<T> {

    /**
     * The int counters default to 0 until set, so an object that was never filled reports page 0
     * of 0 pages with zero records.
     */
    private int allPage;
    private int currPage;
    private int firstPage;
    private int lastPage;
    private int limit;
    private int nextPage;
    private int prePage;
    private int recordCount;
    private String resultStr;
    /**
     * Null until setResultList is called; the setter keeps the caller's list reference rather than
     * a copy.
     */
    private List<T> resultList;

    public int getAllPage() {
        return allPage;
    }

    public int getCurrPage() {
        return currPage;
    }

    public int getFirstPage() {
        return firstPage;
    }

    public int getLastPage() {
        return lastPage;
    }

    public int getLimit() {
        return limit;
    }

    public int getNextPage() {
        return nextPage;
    }

    public int getPrePage() {
        return prePage;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public List<T> getResultList() {
        return resultList;
    }

    public String getResultStr() {
        return resultStr;
    }

    public void setAllPage(int allPage) {
        this.allPage = allPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public void setFirstPage(int firstPage) {
        this.firstPage = firstPage;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public void setPrePage(int prePage) {
        this.prePage = prePage;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public void setResultList(List<T> resultList) {
        this.resultList = resultList;
    }

    public void setResultStr(String resultStr) {
        this.resultStr = resultStr;
    }

    /**
     * Nested static class with no fields or methods of its own.
     */
    public static class ResultListBean {
    }
}
