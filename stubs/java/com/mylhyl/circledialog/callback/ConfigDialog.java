/*
 * Stand-in for the CircleDialog library, which no registry serves: lets a caller adjust the
 * dialog's parameters before it is shown.
 */
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.DialogParams;

public interface ConfigDialog {
    void onConfig(DialogParams params);
}
