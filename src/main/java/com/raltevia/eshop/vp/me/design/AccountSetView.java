/*
 * Callbacks the account settings screen receives: a loaded QR code string, and a successful
 * profile save.
 */
package com.raltevia.eshop.vp.me.design;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.base.common.NullModel;

public interface AccountSetView extends StwMvpView<NullModel> {
  void getQrCodeSuccess(String qrcode);

  void saveAngleMsgSuccess();
}
