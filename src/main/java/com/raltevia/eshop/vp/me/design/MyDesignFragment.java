/*
 * Settings screen fragment that shows the user's head image, nickname and cache size. It handles
 * taps that open account settings, account security and the about page, clear the cache, copy the
 * local database, and log out. Views and click handlers are wired by the generated binder.
 * initView reads the cache size once, while onResume rereads the profile on every return. Its MVP
 * types are the Null placeholders, so all logic lives in the fragment itself.
 */
package com.raltevia.eshop.vp.me.design;

import android.content.DialogInterface;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.BuildConfig;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragment;
import com.raltevia.eshop.base.common.NullModel;
import com.raltevia.eshop.base.common.NullPresent;
import com.raltevia.eshop.base.common.NullView;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.DataCleanMeanager;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.PushHelper;
import com.raltevia.eshop.common.StwApp;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.WechatOauthHelper;
import com.raltevia.eshop.m.chat.ChatClient;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.m.sql.DataBaseHelper;
import com.raltevia.eshop.vp.main.login.LoginActivity;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.tools.SpUtils;
import com.raltevia.library.tools.app.ActivityChangeUtil;
import com.raltevia.library.tools.io.FileTool;

import java.io.File;

public class MyDesignFragment extends StwMvpFragment<NullModel,NullView,NullPresent> {
    /**
     * The fields are package-private so that the generated binder can assign them directly.
     */
    @Bind(R.id.design_head_image)
    ImageView design_head_image;
    @Bind(R.id.design_nick_name)
    TextView design_nick_name;
    @Bind(R.id.design_memory)
    TextView design_memory;
    @OnClick(R.id.design_user_message)
    public void gotoAccountSet(View view){
        // Account settings opens a new activity, while security and about are added as fragments
        // inside the host activity.
        ActivityChangeUtil.toNextActivity(getHoldingActivity(), AccountSetActivity.class);
    }
    @OnClick(R.id.design_account_number)
    public void gotoAccountNumber(View view){
        addFragment(new AccountSecurityFragment());
    }
    @OnClick(R.id.activity_mydesign_version_text)
    public void copy(View view){
        // Release builds return at once, so the database copy only ever runs in debug builds.
        if (!BuildConfig.DEBUG) {
            return;
        }
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            // The database file is named after the current customer id under Pub.rootDir, and it
            // is copied to a fixed name in the external storage root. Whatever copyFile returns is
            // shown as the notice.
            String path = Pub.rootDir + Config.getCustomer_id() + ".db";
            String path2 = Environment.getExternalStorageDirectory().getPath();
            setNotice(FileTool.copyFile(path,path2 + "/jihe"));

        }else {
            setNotice("sd卡不可用");
        }
    }
    @OnClick(R.id.design_clear_memory)
    public void clearMemory(View view){
        try {
            File file = new File(Pub.cacheDir);
            // Files are deleted first and the size is read again afterwards, so the label shows
            // what remains. If deletion throws, the label keeps its old value.
            DataCleanMeanager.deleteFilesInDirectory(file);
            design_memory.setText(DataCleanMeanager.getCacheSize(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @OnClick(R.id.design_about_gather)
    public void gotoAboutGather(View view){
        addFragment(new AboutGatherFragment());
    }
    @OnClick(R.id.design_exit)
    public void exitLogin(View view){
        // Logout runs only from the confirm button; cancel just closes the dialog.
        ShowDialog(new DialogModel()
                .setMessage(getResString(R.string.dialog_login_content))
                .setSureText(getResString(R.string.tip_exit))
                .setCancelText(getResString(R.string.tip_cancel))
                .setSureClickListen(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The steps clear the push device token, database helper, WeChat info,
                        // Config login state and the two stored login entries, then finish other
                        // activities and log out of chat. The holding activity is passed to
                        // finishExclude and is then used to start LoginActivity, so it must still
                        // be usable at that point.
                        PushHelper.getInstance(getHoldingActivity()).delDeviceToken();
                        DataBaseHelper.reset();
                        WechatOauthHelper.clearWxInfo(getHoldingActivity());
                        Config.logout();
                        // These keys must match the ones used when the login is saved, or stale
                        // login data would remain.
                        SpUtils.remove(getContext(), "login_body");
                        SpUtils.remove(getContext(), "login_token");
                        StwApp.getInstance().finishExclude(getHoldingActivity());
                        ChatClient.getInstance().logout(true);
                        StwActivityChangeUtil.toNextActivityAndFinish(getHoldingActivity(), LoginActivity.class);
                        StwApp.getInstance().exit2Login();
                        dialog.dismiss();
                    }
                })
        );
    }
    @Override
    protected void initView(View view) {
        super.initView(view);
        // The cache size is read once when the view is built, and it is refreshed again only by
        // clearMemory.
        File file = new File(Pub.cacheDir);
        try {
            design_memory.setText(DataCleanMeanager.getCacheSize(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String setAppTitle() {
        return getResString(R.string.title_myDesignFragment);
    }
    @Override
    public void onResume() {
        super.onResume();
        // The profile is reread on every resume, so edits made in screens opened from here, such
        // as NickNameActivity writing the nickname into Config, show on return.
        String headImage = Config.getCurrCustomer().getHead_img();
        // An empty head image URL skips loading, so the ImageView keeps whatever it showed before.
        if (!Pub.IsStringEmpty(headImage)){
            GlideHelp.ShowUserHeadImage(getHoldingActivity(),headImage,design_head_image);
        }
        String nickName = Config.getCurrCustomer().getNickname();
        design_nick_name.setText(nickName);
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.activity_mydesign;
    }

    @NonNull
    @Override
    public NullPresent createPresenter() {
        return new NullPresent();
    }
}
