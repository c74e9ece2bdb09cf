/*
 * Shows a small dialog of label actions. Set top, edit and delete each post a bare event id
 * through EventWrapper and then close the dialog, while cancel only closes it. The events carry no
 * label, so the receiver must already know which label was tapped before this dialog opens.
 */
package com.raltevia.eshop.vp.product.label;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.library.base.app.BaseDialogFragment;
import com.raltevia.library.event.EventWrapper;

public class EditLabelFragment extends BaseDialogFragment {

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_label_edit;
    }

    /**
     * Nothing to set up here, because ButterKnife binds the views and clicks from the annotations
     * in this class.
     */
    @Override
    protected void initView(View view) {

    }

    @OnClick({R.id.iv_set_top, R.id.iv_edit, R.id.iv_delete, R.id.iv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_set_top:
                EventWrapper.post(R.id.event_label_set_top);
                dismissDialog();
                break;
            case R.id.iv_edit:
                EventWrapper.post(R.id.event_label_edit);
                dismissDialog();
                break;
            case R.id.iv_delete:
                EventWrapper.post(R.id.event_label_delete);
                dismissDialog();
                break;
            case R.id.iv_cancel:
                dismissDialog();
                break;
        }
    }

    /**
     * Filled by bind and set back to null by unbind.
     */
    @Bind(R.id.iv_set_top)
    TextView ivSetTop;

}
