/*
 * Runs a single chat conversation screen. It reads the Intent extras to choose between a
 * one-to-one and a group conversation and to decide which counterpart the presenters should
 * contact: a product, store, order, customer or conversation entry. ChartRoomPresent handles
 * one-to-one history, sending and room state. ChatGroupPresenter, obtained through getPreseneter,
 * handles group rooms. Both deliver results back through setList, addList, addData and
 * notifyDataChanged. Text, voice and picture input from ChatInputFragmnet arrives through the
 * ChartKeyBoardListener built in initKeyBoard and goes to whichever presenter matches chatType.
 * The adapter picks one row layout per message kind and sender side. Leaving the screen pops
 * presenter state and stops voice playback.
 */
package com.raltevia.eshop.vp.im;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.raltevia.albums.Picture;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpListFragmentActivity;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.StwRecyclerViewScroll;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.common.tools.SpannableUtils;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.common.tools.UnitTools;
import com.raltevia.eshop.m.chat.HttpExt;
import com.raltevia.eshop.m.chat.HttpExtMessage;
import com.raltevia.eshop.m.chat.HttpExtOrder;
import com.raltevia.eshop.m.chat.HttpExtProduct;
import com.raltevia.eshop.m.chat.HttpExtUser;
import com.raltevia.eshop.m.chat.HttpJiheAdmin;
import com.raltevia.eshop.m.http.HttpCustomer;
import com.raltevia.eshop.m.http.HttpOrder;
import com.raltevia.eshop.m.http.business.HttpManagerMentOrderDetails;
import com.raltevia.eshop.m.http.orders.HttpOrders;
import com.raltevia.eshop.m.http.product.HttpProductDetails;
import com.raltevia.eshop.m.http.store.HttpStoreInfo;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.eshop.vp.common.Fragment.ShowBigImageFragment;
import com.raltevia.eshop.vp.common.iFace.ChartKeyBoardListener;
import com.raltevia.eshop.vp.common.present.VoicePresent;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.tools.app.ToastTool;
import com.raltevia.library.tools.ui.BitmapUtils;
import com.raltevia.library.tools.ui.DensityUtils;
import com.tencent.imsdk.TIMConversationType;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

/**
 * Acts as the view for both presenters: ChartRoomView callbacks serve one-to-one rooms and
 * ChatGroupView callbacks report group failures.
 */
public class ChartRoomActivity extends StwMvpListFragmentActivity<HttpExt, ChartRoomView, ChartRoomPresent> implements ChartRoomView, ChatGroupView {

    /**
     * Store consulted by the one-to-one presenter. When several extras are present, each block in
     * init reassigns it, so the last one present wins.
     */
    private String store_id;
    /**
     * Created in initInput; closeKey checks it for null because it can run before the input
     * fragment exists.
     */
    ChatInputFragmnet chatInputFragmnet;
    /**
     * Built by initKeyBoard, which must run before setChartInputListener so the fragment never
     * receives null.
     */
    ChartKeyBoardListener mBoardListener;
    /**
     * Product from the extras, read at click time by the title phone button and passed to the
     * presenters.
     */
    private HttpProductDetails product;
    /**
     * Holds the copy dialog most recently shown; CopyOnclickListenr dismisses whichever dialog
     * this field points to when clicked.
     */
    private AlertDialog dialog = null;
    /**
     * Starts as C2C and is replaced in init only when extras exist. It decides where onRefresh and
     * every input callback are routed.
     */
    private TIMConversationType chatType = TIMConversationType.C2C;
    /**
     * Assigned in setHeadView. init shows it only for the platform conversation and hides it for
     * the other counterparts.
     */
    LinearLayout headLayout;

    /**
     * Contact row that setHttpJiheAdmin makes visible and wires to a dial confirmation.
     */
    @Bind(R.id.chart_room_activity_jihe)
    LinearLayout jiheLayout;
    @Bind(R.id.chart_room_activity_tel)
    TextView jiheTel;

    /**
     * Binds a new ChartRoomPresent to this activity as its view.
     */
    @Override
    public ChartRoomPresent createPresenter() {
        return new ChartRoomPresent(this);
    }


    /**
     * Installs the message adapter. Rows are classified by getItemViewType, inflated by
     * onCreateViewHolder and filled by onBindDataViewHolder, all over mListData.
     */
    @Override
    protected void InitDefaultAdapt() {
        adapter = new MoreRecyclerAdapter<HttpExt, ViewHolder>(getContext(), 0) {
            // Codes 20–22 are product cards and 50–52 are order cards. The base codes 20 and 50
            // cover cards still being composed, which have no sender side. Text uses 0/1, pictures
            // 31/32 and voice 41/42, in the order mine then other.
            protected static final int TYPE_Good = 20;
            protected static final int TYPE_Good_ME = 21;
            protected static final int TYPE_Good_HIM = 22;
            protected static final int TYPE_Order = 50;
            protected static final int TYPE_Order_ME = 51;
            protected static final int TYPE_Order_HIM = 52;
            protected static final int TYPE_ME_TEXT = 0;
            protected static final int TYPE_HIM_TEXT = 1;
            protected static final int TYPE_ME_PIC = 31;
            protected static final int TYPE_HIM_PIC = 32;
            protected static final int TYPE_ME_VOICE = 41;
            protected static final int TYPE_HIM_VOICE = 42;

            // Classifies by item type, then sender, then msg_type. Example: a type 1 item whose
            // product is not being sent and whose from user_id equals the current customer id
            // yields TYPE_Good_ME (21). A type 0 item from the current customer with msg_type "P"
            // yields TYPE_ME_PIC (31).
            @Override
            public int getItemViewType(int position) {
                HttpExt item = mListData.get(position);
                switch (item.getType()) {
                    case 1: {
                        // A product item without a product object still gets the neutral goods
                        // layout. The bind step then stops early because the product is null.
                        if (item.getProduct() == null) {
                            return TYPE_Good;
                        }
                        // While a card is still being sent, it uses the neutral layout whatever
                        // the sender, so its send button stays available.
                        if (item.getProduct().isBeingSend()) {
                            return TYPE_Good;
                        } else if (Pub.equals(item.getFrom().getUser_id(), Config.getCurrCustomer().getCustomer_id())) {
                            return TYPE_Good_ME;
                        } else {
                            return TYPE_Good_HIM;
                        }
                    }
                    case 2: {
                        if (item.getOrder() == null) {
                            return TYPE_Order;
                        }
                        if (item.getOrder().isBeingSend()) {
                            return TYPE_Order;
                        } else if (Pub.equals(item.getFrom().getUser_id(), Config.getCurrCustomer().getCustomer_id())) {
                            return TYPE_Order_ME;
                        } else {
                            return TYPE_Order_HIM;
                        }
                    }
                    // Covers plain chat messages. For the current customer, any msg_type other
                    // than P or S falls back to text.
                    default: {
                        if (Pub.equals(item.getFrom().getUser_id(), Config.getCurrCustomer().getCustomer_id())) {
                            if (Pub.equals(item.getMsg_type(), "P")) {
                                return TYPE_ME_PIC;
                            } else if (Pub.equals(item.getMsg_type(), "S")) {
                                return TYPE_ME_VOICE;
                            } else if (Pub.equals(item.getMsg_type(), "T")) {
                                return TYPE_ME_TEXT;
                            } else {
                                return TYPE_ME_TEXT;
                            }
                        } else {
                            if (Pub.equals(item.getMsg_type(), "P")) {
                                return TYPE_HIM_PIC;
                            } else if (Pub.equals(item.getMsg_type(), "S")) {
                                return TYPE_HIM_VOICE;
                            } else if (Pub.equals(item.getMsg_type(), "T")) {
                                return TYPE_HIM_TEXT;
                            }
                        }
                    }
                }
                // Reached only by messages from another user whose msg_type is not P, S or T. Such
                // rows are classified by their product in the same way as type 1, so a null
                // product yields TYPE_Good.
                if (item.getProduct() == null) {
                    return TYPE_Good;
                }
                if (item.getProduct().isBeingSend()) {
                    return TYPE_Good;
                } else if (Pub.equals(item.getFrom().getUser_id(), Config.getCurrCustomer().getCustomer_id())) {
                    return TYPE_Good_ME;
                } else {
                    return TYPE_Good_HIM;
                }
            }

            // Maps each view type to its layout. Any type not listed, including TYPE_ME_TEXT (0),
            // falls to the default own-text layout.
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                switch (viewType) {
                    case TYPE_HIM_TEXT:
                        return new ViewHolder(LayoutInflater.from(mContext).
                                inflate(R.layout.chart_room_item_other, parent, false));
                    case TYPE_HIM_PIC:
                        return new ViewHolder(LayoutInflater.from(mContext).
                                inflate(R.layout.chart_room_item_other_pic, parent, false));
                    case TYPE_HIM_VOICE:
                        return new ViewHolder(LayoutInflater.from(mContext).
                                inflate(R.layout.chart_room_item_other_voice, parent, false));
                    case TYPE_Good:
                        return new ViewHolder(LayoutInflater.from(mContext).
                                inflate(R.layout.chart_room_item_good, parent, false));
                    case TYPE_Order:
                        return new ViewHolder(LayoutInflater.from(mContext).
                                inflate(R.layout.chart_room_item_order, parent, false));
                    case TYPE_Order_ME:
                        return new ViewHolder(LayoutInflater.from(mContext).
                                inflate(R.layout.chart_room_item_order_me, parent, false));
                    case TYPE_Order_HIM:
                        return new ViewHolder(LayoutInflater.from(mContext).
                                inflate(R.layout.chart_room_item_order_him, parent, false));
                    case TYPE_Good_ME:
                        return new ViewHolder(LayoutInflater.from(mContext).
                                inflate(R.layout.chart_room_item_good_me, parent, false));
                    case TYPE_Good_HIM:
                        return new ViewHolder(LayoutInflater.from(mContext).
                                inflate(R.layout.chart_room_item_good_him, parent, false));
                    case TYPE_ME_PIC:
                        return new ViewHolder(LayoutInflater.from(mContext).
                                inflate(R.layout.chart_room_item_me_pic, parent, false));
                    case TYPE_ME_VOICE:
                        return new ViewHolder(LayoutInflater.from(mContext).
                                inflate(R.layout.chart_room_item_me_voice, parent, false));
                    default:
                        return new ViewHolder(LayoutInflater.from(mContext).
                                inflate(R.layout.chart_room_item_me, parent, false));
                }
            }

            // Binds the parts shared by all rows first: the time header, send status and avatar.
            // It then switches on the recomputed view type for the content. Views are looked up by
            // id and null-checked where some layouts lack them.
            @Override
            public void onBindDataViewHolder(ViewHolder holder, final int position) {
                final HttpExt ext = mListData.get(position);
                final String created_at = ext.getCreated_at();
                TextView timeView = holder.getView(R.id.chart_room_item_time);
                if (timeView != null) {
                    // The first row compares against the placeholder "1" instead of a neighbour.
                    // Each later row shows its header only when its formatted time differs from
                    // the previous row's. Example: formatted times "10:05", "10:05", "10:07" hide
                    // the header on the second row and show it on the third.
                    String preTime = UnitTools.getNewChatTime(position < 1 ? "1" : mListData.get(position - 1).getCreated_at());
                    String currTime = UnitTools.getNewChatTime(created_at);
                    boolean showTime = !Pub.equals(preTime, currTime);
                    timeView.setText(Pub.IsStringEmpty(currTime) ? "" : currTime);
                    timeView.setVisibility(showTime ? View.VISIBLE : View.GONE);
                }
                // The sender block is read without a null check, so every bound message must carry
                // a from user.
                HttpExtUser userMsg = ext.getFrom();
                final String user_photo = userMsg.getUser_photo();
                final String user_name = userMsg.getUser_name();
                TextView usernameView = holder.getView(R.id.chart_room_item_username);
                ImageView userImageView = holder.getView(R.id.chart_room_item_userimg);
                final ImageView sendSignView = holder.getView(R.id.chart_room_item_sendsign);
                final ProgressBar progressView = holder.getView(R.id.chart_room_item_progress);
                // Only layouts with a send sign are handled here. The progress bar is assumed to
                // exist in those same layouts.
                if (sendSignView != null) {
                    switch (ext.isSendOk()) {
                        case SEND_OK:
                            sendSignView.setVisibility(View.GONE);
                            progressView.setVisibility(View.GONE);
                            break;
                        // A failed row shows the retry sign. Confirming the dialog removes the row
                        // and hands the same HttpExt to sendMeage.
                        case SEND_FAIL:
                            sendSignView.setVisibility(View.VISIBLE);
                            progressView.setVisibility(View.GONE);
                            sendSignView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogModel dialogModel = new DialogModel()
                                            .setMessage("是否重新发送")
                                            .setSureText(getResString(R.string.tip_ok))
                                            .setSureClickListen(new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // The index is looked up at click time rather than
                                                    // captured at bind time, because addList inserts
                                                    // rows at the front and shifts positions afterwards.
                                                    int index = mListData.indexOf(ext);
                                                    if (index >= 0) {
                                                        mListData.remove(index);
                                                        notifyItemRemoved(index);
                                                    }
                                                    getPresenter().sendMeage(ext);
                                                }
                                            })
                                            .setCancelText(getResString(R.string.tip_cancel));
                                    ShowDialog(dialogModel);
                                }
                            });
                            break;
                        case SENDING:
                            sendSignView.setVisibility(View.GONE);
                            progressView.setVisibility(View.VISIBLE);
                            break;
                    }
                }
                if (userImageView != null) {
                    String headUrl = user_photo;
                    // Role 1 avatars fall back to the shop placeholder. Role 2 prefers the store
                    // logo when one is present and otherwise uses the user photo. Every other role
                    // falls back to the user placeholder.
                    if (userMsg.getUser_role() == 1) {
                        GlideHelp.ShowImageWithFailImage(getHoldingActivity(), headUrl, userImageView, R.drawable.pic_default_shop_xh);
                    } else if (userMsg.getUser_role() == 2) {
                        if (ext.getStore() != null && !TextUtils.isEmpty(ext.getStore().getStore_logo())) {
                            headUrl = ext.getStore().getStore_logo();
                        }
                        GlideHelp.ShowImageWithFailImage(getHoldingActivity(), headUrl, userImageView, R.drawable.pic_default_shop_xh);
                    } else {
                        GlideHelp.ShowImageWithFailImage(getHoldingActivity(), headUrl, userImageView, R.drawable.pic_default_user_square);
                    }
                    userImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (chatType == TIMConversationType.Group) {
                                if (ext.getFromGroupRole() == 2) {
                                    ext.getStore();
                                }
                            } else {
                                ext.isMe();
                            }
                        }
                    });
                }
                // Names are hidden in every layout that has the name view.
                if (usernameView != null) {
                    usernameView.setVisibility(View.GONE);
                }

                switch (getItemViewType(position)) {
                    case TYPE_ME_TEXT:
                    case TYPE_HIM_TEXT:
                        // Text rows require a message object. Null or empty content is shown as an
                        // empty string.
                        String msg_show = ext.getMsg().getContent();
                        final StwTextView stv = holder.getView(R.id.chart_room_item_text);
                        stv.setEmojiText(Pub.IsStringEmpty(msg_show) ? "" : msg_show);
                        // A long press offers to copy the displayed text. Returning false leaves
                        // the event unconsumed.
                        stv.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                showCopyDialog(stv.getText().toString());
                                return false;
                            }
                        });
                        break;
                    case TYPE_Order:
                    case TYPE_Order_ME:
                    case TYPE_Order_HIM:
                        // An order row without an order object keeps its inflated layout unfilled.
                        final HttpExtOrder order = ext.getOrder();
                        if (order == null) {
                            break;
                        }
                        final String order_id = order.getOrder_id();
                        // Only layouts with the type button offer sending. Tapping it asks the
                        // presenter to send the order, then removes this preview row from the
                        // list.
                        TextView type = holder.getView(R.id.chart_room_item_order_type);
                        if (type != null) {
                            type.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getPresenter().sendOrder();
                                    int index = mListData.indexOf(ext);
                                    if (index >= 0) {
                                        mListData.remove(index);
                                        notifyItemRemoved(index);
                                    }
                                }
                            });
                        }
                        TextView datetime = holder.getView(R.id.chart_room_item_order_datetime);
                        datetime.setText(Pub.IsStringEmpty(order.getDate()) ? "" : order.getDate());
                        TextView orderno = holder.getView(R.id.chart_room_item_order_orderno);
                        orderno.setText(Pub.IsStringEmpty(order.getOrder_no()) ? "" : order.getOrder_no());
                        StwTextView price = holder.getView(R.id.chart_room_item_order_price);
                        price.setRMBText(Pub.IsStringEmpty(order.getPrice()) ? "" : order.getPrice());
                        GlideHelp.ShowImage(getHoldingActivity(), order.getImage(), (ImageView) holder.getView(R.id.chart_room_item_order_image));
                        // In non-release builds, clicking an order card that the current user sent
                        // as role 1 throws, so that state surfaces during development.
                        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ext.isMe() && ext.getFrom().getUser_role() == 1) {
                                    if (!Pub.release) {
                                        throw new NullPointerException("如果我是商家，我不可能自己主动发送订单的");
                                    }
                                } else if (!ext.isMe()) {
                                    ext.getTo().getUser_role();
                                }
                            }
                        });
                        break;
                    case TYPE_Good:
                    case TYPE_Good_ME:
                    case TYPE_Good_HIM:
                        // As with orders, a missing product leaves the card unfilled.
                        final HttpExtProduct product = ext.getProduct();
                        if (product == null) {
                            break;
                        }
                        String image = product.getImage();
                        String name = product.getName() == null ? "" : product.getName();
                        String good_price = product.getPrice() == null ? "" : product.getPrice();
                        final String product_id = product.getProduct_id();
                        TextView type1 = holder.getView(R.id.chart_room_item_good_type);
                        if (type1 != null) {
                            // When chat_type is "2", the send button is hidden; any other value
                            // shows it and wires it to sendProduct plus removal of this preview
                            // row.
                            if (Pub.equals(ext.getChat_type(), "2")) {
                                type1.setVisibility(View.GONE);
                            } else {
                                type1.setVisibility(View.VISIBLE);
                                type1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getPresenter().sendProduct();
                                        int index = mListData.indexOf(ext);
                                        if (index >= 0) {
                                            mListData.remove(index);
                                            notifyItemRemoved(index);
                                        }
                                    }
                                });
                            }
                        }
                        TextView name_view = holder.getView(R.id.chart_room_item_good_name);
                        StwTextView price_view = holder.getView(R.id.chart_room_item_good_price);
                        // With an activity title, the name is prefixed by the bracketed title
                        // through SpannableUtils and the activity price replaces the normal price.
                        // Example: title "Sale" and name "Cup" give "【Sale】" styled with "Cup".
                        if (Pub.IsStringExists(product.getActivity_title())) {
                            name_view.setText(SpannableUtils.getR_B1(String.format("【%s】", product.getActivity_title()), name));
                            price_view.setRMBText(product.getActivity_price());
                        } else {
                            name_view.setText(name);
                            price_view.setRMBText(good_price);
                        }
                        GlideHelp.ShowImage(getHoldingActivity(), image, (ImageView) holder.getView(R.id.chart_room_item_good_image));
                        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        break;
                    case TYPE_ME_PIC:
                    case TYPE_HIM_PIC:
                        final String urlPic = ext.getMsg().getFile_url();
                        ImageView pic = holder.getView(R.id.chart_room_item_pic);
                        ImageView pic2 = holder.getView(R.id.chart_room_item_pic_copy);
                        // The ratio comes from the message as text. An unparsable or missing value
                        // gives 0, which leaves the layout sizes untouched.
                        final float ratio = Pub.GetFloat(ext.getMsg().getRatio(), 0);
                        if (ratio > 0) {
                            // Width is fixed at 150dp and height is 150/ratio dp. Example: ratio
                            // 1.5 gives 150dp by 100dp. Both image views receive the same size.
                            int width = DensityUtils.dp2px(getContext(), 150.0F);
                            int height = DensityUtils.dp2px(getContext(), 150.0F / ratio);
                            pic.getLayoutParams().height = height;
                            pic.getLayoutParams().width = width;
                            pic2.getLayoutParams().height = height;
                            pic2.getLayoutParams().width = width;
                        }
                        // With no URL but a local Picture, the image loads from the file and a tap
                        // opens the big image view for that file. Otherwise the URL is used for
                        // display and enlargement.
                        if (urlPic == null && ext.getMsg().getPicture() != null) {
                            final File file = ext.getMsg().getPicture().getFile();
                            GlideHelp.ShowNormalImage(getHoldingActivity(), file, pic);
                            GlideHelp.ShowNormalImage(getHoldingActivity(), file, pic2);
                            pic.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    addFragment(ShowBigImageFragment.newInstance(file));
                                }
                            });
                        } else {
                            GlideHelp.ShowNormalImage(getHoldingActivity(), urlPic, pic);
                            GlideHelp.ShowNormalImage(getHoldingActivity(), urlPic, pic2);
                            pic.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    addFragment(ShowBigImageFragment.newInstance(urlPic));
                                }
                            });
                        }
                        break;
                    case TYPE_ME_VOICE:
                    case TYPE_HIM_VOICE:
                        // Voice rows play from the local file path when no URL exists yet,
                        // otherwise from the URL. The shared VoicePresent receives the row views
                        // and the sender side.
                        final String file_url = ext.getMsg().getFile_url();
                        final String duration = ext.getMsg().getDuration();
                        ImageView voiceImage = holder.getView(R.id.chart_room_item_voice_image);
                        final LinearLayout voiceLayout = holder.getView(R.id.chart_room_item_voice_layout);
                        TextView timeText = holder.getView(R.id.chart_room_item_voice_time);
                        boolean isMe = getItemViewType(position) == TYPE_ME_VOICE;
                        VoicePresent voicePresent = VoicePresent.getInstance();
                        if (file_url == null && ext.getMsg().getFile() != null) {
                            voicePresent.play(ext.getMsg().getFile().getPath(), duration, voiceLayout, voiceImage, timeText, isMe, false);
                        } else {
                            voicePresent.play(file_url, duration, voiceLayout, voiceImage, timeText, isMe, false);
                        }
                        break;
                }
            }
        };
    }


    /**
     * The title's left button follows the same path as the system back key.
     */
    @Override
    public void OnLeftMenuClick() {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Pops the presenter's room state and stops the shared voice player so playback does not
     * continue while the screen is hidden.
     */
    @Override
    protected void onStop() {
        super.onStop();
        getPresenter().pop();
        VoicePresent.getInstance().stopVoice();
    }

    /**
     * Paging at the bottom is off. Older history comes through onRefresh, and addList prepends it.
     */
    @Override
    protected boolean OptionNeedLoadMore() {
        return false;
    }

    /**
     * Inflates the list header and keeps its inner layout so init can show or hide it.
     */
    @Override
    protected View setHeadView() {
        View head = LayoutInflater.from(getHoldingActivity()).inflate(R.layout.chart_room_activity_head, null, false);
        headLayout = (LinearLayout) head.findViewById(R.id.chart_room_activity_head_layout);
        return head;
    }

    @Override
    protected int setViewLayoutId() {
        return R.layout.chart_room_activity;
    }

    /**
     * The group id travels under the "chat_type" key, and init converts it with
     * HttpExt.getHxChatType. The product is read again by initGroup.
     */
    public static Intent toProductChatGroup(Context context, String groupId, HttpProductDetails productDetail) {
        Intent intent = new Intent();
        intent.setClass(context, ChartRoomActivity.class);
        intent.putExtra("chat_type", groupId);
        intent.putExtra("product", productDetail);
        return intent;
    }

    /**
     * After the base setup, this logs an analytics event, sets the empty-list hint and then
     * configures the room from the extras. Without extras, chatType stays C2C and only the list
     * and input are prepared.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        MobclickAgent.onEvent(getContext(),"Message_user_message_dialog_page");
        if (mEmptyDesc != null) {
            mEmptyDesc.setText("轻点下面输入框，尽情开始聊天吧..");
        }
        Bundle extras = getIntent().getExtras();
        HttpExt intExt = null;
        if (extras != null) {
            // The conversation entry is read first, because its own chat_type also decides whether
            // this is a group room.
            intExt = (HttpExt) extras.getSerializable("ext");
        }
        if (extras != null) {
            chatType = HttpExt.getHxChatType(extras.getString("chat_type"));
            getPresenter().setChatType(chatType);
            // This is the one-to-one path: neither the chat_type extra nor the entry's chat_type
            // maps to Group.
            if (chatType != TIMConversationType.Group && (intExt == null || HttpExt.getHxChatType(intExt.getChat_type()) != TIMConversationType.Group)) {
                product = (HttpProductDetails) extras.getSerializable("product");
                HttpStoreInfo store = (HttpStoreInfo) extras.getSerializable("store");
                HttpManagerMentOrderDetails orderDetails = (HttpManagerMentOrderDetails) extras.getSerializable("orderDetails");
                HttpOrder order = (HttpOrder) extras.getSerializable("order");
                HttpOrders httpOrders = (HttpOrders) extras.getSerializable("httpOrders");
                // Each block below that finds its extra sets store_id and the title and calls
                // consultServer. When several extras are present, consultServer runs once per
                // block and the later blocks override the earlier ones.
                if (product != null) {
                    headLayout.setVisibility(View.GONE);
                    store_id = product.getStore_id();
                    mTitleLayout.setAppTitle(product.getStore_name());
                    getPresenter().consultServer(store_id);
                    getPresenter().setProduct(product);
                    mTitleLayout.setViewsVisible(TitleLayout.VISIBLE_LEFT | TitleLayout.VISIBLE_RIGHT);
                    mTitleLayout.setRightIcon(R.drawable.service_ic_phone);
                    // The phone button checks the product's telephone at click time and dials only
                    // after the user confirms.
                    mTitleLayout.setOnRightButtonClickListener(new TitleLayout.OnRightButtonClickListener() {
                        @Override
                        public void OnRightButtonClick(View view) {
                            if (product != null && Pub.IsStringExists(product.getTelephone())) {
                                ShowDialog(new DialogModel()
                                        .setMessage(String.format(getResString(R.string.tip_customer_service_content_s), product.getTelephone()))
                                        .setSureText(getResString(R.string.tip_daile))
                                        .setCancelText(getResString(R.string.tip_cancel))
                                        .setSureClickListen(new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                StwActivityChangeUtil.call(getHoldingActivity(), product.getTelephone());
                                            }
                                        }));
                            }
                        }
                    });

                }
                // Same setup as for a product, but driven by store data and its telephone.
                if (store != null) {
                    headLayout.setVisibility(View.GONE);
                    store_id = store.getStore_id();
                    mTitleLayout.setAppTitle(store.getName());
                    getPresenter().consultServer(store_id);
                    getPresenter().setStore(store);
                    mTitleLayout.setViewsVisible(TitleLayout.VISIBLE_LEFT | TitleLayout.VISIBLE_RIGHT);
                    mTitleLayout.setRightIcon(R.drawable.service_ic_phone);
                    mTitleLayout.setOnRightButtonClickListener(new TitleLayout.OnRightButtonClickListener() {
                        @Override
                        public void OnRightButtonClick(View view) {
                            if (store != null && Pub.IsStringExists(store.getTelephone())) {
                                ShowDialog(new DialogModel()
                                        .setMessage(String.format(getResString(R.string.tip_customer_service_content_s), store.getTelephone()))
                                        .setSureText(getResString(R.string.tip_daile))
                                        .setCancelText(getResString(R.string.tip_cancel))
                                        .setSureClickListen(new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                StwActivityChangeUtil.call(getHoldingActivity(), store.getTelephone());
                                            }
                                        }));

                            }
                        }
                    });
                }
                if (orderDetails != null) {
                    store_id = orderDetails.getStore_id();
                    mTitleLayout.setAppTitle(orderDetails.getStore_name());
                    getPresenter().consultServer(store_id);
                    getPresenter().setOrderDetail(orderDetails);
                    headLayout.setVisibility(View.GONE);
                }
                if (order != null) {
                    store_id = order.getStore_id();
                    mTitleLayout.setAppTitle(order.getStore_name());
                    getPresenter().consultServer(store_id);
                    getPresenter().setOrder(order);
                    headLayout.setVisibility(View.GONE);
                }
                if (httpOrders != null) {
                    store_id = httpOrders.getStore_id();
                    mTitleLayout.setAppTitle(httpOrders.getStore_name());
                    getPresenter().consultServer(store_id);
                    getPresenter().setHttpOrders(httpOrders);
                    headLayout.setVisibility(View.GONE);
                }
                // A customer object supplies the title directly. A bare customer_id passes the
                // title layout to the presenter so it can fill the title itself.
                HttpCustomer customer = (HttpCustomer) extras.getSerializable("customer");
                if (customer != null) {
                    mTitleLayout.setAppTitle(customer.getNickname());
                    getPresenter().consultUser(customer);
                }
                String customer_id = extras.getString("customer_id");
                if (customer_id != null) {
                    getPresenter().setAppTitle(mTitleLayout);
                    getPresenter().consultUser(customer_id);
                }

                if (intExt != null) {
                    // The platform conversation gets a fixed title, loads the admin contact, which
                    // arrives in setHttpJiheAdmin, and shows the header.
                    if (intExt.isPlatform()) {
                        mTitleLayout.setAppTitle("集盒商城官方客服");
                        getPresenter().getAdmin();
                        MobclickAgent.onEvent(getContext(),"News_the_official_customer_service_page");
                        headLayout.setVisibility(View.VISIBLE);
                    } else {
                        headLayout.setVisibility(View.GONE);
                        // fromExt rewrites intExt in place and returns it, so ext and intExt are
                        // the same object, already oriented with the current customer as from.
                        final HttpExt ext = fromExt(intExt);
                        if (ext.getStore_id() != null) {
                            store_id = ext.getStore_id();
                        }
                        if (ext.getTo() != null && ext.getTo().getUser_name() != null) {
                            mTitleLayout.setAppTitle(ext.getTo().getUser_name());
                        }
                        if (ext.getFrom() != null) {
                            // Encodes both roles as one number: from role times 10 plus to role.
                            // Example: from role 1 and to role 0 give 10. Role pairs outside 0, 1,
                            // 10 and 11 only set the room, with no consult.
                            int res = intExt.getFrom().getUser_role() * 10 + intExt.getTo().getUser_role();
                            getPresenter().setRoomFromExt(ext);
                            switch (res) {
                                case 0://用戶和用戶聊天
                                    getPresenter().consultUser(intExt);
                                    break;
                                case 10://用戶和商家聊天
                                    if (intExt.getStore() != null && intExt.getStore().getStore_id() != null) {
                                        store_id = intExt.getStore().getStore_id();
                                        // Passes both the store and the counterpart user id. The
                                        // case without store data ends the screen with a notice.
                                        getPresenter().consultServer(store_id, ext.getTo().getUser_id());
                                    } else {
                                        setNotice("会话列表无店铺信息，无法联系用戶");
                                        finishMyActivity();
                                    }
                                    break;
                                case 1://商家和用戶聊天
                                    if (intExt.getStore() != null && intExt.getStore().getStore_id() != null) {
                                        store_id = intExt.getStore().getStore_id();
                                        getPresenter().consultServer(store_id);
                                    } else {
                                        setNotice("没有找到对应的商家信息，无法联系客服");
                                        finishMyActivity();
                                    }
                                    break;
                                case 11://商家和商家
                                    setNotice("目前不支持商家和商家聊天");
                                    finishMyActivity();
                                    break;
                            }
                        }
                    }
                }
            } else {
                // This is the group path. chatType is forced to Group for both presenters, and
                // initGroup reads the product or entry from the extras.
                chatType = TIMConversationType.Group;
                getPresenter().setChatType(chatType);
                getPresenter().setProduct(product);
                initGroup(extras);
            }
        }
        // Runs on every path, including after finishMyActivity was requested, so the views exist
        // while the activity winds down.
        initRecycleView();
        initInput();
    }

    /**
     * The listener must be built before the fragment receives it. The fragment is then placed in
     * fl_input_container.
     */
    private void initInput() {
        chatInputFragmnet = new ChatInputFragmnet();
        initKeyBoard();
        chatInputFragmnet.setChartInputListener(mBoardListener);
        getFragmentManagerDelegate().addFragment(R.id.fl_input_container, chatInputFragmnet, false);
    }

    /**
     * Runs only when the list has a refresh header. Scrolling down collapses the input panel.
     */
    private void initRecycleView() {
        if (mRecyclerView != null && mRecyclerView.getRefreshHeader() != null) {
            mRecyclerView.getRefreshHeader().setIsdownLoad(true);
            mRecyclerView.addOnScrollListener(new StwRecyclerViewScroll() {
                @Override
                protected void onScrollUp() {

                }

                @Override
                protected void onScrollDown() {
                    closeKey();
                }
            });
        }
    }

    /**
     * Pushes presenter state, which onStop and showRoomError pop again. A product takes precedence
     * over a conversation entry when choosing how to start the group. The right title button opens
     * group settings.
     */
    private void initGroup(Bundle extras) {
        product = (HttpProductDetails) extras.getSerializable("product");
        HttpExt tempExt = (HttpExt) extras.getSerializable("ext");
        getPresenter().push();
        if (product != null) {
            ChatGroupPresenter preseneter = getPreseneter(ChatGroupPresenter.class);
            preseneter.initGroup(product);
        } else if (tempExt != null) {
            ChatGroupPresenter preseneter = getPreseneter(ChatGroupPresenter.class);
            preseneter.initGroup(tempExt);
        }
        mTitleLayout.setViewsVisible(TitleLayout.VISIBLE_LEFT | TitleLayout.VISIBLE_RIGHT);
        mTitleLayout.setRightText("设置");
        mTitleLayout.setOnRightButtonClickListener(new TitleLayout.OnRightButtonClickListener() {
            @Override
            public void OnRightButtonClick(View view) {
                ChatGroupPresenter preseneter = getPreseneter(ChatGroupPresenter.class);
                preseneter.toGroupSetting();
            }
        });
    }

    /**
     * Collapses the input panel. It does nothing if initInput has not run yet.
     */
    @Override
    public void closeKey() {
        if (chatInputFragmnet != null) {
            chatInputFragmnet.collapseInput();
        }
    }

    /**
     * Group start-up failures share the room error dialog, which finishes the screen.
     */
    @Override
    public void initGroupError(String notice) {
        showRoomError(notice);
    }

    @Override
    public void initGroupErrorDone() {
    }

    /**
     * Send failures only show the description and keep the screen open.
     */
    @Override
    public void sendGroupMsgError(int errorCode, String errorDesc) {
        ToastTool.showLongToast(getHoldingActivity(), errorDesc);
    }

    /**
     * With fragments on the back stack, such as the enlarged image, back pops them. Otherwise it
     * collapses the input and clears read state and the listener, without calling the superclass.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            closeKey();
            clearMsg();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Marks the group conversation as read and detaches the one-to-one message listener.
     */
    private void clearMsg() {
        ChatGroupPresenter preseneter = getPreseneter(ChatGroupPresenter.class);
        preseneter.clearRead();
        getPresenter().removeMessageListener();
    }

    /**
     * Mutates the given entry so that from is the current customer. Example: from A and to the
     * current customer become from the current customer and to A. Self-chat shows a notice and
     * finishes. In that case, and when neither id matches, both sides are set to null.
     */
    private HttpExt fromExt(HttpExt httpExt) {
        String fromId = httpExt.getFrom().getUser_id();
        String toId = httpExt.getTo().getUser_id();
        String customerId = Config.getCurrCustomer().getCustomer_id();
        HttpExtUser to = null;
        HttpExtUser from = null;
        if (fromId.equals(customerId) && toId.equals(customerId)) {
            setNotice("自己不能和自己聊天");
            finishMyActivity();
        } else {
            if (fromId.equals(customerId)) {
                to = httpExt.getTo();
                from = httpExt.getFrom();
            }
            if (toId.equals(customerId)) {
                to = httpExt.getFrom();
                from = httpExt.getTo();
            }
        }
        httpExt.setTo(to);
        httpExt.setFrom(from);
        return httpExt;
    }

    /**
     * Collapses the input before finishing so the panel does not linger during the exit.
     */
    private void finishMyActivity() {
        closeKey();
        finish();
    }

    /**
     * Each callback wraps the input in an HttpExtMessage tagged T, S or P and sends it through the
     * presenter matching chatType.
     */
    private void initKeyBoard() {
        mBoardListener = new ChartKeyBoardListener() {
            @Override
            public void onTextInput(CharSequence text) {
                HttpExtMessage msg = new HttpExtMessage();
                msg.setContent(text.toString());
                if (chatType == TIMConversationType.Group) {
                    ChatGroupPresenter preseneter = getPreseneter(ChatGroupPresenter.class);
                    preseneter.sendMeage(msg, "T");
                } else {
                    getPresenter().sendMeage(msg, "T");
                }

            }

            @Override
            public void onVoiceInput(File file, int time) {
                HttpExtMessage msg = new HttpExtMessage();
                msg.setFile(file);
                msg.setFile_type("S");
                // Duration is stored as text, for example 7 becomes "7".
                msg.setDuration(time + "");
                if (chatType == TIMConversationType.Group) {
                    ChatGroupPresenter preseneter = getPreseneter(ChatGroupPresenter.class);
                    preseneter.sendMeage(msg, "S");
                } else {
                    getPresenter().sendMeage(msg, "S");
                }
            }

            @Override
            public void onPictureInput(Picture p) {
                // The image proportion is measured from the file at send time. The adapter later
                // turns this ratio back into a 150dp-wide box.
                float ratio = BitmapUtils.getHW(p.getFile());
                HttpExtMessage msg = new HttpExtMessage();
                msg.setPicture(p);
                msg.setFile_type("P");
                msg.setRatio(ratio + "");
                if (chatType == TIMConversationType.Group) {
                    ChatGroupPresenter preseneter = getPreseneter(ChatGroupPresenter.class);
                    preseneter.sendMeage(msg, "P");
                } else {
                    getPresenter().sendMeage(msg, "P");
                }
            }
        };
    }

    /**
     * Replaces all rows and jumps to the newest one.
     */
    @Override
    public void setList(List<HttpExt> datas) {
        super.setList(datas);
        adapter.putList(datas);
        mRecyclerView.scrollToPosition(getLastIndext());
    }

    @Override
    public void addList(List<HttpExt> datas) {
        super.addList(datas);
        // Older pages go in front of the existing rows. Example: prepending 20 rows to a non-empty
        // list scrolls to position 21, one past the new rows.
        adapter.mListData.addAll(0, datas);
        adapter.notifyDataSetChanged();
        mRecyclerView.scrollToPosition(adapter.mListData.size() > 0 ? (datas.size() + 1) : datas.size());
    }

    /**
     * Can be called from a background thread. The list change, refresh and scroll are posted to
     * the UI thread so the adapter is only touched there.
     */
    @Override
    public void addData(final HttpExt data) {
        super.addData(data);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.mListData.add(data);
                adapter.notifyDataSetChanged();
                mRecyclerView.smoothScrollToPosition(getLastIndext());
            }
        });
    }

    /**
     * Last position clamped at zero. Example: a total of 5 gives 4, and a total of 0 gives 0.
     */
    private int getLastIndext() {
        return mRecyclerView.getTotalCount() - 1 < 0 ? 0 : mRecyclerView.getTotalCount() - 1;
    }

    @Override
    public void onRefresh() {
        // One-to-one history needs a room from the presenter. Without one, the refresh is
        // completed at once so the spinner stops.
        if (chatType == TIMConversationType.C2C) {
            if (getPresenter().getRoom() != null) {
                getPresenter().getChatList();
            } else {
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                }
            }
        } else {
            ChatGroupPresenter preseneter = getPreseneter(ChatGroupPresenter.class);
            preseneter.getGroupChatList();
        }
    }

    /**
     * Posted to the UI thread because presenters may report changes from other threads.
     */
    @Override
    public void notifyDataChanged() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void setTitle(String title) {
        mTitleLayout.setAppTitle(title);
    }

    /**
     * 显示复制对话框
     */
    public void showCopyDialog(String comments) {
        // Creates a fresh dialog each time and stores it in the shared field. Only the copy option
        // stays visible.
        dialog = new AlertDialog.Builder(getHoldingActivity()).create();
        View view = View.inflate(getHoldingActivity(), R.layout.item_copy_or_delete_layout, null);
        dialog.setView(view);
        TextView copyTv = (TextView) view.findViewById(R.id.copy_comment);
        TextView deleteTv = (TextView) view.findViewById(R.id.delete_comment);
        TextView closeDialogTv = (TextView) view.findViewById(R.id.close_copy_layout);
        closeDialogTv.setVisibility(View.GONE);
        deleteTv.setVisibility(View.GONE);
        copyTv.setOnClickListener(new CopyOnclickListenr(comments));
        dialog.show();
    }

    /**
     * Shows the admin phone row. A tap opens a dial confirmation when the telephone is present.
     */
    @Override
    public void setHttpJiheAdmin(final HttpJiheAdmin httpJiheAdmin) {
        jiheLayout.setVisibility(View.VISIBLE);
        jiheTel.setText(httpJiheAdmin.getJihe_telephone());
        jiheLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (httpJiheAdmin != null && Pub.IsStringExists(httpJiheAdmin.getJihe_telephone())) {
                    ShowDialog(new DialogModel()
                            .setMessage(String.format(getResString(R.string.tip_customer_service_content_s), httpJiheAdmin.getJihe_telephone()))
                            .setSureText(getResString(R.string.tip_daile))
                            .setCancelText(getResString(R.string.tip_cancel))
                            .setSureClickListen(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    StwActivityChangeUtil.call(getHoldingActivity(), httpJiheAdmin.getJihe_telephone());
                                }
                            }));
                }
            }
        });
    }

    //复制
    class CopyOnclickListenr implements View.OnClickListener {

        /**
         * Text captured when the dialog was opened, copied later on click.
         */
        private String content;

        public CopyOnclickListenr(String content) {
            this.content = content;

        }

        /**
         * Dismisses the shared dialog, puts the trimmed text on the clipboard and confirms with a
         * toast. Example: "  hi " is copied as "hi".
         */
        @Override
        public void onClick(View v) {
            dialog.dismiss();
            ClipboardManager cm = (ClipboardManager) getHoldingActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(content.trim());
            Toast.makeText(getHoldingActivity(), "已复制", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The confirm action pops presenter state, clears read state and the listener, then finishes,
     * ending the room on any room error.
     */
    @Override
    public void showRoomError(String notice) {
        ShowDialog(notice, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getPresenter().pop();
                clearMsg();
                dialog.dismiss();
                finishMyActivity();
            }
        });
    }

}
