/*
 * Dialog for editing one entry's remark and saving it to the server. newInstance stores the id,
 * current remark and list position as arguments. onViewCreated prefills the edit field, tracks
 * typed text and wires the commit button. On commit with non-empty text, httpCommit posts id and
 * remark; on a non-null response it hides the keyboard, dismisses the dialog and hands a new
 * HttpCollageDetail to the registered listener.
 */
package com.raltevia.eshop.vp.microshop.collage.detail;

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
import android.widget.TextView;
import android.widget.Toast;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwHttp;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.common.StwApp;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.tools.app.ToastTool;

public class CollageDetailDialogFragment extends AppCompatDialogFragment {

    /**
     * Only the text watcher updates this. The prefill is set before the watcher is added, so an
     * untouched prefilled remark counts as empty on commit.
     */
    String text = "";

    public static CollageDetailDialogFragment newInstance(String id, String remark, int position) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("remark", remark);
        args.putInt("position", position);
        CollageDetailDialogFragment fragment = new CollageDetailDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 回传数据
     */
    public interface OnReceiverDataListener{
        /**
         * Called after a successful save with the id, the submitted remark and the position.
         */
        public void onReceive(HttpCollageDetail data);
    }
    /**
     * If no listener is set, the save still happens but no one is notified.
     */
    public OnReceiverDataListener onReceiverDataListener;

    public void setOnReveiverDataListener(OnReceiverDataListener listener){
        this.onReceiverDataListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fall_ground_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tv = view.findViewById(R.id.tv_commit);
        AppCompatEditText et = view.findViewById(R.id.app_et);
        et.setHint("请输入备注信息");
        // Prefills only a non-empty remark and puts the cursor at its end.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("remark"))) {
            et.setText(getArguments().getString("remark"));
            et.setSelection(et.getText().toString().length());
        }

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                text = s.toString();
            }
        });

        Window window = getDialog().getWindow();
        // The rounded white background is applied only when both the window and the context are
        // available.
        if (window != null && getContext() != null) {
            window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_white_corner));
        }

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty checks only for null or length zero, so whitespace-only text
                // is still sent; an empty string shows the prompt toast instead.
                if (!TextUtils.isEmpty(text)) {
                    httpCommit();
                }else{
                    ToastTool.showToast(StwApp.getAppContext(), "请输入备注信息", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // Hides the keyboard while the dialog and its focused view still exist, before the base
        // class tears the dialog down.
        closeKeyBoard();
        super.dismiss();
    }

    public void closeKeyBoard() {
        // The focused view supplies the window token; with no focused view or context, nothing is
        // hidden.
        View v = getDialog().getCurrentFocus();
        InputMethodManager imm;
        if (v != null && getContext() != null) {
            imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    private void httpCommit() {
        if (getArguments() != null) {
            // Read before the request so the callback can use it; getInt returns 0 when the key is
            // absent.
            final int position = getArguments().getInt("position");
            StwHttpConfig config = new StwHttpConfig("/w2/sale_manage/add_remark");
            config.put("id", getArguments().getString("id"));
            config.put("remark", text);
            config.setBack(new StwHttpCallBack<StwRetT<Object>>(null) {
                @Override
                public void onSuccess(StwRetT<Object> returnData) {
                    super.onSuccess(returnData);
                    // Any non-null response counts as success, whatever its content.
                    if(returnData != null) {
                        // Called here because dismissAllowingStateLoss does not go through the
                        // overridden dismiss.
                        closeKeyBoard();
                        // This dismiss works even if the response arrives after the host has saved
                        // its state.
                        dismissAllowingStateLoss();
                        // The result is built from the arguments and the submitted text, not from
                        // the response body.
                        HttpCollageDetail detail = new HttpCollageDetail(getArguments().getString("id"), text, position);
                        if (onReceiverDataListener != null) {
                            onReceiverDataListener.onReceive(detail);
                        }
                    }else if(returnData!=null&&!TextUtils.isEmpty(returnData.getMessage())){
                        ToastTool.showToast(getContext(), returnData.getMessage(), 0);
                    }
                }

                @Override
                public void onError(String message) {
                    super.onError(message);
                }

                @Override
                public void onFailed(String message) {
                    super.onFailed(message);
                    // The failure message is shown as a short toast and the dialog stays open, so
                    // the user can try again.
                    ToastTool.showToast(StwApp.getAppContext(),message,  Toast.LENGTH_SHORT);
                }
            });
            StwHttp.getInstance(this).getResponse(config);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
