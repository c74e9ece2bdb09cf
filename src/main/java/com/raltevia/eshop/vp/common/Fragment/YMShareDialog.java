/*
 * Builds a share sheet fragment that sends a title, text, link and image to WeChat chat or WeChat
 * Moments through the UmengWrapper share helper. newInstance stores the four values in the
 * arguments Bundle. onCreate reads them back through getParams, which also appends angel_id and
 * agent_id query parameters to the link. initView binds the two platform buttons to share(), which
 * fills blank values with defaults and starts the share. The fragment is then removed at once. The
 * share result arrives later through the anonymous UMShareListener, which calls the optional
 * ShareListener and posts an event_share_msg event carrying fromcode.
 */
package com.raltevia.eshop.vp.common.Fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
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

    /**
     * These hold the share values that getParams copies from the arguments in onCreate, so the
     * click handlers see the argument values rather than these empty initial strings; url may also
     * gain query parameters.
     */
    protected String contentStr = "";
    protected String titleStr = "";
    protected String url = "";
    protected String img = "";


    /**
     * Created in initView, so any share() call must come after the view has been built.
     */
    UmengWrapper umengWrapper;
    /**
     * Copied into the code field of the FightGetNetInfo posted after a successful share; it stays
     * 0 unless setFromcode or setShareListener(int) is called.
     */
    int fromcode = 0;

    /**
     * Returns this so it can be chained after newInstance.
     */
    public YMShareDialog setFromcode(int fromcode) {
        this.fromcode = fromcode;
        return this;
    }

    /**
     * The Bundle keys "title", "desc", "imgUrl" and "url" must match the ones getParams reads;
     * building the fragment without this factory leaves getArguments() null and getParams would
     * throw.
     */
    public static YMShareDialog newInstance(String title, String content, String img, String url) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("desc", content);
        args.putString("imgUrl", img);
        args.putString("url", url);
        YMShareDialog fragment = new YMShareDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public YMShareDialog setShareListener(ShareListener shareListener) {
        this.mShareListener = shareListener;
        return this;
    }

    /**
     * Despite its name, this overload only sets fromcode, exactly like setFromcode, and leaves
     * mShareListener unchanged.
     */
    public YMShareDialog setShareListener(int fromcode) {
        this.fromcode = fromcode;
        return this;
    }

    /**
     * Called only from onResult, with the platform the share completed on; it is not called on
     * error or cancel.
     */
    public interface ShareListener {
        void shareResult(SHARE_MEDIA shareMedia);
    }

    protected ShareListener mShareListener;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the view is created so the click handlers below read the argument values
        // and the already extended url.
        getParams();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        umengWrapper = UmengWrapper.newInstance(getHoldingActivity());

        // Tapping the area above the sheet or the cancel button pops the activity back stack,
        // closing the sheet without sharing.
        rootView.findViewById(R.id.layout_share_dialog_top)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                });
        rootView.findViewById(R.id.cancel_share)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                });

        rootView.findViewById(R.id.we_chat_layout)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both platform buttons pass the current field values; share() supplies
                        // any defaults itself, so blank fields are allowed here.
                        share(titleStr, contentStr,
                                url, img, SHARE_MEDIA.WEIXIN);
                    }
                });
        rootView.findViewById(R.id.we_chat_circle_layout)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        share(titleStr, contentStr,
                                url, img, SHARE_MEDIA.WEIXIN_CIRCLE);
                    }
                });
    }

    /**
     * Fills blank inputs before building the ShareBody: the title and content get fixed default
     * strings, and a blank img uses the bundled logo bitmap. A non-blank img is rewritten by
     * GlideHelp.InitUrl with the Image_lV2 setting and used as a remote image. The changes apply
     * only to the local parameters, not the fields.
     */
    protected void share(String title, String content,
                       String url, String img, SHARE_MEDIA media) {
        UMImage umImg;
        if (Pub.IsStringEmpty(title)) {
            title = "集盒商城";
        }
        if (Pub.IsStringEmpty(content)) {
            content = "喜欢的，集盒在一起";
        }
        if (Pub.IsStringEmpty(img)) {
            umImg = getDefaultImage();
        } else {
            img = GlideHelp.InitUrl(img, GlideHelp.Image_lV2);
            umImg = new UMImage(getContext(), img);
        }
        LogStw.e("shareurl", url);
        ShareBody shareBody = new ShareBody.Builder()
                .sharePlatform(media)
                .title(title)
                .text(content)
                .targetUrl(url)
                .image(umImg)
                .shareListener(new UMShareListener() {
                    // Runs on success only: the optional listener is notified first, then the
                    // event is posted with the holding activity's local class name and fromcode,
                    // so receivers can tell which screen the share came from.
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        if (mShareListener != null) {
                            mShareListener.shareResult(share_media);
                        }
                        Event event = Event.create(R.id.event_share_msg);
                        FightGetNetInfo fightGetNetInfo = new FightGetNetInfo();
                        fightGetNetInfo.setName(getHoldingActivity().getLocalClassName());
                        fightGetNetInfo.setCode(fromcode);
                        event.putParam(FightGetNetInfo.class, fightGetNetInfo);
                        EventWrapper.post(event);
                    }

                    // Errors and cancellations are ignored, so in these cases neither the listener
                    // nor the share event fires.
                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .build();
        // The share is started and the fragment is removed right away, without waiting for the
        // result callback.
        umengWrapper.share(getHoldingActivity(), shareBody);
        OnLeftMenuClick();
    }

    @Override
    public void OnLeftMenuClick() {
        // Removes one fragment, the top one, from the delegate's stack, which is this sheet when
        // it is on top.
        getFragmentManagerDelegate().removeFragmentsTop(1);
    }

    /**
     * This overload takes content before title, unlike the five-argument one, and always uses the
     * bundled logo with no default text. Its success callback posts the same listener call and
     * event.
     */
    protected void share(String content, String title, String url, SHARE_MEDIA plateform) {
        ShareBody shareBody = new ShareBody.Builder()
                .sharePlatform(plateform)
                .title(title)
                .text(content)
                .image(getDefaultImage())
                .targetUrl(url)
                .shareListener(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        if (mShareListener != null) {
                            mShareListener.shareResult(share_media);
                        }
                        Event event = Event.create(R.id.event_share_msg);
                        FightGetNetInfo fightGetNetInfo = new FightGetNetInfo();
                        fightGetNetInfo.setName(getHoldingActivity().getLocalClassName());
                        fightGetNetInfo.setCode(fromcode);
                        event.putParam(FightGetNetInfo.class, fightGetNetInfo);
                        EventWrapper.post(event);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .build();
        umengWrapper.share(getHoldingActivity(), shareBody);
        OnLeftMenuClick();
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.layout_share_dialog;
    }

    protected void getParams() {
        // The keys must match those written in newInstance; a missing key yields null, which
        // share() then treats through Pub.IsStringEmpty.
        titleStr = getArguments().getString("title");
        contentStr = getArguments().getString("desc");
        img = getArguments().getString("imgUrl");
        url = getArguments().getString("url");
        changeAngelUrlParams();
    }

    /**
     * Adds angel_id and agent_id, both set to Config.getCustomer_id(), unless the link already
     * contains them. With customer id 7, "/p" becomes "/p?angel_id=7&agent_id=7", and "/p?a=1"
     * becomes "/p?a=1&angel_id=7&agent_id=7". An empty or null url is left untouched.
     */
    protected void changeAngelUrlParams() {
        if (Pub.IsStringEmpty(url)) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // A "?" is started only when the link has no query yet; the "&" check below then keeps
        // angel_id right after that "?".
        if (!url.contains("?")) {
            sb.append("?");
        }
        if (!url.contains("angel_id=")) {
            if (!sb.toString().endsWith("?")) {
                sb.append("&");
            }
            sb.append("angel_id=");
            sb.append(Config.getCustomer_id());
        }
        // Always prefixed with "&", because it follows either existing query text or the angel_id
        // just added.
        if (!url.contains("agent_id=")) {
            sb.append("&agent_id=");
            sb.append(Config.getCustomer_id());
        }
        // A builder holding only "?" means both ids were already present, so nothing is appended.
        if (sb.length() > 1) {
            url += sb.toString();
        }
    }

    protected UMImage getDefaultImage() {
        // Decodes the logo resource into a new bitmap on every call; each default-image share does
        // this again.
        Bitmap bmp = BitmapFactory.decodeResource(getHoldingActivity().getResources(), R.drawable.logo);
        return new UMImage(getContext(), bmp);
    }
}
