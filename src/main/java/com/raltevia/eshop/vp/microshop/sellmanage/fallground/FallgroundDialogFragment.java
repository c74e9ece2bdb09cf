/*
 * Lets the user enter a remark for one order item in a dialog and save it to the server. The
 * dialog fills its field from the "remark" argument and copies each edit into text. On commit it
 * posts the "id" argument and text to "/w2/sale_manage/add_remark". Only when the server reports
 * success does it close and hand a HttpFallgroundRemark to the listener. That remark carries the
 * id, the text and the "position" argument. The listener has to be set before the response
 * arrives, or the result is dropped.
 */
package com.raltevia.eshop.vp.microshop.sellmanage.fallground;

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
import android.widget.TextView;
import android.widget.Toast;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwHttp;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.common.StwApp;
import com.raltevia.eshop.m.http.microshop.HttpFallgroundRemark;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.tools.app.ToastTool;

import java.util.List;

public class FallgroundDialogFragment extends AppCompatDialogFragment {


    /**
     * Holds the latest field content and is the remark that gets sent. It changes only in
     * afterTextChanged, so a prefilled remark is not held here until the user edits the field;
     * committing before that shows the toast.
     */
    String text="";

    /**
     * Stores the arguments under "id", "remark" and "position", the keys that onViewCreated and
     * httpCommit read back.
     */
    public static FallgroundDialogFragment newInstance(String orderId, String remark, int position) {
        Bundle args = new Bundle();
        args.putString("id",orderId);
        args.putString("remark",remark);
        args.putInt("position",position);
        FallgroundDialogFragment fragment = new FallgroundDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Receives the saved remark after a successful commit; it may stay null, and then the result
     * is ignored.
     */
    public OnReceiverDataListener onReceiverDataListener;

    public void setOnReveiverDataListener(OnReceiverDataListener onReceiverDataListener) {
        this.onReceiverDataListener = onReceiverDataListener;
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_fall_ground_fragment, container, false);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tv_commit = (TextView) view.findViewById(R.id.tv_commit);
        AppCompatEditText app_et = (AppCompatEditText) view.findViewById(R.id.app_et);
        // The prefill is set before the watcher is added below, so it does not update text.
        if(getArguments()!=null&&!TextUtils.isEmpty(getArguments().getString("remark"))){
            app_et.setText(getArguments().getString("remark"));
            // Moves the cursor to the end of the prefilled remark.
            app_et.setSelection(app_et.getText().toString().length());
        }
        app_et.addTextChangedListener(new TextWatcher() {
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
        // Gives the dialog window the rounded white background when a window exists.
        Window window = getDialog().getWindow();
        if (window!=null) {
            window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_white_corner));
        }

        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty text sends nothing and only shows a short toast.
                if(!TextUtils.isEmpty(text)){
                    httpCommit();
                }else{
                    ToastTool.showToast(StwApp.getAppContext(),"请输入备注信息",Toast.LENGTH_SHORT);
                }
            }

        });
    }

    private void httpCommit() {
        if (getArguments() != null) {
            // Read before the request so the callback can return the same row position.
            int position = getArguments().getInt("position");
            StwHttpConfig httpConfig = new StwHttpConfig("/w2/sale_manage/add_remark").put("id", getArguments().getString("id")).put("remark", text)
                    ;
            httpConfig.setBack(new StwHttpCallBack<StwRetT<List<Boolean>>>(null) {
                @Override
                public void onSuccess(StwRetT<List<Boolean>> listStwRetT) {
                    super.onSuccess(listStwRetT);
                    // Success means the data list is non-empty and its first Boolean is true;
                    // anything else falls through to the server message, if there is one.
                    if(listStwRetT!=null&&listStwRetT.getData()!=null&&listStwRetT.getData()!=null&&listStwRetT.getData().size()>0&&listStwRetT.getData().get(0)){
                        // Allows state loss so the dialog can close even if the response arrives
                        // after the fragment's state was saved.
                        dismissAllowingStateLoss();
                        // Built from the same id and text that were sent, plus the position of the
                        // row that opened the dialog.
                        HttpFallgroundRemark httpFallgroundRemark = new HttpFallgroundRemark(getArguments().getString("id"),text,position);
                        if (onReceiverDataListener != null) {
                            onReceiverDataListener.onReceive(httpFallgroundRemark);
                        }
                    }else{
                        if(listStwRetT!=null&&!TextUtils.isEmpty(listStwRetT.getMessage())) {
                            ToastTool.showToast(getContext(),listStwRetT.getMessage(),Toast.LENGTH_SHORT);
                        }
                    }
                }

                // Only passes the error to the base callback; no toast is shown here.
                @Override
                public void onError(String msg) {
                    super.onError(msg);
                }

                @Override
                public void onFailed(String error) {
                    super.onFailed(error);
                    // Shows the failure text through the application context.
                    ToastTool.showToast(StwApp.getAppContext(),error,Toast.LENGTH_SHORT);
                }
            });
            StwHttp.getInstance(this).getResponse(httpConfig);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Callback through which the dialog returns the saved remark to its host.
     */
    public interface OnReceiverDataListener{
        void onReceive(HttpFallgroundRemark httpFallgroundRemark);
    }
}
