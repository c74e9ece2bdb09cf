/*
 * Shows the group-buying rules as a dialog with a fixed title, a close label and body text from a
 * string resource. Its width is set in onStart, and it tells OnCollageDimissListener when it goes
 * away.
 */
package com.raltevia.eshop.vp.microshop.collage.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.library.tools.ui.DensityUtils;

public class CollageRuleDialogFragment extends AppCompatDialogFragment implements DialogInterface.OnDismissListener {

    OnCollageDimissListener onCollageDimissListener;

    public void setOnCollageDimissListener(OnCollageDimissListener onCollageDimissListener) {
        this.onCollageDimissListener = onCollageDimissListener;
    }

    public static CollageRuleDialogFragment newInstance(){
        Bundle bundle = new Bundle();
        CollageRuleDialogFragment collageRuleDialogFragment = new CollageRuleDialogFragment();
        collageRuleDialogFragment.setArguments(bundle);
        return collageRuleDialogFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout needs views with ids tv_title, tv and tv_close, which onViewCreated fills in.
        return inflater.inflate(R.layout.dialog_collage_rule, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv);
        TextView tvClose = (TextView) view.findViewById(R.id.tv_close);
        tvClose.setText("关闭");
        tvTitle.setText("拼团规则");
        tvContent.setText(R.string.collage_rule_detail);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        if (getContext() != null && getDialog().getWindow() != null) {
            int width = (int) (DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 90f));
            getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        super.onStart();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs for any dismissal of the dialog, not only the close button, and passes it on to the
     * listener if one is set.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onCollageDimissListener != null) {
            onCollageDimissListener.onCollageDimiss();
        }
    }

    /**
     * Gets one callback after the rules dialog has been dismissed.
     */
    public interface OnCollageDimissListener {
        void onCollageDimiss();
    }
}
