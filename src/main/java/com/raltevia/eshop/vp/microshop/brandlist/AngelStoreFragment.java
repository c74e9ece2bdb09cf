/*
 * Shows one list that mixes store entries with user posts, and each row fills one of two halves of
 * a shared item layout depending on whether it wraps a post. The presenter supplies store items, a
 * store count and posts. setList inserts at most two posts among the store items, records a span
 * size for every resulting position, and installs a span lookup on a grid layout manager before
 * passing the rows to the adapter. Post rows carry likes, voice, images, a comment preview of at
 * most three entries and a copy/delete dialog; deletions go through the presenter, whose success
 * callbacks update or reload the list. New comments that arrive by event or by fragment result are
 * put at the front of the row at pisitionIndex.
 */
package com.raltevia.eshop.vp.microshop.brandlist;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpListFragment;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.GlideModel;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.HttpImage;
import com.raltevia.eshop.m.http.HttpShareComment;
import com.raltevia.eshop.m.http.angel.HttpAngelSay;
import com.raltevia.eshop.m.http.angel.HttpAngelStore;
import com.raltevia.eshop.m.http.utils.HttpCastUtils;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.ui.flowlayout.FlowLayout;
import com.raltevia.eshop.ui.SquareImageView;
import com.raltevia.eshop.ui.ninegridlayout.StwNineGridLayout;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.vp.common.present.LikePresent;
import com.raltevia.eshop.vp.common.present.VoicePresent;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.event.Event;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 天使页视图
 */

public class AngelStoreFragment extends StwMvpListFragment<VMAngelStore,AngelStoreFragmentView,AngelStoreFragmentPresent> implements AngelStoreFragmentView{
    /**
     * Number of positions already described in positionList, used as the offset for the next page
     * so span entries keep matching adapter positions. It is reset to 0 on a fresh load and set to
     * the list size after each initPosion pass.
     */
    int lastPostion;
    /**
     * Span size for each adapter position (headers excluded) in the tag -3 layout. It is rebuilt
     * on a fresh load and extended on load-more, and the span lookup falls back to 1 for any
     * position it does not contain.
     */
    List<PositionBean> positionList;
    /**
     * Row that incoming comments are applied to; both comment handlers check it against the
     * adapter data bounds before reading the row.
     */
    protected int pisitionIndex;
    /**
     * Kept in a field so the copy and delete click handlers can dismiss the dialog that contains
     * them.
     */
    private AlertDialog dialog;
    /**
     * Label sent with every data request. "0" makes setList build the mixed store-and-post layout,
     * and any other value gives the uniform store layout. initView replaces the "-3" default when
     * a "tag" argument is present.
     */
    String currentLabel = "-3";  //当前标签页id

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_common_notitle;
    }

    @Override
    protected boolean optionNeedPullRefresh(){
        // Turns off the base pull-to-refresh gesture; onRefresh is still called directly after
        // deletions.
        return false;
    }

    @Override
    protected int setRecyclerType() {
        return 1;
    }
    //下拉加载列表数据
    @Override
    public void onRefresh() {
        super.onRefresh();
        // Asks for the first page of the current label; the presenter answers through one of the
        // setList overloads.
        getPresenter().getListData(currentLabel);
    }


    @Override
    public boolean eventEnable() {
        // Opts the fragment into event delivery so that onEventPosting receives the add-comment
        // event.
        return true;
    }

    @Override
    public void onEventPosting(Event event) {
        // Only the add-comment event is handled, and its comment is applied to the row at
        // pisitionIndex.
        if (event._id.intValue() == R.id.event_toaddcomment) {
            HttpShareComment shareComment = event.getParam(HttpShareComment.class);
            if (pisitionIndex >= 0 && pisitionIndex < adapter.mListData.size()){
                VMAngelStore angleSay = (VMAngelStore) adapter.mListData.get(pisitionIndex);
                // The support counter is increased whenever the index is in range, before the post
                // ids are compared.
                angleSay.addShare_support();
                String angel_store_id = shareComment != null ? shareComment.getShare_id() : null;
                String id = angleSay.getId();
                // A null comment yields a null share id, which never equals the row id, so nothing
                // is inserted. A matching comment is placed first so that it shows in the
                // three-row preview.
                if (id.equals(angel_store_id)){
                    angleSay.getShareComments().add(0, shareComment);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void initView(View root){
        super.initView(root);
        // Pins the empty-state view to the top centre of the list area.
        if(mEmptyView!=null)
            mEmptyView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        //获取列表标签id
        Bundle bundle = getArguments();
        if (bundle != null){
            // With no arguments or no "tag" key the label keeps its "-3" default.
            if(bundle.containsKey("tag")){
                currentLabel = bundle.getString("tag");
            }
        }
    }

    //列表适配器，商品与天使说共用同一条目布局
    @Override
    protected void InitDefaultAdapt(){
        // One item layout holds both a store card and a post card. Each bind shows one and hides
        // the other, because a recycled holder keeps whichever half was visible for its previous
        // row.
        adapter = new MoreRecyclerAdapter<VMAngelStore, ViewHolder>(getActivity(), R.layout.angel_store_fragment_item) {
            @Override
            public int getItemCount(){
                return super.getItemCount();
            }

            @Override
            public void onBindDataViewHolder(final ViewHolder holder, final int position) {
                final VMAngelStore vmAngelStore = mListData.get(position);
                // isSay selects the post half; every other row is bound as a store item through
                // bindViewStoreHolder.
                if (vmAngelStore.isSay()){
                    bindViewAngelHolder(holder, position);
                    holder.getView(R.id.angel_store_fragment_item_all).setVisibility(View.GONE);
                    holder.getView(R.id.angel_say_fragment_item_all).setVisibility(View.VISIBLE);
                }else {
                    AngelStoreFragment.this.bindViewStoreHolder(vmAngelStore, holder, position);
                    holder.getView(R.id.angel_store_fragment_item_all).setVisibility(View.VISIBLE);
                    holder.getView(R.id.angel_say_fragment_item_all).setVisibility(View.GONE);
                }


            }

            private void bindViewAngelHolder(final ViewHolder holder, final int position) {

                final VMAngelStore vmAngelStore = mListData.get(position);
                final HttpAngelSay model = vmAngelStore.getAngelSay();
                ImageView mHeadView = (ImageView) holder.getView(R.id.angel_say_fragment_item_head);
                // Loads the author's avatar with the user-head image settings of GlideHelp.
                GlideHelp.ShowUserHeadImage(AngelStoreFragment.this, model.getHeadImg(), mHeadView);
                ((TextView)holder.getView(R.id.angel_say_fragment_item_name)).setText(Pub.IsStringExists(model.getNickname())?model.getNickname():"");
                ((TextView)holder.getView(R.id.angel_say_fragment_item_time)).setText(Pub.IsStringExists(model.getCreatedAt())?model.getCreatedAt():"");
                ((StwTextView)holder.getView(R.id.angel_say_fragment_item_describe)).setEmojiText(Pub.IsStringExists(model.getDescription())?model.getDescription():"");
                ((TextView)holder.getView(R.id.attention_num)).setText(Pub.IsStringExists(model.getPageViews())?model.getPageViews():"0");
                ((TextView)holder.getView(R.id.message_num)).setText(Pub.IsStringExists(model.getCommentCount()) ? model.getCommentCount() : "");
                // The delete control shows only on the viewer's own posts. Visibility is set in
                // both branches because the holder may come from another user's post.
                LinearLayout deleteLayout = (LinearLayout) holder.getView(R.id.angel_say_fragment_item_delete);
                if (model.getCustomerId().equals(Config.currCustomer.getCustomer_id())) {
                    deleteLayout.setVisibility(View.VISIBLE);
                    deleteLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Voice playback is stopped before the presenter removes the post, and
                            // deleteSuccess later updates the list.
                            VoicePresent.getInstance().stopVoice();
                            getPresenter().removeShare(vmAngelStore);
                        }
                    });
                }else {
                    deleteLayout.setVisibility(View.GONE);
                }
                StwNineGridLayout nineGridLayout = (StwNineGridLayout) holder.getView(R.id.angel_say_fragment_item_describe_image_list);
                RelativeLayout imageListLayout = (RelativeLayout) holder.getView(R.id.image_list_layout);
                ImageView vedioPlayImageView = (ImageView) holder.getView(R.id.video_bot_play);
                List<HttpImage> images = model.getImage();
                // The image area shows only for a non-empty image list. Tapping any grid image
                // opens the post detail instead of a large image.
                if (Pub.IsListExists(images)) {
                    imageListLayout.setVisibility(View.VISIBLE);
                    nineGridLayout.setVisibility(View.VISIBLE);
                    nineGridLayout.setUrlList(HttpCastUtils.getImageList(images));
                    nineGridLayout.setToShowBigImage(new StwNineGridLayout.ToShowBigImage() {
                        @Override
                        public void toShowBigImage(ArrayList<String> uri, int select) {
                            toDiaryDetal(model);
                        }
                    });
                    // A post with a movie shows the play overlay and turns off the grid's "more"
                    // indicator; without a movie the overlay is hidden and the indicator is turned
                    // on.
                    if (model.getMovie() != null) {
                        vedioPlayImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        vedioPlayImageView.setVisibility(View.VISIBLE);
                        nineGridLayout.setShowSearchMore(false);
                    } else {
                        vedioPlayImageView.setVisibility(View.GONE);
                        nineGridLayout.setShowSearchMore(true);
                    }
                } else {
                    imageListLayout.setVisibility(View.GONE);
                }

                mHeadView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                RecyclerView shareListView = (RecyclerView) holder.getView(R.id.angel_say_fragment_item_share);
                List<HttpShareComment> shareComments = model.getShareComments();

                LinearLayout seeAllCommentLL = (LinearLayout) holder.getView(R.id.angel_say_fragment_item_seeallshare_ll);
                // The comment count string is parsed with a default of 0, so the "see all" link
                // shows only above three comments, matching the preview cap. For example "5" shows
                // it, while a missing or non-numeric value counts as 0 and hides it.
                seeAllCommentLL.setVisibility(Pub.GetInt(model.getCommentCount(), 0) > 3 ? View.VISIBLE : View.GONE);
                seeAllCommentLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                ((TextView) holder.getView(R.id.angel_say_fragment_item_seeallshare_tv)).setText(String.format("查看全部%s条评论", model.getCommentCount()));
                // The preview list is shown only when the post already carries comments; otherwise
                // the recycler view is hidden.
                if (Pub.IsListExists(shareComments)) {

                    shareListView.setVisibility(View.VISIBLE);
                    initShareListView(shareListView, shareComments, position);
                } else {
                    shareListView.setVisibility(View.GONE);
                }

                holder.setOnClickListener(holder.getView(R.id.comment_image), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addComment(model, position);
                    }
                });
                holder.setOnClickListener(holder.getView(R.id.zan_layout), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Repeated fast taps are ignored so one double tap does not send two like
                        // requests.
                        if (Pub.isFastDoubleClick()) {
                            return;
                        }
                        // Both addZan calls run before is_zan is set to "1", so the second call
                        // still receives the previous like state.
                        LikePresent.newInstance().addZan(model.getId(), (StwMvpView) getMvpView(), (ImageView) holder.getView(R.id.zan_image));
                        LikePresent.newInstance().addZan(model.getId(), (ImageView) holder.getView(R.id.zan_image), (TextView) holder.getView(R.id.like_num), model.getIs_zan());
                        model.setIs_zan("1");
                    }
                });
                // The like count and icon are drawn from the model on every bind, so after the
                // local flag changes a rebind shows the post as liked.
                LikePresent.newInstance().isZan((TextView) holder.getView(R.id.like_num), model.getShare_support(), (ImageView) holder.getView(R.id.zan_image), model.getIs_zan(), model.getId());

                holder.setOnClickListener(holder.getView(R.id.angel_say_fragment_item_all), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        toDiaryDetal(model);
                    }
                });
                // The voice block is bound from the post's voice and recording time, and the link
                // text from its url, through the shared VoicePresent instance.
                VoicePresent.getInstance().play(model.getVoice(),
                        model.getRecording_time(),
                        (LinearLayout) holder.getView(R.id.angel_say_detail_fragment_item_voice_ll),
                        (ImageView) holder.getView(R.id.angel_say_detail_fragment_item_voice_voice),
                        (TextView) holder.getView(R.id.angel_say_detail_fragment_item_voice_time));
                VoicePresent.getInstance().setText(model.getUrl(),
                        (TextView) holder.getView(R.id.angel_say_detail_fragment_item_url));

                // An exception while binding the description is caught and printed, so every part
                // of the row bound above stays in place.
                try {
                    final StwTextView textView = (StwTextView) holder.getView(R.id.angel_say_fragment_item_describe);
                    setDesc(model, textView, holder);
                    if (Pub.IsStringEmpty(model.getDescription())) {
                        textView.setVisibility(View.GONE);
                    } else {
                        textView.setVisibility(View.VISIBLE);
                        textView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                // Type 0 opens the dialog with copy only and no delete option.
                                showCopyDialog(model.getDescription(), model.getId(), "", 0);
                                return true;
                            }
                        });
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toDiaryDetal(model);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            private void setDesc(final HttpAngelSay detail, final StwTextView textdesc, final com.raltevia.eshop.common.recyclerview.ViewHolder holder) {

                // Normalises the description on the model itself: null becomes "", and text longer
                // than 500 characters is cut to its first 499. For example 620 characters become
                // 499, and later binds of the same model see the shortened text.
                if (detail.getDescription() == null) {
                    detail.setDescription("");
                } else {
                    if (detail.getDescription().length() > 500) {
                        detail.setDescription(detail.getDescription().substring(0, 499));
                    }
                }
                textdesc.setEmojiText(detail.getDescription());

                // The line count exists only after layout, so it is read 500 ms later. If there is
                // no layout yet or the fragment has lost its activity, nothing runs and the expand
                // hint keeps its previous visibility.
                textdesc.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final Layout layout = textdesc.getLayout();
                        if (layout != null && AngelStoreFragment.this.getHoldingActivity() != null) {
                            final int line = layout.getLineCount();
                            AngelStoreFragment.this.getHoldingActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // More than three rendered lines shows the expand hint under
                                    // the description.
                                    if (line > 3) {
                                        holder.getView(R.id.angel_say_fragment_item_describe_text).setVisibility(View.VISIBLE);
                                    } else {
                                        holder.getView(R.id.angel_say_fragment_item_describe_text).setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    }
                }, 500);

            }

            private void initShareListView(final RecyclerView listView, final List<HttpShareComment> shareComments, int position) {

                // A new vertical layout manager and adapter are created on every bind of the
                // parent row.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AngelStoreFragment.this.getActivity());
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                linearLayoutManager.scrollToPosition(0);
                listView.setLayoutManager(linearLayoutManager);
                MoreRecyclerAdapter<HttpShareComment, ViewHolder> moreRecyclerAdapter = new MoreRecyclerAdapter<HttpShareComment, ViewHolder>(AngelStoreFragment.this.getActivity(), R.layout.diary_details_comment_item) {

                    @Override
                    public int getItemCount() {
                        // The preview shows at most three comments, whatever the list size; the
                        // "see all" link covers the rest.
                        if (mListData.size() <= 3) {
                            return mListData.size();
                        }
                        return 3;
                    }

                    @Override
                    public void onBindDataViewHolder(ViewHolder holder, int position) {
                        final HttpShareComment sayComment = shareComments.get(position);
                        String des = sayComment.getDescription();
                        // comment_id "0" marks a top-level comment. Any other value, null
                        // included, is treated as a reply and gets the "回复" target name.
                        boolean huifu = "0".equals(sayComment.getComment_id()) ? false : true;
                        String from_name = sayComment.getCustomer_nickname();
                        String to_name = sayComment.getTo_customer_nickname();
                        from_name = from_name == null ? "" : from_name;
                        to_name = to_name == null ? "" : to_name;
                        des = des == null ? "" : des;
                        // The nulls above are replaced with "" first, so the prefix becomes either
                        // "from:" or "from回复to:" and the lengths below are valid.
                        StringBuilder using_name_title = new StringBuilder(from_name);
                        if (huifu) {
                            using_name_title.append("回复" + to_name);
                        }
                        using_name_title.append(":");

                        String using_name_title_string = using_name_title.toString();
                        SpannableString spannableString = new SpannableString(using_name_title_string);
                        ForegroundColorSpan blue = new ForegroundColorSpan(Pub.color_font_stw_normal_arg);
                        ForegroundColorSpan red = new ForegroundColorSpan(Pub.color_font_stw_title_arg);
                        ForegroundColorSpan next = new ForegroundColorSpan(Pub.color_font_stw_normal_arg);
                        ForegroundColorSpan last = new ForegroundColorSpan(Pub.color_font_stw_normal_arg);
                        // Span ranges follow the prefix layout. With from "Ann" and to "Bo", the
                        // text "Ann回复Bo:" gets [0,3) normal, [3,5) title colour for the two reply
                        // characters, [5,7) normal and [7,8) for the colon. Without a reply,
                        // "Ann:" gets [0,3) and [3,4).
                        spannableString.setSpan(blue, 0, from_name.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        int index = from_name.length() + 0;
                        if (huifu) {

                            spannableString.setSpan(red, index, index + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            spannableString.setSpan(next, index + 2, to_name.length() + (index + 2), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            index = to_name.length() + (index + 2);
                        }
                        spannableString.setSpan(last, index, index + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        FlowLayout lay = (FlowLayout) holder.getView(R.id.diary_details_comment_item_flowLayout);
                        // The flow layout is cleared first because a recycled holder still holds
                        // the previous comment's two views.
                        lay.removeAllViews();
                        LayoutInflater inflater_null = LayoutInflater.from(AngelStoreFragment.this.getHoldingActivity());
                        TextView txt_name = (TextView) inflater_null.inflate(R.layout.angel_say_fragment_item_share_item, lay, false);
                        txt_name.setText(spannableString);

                        lay.addView(txt_name);
                        // Both text views are inflated from the same item layout, and the
                        // description view is then given the emphasised black colour.
                        StwTextView txt_des = (StwTextView) inflater_null.inflate(R.layout.angel_say_fragment_item_share_item, lay, false);
                        txt_des.setTextColor(AngelStoreFragment.this.getResources().getColor(R.color.stw_emphasize_black));
                        txt_des.setEmojiText(des);

                        lay.addView(txt_des);
                        txt_name.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping the commenter name turns off fragment transition
                                // animation on the fragment manager delegate.
                                AngelStoreFragment.this.getFragmentManagerDelegate().setAnimEnable(false);
                                AngelStoreFragment.this.getFragmentManagerDelegate().setAnimEnable(false);
                            }
                        });
                        txt_des.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                // Type 1 offers delete only when the comment's author is the
                                // current customer.
                                showCopyDialog(sayComment.getDescription(), sayComment.getId(), sayComment.getCustomer_id(), 1);
                                // Returns false, so the long press is not reported as consumed.
                                return false;
                            }
                        });
                    }
                };
                listView.setAdapter(moreRecyclerAdapter);
                // The full list is handed over, and getItemCount limits what is drawn.
                moreRecyclerAdapter.putList(shareComments);
            }
        };
    }

    private void toDiaryDetal(HttpAngelSay shareOrder) {
        // Records a Umeng analytics click event under a fixed event key.
        MobclickAgent.onEvent(getContext(), "Micro_shop_angel_said_details_click");
    }


    /**
     * 绑定天使商店条目视图
     */
    protected void bindViewStoreHolder(final HttpAngelStore model, ViewHolder holder, int position){
        //商品加载显示视图
        TextView nameTV = (TextView) holder.getView(R.id.angel_store_fragment_item_title);
        // The service icon, description and price views are switched per type below, because
        // recycled holders keep the state of the last type bound.
        ImageView angel_store_fragment_item_service_img = (ImageView) holder.getView(R.id.angel_store_fragment_item_service_img);
        TextView descTV = (TextView) holder.getView(R.id.angel_store_fragment_item_desc);
        SquareImageView photoView = (SquareImageView) holder.getView(R.id.angel_store_fragment_item_img);
        StwTextView priceTV = (StwTextView) holder.getView(R.id.angel_store_fragment_item_price);
        TextView eye_tv = (TextView) holder.getView(R.id.angel_store_fragment_item_eye);
        // A missing page-view count is shown as "0".
        eye_tv.setText(Pub.IsStringEmpty(model.getPageViews()) ? "0" : model.getPageViews());
        priceTV.setTextColor(0xFFF43530);

        // A null type is handled as goods: name, price in RMB and product image show, and a tap
        // opens the product detail for getProductId.
        if (model.getType() == null || model.getType().equals(getResString(R.string.type_angel_store_good))) {
            nameTV.setVisibility(Pub.IsStringExists(model.getProductName()) ? View.VISIBLE : View.GONE);
            nameTV.setText(model.getProductName());
            angel_store_fragment_item_service_img.setVisibility(View.GONE);
            descTV.setVisibility(View.GONE);
            priceTV.setVisibility(View.VISIBLE);
            priceTV.setRMBText(model.getPrice());
            GlideHelp.showImage(new GlideModel().setFragment(this).setImageView(photoView).setUrl(model.getImage()));
            holder.setOnClickListener(holder.getView(R.id.angel_store_fragment_item_all), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StwActivityChangeUtil.goToProductDetailActivity(getContext(), model.getProductId());
                }
            });
        }


        // The service type shows the name, service icon, description and logo and hides the price.
        // Types matching neither string run neither branch and keep their previous binding.
        if (model.getType() != null && model.getType().equals(getResString(R.string.type_angel_store_service))) {
            nameTV.setVisibility(Pub.IsStringExists(model.getName()) ? View.VISIBLE : View.GONE);
            nameTV.setText(model.getName());
            angel_store_fragment_item_service_img.setVisibility(View.VISIBLE);
            descTV.setVisibility(Pub.IsStringExists(model.getDescription()) ? View.VISIBLE : View.GONE);
            descTV.setText(model.getDescription());
            priceTV.setVisibility(View.GONE);
            GlideHelp.showImage(new GlideModel().setFragment(this).setImageView(photoView).setUrl(model.getLogo()));
            holder.setOnClickListener(holder.getView(R.id.angel_store_fragment_item_all), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }


    public void showCopyDialog(final String content, final String id, String customerId, int type) {
        // 创建复制/删除弹窗
        dialog = new AlertDialog.Builder(getHoldingActivity()).create();
        // The dialog view is inflated without a parent and attached through setView before its
        // buttons are wired.
        View view = View.inflate(getHoldingActivity(), R.layout.item_copy_or_delete_layout, null);
        dialog.setView(view);
        TextView copy_comment = (TextView) view.findViewById(R.id.copy_comment);
        TextView delete_comment = (TextView) view.findViewById(R.id.delete_comment);
        TextView close_distribution = (TextView) view.findViewById(R.id.close_copy_layout);
        // The close button in this layout is always hidden here.
        close_distribution.setVisibility(View.GONE);
        // Type 0 hides delete. For type 1, delete shows only when customerId matches the current
        // customer; other types leave the layout's default visibility.
        if (type == 0) {
            delete_comment.setVisibility(View.GONE);
        } else if (type == 1) {
            delete_comment.setVisibility(TextUtils.equals(customerId, Config.getCurrCustomer().getCustomer_id()) ? View.VISIBLE : View.GONE);
        }

        copy_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the clipboard write. The copied text is trimmed
                // and confirmed with a short toast.
                dialog.dismiss();
                ClipboardManager cmb = (ClipboardManager) getHoldingActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(content.trim());
                Toast.makeText(getHoldingActivity(), "已复制", Toast.LENGTH_SHORT).show();
            }
        });
        delete_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Delete does not act directly: it opens a confirmation dialog carrying the
                // comment id.
                showDialog(getResString(R.string.dialog_sure_delete_comment), id);
            }
        });
        dialog.show();
    }

    public void showDialog(String content1, final String id) {
        ShowDialog(new DialogModel()
                .setMessage(content1)
                .setCancelText(getResString(R.string.tip_cancel))
                .setSureClickListen(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On confirm the presenter deletes the comment, and
                        // setDelShareCommentSuccess then reloads the list.
                        getPresenter().delShareComment(id);
                    }
                }));
    }

    @Override
    public AngelStoreFragmentPresent createPresenter() {
        return new AngelStoreFragmentPresent(this);
    }

    @Override
    public void setList(List<VMAngelStore> list) {
        // The base class gets the list for its own handling and the adapter gets it as its data.
        super.setList(list);
        adapter.putList(list);
    }

    @Override
    public String getCustomerID() {
        // Current customer id, read by the presenter for its requests.
        return Config.getCurrCustomer().getCustomer_id();
    }

    @Override
    public void setList(List<HttpAngelStore> list, int angelstorecount, List<HttpAngelSay> list2) {
        // First-page delivery: replaces the adapter data and rebuilds the span table.
        setList(list,angelstorecount,list2,false);
    }

    public void setList(List<HttpAngelStore> list, int angelstorecount, List<HttpAngelSay> list2,boolean isAdd){
        Random random = new Random();
        // Label "0" selects the mixed layout (-3); every other label uses the uniform store layout
        // (1).
        int tag = Pub.equals(currentLabel, "0")?-3:1;
        List<VMAngelStore> stores = new ArrayList<>();
        for (HttpAngelStore storeBean : list){
            stores.add(storeBean.getVMAngelStore());
        }
        // Picks the store after which the first post goes, in 0..size-2 when there are at least
        // two stores. For example six stores give 0 to 4, and one or zero stores give 0.
        int postion = list.size()>1?random.nextInt(list.size() - 1):0;
        if (tag == -3){
            // On a first page with a store count from 5 to 9, the post always follows the fourth
            // store (index 3).
            if (angelstorecount < 10 && angelstorecount > 4 && !isAdd){
                postion = 3;
            }
            // Span sizes are computed from the raw counts before the posts are inserted, so they
            // describe the merged order built below.
            initPosion(postion, list.size(), list2.size(),isAdd);
            if (list2.size() >= 1){
                VMAngelStore vmAngelStore = new VMAngelStore();
                vmAngelStore.setAngelSay(list2.get(0));
                // The first post goes right after the chosen store. When that index is past the
                // end, for example with fewer than four stores and the fixed index 3, it is
                // appended instead.
                if (postion+1>stores.size())
                    stores.add(vmAngelStore);
                else
                    stores.add(postion+1, vmAngelStore);
            }
            if (list2.size() >= 2){
                VMAngelStore vmAngelStore = new VMAngelStore();
                vmAngelStore.setAngelSay(list2.get(1));
                // The second post always goes at the end of this page.
                stores.add(vmAngelStore);
            }
        }
        // The span lookup is installed before the rows reach the adapter, so the first layout pass
        // already uses the new sizes.
        setRecyclerViewSize(tag, angelstorecount);
        if (isAdd){
            addList(stores);
        }else {
            setList(stores);
        }
    }

    private void setRecyclerViewSize(final int tag, final int angelstorecount){
        final RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        // Span sizes apply only to a grid layout manager; for any other manager this method does
        // nothing.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Headers and footers take the full row. Other positions are shifted by the
                    // header count so they match positionList indices.
                    return (isHeader(position) || isFooter(position))
                            ? gridManager.getSpanCount() : getMySpanSize(position-getHeadCount());
                }

                private int getMySpanSize(final int position) {
                    if (tag == 1){
                        // Uniform store layout: one column per item when the count is above 9, two
                        // columns otherwise.
                        return angelstorecount>9?1:2;
                    }else if (tag == -2){
                        // Tag -2, used by setAngleList, gives every item two columns.
                        return 2;
                    }else if (tag == -3){
                        // Linear search through the table; positions missing from it take one
                        // column.
                        for (PositionBean bean : positionList){
                            if (bean.position == position){
                                return bean.getSize();
                            }
                        }
                        return 1;
                    }
                    return 1;
                }

                public boolean isHeader(int position) {
                    return position >= 0 && position < getHeadCount();
                }

                private int getHeadCount() {
                    return mRecyclerView.getHeaderViews().size();
                }

                public boolean isFooter(int position) {
                    // Footers are the last getFootViews().size() positions of the combined count.
                    return position < getItemCount() && position >= getItemCount() - mRecyclerView.getFootViews().size();
                }

                private int getItemCount() {
                    if (AngelStoreFragment.this.adapter != null) {
                        // Combined count of headers, footers and adapter items, matching the
                        // positions the grid asks about.
                        return mRecyclerView.getHeaderViews().size() + mRecyclerView.getFootViews().size() + adapter.getItemCount();
                    }
                    return mRecyclerView.getHeaderViews().size() + mRecyclerView.getFootViews().size();
                }
            });

        }
    }

    //计算每个位置所占列数，天使说插在第index个商品之后；isAdd为false时重新初始化，否则为加载更多
    private void initPosion(int index, int storeCount, int sayCount, boolean isAdd){
        // A fresh load starts a new table at position 0; load-more appends after lastPostion.
        if (!isAdd){
            positionList = new ArrayList<>();
            lastPostion = 0;
        }
        boolean hasSay = sayCount >= 1;
        boolean hasSay2 = sayCount >= 2;
        // sayIndex is where the first post sits, and rightStoreCount is how many stores come after
        // it.
        int sayIndex = index+1, rightStoreCount = storeCount-sayIndex;
        for (int i = 0; i < storeCount+sayCount; i++){
            int size;

            // Two columns go to: position 0 when sayIndex is odd, so the stores before the post
            // fill whole rows; the post at sayIndex; the store right after it when rightStoreCount
            // is odd; and position storeCount+1 (the second post) when there are two posts.
            // Example: 6 stores, 2 posts, index 2 gives sayIndex 3 and rightStoreCount 3, so
            // positions 0, 3, 4 and 7 take two columns.
            if (i == 0 && isOdd(sayIndex) || (hasSay && (i ==  sayIndex || (i == index + 2 && isOdd(rightStoreCount)) || (hasSay2 && i == storeCount + 1 )))   ||  (!hasSay && (i == sayIndex && isOdd(rightStoreCount)) || (hasSay2 && i == storeCount + 1))){
                size = 2;
            }else {
                size = 1;
            }
            PositionBean bean = new PositionBean();
            if (positionList == null){
                lastPostion = 0;
            }
            bean.setSize(size);
            // Each entry is offset by lastPostion so that load-more pages continue the numbering
            // of earlier pages.
            bean.setPosition(lastPostion + i);
            positionList.add(bean);
        }
        // Saved as the offset for the next load-more call.
        lastPostion = positionList.size();
    }

    @Override
    public void addList(List<HttpAngelStore> list, int angelstorecount, List<HttpAngelSay> list2) {
        // Load-more delivery: appends to the adapter and extends the span table instead of
        // replacing them.
        setList(list, angelstorecount, list2, true);
    }

    @Override
    public void deleteSuccess(VMAngelStore vmAngelStore) {
        // With more than three rows the post is removed locally; otherwise the list is reloaded
        // from the first page.
        if (adapter.mListData.size() > 3){
            adapter.mListData.remove(vmAngelStore);
            adapter.notifyDataSetChanged();
        }else {
            onRefresh();
        }
    }

    @Override
    public void setDelShareCommentSuccess() {
        // A deleted comment changes counts and previews, so the whole list is reloaded.
        onRefresh();
    }

    @Override
    public void setAngleList(List<VMAngelStore> list, boolean isAdd) {
        if (isAdd){
            // Tag -2 makes every item two columns; the count argument is not read for that tag.
            setRecyclerViewSize(-2,10);
            addList(list);
        } else {
            setRecyclerViewSize(-2,10);
            setList(list);
        }
    }


    private boolean isOdd(int num){
        // Java's % keeps the sign, so a negative odd number gives -1 and counts as not odd here.
        if (num%2 == 1){
            return true;
        }
        return false;
    }



    protected void addComment(HttpAngelSay model, int position){
    }

    @Override
    public void addList(List<VMAngelStore> list) {
        super.addList(list);
        // The base class and the adapter both receive the appended rows.
        adapter.addList(list);
    }

    @Override
    public void onFragmentResult(Bundle bnd, int requestCode) {
        super.onFragmentResult(bnd, requestCode);
        // Request code 0 carries a serialized comment under the resource key and is handled like
        // the add-comment event: the counter is increased whenever the index is in range, and the
        // comment is placed first when the ids match.
        if (requestCode == 0){
            HttpShareComment shareComment = (HttpShareComment) bnd.getSerializable(getResString(R.string.key_toaddcomment));
            if (pisitionIndex >= 0 && pisitionIndex < adapter.mListData.size()){
                VMAngelStore angleSay = (VMAngelStore) adapter.mListData.get(pisitionIndex);
                angleSay.addShare_support();
                String angel_store_id = shareComment != null ? shareComment.getShare_id() : null;
                String id = angleSay.getId();
                if (id.equals(angel_store_id)){
                    angleSay.getShareComments().add(0,shareComment);
                    adapter.notifyDataSetChanged();
                }
            }

        }
    }
}
