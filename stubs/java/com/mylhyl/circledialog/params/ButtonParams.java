/*
 * Stand-in for the CircleDialog library, which no registry serves: a button's parameters. The app
 * sets only the text colour.
 */
package com.mylhyl.circledialog.params;

public class ButtonParams {
    /**
     * The button's text colour.
     */
    public int textColor;
}
