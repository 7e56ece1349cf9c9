/*
 * Stand-in for the CircleDialog library, which no registry serves: the dialog's parameters, of
 * which the app sets none.
 */
package com.mylhyl.circledialog.params;

public class DialogParams {
}
