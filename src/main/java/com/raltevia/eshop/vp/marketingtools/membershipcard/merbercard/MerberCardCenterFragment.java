/*
 * Shows a membership-card page for one store: a header with the current user's summary, the two
 * latest VIP purchases and a grid of recommended products, followed by a paged list of posts
 * (HttpAngelSay). Each post row shows images or video, voice, likes and up to three comments.
 * refresh() sends three presenter requests keyed by storeId, and the answers come back separately
 * through the view callbacks setToHead, setToCenter, setHot and setList/addList. Those callbacks
 * use mHeadHolder without a null check, so setHeadView must have run first. Long-press dialogs
 * send comment deletions to the presenter, whose success callbacks refresh the page or trim the
 * list.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.merbercard;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpListFragment;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.MyListView;
import com.raltevia.eshop.common.pulltofreash.ArrayListAdapter;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.HttpImage;
import com.raltevia.eshop.m.http.HttpShareComment;
import com.raltevia.eshop.m.http.angel.HttpAngelSay;
import com.raltevia.eshop.m.http.utils.HttpCastUtils;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.m.otherbean.MerberCardCenterInfo;
import com.raltevia.eshop.m.otherbean.MerberCardInfo;
import com.raltevia.eshop.ui.flowlayout.FlowLayout;
import com.raltevia.eshop.ui.MyGridView;
import com.raltevia.eshop.ui.SquareImageView;
import com.raltevia.eshop.ui.ninegridlayout.StwNineGridLayout;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.vp.common.present.LikePresent;
import com.raltevia.eshop.vp.common.present.VoicePresent;
import com.raltevia.library.base.app.Pub;

import java.util.ArrayList;
import java.util.List;

/**
 * The list adapter built in InitDefaultAdapt holds HttpAngelSay rows, whatever the first type
 * argument says. This class implements the view interface so the presenter can push results back
 * into it.
 */
public class MerberCardCenterFragment extends StwMvpListFragment<MerberCardInfo,MenberCardView,MenberCardPresent> implements MenberCardView {
    /**
     * Bound by ButterKnife in onCreateView and released in onDestroyView.
     */
    @Bind(R.id.fragment_recyclerView)
    XRecyclerView mFragmentRecyclerView;
    /**
     * Created in setHeadView. Every header callback (setToHead, setToCenter, setHot, onResume,
     * onHiddenChanged) dereferences it.
     */
    private HeadHolder mHeadHolder;
    /**
     * Grid of recommended products inside the header. It is created in head() and filled by
     * setToHead.
     */
    private GridAdapter mGridAdapter;
    /**
     * Read from the "storeid" argument in onCreateView and stays null if that argument is absent.
     * It is passed to every presenter request and forwarded to EntityCardsActivity.
     */
    private String storeId;


    @Override
    protected void initView(View view) {
        super.initView(view);
    }

    @Override
    public MenberCardPresent createPresenter() {
        return new MenberCardPresent(this);
    }

    @Override
    protected void initReq() {
        super.initReq();
        // First load. initReq, onViewCreated, onResume, onHiddenChanged and onRefresh all call
        // refresh(), so the same three requests can go out several times while the page is shown.
        refresh();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView, so storeId has already been read from the arguments when
        // this request is made.
        refresh();
    }


    /**
     * Sends three independent requests. Each answer arrives through its own view callback, and
     * nothing here assumes in which order they come back.
     */
    private void refresh() {
        getPresenter().getCenter(storeId);
        getPresenter().getHotFix(storeId);
        getPresenter().getHeadPerson(storeId);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (getActivity() == null)
                return;
        }
    }

    @Override
    public void onRefresh() {
        // Also used after a comment or post is deleted, to reload the header and the list from the
        // server.
        super.onRefresh();
        refresh();
    }

    @Override
    protected View setHeadView() {
        // The header is inflated without a parent because the base list fragment attaches the
        // returned view. The holder and the grid are wired before returning, so later callbacks
        // find them ready.
        View headViewById = View.inflate(getHoldingActivity(), R.layout.activity_merbercard_head, null);
        mHeadHolder = new HeadHolder(headViewById);
        head();
        return headViewById;
    }

    /**
     * Sets the header's starting state. The recommended-products grid gets its adapter and does
     * not take focus. The section hidden here stays hidden until setHot shows it again.
     */
    public void head() {
        mGridAdapter = new GridAdapter(getActivity());
        mHeadHolder.mGoodStores.setAdapter(mGridAdapter);
        mHeadHolder.mGoodStores.setFocusable(false);
        mHeadHolder.mZSLin.setVisibility(View.GONE);
        mHeadHolder.mTipText.setFocusable(true);
    }

    /**
     * Index into the post list that onFragmentResult uses to attach a newly added comment. It is
     * bounds-checked there before use.
     */
    protected int pisitionIndex;
    @Override
    protected void InitDefaultAdapt() {
        // Each row uses a layout that contains two alternative sections. Only the post ("say")
        // section is shown for this page.
        adapter = new MoreRecyclerAdapter<HttpAngelSay, ViewHolder>(getActivity(), R.layout.angel_store_fragment_item) {
            @Override
            public int getItemCount() {
                return super.getItemCount();
            }

            @Override
            public void onBindDataViewHolder(ViewHolder holder, int position) {
                bindViewAngelHolder(holder, position);
                holder.getView(R.id.angel_store_fragment_item_all).setVisibility(View.GONE);
                holder.getView(R.id.angel_say_fragment_item_all).setVisibility(View.VISIBLE);
            }

            // Fills one post row from mListData. Every text view gets a value, using "" or "0"
            // when the field is missing, so a recycled row never keeps the previous post's text.
            private void bindViewAngelHolder(final ViewHolder holder, int position) {
                final HttpAngelSay model = mListData.get(position);
                ImageView headImageView = (ImageView) holder.getView(R.id.angel_say_fragment_item_head);
                GlideHelp.ShowUserHeadImage(MerberCardCenterFragment.this, model.getHeadImg(), headImageView);
                TextView header_name = (TextView) holder.getView(R.id.angel_say_fragment_item_name);
                TextView header_time = (TextView) holder.getView(R.id.angel_say_fragment_item_time);
                header_name.setText(Pub.IsStringExists(model.getNickname()) ? model.getNickname() : "");
                header_time.setText(Pub.IsStringExists(model.getCreatedAt()) ? model.getCreatedAt() : "");
                //描述
                StwTextView describe = (StwTextView) holder.getView(R.id.angel_say_fragment_item_describe);
                describe.setEmojiText(Pub.IsStringExists(model.getDescription()) ? model.getDescription() : "");
                TextView attention_num = (TextView) holder.getView(R.id.attention_num);
                attention_num.setText(Pub.IsStringExists(model.getPageViews()) ? model.getPageViews() : "0");
                //评论数量
                TextView message_num = (TextView) holder.getView(R.id.message_num);
                message_num.setText(Pub.IsStringExists(model.getCommentCount()) ? model.getCommentCount() : "");
                //删除按钮
                LinearLayout angel_say_fragment_item_delete = (LinearLayout) holder.getView(R.id.angel_say_fragment_item_delete);
                // The delete button appears only on the current customer's own posts. The post's
                // customer id must be non-null here, or equals throws.
                if (model.getCustomerId().equals(Config.currCustomer.getCustomer_id())) {
                    angel_say_fragment_item_delete.setVisibility(View.VISIBLE);
                    angel_say_fragment_item_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //停止播放声音
                            VoicePresent.getInstance().stopVoice();
                            getPresenter().removeShare(model);
                        }
                    });
                } else {
                    angel_say_fragment_item_delete.setVisibility(View.GONE);
                }
                //图片列表
                StwNineGridLayout BasaleImageList = (StwNineGridLayout) holder.getView(R.id.angel_say_fragment_item_describe_image_list);
                RelativeLayout image_list_layout = (RelativeLayout) holder.getView(R.id.image_list_layout);
                ImageView video_bot_play = (ImageView) holder.getView(R.id.video_bot_play);
                List<HttpImage> img = model.getImage();
                // The image grid and the video button appear only when the post has images. When
                // it also has a movie, the button opens it full screen and the grid's "search
                // more" option is turned off.
                if (Pub.IsListExists(img)) {
                    image_list_layout.setVisibility(View.VISIBLE);
                    BasaleImageList.setVisibility(View.VISIBLE);
                    List<String> ImageList = HttpCastUtils.getImageList(img);
                    BasaleImageList.setUrlList(ImageList);
                    //有视频，设置播放按钮
                    if (model.getMovie() != null) {
                        video_bot_play.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                StwActivityChangeUtil.toFullVideoActivity(getContext(), model.getMovie(), false);
                            }
                        });
                        video_bot_play.setVisibility(View.VISIBLE);
                        BasaleImageList.setShowSearchMore(false);
                    } else {
                        video_bot_play.setVisibility(View.GONE);
                        BasaleImageList.setShowSearchMore(true);
                    }
                } else {
                    image_list_layout.setVisibility(View.GONE);
                }
                //评论列表
                RecyclerView mRvList = (RecyclerView) holder.getView(R.id.angel_say_fragment_item_share);
                List<HttpShareComment> shareComments = model.getShareComments();
                LinearLayout angel_say_fragment_item_seeallshare_ll = (LinearLayout) holder.getView(R.id.angel_say_fragment_item_seeallshare_ll);
                // The "see all comments" row appears when the comment count, parsed with 0 as the
                // fallback, is above 3. For example, "5" shows it and "3" hides it, matching the
                // three-comment cap of the preview list below.
                angel_say_fragment_item_seeallshare_ll.setVisibility(Pub.GetInt(model.getCommentCount(), 0) > 3 ? View.VISIBLE : View.GONE);
                TextView seeshare_tv = (TextView) holder.getView(R.id.angel_say_fragment_item_seeallshare_tv);
                seeshare_tv.setText(String.format("查看全部%s条评论", model.getCommentCount()));
                // Each bind builds a new preview list for the row's comments. The list is hidden
                // when there are no comments.
                if (Pub.IsListExists(shareComments)) {
                    mRvList.setVisibility(View.VISIBLE);
                    initShareListView(mRvList, shareComments, position);
                }else{
                    mRvList.setVisibility(View.GONE);
                }
                // Rapid double taps are ignored. Two LikePresent calls follow: one with the MVP
                // view and icon, and one that also gets the count view and the post's current
                // is_zan value. is_zan is set to "1" only afterwards, so that second call still
                // reads the old state.
                holder.setOnClickListener(holder.getView(R.id.zan_layout), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Pub.isFastDoubleClick())
                            return;
                        LikePresent.newInstance().addZan(model.getShare_id(), (StwMvpView) getMvpView(), (ImageView) holder.getView(R.id.zan_image));
                        LikePresent.newInstance().addZan(model.getShare_id(), (ImageView) holder.getView(R.id.zan_image), (TextView) holder.getView(R.id.like_num), model.getIs_zan());
                        model.setIs_zan("1");
                    }
                });
                //判断是否点赞 显示点赞
                LikePresent.newInstance().isZan((TextView) holder.getView(R.id.like_num), model.getSupport(), (ImageView) holder.getView(R.id.zan_image), model.getIs_zan(), model.getShare_id());
                //播放声音
                VoicePresent.getInstance().play(model.getVoice(), model.getRecording_time(), (LinearLayout) holder.getView(R.id.angel_say_detail_fragment_item_voice_ll), (ImageView) holder.getView(R.id.angel_say_detail_fragment_item_voice_voice), (TextView) holder.getView(R.id.angel_say_detail_fragment_item_voice_time));
                //分享url
                VoicePresent.getInstance().setText(model.getUrl(), (TextView) holder.getView(R.id.angel_say_detail_fragment_item_url));
                // Any exception while setting the description is printed and swallowed, so one bad
                // post does not break binding of the row.
                try {
                    StwTextView textdesc = (StwTextView) holder.getView(R.id.angel_say_fragment_item_describe);
                    // setDesc turns a null description into "", so the empty check below never
                    // sees null.
                    setDesc(model, textdesc, holder);
                    if (Pub.IsStringEmpty(model.getDescription())) {
                        textdesc.setVisibility(View.GONE);
                    } else {
                        textdesc.setVisibility(View.VISIBLE);
                        textdesc.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                // Flag 0 opens the dialog without a delete button, which leaves
                                // copying only.
                                showCopyDialog(model.getDescription(), model.getShare_id(), "", 0);
                                return true;
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * 设置详情
             */
            private void setDesc(final HttpAngelSay say, final StwTextView textdesc, final ViewHolder holder) {
                if (say.getDescription() == null) {
                    say.setDescription("");
                } else {
                    if (say.getDescription().length() > 500) {
                        say.setDescription(say.getDescription().substring(0, 499));
                    }
                }
                textdesc.setEmojiText(say.getDescription());
                // The line count is only known after the TextView has been laid out. The check
                // therefore waits 500 ms, and if the layout is still null nothing changes. More
                // than three lines shows the extra describe_text view; otherwise it is hidden.
                textdesc.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Layout node = textdesc.getLayout();
                        if (node != null) {
                            final int lines = node.getLineCount();
                            getHoldingActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (lines > 3) {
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

            /**
             * 评论的列表
             */
            private void initShareListView(RecyclerView mRvList, List<HttpShareComment> shareComments, final int position) {
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                mLayoutManager.scrollToPosition(0);
                mRvList.setLayoutManager(mLayoutManager);
                final List<HttpShareComment> list = shareComments;
                MoreRecyclerAdapter<HttpShareComment, ViewHolder> tAdapter = new MoreRecyclerAdapter<HttpShareComment, ViewHolder>(getActivity(), R.layout.diary_details_comment_item) {
                    @Override
                    public int getItemCount() {
                        // The preview is capped at three rows. Five comments show three, and two
                        // comments show two.
                        return mListData.size() <= 3 ? mListData.size() : 3;
                    }

                    @Override
                    public void onBindDataViewHolder(ViewHolder TViewHolder, int position) {
                        final HttpShareComment model = list.get(position);
                        String commentContent = model.getDescription();
                        // A comment counts as a reply when its comment_id is non-empty and not
                        // "0". Only then is the replied-to name added to the title.
                        boolean isreply = !Pub.IsStringEmpty(model.getComment_id()) && !model.getComment_id().equals("0");
                        //评论人名字
                        String commentName = model.getCustomer_nickname();
                        //被回复人名字
                        String replyName = model.getTo_customer_nickname();
                        if (commentName == null) {
                            commentName = "";
                        }
                        if (replyName == null) {
                            replyName = "";
                        }
                        if (commentContent == null) {
                            commentContent = "";
                        }
                        // The title is built as name, then "回复" and the replied-to name for a
                        // reply, then ":". With name "abc" replying to "de" it reads "abc回复de:".
                        // The spans cover 0–3, 3–5 ("回复"), 5–7 and 7–8. The +2 steps must match
                        // the two characters of "回复".
                        StringBuilder titleBuilder = new StringBuilder();
                        titleBuilder.append(commentName);
                        if (isreply) {
                            titleBuilder.append("回复");
                            titleBuilder.append(replyName);
                        }
                        titleBuilder.append(":");
                        String titleString = titleBuilder.toString();
                        SpannableString titleSpanStr = new SpannableString(titleString);
                        titleSpanStr.setSpan(new ForegroundColorSpan(Pub.color_font_stw_normal_arg), 0, commentName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        int startIndex = commentName.length();
                        if (isreply) {
                            titleSpanStr.setSpan(new ForegroundColorSpan(Pub.color_font_stw_title_arg), startIndex, startIndex + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            startIndex += 2;
                            titleSpanStr.setSpan(new ForegroundColorSpan(Pub.color_font_stw_normal_arg), startIndex, startIndex + replyName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            startIndex += replyName.length();
                        }
                        titleSpanStr.setSpan(new ForegroundColorSpan(Pub.color_font_stw_normal_arg), startIndex, startIndex + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        FlowLayout flowLayout = (FlowLayout) TViewHolder.getView(R.id.diary_details_comment_item_flowLayout);
                        // Recycled rows still hold the previous comment's views, so they are
                        // cleared before the title and content are added.
                        flowLayout.removeAllViews();
                        LayoutInflater inflater = LayoutInflater.from(getHoldingActivity());
                        TextView titleTextView = (TextView) inflater.inflate(R.layout.angel_say_fragment_item_share_item, flowLayout, false);
                        titleTextView.setText(titleSpanStr);
                        flowLayout.addView(titleTextView);
                        StwTextView contentTextView = (StwTextView) inflater.inflate(R.layout.angel_say_fragment_item_share_item, flowLayout, false);
                        contentTextView.setTextColor(getResources().getColor(R.color.stw_emphasize_black));
                        contentTextView.setEmojiText(commentContent);
                        flowLayout.addView(contentTextView);
                        // Flag 1 lets the dialog show delete only for the current customer's own
                        // comment. Returning false leaves the long-press unconsumed.
                        contentTextView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                showCopyDialog(model.getDescription(), model.getId(), model.getCustomer_id(), 1);
                                return false;
                            }
                        });
                    }
                };
                mRvList.setAdapter(tAdapter);
                // The list is handed over after the adapter is attached. getItemCount then limits
                // what is shown.
                tAdapter.putList(list);
            }
        };
    }


    /**
     * The most recent copy dialog. Its button handlers close it through this field.
     */
    private AlertDialog dialog;

    /**
     * Builds a copy/delete dialog. Flag 0 hides delete. Flag 1 shows delete only when customerId
     * matches the current customer. Any other flag leaves the button as inflated. Copy trims the
     * text, so comment must be non-null. Delete first asks for confirmation via showDialog,
     * passing commentid.
     */
    public void showCopyDialog(final String comment, final String commentid, final String customerId, int flag) {
        dialog = new AlertDialog.Builder(getHoldingActivity()).create();
        View view = View.inflate(getHoldingActivity(), R.layout.item_copy_or_delete_layout, null);
        dialog.setView(view);
        TextView copyTextView = (TextView) view.findViewById(R.id.copy_comment);
        TextView deleteTextView = (TextView) view.findViewById(R.id.delete_comment);
        TextView closeDialog = (TextView) view.findViewById(R.id.close_copy_layout);
        closeDialog.setVisibility(View.GONE);
        if (flag == 0) {
            deleteTextView.setVisibility(View.GONE);
        } else if (flag == 1) {
            deleteTextView.setVisibility(TextUtils.equals(customerId, Config.getCurrCustomer().getCustomer_id()) ? View.VISIBLE : View.GONE);
        }
        copyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ClipboardManager cmb = (ClipboardManager) getHoldingActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(comment.trim());
                Toast.makeText(getHoldingActivity(), "已复制", Toast.LENGTH_SHORT).show();
            }
        });
        deleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showDialog(getResString(R.string.dialog_sure_delete_comment), commentid);
            }
        });
        dialog.show();
    }

    /**
     * Only the confirm button acts. It asks the presenter to delete the comment, and success comes
     * back through setDelShareCommentSuccess.
     */
    public void showDialog(String message, final String commentid) {
        ShowDialog(new DialogModel().setMessage(message).setCancelText(getResString(R.string.tip_cancel)).setSureClickListen(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getPresenter().delShareComment(commentid);
            }
        }));
    }

    /**
     * The base class gets the page first, then the row adapter's data is replaced. addList below
     * appends a further page in the same way.
     */
    @Override
    public void setList(List list) {
        super.setList(list);
        adapter.putList(list);
    }

    @Override
    public void addList(List list) {
        super.addList(list);
        adapter.addList(list);
    }

    /**
     * The list is paged: load-more is on, pull-to-refresh is off, and no empty view is used.
     */
    @Override
    protected boolean OptionNeedLoadMore() {
        return true;
    }

    @Override
    protected View FindEmptyView(View view) {
        return null;
    }

    @Override
    protected boolean optionNeedPullRefresh() {
        return false;
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class has built the view, so the bound fields exist
        // before onViewCreated.
        ButterKnife.bind(this, view);
        if (this.getArguments() != null && this.getArguments().getString("storeid") != null) {
            storeId = this.getArguments().getString("storeid");
        }
        return view;
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_recommend;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        ButterKnife.unbind(this);
    }

    /**
     * Grid of recommended products. Cells are reused through the view tag holding a gridHolder.
     */
    class GridAdapter extends ArrayListAdapter<MerberCardInfo.Vip_recommend> {

        public GridAdapter(Activity activity) {
            super(activity);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            gridHolder gridHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_recomd_merbercard, null);
                gridHolder = new gridHolder(convertView);
                convertView.setTag(gridHolder);
            } else {
                gridHolder = (gridHolder) convertView.getTag();
            }
            MerberCardInfo.Vip_recommend info = mList.get(position);
            if (info.getProduct_image() != null) {
                GlideHelp.ShowImage(MerberCardCenterFragment.this.getActivity(), info.getProduct_image(), gridHolder.mLeftIma);
            }
            if (info.getProduct_name() != null) {
                gridHolder.mLeftTextName.setText(info.getProduct_name());
            }
            // Price and pv are turned into strings by concatenation, so a value of 0 shows as "0".
            gridHolder.mPrice.setRMBText(info.getPrice() + "");
            gridHolder.mLlCode.setText(info.getPv() + "");
            // The click reads mList at the captured position again. It opens the product detail
            // with the product id as a string.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MerberCardInfo.Vip_recommend data = mList.get(position);
                    StwActivityChangeUtil.goToProductDetailActivity(MerberCardCenterFragment.this.getActivity(), data.getProduct_id() + "");
                }
            });
            return convertView;
        }

        /**
         * Views of item_recomd_merbercard bound by ButterKnife in the constructor.
         */
        class gridHolder {
            @Bind(R.id.left_ima)
            SquareImageView mLeftIma;
            @Bind(R.id.over_image)
            ImageView mOverImage;
            @Bind(R.id.left_text_name)
            TextView mLeftTextName;
            @Bind(R.id.left_lin)
            LinearLayout mLeftLin;
            @Bind(R.id.price)
            StwTextView mPrice;
            @Bind(R.id.ll_code)
            TextView mLlCode;

            gridHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }


    /**
     * Views of activity_merbercard_head. ButterKnife fails to bind if any of these required ids is
     * missing from that layout.
     */
    class HeadHolder {
        @Bind(R.id.head_image)
        SquareImageView mHeadImage;
        @Bind(R.id.over_image)
        ImageView mOverImage;
        @Bind(R.id.user_name_text)
        TextView mUserNameText;
        @Bind(R.id.time_text)
        TextView mTimeText;
        @Bind(R.id.shop_text)
        TextView mShopText;
        @Bind(R.id.left_ima)
        SquareImageView mLeftIma;
        @Bind(R.id.left_text_name)
        TextView mLeftTextName;
        @Bind(R.id.text_name)
        TextView mTextName;
        @Bind(R.id.left_lin)
        LinearLayout mLeftLin;
        @Bind(R.id.price)
        StwTextView mPrice;
        @Bind(R.id.ll_code)
        TextView mLlCode;//返佣码
        @Bind(R.id.headphone)
        LinearLayout mHeadphone;
        @Bind(R.id.head_image2)
        SquareImageView mHeadImage2;
        @Bind(R.id.over_image2)
        ImageView mOverImage2;
        @Bind(R.id.user_name_text2)
        TextView mUserNameText2;
        @Bind(R.id.time_text2)
        TextView mTimeText2;
        @Bind(R.id.shop_text2)
        TextView mShopText2;
        @Bind(R.id.right_ima)
        SquareImageView mRightIma;
        @Bind(R.id.shop_lin)
        LinearLayout mShopLin;
        @Bind(R.id.price2)
        StwTextView mPrice2;
        @Bind(R.id.ll_code2)
        TextView mLlCode2;//返佣码
        @Bind(R.id.headphone2)
        LinearLayout mHeadphone2;
        @Bind(R.id.all_lin)
        LinearLayout mAllLin;
        @Bind(R.id.right_lin)
        LinearLayout mRightLin;
        @Bind(R.id.vip_lin)
        LinearLayout mVipLin;
        @Bind(R.id.gridview)
        MyGridView mGridview;
        @Bind(R.id.price_gridview)
        MyGridView mPriceGridview;
        @Bind(R.id.platRecomed)
        MyListView mPlatRecomed;
        @Bind(R.id.activity_lin)
        LinearLayout activity_lin;
        @Bind(R.id.good_stores)
        MyGridView mGoodStores;
        @Bind(R.id.z_s_lin)
        LinearLayout mZSLin;
        @Bind(R.id.vip_refent_lin)
        LinearLayout mVipRefentLin;
        @Bind(R.id.tip_text)
        TextView mTipText;
        @Bind(R.id.person_head)
        LinearLayout mPersonHead;
        @Bind(R.id.image)
        SquareImageView mImage;
        @Bind(R.id.product_name_text)
        TextView mProductNameText;
        @Bind(R.id.or_price_text)
        TextView mOrPriceText;
        @Bind(R.id.notice_title_text)
        TextView mNoticeTitleText;
        @Bind(R.id.notice_content_text)
        TextView mNoticeContentText;
        @Bind(R.id.notice_lin)
        LinearLayout mNoticeLin;






        @Bind(R.id.left_not_desc)
        RelativeLayout left_not_desc;
        @Bind(R.id.left_down_lin)
        LinearLayout left_down_lin;
        @Bind(R.id.right_not_desc)
        RelativeLayout right_not_desc;
        @Bind(R.id.right_down_lin)
        LinearLayout right_down_lin;
        @Bind(R.id.left_text_desc)
        TextView left_text_desc;
        @Bind(R.id.right_text_desc)
        TextView right_text_desc;

        @Bind(R.id.sign_ima2)
        ImageView sign_ima2;
        @Bind(R.id.sign_ima)
        ImageView sign_ima;

        HeadHolder(View headerView) {
            ButterKnife.bind(this, headerView);
        }
    }

    /**
     * Fills three header sections in turn: the user summary, the first two VIP purchases and the
     * recommended grid. Each section is hidden when its data is missing.
     */
    @Override
    public void setToHead(MerberCardInfo merberCardInfo) {
        mHeadHolder.mPersonHead.setFocusable(true);
        if (merberCardInfo.getUser_info() != null) {
            MerberCardInfo.User_info user_info = merberCardInfo.getUser_info();
            mHeadHolder.mPersonHead.setVisibility(View.VISIBLE);
            if (user_info.getHead_img() != null) {
                GlideHelp.ShowUserHeadImage(getActivity(), user_info.getHead_img(), mHeadHolder.mImage);
            } else {
                // Without a head image, a placeholder drawable is set as the background.
                mHeadHolder.mImage.setBackgroundResource(R.drawable.load);
            }
            if (user_info.getNickname() != null) {
                mHeadHolder.mProductNameText.setText(user_info.getNickname());
            }
            if (user_info.getAcount() != null) {
                // Shows the accumulated amount as "已累计消费" + amount + "元".
                mHeadHolder.mOrPriceText.setText("已累计消费" + user_info.getAcount() + "元");
            }
            if (user_info.getVip_notice() != null) {
                mHeadHolder.mNoticeLin.setVisibility(View.VISIBLE);
                mHeadHolder.mNoticeContentText.setText(user_info.getVip_notice());
            } else {
                mHeadHolder.mNoticeLin.setVisibility(View.GONE);
            }

        } else {
            mHeadHolder.mPersonHead.setVisibility(View.GONE);
        }

        // The purchase section needs at least two entries, one for each column. With only one
        // entry the whole section is hidden.
        if (merberCardInfo.getVip_buy() != null && merberCardInfo.getVip_buy().size() >= 2) {
            mHeadHolder.mVipLin.setVisibility(View.VISIBLE);
            mHeadHolder.mVipLin.setFocusable(false);
            if (merberCardInfo.getVip_buy().get(0) != null) {
                final MerberCardInfo.Vip_buy info = merberCardInfo.getVip_buy().get(0);
                if (info.getHead_img() != null) {
                    GlideHelp.ShowUserHeadImage(getActivity(), info.getHead_img(), mHeadHolder.mHeadImage);
                }
                if (info.getNickname() != null) {
                    mHeadHolder.mUserNameText.setText(info.getNickname());
                }
                if (info.getCreated_at() != null) {
                    mHeadHolder.mTimeText.setText(info.getCreated_at());
                }
                // A buy count of 0 hides this text. Otherwise it reads "第N次购买" with N in red.
                if (info.getBuy_count() != 0) {
                    mHeadHolder.mShopText.setText(Html.fromHtml("第<font color='red'>" + info.getBuy_count() + "</font>次购买"));
                    mHeadHolder.mShopText.setVisibility(View.VISIBLE);
                } else {
                    mHeadHolder.mShopText.setVisibility(View.GONE);
                }
                if (info.getImage() != null) {
                    GlideHelp.ShowImage(getActivity(), info.getImage(), mHeadHolder.mLeftIma);
                }
                if (info.getName() != null) {
                    mHeadHolder.mLeftTextName.setText(info.getName());
                }
                // Service type 1 shows the sign icon and the description instead of the price/pv
                // block. Any other type shows price and pv.
                if (info.getService_type() == 1) {
                    mHeadHolder.sign_ima.setVisibility(View.VISIBLE);
                    mHeadHolder.left_not_desc.setVisibility(View.GONE);
                    mHeadHolder.left_text_desc.setVisibility(View.VISIBLE);
                    if (info.getDescription() != null) {
                        mHeadHolder.left_text_desc.setText(info.getDescription());
                    }
                } else {
                    mHeadHolder.sign_ima.setVisibility(View.GONE);
                    mHeadHolder.left_not_desc.setVisibility(View.VISIBLE);
                    mHeadHolder.left_text_desc.setVisibility(View.GONE);
                    if(info.getPrice()!=null){
                        mHeadHolder.mPrice.setRMBText(info.getPrice());
                    }
                    mHeadHolder.mLlCode.setText(info.getPv() + "");
                }
                // Status 4 opens card purchase for the current customer. Otherwise the tap opens
                // the product detail, except for service type 1, where it does nothing.
                mHeadHolder.left_down_lin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (info.getStatus() == 4) {
                            StwActivityChangeUtil.toCardBuyActivity(getActivity(), Config.getCurrCustomer().getCustomer_id(), info.getProduct_id(), false);
                        } else {
                            if (info.getService_type()!=1){
                                StwActivityChangeUtil.goToProductDetailActivity(getActivity(), info.getProduct_id() + "");
                            }
                        }

                    }
                });

                mHeadHolder.mHeadImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
            // The second entry fills the right column under the same rules. Unlike the left
            // column, its price and pv are set whatever the service type.
            if (merberCardInfo.getVip_buy().get(1) != null) {
                final MerberCardInfo.Vip_buy info = merberCardInfo.getVip_buy().get(1);


                if (info.getHead_img() != null) {
                    GlideHelp.ShowUserHeadImage(getActivity(), info.getHead_img(), mHeadHolder.mHeadImage2);
                }
                if (info.getNickname() != null) {
                    mHeadHolder.mUserNameText2.setText(info.getNickname());
                }
                if (info.getCreated_at() != null) {
                    mHeadHolder.mTimeText2.setText(info.getCreated_at());
                }
                if (info.getBuy_count() != 0) {
                    mHeadHolder.mShopText2.setText(Html.fromHtml("第<font color='red'>" + info.getBuy_count() + "</font>次购买"));
                    mHeadHolder.mShopText2.setVisibility(View.VISIBLE);
                } else {
                    mHeadHolder.mShopText2.setVisibility(View.GONE);
                }
                if (info.getImage() != null) {
                    GlideHelp.ShowImage(getActivity(), info.getImage(), mHeadHolder.mRightIma);
                }
                if (info.getName() != null) {
                    mHeadHolder.mTextName.setText(info.getName());
                }
                if (info.getPrice() != null) {
                    mHeadHolder.mPrice2.setRMBText(info.getPrice());
                }

                if (info.getService_type() == 1) {
                    mHeadHolder.sign_ima2.setVisibility(View.VISIBLE);
                    mHeadHolder.right_not_desc.setVisibility(View.GONE);
                    mHeadHolder.right_text_desc.setVisibility(View.VISIBLE);
                    if (info.getDescription() != null) {
                        mHeadHolder.right_text_desc.setText(info.getDescription());
                    }
                } else {
                    mHeadHolder.sign_ima2.setVisibility(View.GONE);
                    mHeadHolder.right_not_desc.setVisibility(View.VISIBLE);
                    mHeadHolder.right_text_desc.setVisibility(View.GONE);

                    if (info.getPrice() != null) {
                        mHeadHolder.mPrice2.setRMBText(info.getPrice());
                    }
                    mHeadHolder.mLlCode2.setText(info.getPv() + "");
                }

                mHeadHolder.mLlCode2.setText(info.getPv() + "");
                mHeadHolder.right_down_lin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (info.getStatus() == 4) {
                            StwActivityChangeUtil.toCardBuyActivity(getActivity(), Config.getCurrCustomer().getCustomer_id(), info.getProduct_id(), false);
                        } else {
                            if (info.getService_type()!=1){
                                StwActivityChangeUtil.goToProductDetailActivity(getActivity(), info.getProduct_id() + "");
                            }

                        }
                    }
                });
                mHeadHolder.mHeadImage2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        } else {
            mHeadHolder.mVipLin.setVisibility(View.GONE);
        }
        // The list is cast to ArrayList, so the model must return one or a ClassCastException
        // follows.
        if (merberCardInfo.getVip_recommend() != null && merberCardInfo.getVip_recommend().size() > 0) {
            mHeadHolder.mVipRefentLin.setVisibility(View.VISIBLE);
            mGridAdapter.setList((ArrayList<MerberCardInfo.Vip_recommend>) merberCardInfo.getVip_recommend());
        } else {
            mHeadHolder.mVipRefentLin.setVisibility(View.GONE);
        }

        mHeadHolder.mTipText.setFocusable(true);

        // Opens EntityCardsActivity for the same store, passing storeId under "storeid".
        mHeadHolder.mTipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(getActivity(), EntityCardsActivity.class);
                intent1.putExtra("storeid", storeId);
                startActivity(intent1);
            }
        });
    }

    /**
     * Hides these four header sections whatever data arrives.
     */
    @Override
    public void setToCenter(MerberCardCenterInfo merberCardInfoCenter) {
        mHeadHolder.mPlatRecomed.setVisibility(View.GONE);
        mHeadHolder.mGridview.setVisibility(View.GONE);
        mHeadHolder.mPriceGridview.setVisibility(View.GONE);
        mHeadHolder.activity_lin.setVisibility(View.GONE);
    }

    /**
     * Shows the section that head() hid.
     */
    @Override
    public void setHot(List<HttpAngelSay> list) {
        mHeadHolder.mZSLin.setVisibility(View.VISIBLE);
        mHeadHolder.mTipText.setFocusable(true);
    }


    @Override
    public void setDelShareCommentSuccess() {
        // A comment was deleted, so everything is reloaded to update counts and previews.
        onRefresh();
    }

    /**
     * With more than three posts, the deleted one is removed locally, so 5 posts become 4. With
     * three or fewer, the page reloads instead.
     */
    @Override
    public void deleteSuccess(HttpAngelSay httpAngelSay) {
        if (adapter.mListData.size() > 3) {
            adapter.mListData.remove(httpAngelSay);
            adapter.notifyDataSetChanged();
        } else {
            onRefresh();
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reload whenever the fragment becomes visible again.
        if (!hidden) {
            refresh();
            mHeadHolder.mPersonHead.setFocusable(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
        mHeadHolder.mPersonHead.setFocusable(true);
    }

    /**
     * Request code 0 brings a new comment under the key_toaddcomment key. If pisitionIndex is in
     * range, that post's counter is increased. When the comment's share id matches the post's, the
     * comment is inserted first so it appears in the three-item preview. A null comment matches
     * nothing. Other codes are ignored.
     */
    @Override
    public void onFragmentResult(Bundle args, int requestCode) {
        super.onFragmentResult(args, requestCode);
        switch (requestCode) {
            case 0:
                HttpShareComment bean=(HttpShareComment) args.getSerializable(getResString(R.string.key_toaddcomment));
                if (pisitionIndex>=0&& pisitionIndex<adapter.mListData.size()){
                    HttpAngelSay angelSay= (HttpAngelSay) adapter.mListData.get(pisitionIndex);
                    angelSay.addShare_support();
                    String id = angelSay.getShare_id();
                    String comment_id=bean==null?null:bean.getShare_id();
                    if (id.equals(comment_id)){
                        angelSay.getShareComments().add(0,bean);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

}
