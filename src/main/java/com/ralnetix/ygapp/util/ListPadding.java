/*
 * Rounds a list's size up to the next multiple of three: 4 items give 6, 6 stay 6, and a null list
 * gives 0.
 */
package com.ralnetix.ygapp.util;

import java.util.List;

/**
 * 列表填充工具.
 */

public class ListPadding {
    public static int paddedCount(List list) {
        if (list == null) {
            return 0;
        }
        int count = 0;
        if (list.size() % 3 == 1) {
            count = 2;
        } else if (list.size() % 3 == 2) {
            count = 1;
        }
        return (list.size() + count);
    }
}
