/*
 * A TextView that switches its text color between one selected color and one of three unselected
 * colors. The four colors are read from resources once, in the constructor. Each setter uses the
 * selected color when passed true and its own unselected color otherwise, so callers choose the
 * unselected shade by which setter they call.
 */
package com.raltevia.eshop.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.raltevia.eshop.R;

public class CheckTextView extends TextView {

    private final int FontSELECTCOLOR;
    private final int FontUNSELECTCOLOR;
    private final int FontUNSELECTSECONTCOLOR;
    private final int FontUNSELEGRAYCTCOLOR;

    public CheckTextView(Context context) {
        this(context, null);
    }

    public CheckTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontSELECTCOLOR = getResources().getColor(R.color.stw_main);
        FontUNSELECTCOLOR = getResources().getColor(R.color.stw_emphasize_black);
        FontUNSELECTSECONTCOLOR = getResources().getColor(R.color.stw_main_text);
        FontUNSELEGRAYCTCOLOR = getResources().getColor(R.color.stw_secondary_characters);

        // Lets the view take focus and click events itself.
        setFocusable(true);
        setClickable(true);
    }

    public void setCurrentFocus(boolean current) {
        if (current) {
            setTextColor(FontSELECTCOLOR);
        } else {
            setTextColor(FontUNSELECTCOLOR);
        }
    }

    public void setGrayFocus(boolean current) {
        if (current) {
            setTextColor(FontSELECTCOLOR);
        } else {
            setTextColor(FontUNSELEGRAYCTCOLOR);
        }
    }

    public void setSecondColorFocus(boolean current) {
        if (current) {
            setTextColor(FontSELECTCOLOR);
        } else {
            setTextColor(FontUNSELECTSECONTCOLOR);
        }
    }
}
