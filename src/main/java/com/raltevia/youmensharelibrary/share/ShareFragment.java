/*
 * Shows a grid of four share targets and, on tap, builds a fixed ShareBody for the matching
 * platform and passes it to UmengWrapper.share with the holding activity. initView creates the
 * wrapper, adapter, menu data and click listener in that order. The click handler maps the tapped
 * item's id, not its position, to a platform. Each share's success, error or cancel result is
 * shown as a long toast.
 */
package com.raltevia.youmensharelibrary.share;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltevia.library.base.app.BaseFragment;
import com.raltevia.library.common.adapter.MenuWithResAdapter;
import com.raltevia.library.common.adapter.SimpleViewHolderAdapter;
import com.raltevia.library.tools.app.ToastTool;
import com.raltevia.youmensharelibrary.R;
import com.raltevia.youmensharelibrary.UmengWrapper;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

public class ShareFragment extends BaseFragment {

    GridView gvSharePlatforms;
    /**
     * Holds the menu items the click handler reads back by position.
     */
    MenuWithResAdapter adapter;

    /**
     * Assigned in initView; the share2 methods use it, so they rely on initView having run.
     */
    UmengWrapper umengWrapper;

    /**
     * Ids start at 0 and are matched by the switch in setListener; case labels must be distinct
     * constants, so two equal ids will not compile.
     */
    public static final int MENU_ID_WECHAT = 0;
    public static final int MENU_ID_CIRCLE = 0 + 1;
    public static final int MENU_ID_QQ_FRIEND = 0 + 2;
    public static final int MENU_ID_WB = 0 + 3;


    @Override
    protected void initView(View root) {
        umengWrapper = UmengWrapper.newInstance(getHoldingActivity());
        gvSharePlatforms = (GridView) root.findViewById(R.id.gv_share_platforms);

        // Anonymous subclass that binds each item's text and icon into the cell's TextView and
        // ImageView.
        adapter = new MenuWithResAdapter(getHoldingActivity()) {
            @Override
            public void onBindViewHolder(SimpleViewHolderAdapter.SimpleViewHolder holder, int position) {
                MenuWithResAdapter.IMenuItem item = getItem(position);
                holder.getView(TextView.class, R.id.tv_menu).setText(item.getItemText());
                holder.getView(ImageView.class, R.id.iv_menu).setImageResource(item.getItemIcon());
            }
        };
        gvSharePlatforms.setAdapter(adapter);
        List<MenuWithResAdapter.IMenuItem> shareMenus = getShareMenus();
        // Loads the menu after the adapter is attached, so the grid shows the four entries at
        // once.
        adapter.replaceAll(shareMenus);
        // Registered last, after the adapter holds its items that clicks look up.
        setListener();
    }

    private List<MenuWithResAdapter.IMenuItem> getShareMenus() {
        List<MenuWithResAdapter.IMenuItem> menuItems = new ArrayList<>();
        // List order sets grid order. For example, position 2 holds the item with id
        // MENU_ID_QQ_FRIEND, so tapping it calls share2QQ.
        menuItems.add(MenuWithResAdapter.SimpleMenuItem.createItem(MENU_ID_WECHAT, R.drawable.umeng_socialize_wechat, "微信"));
        menuItems.add(MenuWithResAdapter.SimpleMenuItem.createItem(MENU_ID_CIRCLE, R.drawable.umeng_socialize_wxcircle, "朋友圈"));
        menuItems.add(MenuWithResAdapter.SimpleMenuItem.createItem(MENU_ID_QQ_FRIEND, R.drawable.umeng_socialize_qq_on, "好友"));
        menuItems.add(MenuWithResAdapter.SimpleMenuItem.createItem(MENU_ID_WB, R.drawable.umeng_socialize_sina_on, "微博"));
        return menuItems;
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_share;
    }

    private void setListener() {
        gvSharePlatforms.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MenuWithResAdapter.IMenuItem menuItem = adapter.getItem(position);
                // Switches on the item's id, so reordering the list keeps each tap on its
                // platform; an unknown id falls to default and nothing is shared.
                switch (menuItem.getId()) {
                    case MENU_ID_WECHAT:
                        share2Wechat();
                        break;
                    case MENU_ID_CIRCLE:
                        share2Circle();
                        break;
                    case MENU_ID_QQ_FRIEND:
                        share2QQ();
                        break;
                    case MENU_ID_WB:
                        share2WB();
                        break;
                    default:
                        break;
                }
            }
        });

    }

    ShareBody createShareBody(SHARE_MEDIA shareMedia) {

        // A new bitmap is decoded from the logo resource on every call, so each share carries its
        // own image.
        UMImage image = new UMImage(getContext(), BitmapFactory.decodeResource(getResources(), R.drawable.logo));

        // Every optional field is non-empty or non-null here, so UmengWrapper.share applies title,
        // link, image and callback. For SHARE_MEDIA.QQ, the body targets QQ with these same
        // values.
        return new ShareBody.Builder()
                .sharePlatform(shareMedia)
                .text("text")
                .targetUrl("http://www.share-demo.example")
                .title("标题")
                .shareListener(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastTool.showLongToast(getContext(), "成功啦");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        // The toast appends the throwable's string form to the message.
                        ToastTool.showLongToast(getContext(), "失误啦:" + throwable);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastTool.showLongToast(getContext(), "取消啦");
                    }
                })
                .image(image)
                .build();
    }

    /**
     * Each share2 method builds a fresh body for its platform and shares from the holding
     * activity.
     */
    void share2Wechat() {
        umengWrapper.share(getHoldingActivity(), createShareBody(SHARE_MEDIA.WEIXIN));
    }

    void share2Circle() {
        umengWrapper.share(getHoldingActivity(), createShareBody(SHARE_MEDIA.WEIXIN_CIRCLE));
    }

    void share2QQ() {
        umengWrapper.share(getHoldingActivity(), createShareBody(SHARE_MEDIA.QQ));
    }

    void share2WB() {
        umengWrapper.share(getHoldingActivity(), createShareBody(SHARE_MEDIA.SINA));
    }
}
