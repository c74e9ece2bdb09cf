/*
 * Lets a user link a physical membership card by its card number and bound phone. onCreate reads
 * the store id from the launching intent and wires the button; the click handler checks both
 * inputs and calls initData, which posts them to the activation endpoint. On success the returned
 * card info is handed to PerfectCardsActivity and this screen closes.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.merbercard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwHttp;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwMvpFragmentActivity;
import com.raltevia.eshop.m.otherbean.EntityCardInfo;
import com.raltevia.eshop.vp.businescircle.HttpUIcallback;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.http.StwErronJson;
import com.raltevia.library.tools.app.ToastTool;

public class EntityCardsActivity extends StwMvpFragmentActivity {

    @Bind(R.id.phone_number)
    EditText mPhoneNumber;
    @Bind(R.id.phone_edit)
    EditText mPhoneEdit;
    @Bind(R.id.jihuo_btn)
    Button mJihuoBtn;

    @Override
    protected int setViewLayoutId() {
        return R.layout.actiivty_entitycards;
    }

    private String storeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // storeId stays null when the intent has no "storeid" extra, and that value is still put
        // into the request and forwarded on success.
        if (getIntent() != null && getIntent().getStringExtra("storeid") != null) {
            storeId = getIntent().getStringExtra("storeid");
        }
        mJihuoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are checked after trimming, so whitespace-only entries count as
                // empty. The card number is checked first, so at most one toast shows per click.
                if (TextUtils.isEmpty(mPhoneNumber.getText().toString().trim())) {
                    ToastTool.showToast(EntityCardsActivity.this, "请输入对应会员卡卡号", 0);
                    return;
                }
                if (TextUtils.isEmpty(mPhoneEdit.getText().toString().trim())) {
                    ToastTool.showToast(EntityCardsActivity.this, "请输入对应会员卡绑定的手机号", 0);
                    return;
                }

                String phoneNumber = mPhoneNumber.getText().toString().trim();
                String phone = mPhoneEdit.getText().toString().trim();
                initData(phoneNumber, phone);
            }
        });
    }

    /**
     * 会员卡激活
     */
    public void initData(String phoneNumber, String phone) {
        // The text of mPhoneNumber goes out as offline_no, the card number, and the text of
        // mPhoneEdit goes out as phone.
        StwHttpConfig config = new StwHttpConfig("/c1/center/offline_card_activated")
                .put("offline_no", phoneNumber)
                .put("store_id", storeId)
                .put("phone", phone);
        StwHttpCallBack<StwRetT<EntityCardInfo>> back = new StwHttpCallBack<StwRetT<EntityCardInfo>>(
                new HttpUIcallback() {
                    // Server notices are shown to the user as a toast in addition to whatever the
                    // base callback does with them.
                    @Override
                    public void setNotice(String msg) {
                        super.setNotice(msg);
                        ToastTool.showToast(EntityCardsActivity.this, msg, 0);
                    }
                }, new TypeToken<StwRetT<EntityCardInfo>>() {
        }) {
            @Override
            public void onSuccess(StwRetT<EntityCardInfo> data) {
                // A success that carries no card data does nothing and leaves the user on this
                // screen.
                if (data.getData() != null) {
                    Intent intent = new Intent(EntityCardsActivity.this, PerfectCardsActivity.class);
                    // The card info travels as an intent extra, so EntityCardInfo must be
                    // Serializable or Parcelable; fromcode is the fixed value 2 on this path.
                    intent.putExtra("EntityCardInfo",data.getData());
                    intent.putExtra("fromcode", 2);
                    intent.putExtra("storeid", storeId);
                    startActivity(intent);
                    // finish closes the entry form, so going back from the next screen skips it.
                    finish();
                }
            }

            @Override
            public void onDataFailed(StwErronJson erronJson) {
                // Only the first message in the error data is shown.
                ToastTool.showToast(EntityCardsActivity.this, erronJson.getData().get(0), 0);

            }

            @Override
            public void onNodata(String msg) {
                super.onNodata(msg);
            }
        };
        config.setBack(back);
        StwHttp.getInstance(this).getResponse(config);
    }

    @Override
    public String setAppTitle() {
        return "实体卡绑定";
    }

}
