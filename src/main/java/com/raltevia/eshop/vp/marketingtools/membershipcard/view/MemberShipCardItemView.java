/*
 * Shows one membership card as a compact item, filled by setMemberShipCardData from an
 * HttpMemberShipCard. The host must pass an StwMvpView through setStwMvpView before setting data,
 * because both image loads take their context from it. initType turns the card's type code,
 * discount, money and use count into one summary line. Two gravity setters let callers center the
 * price or the detail title.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.m.http.membershipcard.HttpMemberShipCard;
import com.raltevia.eshop.ui.AspectRatioImageView;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.library.base.app.Pub;

public class MemberShipCardItemView extends FrameLayout {

    /**
     * Type codes compared against getType(); any other value leaves the summary line empty.
     */
    private static final String TYPE = "0";//折扣
    private static final String TYPE1 = "1";//储值
    private static final String TYPE2 = "2";//折扣和储值
    private static final String TYPE3 = "3";//计次

    private AspectRatioImageView bg_image;

    private ImageView ship_card_image;
    private TextView ship_card_name;
    private TextView ship_card_discount;
    private TextView ship_card_detail_name;
    private StwTextView ship_card_price;
    public StwMvpView getStwMvpView() {
        return mStwMvpView;
    }

    public MemberShipCardItemView(Context context) {
        super(context);
        initView(context);
    }

    public MemberShipCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MemberShipCardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Supplies the context for image loading and stays null until setStwMvpView runs.
     */
    public StwMvpView mStwMvpView;

    public TextView getShip_card_detail_name() {
        return ship_card_detail_name;
    }

    private void initView(Context context) {
        // Inflating with this as parent attaches the layout, so the findViewById lookups below
        // resolve inside it.
        inflate(context, R.layout.view_member_ship_card_item, this);
        bg_image = (AspectRatioImageView) findViewById(R.id.bg_image);
        ship_card_image = (ImageView) findViewById(R.id.ship_card_image);
        ship_card_name = (TextView) findViewById(R.id.ship_card_name);
        ship_card_discount = (TextView) findViewById(R.id.ship_card_discount);
        ship_card_detail_name = (TextView) findViewById(R.id.ship_card_detail_name);
        ship_card_price = (StwTextView)findViewById(R.id.ship_card_price);
    }


    public void setMemberShipCardData(HttpMemberShipCard httpMemberShipCard){
        // A null card changes nothing, so the views keep whatever they showed before.
        if (httpMemberShipCard == null)return;
        // Requires mStwMvpView to be set first; if the background fails to load, the vip1_1
        // drawable is shown.
        GlideHelp.ShowImageWithFailImage(mStwMvpView.getContext(), httpMemberShipCard.getImage(), bg_image, R.drawable.vip1_1);
        GlideHelp.ShowUserHeadImage(mStwMvpView.getContext(), httpMemberShipCard.getLogo(), ship_card_image);
        ship_card_name.setText(Pub.IsStringExists(httpMemberShipCard.getTitle())? httpMemberShipCard.getTitle():"");

        ship_card_discount.setText(initType(httpMemberShipCard));
        // The title also fills the detail label, so both show the same text or are both cleared.
        ship_card_detail_name.setText(Pub.IsStringExists(httpMemberShipCard.getTitle())? httpMemberShipCard.getTitle():"");
        ship_card_price.setRMBText(httpMemberShipCard.getPrice());
    }


    /**
     * Builds the summary by type. For a type 2 card with money 100 and discount 8.5, isFromBuy
     * true gives 面额：100元 | 8.5折, and false gives the same with 余额 (balance) in place of 面额 (face
     * value).
     */
    private String initType(HttpMemberShipCard item){
        String text = "";
        if (Pub.IsStringEmpty(item.getType()))return "";
        switch (item.getType()){
            case TYPE:
                text = String.format("%s折",item.getDiscount());
                break;
            case TYPE1:
                text = item.isFromBuy() ? String.format("面额：%s元",item.getMoney()) : String.format("余额：%s元",item.getMoney());
                break;
            case TYPE2:
                text = item.isFromBuy() ? String.format("面额：%s元 | %s折", item.getMoney(), item.getDiscount()) : String.format("余额：%s元 | %s折", item.getMoney(), item.getDiscount());
                break;
            case TYPE3:
                // A use count read as below zero shows the unlimited text; a count of 5 gives
                // 可用次数5次.
                text =Pub.GetInt(item.getUse_count()) < 0?"可用次数无限次" : String.format("可用次数%s次", item.getUse_count());
                break;

        }
        return text;
    }


    public void setStwMvpView(StwMvpView stwMvpView) {
        mStwMvpView = stwMvpView;
    }

    /**
     * Centers the price text horizontally, while setShipPriceGravity below centers the detail
     * title instead.
     */
    public void setShipGravity(){
        ship_card_price.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setShipPriceGravity(){
        ship_card_detail_name.setGravity(Gravity.CENTER_HORIZONTAL);
    }


}
