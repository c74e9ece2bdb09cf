/*
 * Binds the views of a MakeOrderDialogFragment when bind runs and releases them when unbind runs.
 * bind looks up each view in the source by resource id through the Finder, casts it to the type of
 * the matching target field and stores it there. Six ids also get a DebouncingOnClickListener, so
 * every click on them reaches the fragment's single onClick switch. unbind sets the eleven stored
 * view fields back to null; the listeners stay attached to the views.
 */
package com.raltevia.eshop.vp.makeorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;
import com.raltevia.eshop.ui.stw.StwTextView;

/**
 * The type parameter lets a subclass of the fragment be bound with the same field assignments.
 */
public class MakeOrderDialogFragment$$ViewBinder<T extends MakeOrderDialogFragment> implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        // findRequiredView throws, using the given description, when the id is absent from the
        // source, so every id here must exist in the inflated layout; castView then casts the view
        // to the field's declared type.
        target.tvPrice = finder.castView((View) finder.findRequiredView(source, R.id.buylayout_price, "field 'tvPrice'"), R.id.buylayout_price, "field 'tvPrice'");
        target.tvCount = finder.castView((View) finder.findRequiredView(source, R.id.buylayout_count, "field 'tvCount'"), R.id.buylayout_count, "field 'tvCount'");
        target.productImageView = finder.castView((View) finder.findRequiredView(source, R.id.product_imageview, "field 'productImageView'"), R.id.product_imageview, "field 'productImageView'");
        target.buylayout_name = finder.castView((View) finder.findRequiredView(source, R.id.buylayout_name, "field 'buylayout_name'"), R.id.buylayout_name, "field 'buylayout_name'");
        target.countEditText = finder.castView((View) finder.findRequiredView(source, R.id.product_count_buy, "field 'countEditText'"), R.id.product_count_buy, "field 'countEditText'");
        // Clickable views are looked up once, and that one view serves both the field assignment
        // and the listener registration.
        View plusView = (View) finder.findRequiredView(source, R.id.plus_bt, "field 'plusBtn' and method 'onClick'");
        target.plusBtn = finder.castView(plusView, R.id.plus_bt, "field 'plusBtn'");
        // DebouncingOnClickListener ignores a click that comes too soon after the previous one;
        // doClick forwards the view so onClick can switch on its id.
        plusView.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        View subView = (View) finder.findRequiredView(source, R.id.sub_bt, "field 'subBtn' and method 'onClick'");
        target.subBtn = finder.castView(subView, R.id.sub_bt, "field 'subBtn'");
        subView.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        target.limitText = finder.castView((View) finder.findRequiredView(source, R.id.product_count_limit, "field 'limitText'"), R.id.product_count_limit, "field 'limitText'");
        View buyToCarView = (View) finder.findRequiredView(source, R.id.product_buytocar, "field 'productBuytocar' and method 'onClick'");
        target.productBuytocar = finder.castView(buyToCarView, R.id.product_buytocar, "field 'productBuytocar'");
        buyToCarView.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        View buyProductView = (View) finder.findRequiredView(source, R.id.button_right_text, "field 'buyProduct' and method 'onClick'");
        target.buyProduct = finder.castView(buyProductView, R.id.button_right_text, "field 'buyProduct'");
        buyProductView.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        View addCarView = (View) finder.findRequiredView(source, R.id.add_car_ensure, "field 'addCarEnsure' and method 'onClick'");
        target.addCarEnsure = finder.castView(addCarView, R.id.add_car_ensure, "field 'addCarEnsure'");
        addCarView.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.delete_view, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
        {
            // The delete view has no field in the fragment; only its click is wired, and it
            // reaches the delete_view case of onClick.
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target)
    {
        // Nulling the fields drops the fragment's references to the detached views. The delete
        // view needs no entry here because it was never stored.
        target.tvPrice = null;
        target.tvCount = null;
        target.productImageView = null;
        target.buylayout_name = null;
        target.countEditText = null;
        target.plusBtn = null;
        target.subBtn = null;
        target.limitText = null;
        target.productBuytocar = null;
        target.buyProduct = null;
        target.addCarEnsure = null;
    }
}
