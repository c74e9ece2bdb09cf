/*
 * A dialog that shows a loading indicator and a tip text from the app_loading_dialog layout, and
 * that touches outside it do not cancel. Instances come only from createView, which uses the
 * dialog_nocolor theme by default. The content views exist only after the dialog's onCreate, so
 * setTip stores the text and init applies it once the layout is inflated.
 */
package com.raltevia.eshop.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.wang.avi.AVLoadingIndicatorView;

public class AppLoadingView extends AlertDialog {

    TextView tip;
    CharSequence tipText;
    AVLoadingIndicatorView loading_view;

    private AppLoadingView(Context context) {
        super(context);
    }

    private AppLoadingView(Context context, int themeResId) {
        super(context, themeResId);
    }


    private void init() {
        setContentView(R.layout.app_loading_dialog);
        tip = (TextView) findViewById(R.id.tv_tip);
        // Applies a tip set through setTip or defaultTip before the dialog was first shown.
        if (tipText != null) tip.setText(tipText);
        loading_view = (AVLoadingIndicatorView) findViewById(R.id.loading_view);
        setCanceledOnTouchOutside(false);
    }

    public static AppLoadingView createView(android.content.Context context,
                                            int themeResId) {
        return new AppLoadingView(context, themeResId);
    }

    public static AppLoadingView createView(Context context) {
        return createView(context, R.style.dialog_nocolor);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public AppLoadingView defaultTip() {
        return setTip(getContext().getText(R.string.tip_loading));
    }

    public AppLoadingView setTip(CharSequence tips) {
        tipText = tips;
        // Before onCreate, tip is still null, so the text waits in tipText.
        if (tip != null) tip.setText(tips);
        return this;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Closes the dialog first, then calls dismissLoading on the indicator looked up in init.
        loading_view.dismissLoading();
    }

}
