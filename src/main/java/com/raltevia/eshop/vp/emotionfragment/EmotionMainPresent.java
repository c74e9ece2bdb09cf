/*
 * toEmotionMainFrament packs the three options into fragment arguments, and handleArguments
 * unpacks them for EmotionMainFragment to query. The Bundle keys in both methods must match, and
 * the fields start with the same defaults the reads use.
 */
package com.raltevia.eshop.vp.emotionfragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.base.StwPresenter;

/**
 * 表情键盘（切换按钮 + 表情面板）
 */
public class EmotionMainPresent extends StwPresenter<StwMvpView<String>> {

    /**
     * Empty means no analytics event when the panel opens.
     */
    private String evpage = "";
    private boolean bindToEditText = true;
    private boolean hideBar = false;

    /**
     * @param evpage         打开表情面板时记录的统计事件，空则不记
     * @param bindToEditText 表情输入到 bindToEditText 绑定的输入框（否则输入到 GlobalOnItemClickManagerUtils 挂着的输入框）
     * @param hideBar        隐藏切换按钮，表情面板一直显示
     */
    public static Fragment toEmotionMainFrament(String evpage, boolean bindToEditText, boolean hideBar) {
        EmotionMainFragment fragment = new EmotionMainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("evpage", evpage);
        bundle.putBoolean("bind_to_edittext", bindToEditText);
        bundle.putBoolean("hide_bar", hideBar);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void handleArguments(@NonNull Bundle bundle) {
        super.handleArguments(bundle);
        // A missing key falls back to the defaults the fields start with: no event, bind to the
        // EditText, bar shown.
        evpage = bundle.getString("evpage", "");
        bindToEditText = bundle.getBoolean("bind_to_edittext", true);
        hideBar = bundle.getBoolean("hide_bar", false);
    }

    public String getEvpage() {
        return evpage;
    }

    public boolean isBindToEditText() {
        return bindToEditText;
    }

    public boolean isHideBar() {
        return hideBar;
    }
}
