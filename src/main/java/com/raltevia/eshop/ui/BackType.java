package com.raltevia.eshop.ui;

public enum BackType {
    NULL,
    OUT_MAIN_INSIDE_WHITE,
    INSIDE_MAIN,
    OUT_GRAY1_INSIDE_WHITE;


    /**
     * Maps 1, 2 and 3 to the three styled values in declaration order. Any other index, including
     * 0 or a negative number, gives NULL.
     */
    public static BackType getBackType(int index) {
        switch (index) {
            case 1:
                return OUT_MAIN_INSIDE_WHITE;
            case 2:
                return INSIDE_MAIN;
            case 3:
                return OUT_GRAY1_INSIDE_WHITE;
        }
        return NULL;
    }

}
