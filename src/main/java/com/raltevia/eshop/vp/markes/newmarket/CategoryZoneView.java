/*
 * Shows a fixed grid of six featured specials, each with a title, banner image and subtitle, and
 * opens a banner page for the one tapped. All three constructors inflate the layout and look up
 * each slot's views; setData then fills the slots from the list and registers this view as the
 * click listener on each slot layout, and onClick reads the same stored list to find the tapped
 * special's id. Slot n on screen always shows list entry n-1, so the list order decides what
 * appears where.
 */
package com.raltevia.eshop.vp.markes.newmarket;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.m.otherbean.RecommendInfo;
import com.raltevia.eshop.vp.main.SimpleFragmentActivity;
import com.raltevia.eshop.vp.markes.recommend.banner.BannerFragment;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.tools.ResTool;

import java.util.List;

public class CategoryZoneView extends FrameLayout implements View.OnClickListener {
    Context context;
    TextView mTvTitle1;
    ImageView mImage1;
    TextView mTvSubTitle1;
    TextView mTvTitle2;
    ImageView mImage2;
    TextView mTvSubTitle2;
    TextView mTvTitle3;
    ImageView mImage3;
    TextView mTvSubTitle3;
    TextView mTvTitle4;
    ImageView mImage4;
    TextView mTvSubTitle4;
    TextView mTvTitle5;
    ImageView mImage5;
    TextView mTvSubTitle5;
    TextView mTvTitle6;
    ImageView mImage6;
    TextView mTvSubTitle6;
    View mLayoutItem1;
    View mLayoutItem2;
    View mLayoutItem3;
    View mLayoutItem4;
    View mLayoutItem5;
    View mLayoutItem6;

    /**
     * Replaced on every setData call, even by a short or null list, and read by onClick to find
     * the id of the tapped special.
     */
    List<RecommendInfo.Special> special;

    public CategoryZoneView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CategoryZoneView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CategoryZoneView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called from every constructor; inflate attaches view_category_zone as children of this
     * FrameLayout, so the findViewById lookups below search that inflated content.
     */
    protected void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.view_category_zone, this);
        mTvTitle1 = findViewById(R.id.tv_title_1);
        mImage1 = findViewById(R.id.image_1);
        mTvSubTitle1 = findViewById(R.id.tv_sub_title_1);
        mTvTitle2 = findViewById(R.id.tv_title_2);
        mImage2 = findViewById(R.id.image_2);
        mTvSubTitle2 = findViewById(R.id.tv_sub_title_2);
        mTvTitle3 = findViewById(R.id.tv_title_3);
        mImage3 = findViewById(R.id.image_3);
        mTvSubTitle3 = findViewById(R.id.tv_sub_title_3);
        mTvTitle4 = findViewById(R.id.tv_title_4);
        mImage4 = findViewById(R.id.image_4);
        mTvSubTitle4 = findViewById(R.id.tv_sub_title_4);
        mTvTitle5 = findViewById(R.id.tv_title_5);
        mImage5 = findViewById(R.id.image_5);
        mTvSubTitle5 = findViewById(R.id.tv_sub_title_5);
        mTvTitle6 = findViewById(R.id.tv_title_6);
        mImage6 = findViewById(R.id.image_6);
        mTvSubTitle6 = findViewById(R.id.tv_sub_title_6);

        mLayoutItem1 = findViewById(R.id.layout_item_1);
        mLayoutItem2 = findViewById(R.id.layout_item_2);
        mLayoutItem3 = findViewById(R.id.layout_item_3);
        mLayoutItem4 = findViewById(R.id.layout_item_4);
        mLayoutItem5 = findViewById(R.id.layout_item_5);
        mLayoutItem6 = findViewById(R.id.layout_item_6);
    }

    /**
     * Entries past the sixth are ignored. With a null list or fewer than six entries the zone is
     * hidden and no slot is touched, so earlier text and images stay behind the GONE view.
     * Example: a list of 8 specials fills slots 1 to 6 from indices 0 to 5, and indices 6 and 7
     * are never shown.
     */
    public void setData(List<RecommendInfo.Special> special) {
        this.special = special;
        // the zone is only shown when all six slots can be filled
        if (Pub.IsListExists(special) && special.size() >= 6) {
            setVisibility(VISIBLE);
            // Each slot block takes its title, banner and subtitle from the same index and
            // attaches the shared click handler, so slot and index must be kept in step here and
            // in onClick.
            mTvTitle1.setText(special.get(0).getTitle());
            GlideHelp.ShowImage(context,special.get(0).getBanner(),mImage1);
            mTvSubTitle1.setText(special.get(0).getSub_title());
            mLayoutItem1.setOnClickListener(this);

            mTvTitle2.setText(special.get(1).getTitle());
            GlideHelp.ShowImage(context,special.get(1).getBanner(),mImage2);
            mTvSubTitle2.setText(special.get(1).getSub_title());
            mLayoutItem2.setOnClickListener(this);

            mTvTitle3.setText(special.get(2).getTitle());
            GlideHelp.ShowImage(context,special.get(2).getBanner(),mImage3);
            mTvSubTitle3.setText(special.get(2).getSub_title());
            mLayoutItem3.setOnClickListener(this);

            mTvTitle4.setText(special.get(3).getTitle());
            GlideHelp.ShowImage(context,special.get(3).getBanner(),mImage4);
            mTvSubTitle4.setText(special.get(3).getSub_title());
            mLayoutItem4.setOnClickListener(this);

            mTvTitle5.setText(special.get(4).getTitle());
            GlideHelp.ShowImage(context,special.get(4).getBanner(),mImage5);
            mTvSubTitle5.setText(special.get(4).getSub_title());
            mLayoutItem5.setOnClickListener(this);

            mTvTitle6.setText(special.get(5).getTitle());
            GlideHelp.ShowImage(context,special.get(5).getBanner(),mImage6);
            mTvSubTitle6.setText(special.get(5).getSub_title());
            mLayoutItem6.setOnClickListener(this);

        } else {
            setVisibility(GONE);

        }
    }

    /**
     * Maps the tapped slot layout to the index it was filled from (layout_item_3 gives
     * special.get(2)) and opens BannerFragment inside SimpleFragmentActivity with that special's
     * id. This view is registered as listener only on the six slot layouts in setData; a view with
     * any other id would pass a null id.
     */
    @Override
    public void onClick(View view) {
        String clickId = null;
        switch (view.getId()){
            case R.id.layout_item_1:
                clickId = special.get(0).getSpecial_id();
                break;
            case R.id.layout_item_2:
                clickId = special.get(1).getSpecial_id();
                break;
            case R.id.layout_item_3:
                clickId = special.get(2).getSpecial_id();
                break;
            case R.id.layout_item_4:
                clickId = special.get(3).getSpecial_id();
                break;
            case R.id.layout_item_5:
                clickId = special.get(4).getSpecial_id();
                break;
            case R.id.layout_item_6:
                clickId = special.get(5).getSpecial_id();
                break;
        }
        Bundle mBundle = new Bundle();
        // The key is read from a string resource, so the receiving fragment must look the id up
        // under that same key.
        mBundle.putString(ResTool.getString(R.string.key_activity_id), clickId);
        SimpleFragmentActivity.gotoFragmentActivity(getContext(), BannerFragment.class, mBundle);
    }
}
