/*
 * Account information screen for the current customer. On each resume it fills name, sex,
 * description and head image from Config.getCurrCustomer(). It also sets defaults for an empty
 * nickname or sex on that customer object and saves the profile through AccountSetPresent. A
 * successful save posts an image-changed event. Row clicks open editors: a head-image screen, a
 * shared editor whose mode 0, 1 or 2 selects nickname, sex or description, and a QR code fragment.
 * getQrCodeSuccess builds a QR dialog with share and save actions, using isExist to avoid showing
 * two at once.
 */
package com.raltevia.eshop.vp.me.design;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragmentActivity;
import com.raltevia.eshop.base.common.NullModel;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.HttpCustomer;
import com.raltevia.eshop.ui.SquareImageView;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.eshop.vp.me.qrcode.QrcodePresent;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;
import com.umeng.analytics.MobclickAgent;

public class AccountSetActivity extends
    StwMvpFragmentActivity<NullModel, AccountSetView, AccountSetPresent>
    implements AccountSetView {

  @Bind(R.id.account_describe)
  TextView account_describe;

  /** 修改头像 */
  @OnClick(R.id.activity_account_set_head_image_layout)
  void goSetHeadImage(View v) {
    StwActivityChangeUtil.toSetHeadImageActivity(getHoldingActivity(),
        com.raltevia.eshop.common.Config.getCurrCustomer(), null, false);
  }

  /** 修改昵称 */
  @OnClick(R.id.activity_account_set_nickname_layout)
  void goToSetNickname(View v) {
    // Nickname, sex and description share toNickNameActivity; the int selects the editor mode,
    // with 0 here, 1 for sex and 2 for description.
    StwActivityChangeUtil.toNickNameActivity(getHoldingActivity(),
        0, false);
  }
  /** 修改性别 */
  @OnClick(R.id.activity_account_set_sex_layout)
  void goToSetSex(View v) {
    StwActivityChangeUtil.toNickNameActivity(getHoldingActivity(), 1,
        false);
  }

  /** 修改二维码 */
  @OnClick(R.id.activity_account_set_qr_code_layout)
  void goToSetQrCode(View v) {
    // Returns early on a fast repeated click so the QR fragment is not added twice.
    if (Pub.isFastDoubleClick()) {
      return;
    }
    addFragment(QrcodePresent.newInstence(Config.getCurrCustomer(), "2", null));
  }

  /** 修改个人介绍 */
  @OnClick(R.id.activity_account_describe_layout)
  void goToAccountDescribe(View v) {
    StwActivityChangeUtil.toNickNameActivity(getHoldingActivity(), 2, false);
  }

  @Bind(R.id.account_image) ImageView account_image;
  @Bind(R.id.account_name) TextView account_name;
  @Bind(R.id.account_sex)  TextView account_sex;

  @Override
  public String setAppTitle() {
    return getResString(R.string.title_accountSetActivity);
  }

  /**
   * 基类init方法
   */
  @Override
  protected void init(Bundle bundle) {
    super.init(bundle);
    MobclickAgent.onEvent(getContext(),"I_account_information_page");
  }

  /**
   * 生命周期:恢复显示
   */
  @Override
  public void onResume() {
    super.onResume();
    // Falls back to the phone number when the nickname is empty.
    account_name.setText(Pub.IsStringEmpty(Config.getCurrCustomer().getNickname()) ? Config.getCurrCustomer().getPhone()
        : Config.getCurrCustomer().getNickname());
    account_describe.setText(Config.getCurrCustomer().getAffiliate_about());
    String sex = Config.getCurrCustomer().getSex();
    // The stored sex value is matched against resource strings and mapped to display text. Any
    // other value, including null, leaves the label empty.
    if (TextUtils.equals(sex, getResString(R.string.account_set_is_man))) {
      account_sex.setText(getResString(R.string.tip_account_set_man));
    } else if (TextUtils.equals(sex, getResString(R.string.account_set_is_women))) {
      account_sex.setText(getResString(R.string.tip_account_set_women));
    } else {
      account_sex.setText("");
    }
    String head_img = Config.getCurrCustomer().getHead_img();
    // With no head image URL, the ImageView keeps whatever it showed before.
    if (!Pub.IsStringEmpty(head_img)) {
      GlideHelp.ShowUserHeadImage(AccountSetActivity.this,head_img,account_image);
    }
    HttpCustomer mHttp = com.raltevia.eshop.common.Config.getCurrCustomer();
    // Defaults are set on the object returned by getCurrCustomer before the save. An empty
    // nickname is sent as the phone number, and an empty sex as the account_set_non_sex string.
    mHttp.setNickname(Pub.IsStringEmpty(mHttp.getNickname()) ? mHttp.getPhone() : mHttp.getNickname());
    mHttp.setSex(Pub.IsStringEmpty(mHttp.getSex()) ? getResString(R.string.account_set_non_sex) : mHttp.getSex());
    // This save runs on every resume, including each return from an editor; on success
    // saveAngleMsgSuccess is called.
    getPresenter().saveAngleMessage(AccountSetActivity.this, mHttp);
  }

  /**
   * 创建Presenter,与Mvp绑定
   */
  @NonNull
  @Override
  public AccountSetPresent createPresenter() {
    return new AccountSetPresent(this);
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  /**
   * 创建界面
   */
  @Override
  protected int setViewLayoutId() {
    return R.layout.activity_accountset;
  }

  /**
   * 标题栏可见性设置
   */
  @Override
  public int setViewInVisible() {
    // Both the left and right title buttons are shown, combined as bit flags.
    return TitleLayout.VISIBLE_LEFT | TitleLayout.VISIBLE_RIGHT;
  }

  /**
   * 是否允许EventBus
   *
   * @return 允许
   */
  @Override
  public boolean eventEnable() {
    return true;
  }

  /**
   * 跳转后是否保留现有数据
   *
   * @param retainInstance true保留，false不保留
   */
  @Override
  public void setRetainInstance(boolean retainInstance) {
  }

  /**
   * True while the QR dialog is showing. getQrCodeSuccess skips showing a new dialog when it is
   * set, and both buttons and the dismiss listener reset it.
   */
  private boolean isExist = false;
  /**
   * Last shown QR dialog; it is dismissed by its buttons and in onDestroy.
   */
  private AlertDialog dialog = null;

  @Override
  public void getQrCodeSuccess(String qrcode) {
    // A new dialog view is built on every call, but it is shown only when no dialog is open.
    String head_img = Config.getCurrCustomer().getHead_img();
    String nickname = Config.getCurrCustomer().getNickname();
    AlertDialog.Builder builder = new AlertDialog.Builder(getHoldingActivity());
    View view = View.inflate(getHoldingActivity(), R.layout.qr_code_layout, null);
    builder.setView(view);
    ImageView user_head_imageview = (ImageView) view.findViewById(R.id.user_head);
    TextView user_nick_textview = (TextView) view.findViewById(R.id.user_nickname);
    SquareImageView qr_code_imageview = (SquareImageView) view.findViewById(R.id.qr_code_img);
    ImageView share_qr_code = (ImageView) view.findViewById(R.id.share_qr_code);
    ImageView save_qr_code = (ImageView) view.findViewById(R.id.save_qr_code);
    // This layout is what share and save draw into a bitmap, so both capture it as currently
    // rendered.
    final LinearLayout image_layout = (LinearLayout) view.findViewById(R.id.qr_code_image_layout);

    share_qr_code.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        isExist = false;
        getPresenter().weChatShare(AccountSetActivity.this, image_layout);
        // The bitmap is drawn synchronously inside weChatShare, so dismissing afterwards does not
        // affect the shared image.
        dialog.dismiss();
      }
    });

    save_qr_code.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        isExist = false;
        getPresenter().saveImage(getHoldingActivity(), image_layout);
        // The toast is shown directly after saveImage returns.
        Toast.makeText(getHoldingActivity(), getResString(R.string.toast_save_image_success), Toast.LENGTH_SHORT).show();
        dialog.dismiss();
      }
    });
    user_nick_textview.setText(nickname);
    if (!Pub.IsStringEmpty(head_img)) {
      GlideHelp.ShowUserHeadImage(AccountSetActivity.this, head_img, user_head_imageview);
    }
    if (!Pub.IsStringEmpty(qrcode)) {
      // Glide loads asynchronously, so the QR image may appear after the dialog is already
      // visible.
      Glide.with(this).load(qrcode).centerCrop().crossFade().into(qr_code_imageview);
    }
    // A second getQrCodeSuccess while the first dialog is open fills a view that is never shown
    // and leaves the open dialog as it is.
    if (!isExist) {
      dialog = builder.show();
      // Resetting on dismiss also covers back presses and outside taps, which do not go through
      // the buttons.
      dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface d) {
          isExist = false;
        }
      });
      isExist = true;
    }
  }

  @Override
  public void saveAngleMsgSuccess() {
    // Tells event subscribers that the profile save succeeded.
    EventWrapper.post(Event.create(R.id.event_change_image_success));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (dialog != null) {
      // Dismissing here keeps the dialog from staying attached to a destroyed activity.
      dialog.dismiss();
    }
  }
}
