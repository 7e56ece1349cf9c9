/*
 * Tree node pairing an item name with a string value; list holds child SpanItem nodes of the same
 * type, so items nest to any depth, and a node whose list is null or empty is a leaf.
 */
package com.ralnetix.ygapp.enity;

import java.util.List;

public class SpanItem {
    private String itemName;
    private String itemValue;
    private List<SpanItem> list;

    public String getItemName() {
        return itemName;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public List<SpanItem> getList() {
        return list;
    }

    public void setList(List<SpanItem> list) {
        this.list = list;
    }
}
