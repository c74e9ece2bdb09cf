/*
 * Dialog for editing the purchase quantity of a cart item, started through newInstance with the
 * current value stored under the "remark" argument. When the view is created, it pre-fills the
 * edit box and opens the keyboard. A TextWatcher then keeps the text field in step with what the
 * user types. Commit rejects values above 50 with a toast and leaves the dialog open. Otherwise it
 * dismisses the dialog, which hides the keyboard, and then hands type and text to the registered
 * listener. Cancel only dismisses and never calls the listener.
 */
package com.raltevia.eshop.vp.cart;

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
import com.raltevia.library.tools.app.ToastTool;

public class ShopCountDialogFragment extends AppCompatDialogFragment {

    private AppCompatEditText appCompatEditText;

    /**
     * Latest input and the value sent on commit; stays "" if no remark was passed and nothing was
     * typed.
     */
    String text = "";

    /**
     * Read from the "type" argument; newInstance stores no such key, so dialogs built through it
     * pass 0 back to the listener.
     */
    int type;

    /**
     * Bundle-based factory, so the remark survives when the system recreates the fragment.
     */
    public static ShopCountDialogFragment newInstance(String text) {
        Bundle args = new Bundle();
        args.putString("remark", text);
        ShopCountDialogFragment fragm = new ShopCountDialogFragment();
        fragm.setArguments(args);
        return fragm;
    }

    /**
     * May stay null; commit checks for that before calling it.
     */
    public OnReceiverDataListener onReceiverDataListener;

    public interface OnReceiverDataListener {
        void onReceive(int type, String data);

        void onDimiss();
    }

    public void setOnReveiverDataListener(OnReceiverDataListener onReceiverDataListener) {
        this.onReceiverDataListener = onReceiverDataListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no arguments the fragment returns no view, so onViewCreated and all the wiring
        // below never run.
        if (getArguments() != null){
            type = getArguments().getInt("type");
            return inflater.inflate(R.layout.dialog_collage_price_number, container, false);
        }
        return null;
    }

    /**
     * 限制小数点后的位数
     *
     * @param editText
     * @param s
     * @param maxLength
     */
    private void textChange(EditText editText, CharSequence s, int maxLength) {
        if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > maxLength) {
            s = s.toString().subSequence(0, s.toString().indexOf(".") + maxLength + 1);
            editText.setText(s);
            editText.setSelection(s.length());
        }
        //判断是否以"."开头 && 字符串只有一个"."
        if (s.toString().trim().equals(".")) {
            s = 0 + s.toString();
            editText.setText(s);
            editText.setSelection(2);
        }
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                //不是以0.的形式
                editText.setText(s.subSequence(0, 1));
                editText.setSelection(1);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the two buttons, or a back press, can close the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        TextView tvInfo = view.findViewById(R.id.tv_info);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvCommit = view.findViewById(R.id.tv_commit);
        appCompatEditText = view.findViewById(R.id.edit_content);
        if (getActivity() != null) {
            KeyBoardUtils.openKeybord(appCompatEditText, getActivity());
        }
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("remark"))) {
            String remark = getArguments().getString("remark");
            appCompatEditText.setText(remark);
            // The watcher is attached later in this method, so setText above does not update text;
            // it has to be copied here by hand.
            text = remark;
            // Puts the cursor after the pre-filled digits, e.g. position 2 for "12".
            appCompatEditText.setSelection(remark.length());
        }
        tvInfo.setText("修改购买数量");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyBoard();
                dismiss();
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The limit is checked before dismissing, so an input such as "51" keeps the
                // dialog open for correction.
                if (Pub.GetInt(text) > 50){
                    ToastTool.showShortToast(getContext(), "最多50个有效sku");
                    return;
                }
                closeKeyBoard();
                dismiss();

                // The listener runs after dismiss, and onReceive comes before onDimiss.
                if (onReceiverDataListener != null){
                    onReceiverDataListener.onReceive(type, text);
                    onReceiverDataListener.onDimiss();
                }

            }
        });



        appCompatEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // A lone "0" is cleared, so the field cannot start with zero. "10" is kept because
                // its length is 2. Clearing makes the watcher run again with an empty string,
                // which leaves text as "".
                if (s.toString().length() == 1 && str.equals("0")){
                    s.clear();
                }

                text = s.toString();

            }
        });


        Window window = getDialog().getWindow();
        if (window != null && getContext() != null){
            // Replaces the default dialog background with the rounded white drawable.
            window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_white_corner));

        }
    }

    /**
     * Hides the keyboard for whichever view in the dialog has focus and does nothing when no view
     * is focused.
     */
    public void closeKeyBoard(){
        View view = getDialog().getCurrentFocus();
        if (view != null){
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void dismiss() {
        // Overriding dismiss means every path that closes the dialog through it hides the keyboard
        // first.
        closeKeyBoard();
        super.dismiss();
    }
}
