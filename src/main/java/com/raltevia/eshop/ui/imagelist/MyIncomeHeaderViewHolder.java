/*
 * Looks up the head image and user name views in one list row by id, once per holder, so
 * ImgRecycleAdapter can bind them without further lookups.
 */
package com.raltevia.eshop.ui.imagelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.common.recyclerview.ViewHolder;

public class MyIncomeHeaderViewHolder extends ViewHolder{

    ImageView head_img;

    TextView user_name;

    public MyIncomeHeaderViewHolder(View view){
        super(view);
        head_img = (ImageView) view.findViewById(R.id.head_img);
        user_name = (TextView) view.findViewById(R.id.user_name);
    }
}
