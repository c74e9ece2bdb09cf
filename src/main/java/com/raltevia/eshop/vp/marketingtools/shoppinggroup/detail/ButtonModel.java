/*
 * Serializable pair of a display name and an int type, with the type values 0 to 4 named by the
 * constants below.
 */
package com.raltevia.eshop.vp.marketingtools.shoppinggroup.detail;

import java.io.Serializable;

public class ButtonModel implements Serializable {
    private String name;
    /**
     * Starts at 0, which equals DELETE_TYPE until setType is called.
     */
    private int type;
    public static final int DELETE_TYPE = 0;
    public static final int EDIT_TYPE = 1;
    public static final int DETAIL_TYPE = 2;
    public static final int EXP_TYPE = 3;
    public static final int SHARE_TYPE = 4;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
