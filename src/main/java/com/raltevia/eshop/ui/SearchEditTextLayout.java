/*
 * Wraps an inflated search row that holds an EditText, a TextView placeholder and a delete icon.
 * The constructor reads the hint, focus mode and input type from XML attributes. InitView then
 * binds the child views and shows either the editable field or the static hint text. Pressing send
 * or Enter passes the current text to an onSearchClickListen. setTextChangeListener adds a
 * LazyTextWatcher that refreshes the delete icon and notifies a TextChangeListener.
 */
package com.raltevia.eshop.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.library.base.app.Pub;

public class SearchEditTextLayout extends LinearLayout {

    private EditText desc;
    private TextView text;
    private LinearLayout search_layout;
    private ImageView image;
    private String hint;
    /**
     * When true, the EditText is shown; when false, it is hidden and the TextView shows the hint
     * instead. It defaults to true when the attribute is absent.
     */
    private boolean facus;
    private int inputType;
    private onSearchClickListen mlistenEnter;

    public SearchEditTextLayout(Context context) {
        this(context,null);
    }

    public SearchEditTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchEditTextLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View.inflate(context, R.layout.search_edittext_layout, this);

        // Attributes are read by position in the EditTextView styleable: 0 is the focus flag, 1
        // the hint and 2 the input type, so these positions must match that styleable's attribute
        // order.
        TypedArray type = context.obtainStyledAttributes(attrs, R.styleable.EditTextView);
        if (type != null) {
            hint = type.getString(1);
            facus = type.getBoolean(0,true);
            inputType = type.getInt(2, InputType.TYPE_CLASS_TEXT);
            type.recycle();
        }
        InitView(context);
    }


    public void setHint(String hint) {
        desc.setHint(hint);
    }

    public void setInputType(int inputType){
        desc.setInputType(inputType);
    }

    public EditText getEditText() {
        return desc;
    }

    public boolean isFacus() {
        return facus;
    }

    /**
     * Both branches write the hint field taken from the XML attribute, not a value passed to
     * setHint, because setHint only changes the EditText.
     */
    public void setFacus(boolean facus) {
        this.facus = facus;
        if (facus) {
            desc.setVisibility(VISIBLE);
            text.setVisibility(GONE);
            text.setText(hint);

        } else {
            desc.setVisibility(GONE);
            text.setVisibility(VISIBLE);
            text.setText(hint);
        }
    }

    private void InitView(Context context) {
        search_layout = (LinearLayout) findViewById(R.id.search_layout);
        desc = (EditText) findViewById(R.id.search_edit);
        text = (TextView) findViewById(R.id.search_text);
        desc.setHint(Pub.IsStringExists(hint) ? hint : "");
        desc.setInputType(inputType);
        desc.setHintTextColor(0xFFAAAAAA);
        image = (ImageView) findViewById(R.id.delete_img);
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                desc.setText("");
            }
        });
        if (facus) {
            desc.setVisibility(VISIBLE);
            text.setVisibility(GONE);
            text.setText(hint);
        } else {
            desc.setVisibility(GONE);
            text.setVisibility(VISIBLE);
            text.setText(hint);
        }

        // Sets the delete icon's first visibility; after this, only the watcher added in
        // setTextChangeListener calls OnChange again.
        OnChange();
        desc.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
				// Fires on the IME send action or on any key event whose code is Enter; keyEvent
				// is null when the callback comes from a plain IME action, hence the null check.
				// Returning false lets the framework still apply its default handling.
				if (actionId == EditorInfo.IME_ACTION_SEND || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (mlistenEnter != null) mlistenEnter.onSearchClick(desc.getText().toString());
				}
                return false;
            }
        });
    }

    public void setOnSearchClickListen(onSearchClickListen mlistenEnter) {
        this.mlistenEnter = mlistenEnter;
    }

    private void OnChange() {
        if (image != null) {
            image.setVisibility(Pub.IsStringExists(getText()) ? VISIBLE : GONE);
        }
    }

    private TextChangeListener listener;

    public String getText() {
        return desc.getText().toString();
    }

    public void setText(String text) {
        desc.setText(text);
    }

    /**
     * Each call adds another watcher to the EditText, so repeated calls stack watchers. Each
     * watcher reads the listener field when it runs, so all of them call the latest listener.
     */
    public void setTextChangeListener(TextChangeListener listener) {
        this.listener = listener;

        LazyTextWatcher watcher = new LazyTextWatcher(new Runnable() {
            @Override
            public void run() {
                OnChange();
                SearchEditTextLayout.this.listener.onTextChangeListener();
            }
        });
        desc.addTextChangedListener(watcher);
    }

    /**
     * Hides the icon only until the next OnChange call, which can show it again.
     */
    public void hidenImage() {
        image.setVisibility(GONE);
    }

    public EditText getDescET() {
        return desc;
    }

    public void setEnable(boolean enabled){
        desc.setEnabled(enabled);
    }

    public interface onSearchClickListen {
        public void onSearchClick(String search);
    }

    public interface TextChangeListener {
        public void onTextChangeListener();
    }
}
