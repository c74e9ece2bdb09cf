/*
 * Shows a small dialog that collects one value from the user: a price, or one of three
 * whole-number group settings chosen by an int type. newInstance puts the type, the prefill text
 * ("remark") and the caption ("info") into the arguments. onCreateView reads the type into a field
 * and picks the layout, and onViewCreated builds the rest from it, so the type must be read there
 * first. Each type gets its own TextWatcher that keeps the shared text field in step with the
 * input. On commit the text is trimmed or range-checked for its type, then passed to
 * OnReceiverDataListener.
 */
package com.raltevia.eshop.vp.microshop.collage.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.tools.app.KeyBoardUtils;

public class CollagePriceDialogFragment extends AppCompatDialogFragment {

    OnCollageDimissListener onCollageDimissListener;
    /**
     * Set from the arguments in onCreateView; the commit handler and the watcher choice in
     * onViewCreated read it later.
     */
    int type ;

    public static final int COLLAGE_SET_PRICE = 1;
    public static final int COLLAGE_SET_COUNT = 2;
    public static final int COLLAGE_SET_DISTANCE = 3;
    public static final int COLLAGE_SET_LEAST_COUNT = 4;

    public OnReceiverDataListener onReceiverDataListener;

    private AppCompatEditText appCompatEditText;

    /**
     * The latest input as copied by the active TextWatcher; the commit handler may rewrite it
     * before it is delivered.
     */
    String text = "";

    /**
     * Type should be one of the COLLAGE_SET_* constants; remark prefills the input and info fills
     * the caption, and either may be empty.
     */
    public static CollagePriceDialogFragment newInstance(int type, String remark,String info) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("remark", remark);
        bundle.putString("info", info);
        CollagePriceDialogFragment collagePriceDialogFragment = new CollagePriceDialogFragment();
        collagePriceDialogFragment.setArguments(bundle);
        return collagePriceDialogFragment;
    }


    public void setOnReveiverDataListener(OnReceiverDataListener onReceiverDataListener){
        this.onReceiverDataListener = onReceiverDataListener;
    }
    public void setOnCollageDimissListener(OnCollageDimissListener onCollageDimissListener) {
        this.onCollageDimissListener = onCollageDimissListener;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Prices use their own layout; the three count-like types share the number layout, and any
        // unknown type falls back to the price layout.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            if (type == COLLAGE_SET_PRICE) {
                return inflater.inflate(R.layout.dialog_collage_price, container, false);
            }else if (type == COLLAGE_SET_COUNT ){
                return inflater.inflate(R.layout.dialog_collage_price_number, container, false);
            }else if (type == COLLAGE_SET_DISTANCE){
                return inflater.inflate(R.layout.dialog_collage_price_number, container, false);
            }else if (type == COLLAGE_SET_LEAST_COUNT ){
                return inflater.inflate(R.layout.dialog_collage_price_number, container, false);
            }
            else {
                return inflater.inflate(R.layout.dialog_collage_price, container, false);
            }
        }
        return null;
    }


    /**
     * Normalizes a decimal entry in place, allowing at most count digits after the dot. With count
     * 2, "12.345" has a dot at index 2 and 6 - 1 - 2 = 3 digits after it, so it is cut to
     * subSequence(0, 5), giving "12.34". Each setText here fires the watcher again and re-enters
     * this method, which stops once the text passes every check.
     */
    private void textChange(EditText editText, CharSequence charSequence, int count) {
        if (charSequence.toString().contains(".")) {
            if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > count) {
                charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + count + 1);
                editText.setText(charSequence);
                editText.setSelection(charSequence.length());
            }
        }
        // A lone "." becomes "0." with the cursor after the dot.
        if (charSequence.toString().trim().equals(".")) {
            charSequence = "0" + charSequence;
            editText.setText(charSequence);
            editText.setSelection(2);
        }

        // A leading zero may only be followed by a dot: "05" or "00" collapse to "0", while "0.5"
        // is kept because index 1 holds the dot.
        if (charSequence.toString().startsWith("0")
                && charSequence.toString().trim().length() > 1) {
            if (!charSequence.toString().substring(1, 2).equals(".")) {
                editText.setText(charSequence.subSequence(0, 1));
                editText.setSelection(1);
                return;
            }
        }
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Taps outside the dialog do not close it, so it ends through the cancel or commit
        // buttons.
        getDialog().setCanceledOnTouchOutside(false);
        TextView tvInfo = (TextView) view.findViewById(R.id.tv_info);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvCommit = (TextView) view.findViewById(R.id.tv_commit);
        appCompatEditText = (AppCompatEditText) view.findViewById(R.id.edit_content);

        if (getActivity() != null) {
            KeyBoardUtils.openKeybord(appCompatEditText, getActivity());
        }

        // The prefill is set before any TextWatcher is attached below, so the text field stays
        // empty until the user edits the input.
        if (getArguments() != null) {
            if (!TextUtils.isEmpty(getArguments().getString("remark"))) {
                String content = getArguments().getString("remark");
                appCompatEditText.setText(content);
                appCompatEditText.setSelection(content.length());
            }

            if (!TextUtils.isEmpty(getArguments().getString("info"))){
                tvInfo.setText(getArguments().getString("info"));
            }
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeKeyBoard();
                dismiss();
            }
        });

        // The dialog is dismissed before the value is processed; the fragment's fields are still
        // readable afterwards.
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeKeyBoard();
                dismiss();
                // For prices, one trailing character is dropped when the text ends in a dot or has
                // three digits after it: "12." gives "12", and "1.234" (dot at 1, 1 + 4 = 5 =
                // length) gives "1.23".
                if (type == COLLAGE_SET_PRICE){
                    if (text.contains(".") && (text.lastIndexOf(".") == text.length() - 1
                            || text.indexOf(".") + 4 == text.length())) {
                        text = text.substring(0, text.length() - 1);
                    }
                }
                // Nothing is processed or delivered when no receiver is set.
                if (onReceiverDataListener !=null){
                    switch (type){
                        case COLLAGE_SET_DISTANCE:
                            // Distance is accepted only when Pub.GetInt gives 1 to 9; anything
                            // else is sent as an empty string.
                            if (Pub.GetInt(text) < 1 || Pub.GetInt(text) >= 10){
                                text = "";
                            }
                            break;
                        case COLLAGE_SET_LEAST_COUNT:
                            // A least count below 2 is sent as an empty string.
                            if (Pub.GetInt(text) < 2){
                                text = "";
                            }
                            break;
                    }
                    // onReceive always comes before onDimiss, and both run on the same commit.
                    onReceiverDataListener.onReceive(type,text);
                    onReceiverDataListener.onDimiss();
                }
            }
        });

        if (type == COLLAGE_SET_PRICE){
            // Price input is limited to two decimal places.
            appCompatEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    textChange(appCompatEditText, charSequence, 2);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Reads the field itself instead of the editable, so it sees the text after
                    // textChange has run.
                    text = appCompatEditText.getText().toString();
                }
            });
        }else if (type == COLLAGE_SET_COUNT){
            appCompatEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // A field holding only "0" is cleared, so a count cannot start with zero,
                    // while "10" is still allowed. clear() fires this watcher again with empty
                    // text before text is set.
                    String content = editable.toString();
                    if (editable.toString().length() == 1) {
                        if (content.equals("0")){
                            editable.clear();
                        }
                    }
                    text = editable.toString();
                }
            });
        }else if (type == COLLAGE_SET_DISTANCE){
            appCompatEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Uses the same leading-zero rule as the count watcher; the 1 to 9 range is
                    // checked only at commit.
                    String content = editable.toString();
                    if (editable.toString().length() == 1) {
                        if (content.equals("0")){
                            editable.clear();
                        }
                    }
                    text = editable.toString();
                }
            });
        }else if (type == COLLAGE_SET_LEAST_COUNT){
            appCompatEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Same rule again; the minimum of 2 is checked only at commit.
                    String content = editable.toString();
                    if (editable.toString().length() == 1) {
                        if (content.equals("0")){
                            editable.clear();
                        }
                    }
                    text = editable.toString();
                }
            });
        }

        // Gives the dialog window a rounded white background when both the window and a context
        // exist.
        Window window = getDialog().getWindow();
        if (window != null) {
            if (getContext() != null) {
                window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_white_corner));
            }
        }
    }

    /**
     * onReceive gets the dialog type and the final text, which may be empty after validation;
     * onDimiss follows it on commit.
     */
    public interface OnReceiverDataListener{
        void onReceive(int type,String content);
        void onDimiss();
    }

    public void closeKeyBoard() {
        // Hides the soft keyboard through the view that has focus in the dialog; if no view has
        // focus, nothing happens.
        View view = getDialog().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //隐藏键盘
        }
    }

    /**
     * Hides the keyboard on every dismissal made through this method, including the cancel and
     * commit buttons.
     */
    public void dismiss() {
        closeKeyBoard();
        super.dismiss();
    }

    public interface OnCollageDimissListener {
        void onCollageDimiss();
    }



}
