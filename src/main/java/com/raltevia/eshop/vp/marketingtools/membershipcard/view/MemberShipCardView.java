/*
 * Shows a membership card in fuller form: the background image, logo, title, price and type
 * summary, plus a status label and a card number or timer line. setStwMvpView must run before
 * setMemberShipCardData, because both image loads take their context from that view. The other
 * setters let a screen show or hide the price block, the timer line and the status label, or swap
 * in a different status TextView.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.m.http.membershipcard.HttpMemberShipCard;
import com.raltevia.eshop.ui.AspectRatioImageView;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.library.base.app.Pub;

public class MemberShipCardView extends FrameLayout {

    /**
     * Card type codes matched in initType; values outside these four give an empty summary.
     */
    private static final String TYPE = "0";//折扣
    private static final String TYPE1 = "1";//储值
    private static final String TYPE2 = "2";//折扣和储值
    private static final String TYPE3 = "3";//计次

    private TextView member_ship_card_discount_num;
    private TextView member_ship_card_use_timer;
    private AspectRatioImageView member_ship_card_bg_image;
    private ImageView member_ship_card_image;
    private TextView member_ship_card_name;
    private TextView member_ship_card_description_name;
    private StwTextView member_ship_card_price;
    /**
     * Supplies the context for image loads and stays null until setStwMvpView is called.
     */
    private StwMvpView mStwMvpView;
    private TextView card_type;

    private LinearLayout member_ship_card_price_layout;

    public MemberShipCardView(Context context) {
        super(context);
        initView(context);
    }

    public MemberShipCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MemberShipCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is attached to this view before the lookups, so each findViewById searches
        // the inflated children.
        inflate(context, R.layout.view_member_ship_card, this);
        member_ship_card_bg_image = (AspectRatioImageView) findViewById(R.id.member_ship_card_bg_image);
        member_ship_card_image = (ImageView) findViewById(R.id.member_ship_card_image);
        member_ship_card_name = (TextView) findViewById(R.id.member_ship_card_name);
        member_ship_card_discount_num = (TextView) findViewById(R.id.member_ship_card_discount_num);
        member_ship_card_use_timer = (TextView) findViewById(R.id.member_ship_card_use_timer);
        member_ship_card_price_layout = (LinearLayout) findViewById(R.id.member_ship_card_price_layout);
        member_ship_card_description_name = (TextView) findViewById(R.id.member_ship_card_description_name);
        member_ship_card_price = (StwTextView) findViewById(R.id.member_ship_card_price);
        card_type = (TextView) findViewById(R.id.card_type);

    }

    public StwMvpView getStwMvpView() {
        return mStwMvpView;
    }


    public void setMemberShipCardData(HttpMemberShipCard httpMemberShipCard){
        // Null input returns early and leaves every view as it was.
        if (httpMemberShipCard == null)return;
        // Requires setStwMvpView first, since the context comes from mStwMvpView; if the
        // background fails to load, vip1_1 is shown.
        GlideHelp.ShowImageWithFailImage(mStwMvpView.getContext(), httpMemberShipCard.getImage(), member_ship_card_bg_image, R.drawable.vip1_1);
        GlideHelp.ShowUserHeadImage(mStwMvpView.getContext(), httpMemberShipCard.getLogo(), member_ship_card_image);
        member_ship_card_name.setText(Pub.IsStringExists(httpMemberShipCard.getTitle())? httpMemberShipCard.getTitle():"");

        member_ship_card_discount_num.setText(initType(httpMemberShipCard));
        // The title is reused for the description label, so a missing title blanks both.
        member_ship_card_description_name.setText(Pub.IsStringExists(httpMemberShipCard.getTitle())? httpMemberShipCard.getTitle():"");
        member_ship_card_price.setRMBText(httpMemberShipCard.getPrice());
        // Status and card number or timer text are shown as given, or cleared when absent, so a
        // reused view does not keep an earlier card's values.
        card_type.setText(Pub.IsStringExists(httpMemberShipCard.getCardStatus())? httpMemberShipCard.getCardStatus():"");
        member_ship_card_use_timer.setText(Pub.IsStringExists(httpMemberShipCard.getCardNoOrTimer())? httpMemberShipCard.getCardNoOrTimer():"");
    }


    private String initType(HttpMemberShipCard item){
        String text = "";
        // An empty type returns before the switch, and a type with no matching case keeps the
        // initial empty text.
        if (Pub.IsStringEmpty(item.getType()))return "";
        switch (item.getType()){
            case TYPE:
                // The discount is inserted as given, so 9 becomes 9折.
                text = String.format("%s折",item.getDiscount());
                break;
            case TYPE1:
                // isFromBuy picks the label: 面额 (face value) when true, 余额 (balance) otherwise, so
                // money 200 yields 面额：200元 or 余额：200元.
                text = item.isFromBuy() ? String.format("面额：%s元",item.getMoney()) : String.format("余额：%s元",item.getMoney());
                break;
            case TYPE2:
                text = item.isFromBuy() ? String.format("面额：%s元 | %s折", item.getMoney(), item.getDiscount()) : String.format("余额：%s元 | %s折", item.getMoney(), item.getDiscount());
                break;
            case TYPE3:
                // A negative use count shows the unlimited text; otherwise the raw count string is
                // inserted, so 10 gives 可用次数10次.
                text =Pub.GetInt(item.getUse_count()) < 0?"可用次数无限次" : String.format("可用次数%s次", item.getUse_count());
                break;
        }
        return text;
    }


    public void setStwMvpView(StwMvpView stwMvpView) {
        mStwMvpView = stwMvpView;
    }

    public TextView getCard_type() {
        return card_type;
    }

    /**
     * Replaces the status view reference, so later setMemberShipCardData and setCarTypeVisibility
     * act on the supplied view rather than the inflated one.
     */
    public void setCard_type(TextView card_type) {
        this.card_type = card_type;
    }

    /**
     * Takes a View visibility constant such as View.GONE and applies it to the whole price layout
     * at once.
     */
    public void setPriceLayoutVisibility(int visibility){
        member_ship_card_price_layout.setVisibility(visibility);
    }

    /**
     * Only toggles the visibility of the card number or timer line and leaves its text as set.
     */
    public void setMemberShipCardTimer(int visibility){
        member_ship_card_use_timer.setVisibility(visibility);
    }

    public void setCarTypeVisibility(int visibility){
        card_type.setVisibility(visibility);
    }
}
