/*
 * Shows a customer's or a store's QR code in an alert dialog once QrcodePresent has fetched the
 * image URL. getQrCodeSuccess uses dir to choose whether the avatar and name come from the
 * customer or from the store. It then builds the dialog and wires the share, save and close
 * buttons. Any dismissal of the dialog removes the top fragment, so the dialog and this fragment
 * leave together. onDestroy closes a dialog that is still open.
 */
package com.raltevia.eshop.vp.me.qrcode;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragment;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.ScannerUtils;
import com.raltevia.eshop.m.http.HttpCustomer;
import com.raltevia.eshop.m.http.HttpMeMain;
import com.raltevia.eshop.m.http.store.HttpStoreInfo;
import com.raltevia.eshop.ui.SquareImageView;
import com.raltevia.library.base.app.Pub;

public class QrcodeFragment extends StwMvpFragment<HttpMeMain, QrcodeView, QrcodePresent> implements QrcodeView {
    /**
     * These values must match QrcodePresent's private constants, because dir passes between the
     * two classes and picks the same branch in both.
     */
    public static final String MESSAGE_DIR = "2";
    public static final String STORE_DIR = "3";

    /**
     * Set by builder.show(); the click listeners and onDestroy read it later, so it stays null
     * until the first successful response.
     */
    private AlertDialog dialog = null;
    private String customerId = "";
    private String storeId ="";

    @Override
    public QrcodePresent createPresenter() {
        return new QrcodePresent();
    }

    @Override
    public void getQrCodeSuccess(String url, HttpCustomer httpCustomer, String dir, HttpStoreInfo storeInfo) {
        String headImg = "";
        String username = "";
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = View.inflate(getActivity(), R.layout.qr_code_layout, null);
        builder.setView(view);
        final RelativeLayout close_qr_code = (RelativeLayout) view.findViewById(R.id.close_qr_code);
        ImageView user_head = (ImageView) view.findViewById(R.id.user_head);
        TextView user_nickname = (TextView) view.findViewById(R.id.user_nickname);
        SquareImageView qr_code_img = (SquareImageView) view.findViewById(R.id.qr_code_img);
        TextView care_angel_store = (TextView) view.findViewById(R.id.care_angel_store);
        TextView enter_store = (TextView) view.findViewById(R.id.enter_store);
        ImageView share_qr_code = (ImageView) view.findViewById(R.id.share_qr_code);
        ImageView save_qr_code = (ImageView) view.findViewById(R.id.save_qr_code);
        final LinearLayout image_layout = (LinearLayout) view.findViewById(R.id.qr_code_image_layout);
        // dir "2" shows the customer's avatar and nickname with the care label. dir "3" shows the
        // store logo and name with the enter label, but only when storeInfo is non-null. Any other
        // dir leaves headImg and username empty and both labels at their layout defaults.
        if(TextUtils.equals(dir,MESSAGE_DIR)){
            headImg = httpCustomer.getHead_img();
            username = httpCustomer.getNickname();
            customerId = httpCustomer.getCustomer_id();
            care_angel_store.setVisibility(View.VISIBLE);
            enter_store.setVisibility(View.GONE);
        }else   if(TextUtils.equals(dir,STORE_DIR) && storeInfo!=null){
            headImg = storeInfo.getLogo();
            username = storeInfo.getName();

            care_angel_store.setVisibility(View.GONE);
            enter_store.setVisibility(View.VISIBLE);
            customerId = storeInfo.getCustomer_id();
            storeId = storeInfo.getStore_id();
        }
        user_nickname.setText(username);

        GlideHelp.ShowUserHeadImage(this, headImg, user_head);

        share_qr_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share captures image_layout before the dismiss, and the dismiss then removes
                // this fragment through the listener set below.
                getPresenter().weChatShare(getHoldingActivity(), image_layout);
                dialog.dismiss();
            }
        });
        save_qr_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide the close button so it is not part of the saved image
                close_qr_code.setVisibility(View.GONE);
                ScannerUtils.saveImage( getHoldingActivity(), image_layout);
                Toast.makeText(getHoldingActivity(), getResString(R.string.toast_save_image_success), Toast.LENGTH_SHORT).show();
                // The button is restored right after saveImage returns, so the dialog looks
                // unchanged after saving.
                close_qr_code.setVisibility(View.VISIBLE);
            }
        });
        // An empty url leaves the QR image view blank, but the dialog still opens.
        if (!Pub.IsStringEmpty(url)) {
            Glide.with(this)
                    .load(url)
                    .centerCrop()
                    .crossFade()
                    .into(qr_code_img);
        }
        // show() both creates and displays the dialog, so the dismiss and close listeners attach
        // to a dialog that is already visible.
        dialog = builder.show();
        if (dialog != null) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Removes one fragment from the top of the stack whenever the dialog closes,
                    // whether by share, by close or otherwise.
                    getFragmentManagerDelegate().removeFragmentsTop(1);
                }
            });
        }
        close_qr_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field at click time, which holds the most recently shown dialog.
                dialog.dismiss();
            }
        });
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_qrcode_layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a still-open dialog when the fragment is destroyed, so it is not left showing
        // over the activity.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
