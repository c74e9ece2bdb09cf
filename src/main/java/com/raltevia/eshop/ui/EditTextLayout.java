/*
 * Builds a one-line text field with a clear icon beside it, all in code: the EditText takes the
 * spare width and the 24dp icon sits at the end. hint and inputType are copied from the layout
 * attributes when present. A TextWatcher shows the icon only while there is text, and tapping the
 * icon empties the field, which in turn hides the icon.
 */
package com.raltevia.eshop.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 带清除按钮的输入框。提示文字和输入类型取布局里的 android:hint、android:inputType。
 */
public class EditTextLayout extends LinearLayout {

    /**
     * Public so callers can reach the EditText directly; getText also reads from it.
     */
    public EditText desc;
    private ImageView image;

    public EditTextLayout(Context context) {
        this(context, null);
    }

    public EditTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;

        desc = new EditText(context);
        desc.setBackground(null);
        desc.setSingleLine(true);
        desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        desc.setTextColor(JHTextView.FONT_COLOR_BLACK);
        desc.setHintTextColor(0xFFAAAAAA);
        // Width 0 with weight 1 makes the field fill whatever space the icon leaves.
        addView(desc, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        image = new ImageView(context);
        image.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) (24 * density);
        addView(image, new LayoutParams(size, size));
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                desc.setText("");
            }
        });

        if (attrs != null) {
            // Each single-attribute array is read at index 0; a missing inputType falls back to
            // TYPE_CLASS_TEXT.
            TypedArray hint = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
            CharSequence hintText = hint.getText(0);
            hint.recycle();
            TypedArray type = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.inputType});
            int inputType = type.getInt(0, InputType.TYPE_CLASS_TEXT);
            type.recycle();
            if (hintText != null) desc.setHint(hintText);
            desc.setInputType(inputType);
        }

        desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                image.setVisibility(s.length() > 0 ? VISIBLE : GONE);
            }
        });
        // The watcher runs only on later changes, so the icon is hidden here to match the empty
        // field.
        image.setVisibility(GONE);
    }

    public String getText() {
        return desc.getText().toString();
    }
}
