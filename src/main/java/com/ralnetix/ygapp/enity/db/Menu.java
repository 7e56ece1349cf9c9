/*
 * Plain holder for one menu entry with a key, code, name, url, logo, sufixtype and sort value,
 * filled either through setters after the empty constructor or all at once through the full one.
 */
package com.ralnetix.ygapp.enity.db;

/**
 * 首页菜单； id code name url logo sufixtype sort
 */
public class Menu {

    /**
     * Boxed types let each field be null, such as an id not yet assigned or a sort never given.
     */
    private Long id;
    private String code;
    private String name;
    private String url;
    private String logo;
    private String sufixtype;
    private Integer sort;

    public Menu() {
    }

    /**
     * Arguments follow field order, id first and sort last; nothing is checked, so nulls are
     * stored as given.
     */
    public Menu(Long id, String code, String name, String url, String logo, String sufixtype, Integer sort) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.url = url;
        this.logo = logo;
        this.sufixtype = sufixtype;
        this.sort = sort;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getSufixtype() {
        return sufixtype;
    }

    public void setSufixtype(String sufixtype) {
        this.sufixtype = sufixtype;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
