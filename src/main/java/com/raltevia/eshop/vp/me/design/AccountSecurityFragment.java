/*
 * Shows whether the current customer has bound a phone number and a WeChat account, and runs both
 * binding flows. onResume refreshes both state labels from Config.getCurrCustomer(). Tapping the
 * phone row compares the label text with the unbound tip. It either opens phone binding or, after
 * a confirm dialog, a change-phone fragment. Tapping the WeChat row chains two UMeng auth steps:
 * oauth yields a union id, and getWXInfo turns it into a profile. The profile is then posted to
 * the app oauth endpoint. On success the info is saved and the WeChat row is locked as bound.
 */
package com.raltevia.eshop.vp.me.design;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwHttp;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwMvpFragment;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.base.common.NullModel;
import com.raltevia.eshop.base.common.NullPresent;
import com.raltevia.eshop.base.common.NullView;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.tools.StringTool;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.WechatOauthHelper;
import com.raltevia.eshop.m.http.HttpLogin;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.Pub;
import com.raltevia.youmensharelibrary.UmengWrapper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class AccountSecurityFragment extends StwMvpFragment<NullModel, NullView, NullPresent>
    implements NullView {

  @Bind(R.id.bind_phone_state) TextView bind_phone_state;
  @Bind(R.id.bind_we_chat_state) TextView bind_we_chat_state;
  @Bind(R.id.bind_we_chat) LinearLayout llBindWechat;
  @Bind(R.id.iv_arrow) ImageView wechatArrow;

  /**
   * Obtained and initialised with the holding activity in onViewCreated, before any click handler
   * uses it.
   */
  WechatOauthHelper wechatOauthHelper;

  @Override
  public String setAppTitle() {
    return getResString(R.string.title_accountSecurityFragment);
  }

  private UmengWrapper umengWrapper;

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    umengWrapper = UmengWrapper.newInstance(getHoldingActivity());
    wechatOauthHelper = WechatOauthHelper.getInstance();
    // init must run with the holding activity before oauth or getWXInfo is called from the click
    // handlers.
    wechatOauthHelper.init(getHoldingActivity());
  }

  /**
   * 绑定手机号
   */
  @OnClick(R.id.bind_phone) public void goToBindPhone(View view) {
    // The decision is read from the label text set in onResume. If it still shows the unbound tip,
    // the user goes to phone binding. Any other text, such as a formatted phone number, leads to
    // the change confirmation.
    if (bind_phone_state.getText().toString().equals(getResString(R.string.tip_account_security_state))) {
      StwActivityChangeUtil.toBindPhone(((StwMvpView) getMvpView()));
    } else {
      changePhoneNum();
    }
  }

  /**
   * 更换手机号
   */
  public void changePhoneNum() {
    // Only the confirm button gets a listener; cancelling just closes the dialog without opening
    // anything.
    ShowDialog(
            new DialogModel().setMessage("是否更换绑定手机号")
                    .setCancelText(getResString(R.string.tip_cancel))
                    .setSureClickListen(
                            new DialogInterface.OnClickListener() {
                              @Override public void onClick(DialogInterface dialog, int which) {
                                // ChangeBindPhoneFragment is added only after the user confirms.
                                addFragment(new ChangeBindPhoneFragment());
                              }
                            }));
  }

  /**
   * 绑定微信号
   */
  @OnClick({ R.id.bind_we_chat }) public void goToBindWeChat(View view) {
    // First of two steps: the oauth result map is reduced to a union id, which getWxInfo uses to
    // fetch the profile. Cancel and error do nothing, so the screen stays as it was.
    wechatOauthHelper.oauth(new UMAuthListener() {
      @Override public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
        getWxInfo(StringTool.getWXUnionIdFromAuth(map));
      }

      @Override public void onCancel(SHARE_MEDIA share_media, int i) {
      }

      @Override public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
      }
    });
  }

  private void getWxInfo(String unionId) {
    // Second step: the profile map is converted to WechatInfo and sent to the server by
    // bingWechat.
    wechatOauthHelper.getWXInfo(unionId, new UMAuthListener() {
      @Override public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
        bingWechat(WechatOauthHelper.generateWechatInfo(map));
      }

      @Override public void onCancel(SHARE_MEDIA share_media, int i) {
      }

      @Override public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
      }
    });

  }

  /**
   * Posts the WeChat profile fields plus the current customer id to the appoauth endpoint. Local
   * state changes only in onSuccess, so a failed request leaves the row unbound and clickable.
   */
  private void bingWechat(final WechatOauthHelper.WechatInfo wechatInfo) {
    String url = Pub.UrlAddress+"/v1/appoauth";
    StwHttpConfig config = new StwHttpConfig(url);
    HashMap<String, String> map = new HashMap<>();
    map.put("openid", wechatInfo.getOpenid());
    map.put("unionid", wechatInfo.getUnionid());
    map.put("nickname", wechatInfo.getNickname());
    map.put("headimgurl", wechatInfo.getHeadimgurl());
    map.put("sex", wechatInfo.getSex());
    map.put("customer_id", Config.getCurrCustomer().getCustomer_id());
    map.put("bind_wechat", "");
    map.put("version", "1");
    config.setMap(map);
    config.setBack(new StwHttpCallBack<StwRetT<HttpLogin>>(this) {
      @Override public void onSuccess(StwRetT<HttpLogin> data) {
        super.onSuccess(data);
        // bindWechatUI chooses the row state from Config.getCurrCustomer().getUnionid(), not from
        // wechatInfo.
        WechatOauthHelper.saveWechatInfo(AccountSecurityFragment.this.getHoldingActivity(), wechatInfo);
        AccountSecurityFragment.this.bindWechatUI();
      }

      @Override public void onError(String msg) {
        super.onError(msg);
        // The error and failure paths only hide the loading view after the base handling; nothing
        // else changes.
        AccountSecurityFragment.this.closeLoadingView();
      }

      @Override public void onFailed(String msg) {
        super.onFailed(msg);
        AccountSecurityFragment.this.closeLoadingView();
      }
    });
    StwHttp.getInstance(AccountSecurityFragment.this)
        .getResponse(config);
  }

  /**
   * 生命周期：恢复显示
   */
  @Override public void onResume() {
    super.onResume();
    // An empty phone shows the unbound tip, which goToBindPhone later compares against. Otherwise
    // the number is shown in the format produced by FindPasswordPresent.phoneStyle.
    bind_phone_state.setText(Pub.IsStringEmpty(Config.getCurrCustomer().getPhone()) ?
        getResString(R.string.tip_account_security_state)
        : new FindPasswordPresent().phoneStyle(Config.getCurrCustomer().getPhone()));
    bindWechatUI();
  }

  /**
   * Plain data holder pairing a result and a message with a nested BindInfo customer record.
   */
  static class BindEntity {
    String result;
    String message;
    public String getResult() {
      return result;
    }
    public void setResult(String result) {
      this.result = result;
    }
    public String getMessage() {
      return message;
    }

    public void setMessage(String message) {
      this.message = message;
    }
    public BindInfo getCustomer_info() {
      return customer_info;
    }
    public void setCustomer_info(BindInfo customer_info) {
      this.customer_info = customer_info;
    }
    BindInfo customer_info;
  }

  /**
   * Customer record nested in BindEntity, holding nickname, head image and customer id.
   */
  static class BindInfo {
    String nickname;
    String head_img;
    String customer_id;

    public String getNickname() {
      return nickname;
    }

    public void setNickname(String nickname) {
      this.nickname = nickname;
    }

    public String getHead_img() {
      return head_img;
    }

    public void setHead_img(String head_img) {
      this.head_img = head_img;
    }

    public String getCustomer_id() {
      return customer_id;
    }

    public void setCustomer_id(String customer_id) {
      this.customer_id = customer_id;
    }
  }

  /**
   * An empty union id shows the unbound tip. Otherwise the row becomes unclickable, shows the
   * bound tip and hides its arrow. Nothing here reverses the bound state, so a locked row stays
   * locked for this view.
   */
  private void bindWechatUI() {
    if (Pub.IsStringEmpty(Config.getCurrCustomer().getUnionid())) {
      bind_we_chat_state.setText(getResString(R.string.tip_account_security_state));
    } else {
      llBindWechat.setClickable(false);
      bind_we_chat_state.setText(getResString(R.string.tip_account_security_bind_state));
      wechatArrow.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * No presenter logic is needed; NullPresent fills the MVP slot.
   */
  @NonNull @Override public NullPresent createPresenter() {
    return new NullPresent();
  }

  /**
   * 创建界面
   */
  @Override protected int setViewFragmentLayoutId() {
    return R.layout.activity_account_security;
  }

  /**
   * 标题栏可见性设置
   */
  @Override public int setViewInVisible() {
    // Only the left title button is shown.
    return TitleLayout.VISIBLE_LEFT;
  }
}
