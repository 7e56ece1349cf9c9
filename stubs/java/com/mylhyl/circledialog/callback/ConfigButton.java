/*
 * Stand-in for the CircleDialog library, which no registry serves: lets a caller adjust a button's
 * parameters before the dialog is shown.
 */
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.ButtonParams;

public interface ConfigButton {
    void onConfig(ButtonParams params);
}
