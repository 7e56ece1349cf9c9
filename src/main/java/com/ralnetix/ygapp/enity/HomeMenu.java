package com.ralnetix.ygapp.enity;

/**
 * A menu cell of the test chart screen.
 */
public class HomeMenu {

    /**
     * Both fields stay null until their setters are called.
     */
    private String logo;
    private String menuName;

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }
}
