/*
 * Form where the user enters a recipient name and identity number, prefilled from the arguments
 * given to newInstance. On commit the trimmed inputs are checked for emptiness and then for
 * format, and only valid values go to OrderCustomerPresent. When setCustmerBack is called, the
 * returned name and identity are packed under the same keys, passed back as a result, and the
 * fragment removes itself.
 */
package com.raltevia.eshop.vp.common.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragment;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.order.HttpOrderCustomer;
import com.raltevia.eshop.vp.common.OrderCustomerView;
import com.raltevia.eshop.vp.common.present.OrderCustomerPresent;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.tools.app.ToastTool;

public class PayIdentityVerifyFragment extends StwMvpFragment implements StwMvpView, OrderCustomerView {

    /**
     * The same keys serve both the incoming arguments and the outgoing result bundle, so a caller
     * can read results with the keys it used for input.
     */
    static final public String KEY_IDENTITY_NAME = "name";
    static final public String KEY_IDENTITY_CODE = "code";

    @Bind(R.id.et_identity_name)
    EditText etIdentityName;
    @Bind(R.id.et_identity_code)
    EditText etIdentityCode;
    public PayIdentityVerifyFragment() {
        // Required empty public constructor
    }

    public static PayIdentityVerifyFragment newInstance(String name, String identity_code) {
        PayIdentityVerifyFragment payIdentityVerify = new PayIdentityVerifyFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_IDENTITY_NAME, name);
        bundle.putString(KEY_IDENTITY_CODE, identity_code);
        payIdentityVerify.setArguments(bundle);
        return payIdentityVerify;
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_pay_identity_verify;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        Bundle bundle = getArguments();
        // Arguments are absent when the empty constructor is used directly, and each key is
        // checked separately, so a missing value leaves its field as inflated.
        if(bundle!=null){
            if(bundle.containsKey(KEY_IDENTITY_NAME)){
                etIdentityName.setText(bundle.getString(KEY_IDENTITY_NAME));
            }
            if(bundle.containsKey(KEY_IDENTITY_CODE)){
                etIdentityCode.setText(bundle.getString(KEY_IDENTITY_CODE));
            }
        }

    }

    @Override
    public String setAppTitle() {
        return "\u5b9e\u540d\u8ba4\u8bc1";
    }

    @OnClick(R.id.btn_commit)
    public void onClick() {
        // Checks run in order (name empty, code empty, code format), and the first failure shows a
        // toast and returns. Because of trim, input made only of spaces counts as empty.
        String name = etIdentityName.getText().toString().trim();
        if(TextUtils.isEmpty(name)){
            ToastTool.showLongToast(getHoldingActivity(), "\u8bf7\u8f93\u5165\u6536\u8d27\u4eba\u5b8c\u6574\u8eab\u4efd\u4fe1\u606f");
            return;
        }
        String identity_code = etIdentityCode.getText().toString().trim();
        if(TextUtils.isEmpty(identity_code)){
            ToastTool.showLongToast(getHoldingActivity(), "\u8bf7\u8f93\u5165\u6536\u8d27\u4eba\u5b8c\u6574\u8eab\u4efd\u4fe1\u606f");
            return;
        }
        // The format check runs only on a non-empty, trimmed code.
        if(!Pub.isIdentityCode(identity_code)){
            ToastTool.showLongToast(getHoldingActivity(), "\u6536\u8d27\u4eba\u8eab\u4efd\u4fe1\u606f\u8f93\u5165\u6709\u8bef\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
            return;
        }

        ((OrderCustomerPresent)getPreseneter(OrderCustomerPresent.class)).setCustoms(name, identity_code);

    }

    @Override
    public void getCustmerBack(HttpOrderCustomer customer) {

    }

    @Override
    public void setCustmerBack(HttpOrderCustomer customer) {
        // The result uses the values from the returned customer, not the text still in the fields.
        Bundle bundle = new Bundle();
        bundle.putString(KEY_IDENTITY_NAME, customer.getName());
        bundle.putString(KEY_IDENTITY_CODE, customer.getIdentity());

        // Both result paths get the bundle before removeFragment, so the result is in place before
        // the fragment leaves.
        setResult(bundle);
        setActivityResult(bundle, 111);

        getFragmentManagerDelegate().removeFragment();
    }

}
