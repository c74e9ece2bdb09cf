/*
 * Renders each consumption record as a list row with an image, a description, an amount, a time, a
 * status marker and an optional title. getView reuses recycled rows through the holder stored as
 * the view's tag. It fills the fields from the record in mList at that position, and the activity
 * supplies that list through setList.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.merbercard;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.raltevia.eshop.R;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.pulltofreash.ArrayListAdapter;
import com.raltevia.eshop.ui.SquareImageView;

public class StoreConsumptionAdapter extends ArrayListAdapter<StoreConsumptionInfo> {
    public String storeid;

    public StoreConsumptionAdapter(Activity activity, String storeid) {
        super(activity);
        this.storeid = storeid;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        StoreConsumptionInfo data = mList.get(i);
        final ViewHolder holder;
        // A new row is inflated only when no recycled view is passed in. Its holder is kept in the
        // tag, so later reuse skips the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_business_a, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // When there is no image URL, the row shows the load drawable instead of keeping a
        // recycled row's picture.
        if (data.getImage() != null) {
            GlideHelp.ShowImage(data.getImage(), holder.mImage);
        } else {
            GlideHelp.ShowImage(R.drawable.load, holder.mImage);
        }
        if (data.getDescription() != null) {
            holder.mProductNameText.setText(data.getDescription());
        }
        if (data.getMoney() != null) {
            holder.mTimePriceText.setText(data.getMoney());
        }
        if (data.getCreated_at() != null) {
            holder.mTimeText.setText(data.getCreated_at());
        }
        // Only status 1 shows the exit marker, and any other value hides it.
        if (data.getStatus() == 1) {
            holder.mExitText.setVisibility(View.VISIBLE);
        } else {
            holder.mExitText.setVisibility(View.GONE);
        }
        // The title line appears only when the record has a title, so a row without one hides the
        // title a recycled row had shown.
        if (data.getTitle() != null) {
            holder.mVipName.setVisibility(View.VISIBLE);
            holder.mVipName.setText(data.getTitle());
        } else {
            holder.mVipName.setVisibility(View.GONE);
        }
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.image)
        SquareImageView mImage;
        @Bind(R.id.product_name_text)
        TextView mProductNameText;
        @Bind(R.id.time_price_text)
        TextView mTimePriceText;
        @Bind(R.id.time_text)
        TextView mTimeText;
        @Bind(R.id.exit_text)
        TextView mExitText;
        @Bind(R.id.lin_content)
        LinearLayout mLinContent;
        @Bind(R.id.vip_name)
        TextView mVipName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
