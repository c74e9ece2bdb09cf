/*
 * Maps loose string and int flags to TRUE or FALSE, and booleans back to the strings "1" and "0".
 */
package com.raltevia.eshop.common;

import com.raltevia.library.base.app.Pub;

public enum BoolEnum {

    TRUE, FALSE;
    public static final String TRUESTRING = "1", FALSESTRING = "0";

    public static BoolEnum convert(String bool) {

        if (bool == null)
            return FALSE;
        // "yes", "true" and "TRUE" count as true, as does any value Pub.GetInt reads as above
        // zero; anything else is FALSE.
        if ("yes".equals(bool) || "true".equals(bool) || "TRUE".equals(bool) || Pub.GetInt(bool) > 0) {
            return TRUE;
        } else {
            return FALSE;
        }
    }

    public static boolean isTrue(String bool) {
        return convert(bool) == TRUE;
    }

    /**
     * Converts through the string form, so the result depends on Pub.GetInt reading the number
     * back.
     */
    public static boolean isTrue(int bool) {
        return convert(bool + "") == TRUE;
    }

    public static String getString(boolean bool) {
        if (bool) {
            return TRUESTRING;
        } else {
            return FALSESTRING;
        }
    }
}
