/*
 * A bottom share sheet built as a fragment that sends a title, text, link and image to WeChat chat
 * or WeChat Moments through UmengWrapper. onCreate reads the four values from the arguments set by
 * newInstance and appends angel_id and agent_id to the link. initView then wires the two platform
 * buttons to share. share picks a fallback for empty text or image and registers a callback. On
 * success, the callback tells the optional ShareListener and posts an event_share_msg event
 * carrying the hosting activity's class name and fromcode. Once share has handed the request to
 * UmengWrapper, it removes this fragment without waiting for the result.
 */
package com.raltevia.eshop.vp.me;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragment;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.m.otherbean.FightGetNetInfo;
import com.raltevia.library.base.app.LogStw;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;
import com.raltevia.youmensharelibrary.UmengWrapper;
import com.raltevia.youmensharelibrary.share.ShareBody;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class YMShareDialog extends StwMvpFragment {

    protected String contentStr = "";//分享内容
    protected String titleStr = "";//分享标题
    protected String url = "";//分享链接地址
    protected String img = "";//分享的图片

    /**
     * Created in initView, so share is only usable once the view exists.
     */
    UmengWrapper umengWrapper;

    protected ShareListener mShareListener;

    /**
     * Copied into the success event so receivers can tell which caller started the share; 0 unless
     * a setter changes it.
     */
    int fromcode = 0;

    public YMShareDialog setFromcode(int fromcode) {
        this.fromcode = fromcode;
        return this;
    }

    /**
     * The bundle keys here must match the keys that getParams reads back; the content is stored
     * under "desc".
     */
    public static YMShareDialog newInstance(String title, String content, String imgUrl, String url) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("desc", content);
        args.putString("imgUrl", imgUrl);
        args.putString("url", url);
        YMShareDialog fragment = new YMShareDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public YMShareDialog setShareListener(ShareListener shareListener) {
        mShareListener = shareListener;
        return this;
    }

    /**
     * Despite its name, this overload only sets fromcode, exactly like setFromcode, and leaves the
     * listener untouched.
     */
    public YMShareDialog setShareListener(int fromcode) {
        this.fromcode = fromcode;
        return this;
    }


    /**
     * Reads the arguments before initView runs, so the click handlers see the final link with its
     * ids appended.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getParams();
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.layout_share_dialog;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        umengWrapper = UmengWrapper.newInstance(getHoldingActivity());

        // Tapping the area above the sheet or the cancel button pops the back stack, which closes
        // the sheet without sharing.
        rootView.findViewById(R.id.layout_share_dialog_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        rootView.findViewById(R.id.cancel_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        rootView.findViewById(R.id.we_chat_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(titleStr, contentStr, url, img, SHARE_MEDIA.WEIXIN);
            }
        });

        rootView.findViewById(R.id.we_chat_circle_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(titleStr, contentStr, url, img, SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
    }

    /**
     * Falls back to the shop name for an empty title and to a slogan for empty content. The image
     * is chosen by imgUrl: empty means the logo, "-1" means the recruiting-partners picture, and
     * anything else is resized through GlideHelp and loaded by URL.
     */
    protected void share(String title, String content, String url, String imgUrl, SHARE_MEDIA share_media) {
        if (Pub.IsStringEmpty(title)) {
            title = "集盒商城";
        }

        if (Pub.IsStringEmpty(content)) {
            content = "喜欢的，集盒在一起";
        }
        UMImage image;
        if (Pub.IsStringEmpty(imgUrl)) {
            image = getDefaultImage();
        } else if (TextUtils.equals("-1", imgUrl)) {//分享招募合伙人
            image = getRecruitingPartnersImage();
        } else {
            // Reassigns the parameter to the sized URL that GlideHelp builds for Image_lV0.
            imgUrl = GlideHelp.InitUrl(imgUrl, GlideHelp.Image_lV0);
            image = new UMImage(getContext(), imgUrl);
        }

        LogStw.e("shareurl", url);
        umengWrapper.share(getHoldingActivity(),new ShareBody.Builder()
                .sharePlatform(share_media)
                .title(title)
                .text(content)
                .targetUrl(url)
                .image(image)
                .shareListener(new UMShareListener() {
                    // Only a successful result notifies anyone; errors and cancels are ignored.
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        if(mShareListener != null){
                            mShareListener.shareResult(share_media);
                        }
                        Event msg = Event.create(R.id.event_share_msg);
                        FightGetNetInfo fightGetNetInfo = new FightGetNetInfo();
                        fightGetNetInfo.setName(getHoldingActivity().getLocalClassName());
                        fightGetNetInfo.setCode(fromcode);
                        msg.putParam(FightGetNetInfo.class,fightGetNetInfo);
                        EventWrapper.post(msg);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .build());
        // Runs right after the request is handed over, so the sheet closes even while the share is
        // still pending.
        OnLeftMenuClick();
    }

    /**
     * Removes the single top fragment, which is this sheet.
     */
    @Override
    public void OnLeftMenuClick() {
        getFragmentManagerDelegate().removeFragmentsTop(1);
    }

    /**
     * Note that content comes before title here. This variant always uses the logo image and
     * applies no fallback text, but it sends the same success event.
     */
    protected void share(String content, String title, String url, SHARE_MEDIA share_media) {
        umengWrapper.share(getHoldingActivity(), new ShareBody.Builder()
                .sharePlatform(share_media)
                .title(title)
                .text(content)
                .image(getDefaultImage())
                .targetUrl(url)
                .shareListener(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        if(mShareListener != null){
                            mShareListener.shareResult(share_media);
                        }
                        Event msg = Event.create(R.id.event_share_msg);
                        FightGetNetInfo fightGetNetInfo = new FightGetNetInfo();
                        fightGetNetInfo.setName(getHoldingActivity().getLocalClassName());
                        fightGetNetInfo.setCode(fromcode);
                        msg.putParam(FightGetNetInfo.class,fightGetNetInfo);
                        EventWrapper.post(msg);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .build());
        OnLeftMenuClick();
    }

    /**
     * Expects arguments set through newInstance; if none were set, getArguments() returns null and
     * the first read throws.
     */
    protected void getParams() {
        titleStr = getArguments().getString("title");
        contentStr = getArguments().getString("desc");
        img = getArguments().getString("imgUrl");
        url = getArguments().getString("url");
        changeAngelUrlParams();
    }

    protected void changeAngelUrlParams() {
        if (Pub.IsStringEmpty(url)) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (!url.contains("?")) {
            stringBuilder.append("?");
        }
        // The "&" is skipped only when the suffix so far is just "?", so the first parameter
        // follows "?" directly.
        if (!url.contains("angel_id=")) {
            if (!stringBuilder.toString().endsWith("?")) {
                stringBuilder.append("&");
            }
            stringBuilder.append("angel_id=").append(Config.getCustomer_id());
        }
        // By this point the suffix always holds either "?" or an earlier parameter, so agent_id
        // always needs the "&".
        if (!url.contains("agent_id=")) {
            stringBuilder.append("&agent_id=").append(Config.getCustomer_id());
        }
        // A lone "?" has length 1 and is dropped. That happens when the link has no query but
        // already contains both ids, so the link is left unchanged.
        if (stringBuilder.length() > 1) {
            url = url + stringBuilder.toString();
        }
    }

    /**
     * Decodes the bitmap again on every call; both this method and the recruiting-partners image
     * read resources through the holding activity.
     */
    protected UMImage getDefaultImage() {
        return new UMImage(getContext(), BitmapFactory.decodeResource(getHoldingActivity().getResources(), R.drawable.logo));
    }

    protected UMImage getRecruitingPartnersImage() {
        return new UMImage(getContext(), BitmapFactory.decodeResource(getHoldingActivity().getResources(), R.drawable.recruiting_partners));
    }

    /**
     * Optional hook, called on the success path only, with the platform that was shared to.
     */
    public interface ShareListener {
        void shareResult(SHARE_MEDIA share_media);
    }
}
