/*
 * A LinearLayout that inflates a password EditText with an eye icon; tapping the icon flips
 * isChecked and switches between masked and plain text. The hint comes from the PassWordView
 * attribute, or 密码 when it is unset, and getText reads the current input.
 */
package com.raltevia.eshop.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.raltevia.eshop.R;

public class PasswordLayout extends LinearLayout {

    private EditText desc;
    private ImageView image;
    private boolean isChecked = false;

    private String hint;

    public PasswordLayout(Context context) {
        // The shorter constructors delegate here, so every path reads the attribute and inflates
        // the layout.
        this(context,null);
    }

    public PasswordLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The hint must be read before InitView, which applies it to the field.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PassWordView);
        if (ta!=null) {
            hint = ta.getString(0);
            ta.recycle();
        }
        InitView(context);
        // Applies the starting state: isChecked is false, so the text begins masked.
        inValidCheck();
    }

    /**
     * Changes only the field's hint; the stored hint field keeps the attribute value.
     */
    public void setHint(String hint){
        desc.setHint(hint);
    }

    private void InitView(Context context) {
        View.inflate(context, R.layout.stw_password_layout, this);
        desc = (EditText) findViewById(R.id.password_layout_et);
        image = (ImageView) findViewById(R.id.password_layout_iv);
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isChecked = !isChecked;
                inValidCheck();
            }
        });
        desc.setHint(hint==null?"密码":hint);
    }

    private void inValidCheck() {
        if (isChecked){
            desc.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }else {
            desc.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }


    public String getText() {
        return desc.getText().toString();
    }
}
