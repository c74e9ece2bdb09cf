/*
 * Bottom bar of the shopping cart: a FrameLayout that inflates its layout from every constructor
 * and looks up the select-all check box, total text, tip text and next button.
 */
package com.raltevia.eshop.vp.cart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.ui.stw.StwTextView;

public class ShoppingCartBottomView extends FrameLayout {

    public ShoppingCartBottomView(Context context) {
        super(context);
        initView(context);
    }

    public ShoppingCartBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShoppingCartBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected void initView(Context context) {
        // Inflating with this view as root attaches the layout's views as its children, which the
        // findViewById calls below then search.
        View.inflate(context, R.layout.view_shopping_cart_bottom, this);

        CheckBox check_all = (CheckBox) findViewById(R.id.check_all);
        StwTextView total_text = (StwTextView) findViewById(R.id.total_text);
        TextView tip = (TextView) findViewById(R.id.tip);
        Button shopcart_next = (Button) findViewById(R.id.shopcart_next);
    }

}
