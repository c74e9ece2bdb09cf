/*
 * Binds the fragment's layout views into its fields and wires its click handlers, in the shape
 * ButterKnife expects from a ViewBinder. bind looks up each view by resource id under source
 * through the Finder, casts it to the field's type and stores it on the target. It then attaches
 * debounced click listeners that forward to the fragment's handler methods. unbind sets the
 * fifteen view fields back to null. The two methods share only the target's fields, so bind must
 * run before fragment code reads them. After unbind those fields are null again, while the
 * listeners stay attached to the views.
 */
package com.raltevia.eshop.vp.microshop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;
import com.raltevia.eshop.ui.MyGridView;
import com.raltevia.eshop.ui.stw.StwTabCountView;
import com.raltevia.eshop.ui.stw.StwTextView;

/**
 * The type parameter lets one binder serve MicroShopManagerFragment or a subclass. It writes the
 * fields and calls the methods directly, which works because they have package access and the
 * binder sits in the same package.
 */
public class MicroShopManagerFragment$$ViewBinder<T extends MicroShopManagerFragment> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        // One local is reused for every lookup that is followed by a listener; each listener
        // captures the final target, not this variable.
        View view;
        // The head image is looked up once and used twice, stored in its field and given a click
        // listener. That is why the description names both uses, so a missing-view error reports
        // both.
        view = finder.findRequiredView(source, R.id.micro_shop_head_image, "field 'micro_shop_head_image' and method 'goToOrderNumber'");
        target.micro_shop_head_image = finder.castView(view, R.id.micro_shop_head_image, "field 'micro_shop_head_image'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so rapid taps run doClick once. v is the clicked view, which lets a shared
        // handler switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // goToOrderNumber branches on v's id, and for the head image it takes the
                // account-settings path rather than the order-list path.
                target.goToOrderNumber(v);
            }
        });
        // Each field binding is a find followed by a cast. castView throws, quoting the
        // description, if the view's class does not fit the field's declared type; for example
        // micro_shop_gv must be a MyGridView.
        target.micro_shop_nickname = finder.castView(finder.findRequiredView(source, R.id.micro_shop_nickname, "field 'micro_shop_nickname'"), R.id.micro_shop_nickname, "field 'micro_shop_nickname'");
        target.micro_shop_rank = finder.castView(finder.findRequiredView(source, R.id.micro_shop_rank, "field 'micro_shop_rank'"), R.id.micro_shop_rank, "field 'micro_shop_rank'");
        target.micro_shop_product_total = finder.castView(finder.findRequiredView(source, R.id.micro_shop_product_total, "field 'micro_shop_product_total'"), R.id.micro_shop_product_total, "field 'micro_shop_product_total'");
        target.micro_shop_history_money = finder.castView(finder.findRequiredView(source, R.id.micro_shop_history_money, "field 'micro_shop_history_money'"), R.id.micro_shop_history_money, "field 'micro_shop_history_money'");
        target.micro_shop_today_income = finder.castView(finder.findRequiredView(source, R.id.micro_shop_today_income, "field 'micro_shop_today_income'"), R.id.micro_shop_today_income, "field 'micro_shop_today_income'");
        target.micro_shop_today_order_number = finder.castView(finder.findRequiredView(source, R.id.micro_shop_today_order_number, "field 'micro_shop_today_order_number'"), R.id.micro_shop_today_order_number, "field 'micro_shop_today_order_number'");
        target.micro_shop_month_income_num = finder.castView(finder.findRequiredView(source, R.id.micro_shop_month_income_num, "field 'micro_shop_month_income_num'"), R.id.micro_shop_month_income_num, "field 'micro_shop_month_income_num'");
        target.micro_shop_visitor_num = finder.castView(finder.findRequiredView(source, R.id.micro_shop_visitor_num, "field 'micro_shop_visitor_num'"), R.id.micro_shop_visitor_num, "field 'micro_shop_visitor_num'");
        target.micro_shop_team_num = finder.castView(finder.findRequiredView(source, R.id.micro_shop_team_num, "field 'micro_shop_team_num'"), R.id.micro_shop_team_num, "field 'micro_shop_team_num'");
        target.micro_shop_gv = finder.castView(finder.findRequiredView(source, R.id.micro_shop_gv, "field 'micro_shop_gv'"), R.id.micro_shop_gv, "field 'micro_shop_gv'");
        target.micro_shop_need_process = finder.castView(finder.findRequiredView(source, R.id.micro_shop_need_process, "field 'micro_shop_need_process'"), R.id.micro_shop_need_process, "field 'micro_shop_need_process'");
        // Field name and id differ here: stwTabCountView is bound to R.id.stw_collage_view, so
        // renaming either side means changing this line and the fragment's @Bind together.
        target.stwTabCountView = finder.castView(finder.findRequiredView(source, R.id.stw_collage_view, "field 'stwTabCountView'"), R.id.stw_collage_view, "field 'stwTabCountView'");
        target.tv_number_wait_send = finder.castView(finder.findRequiredView(source, R.id.tv_number_wait_send, "field 'tv_number_wait_send'"), R.id.tv_number_wait_send, "field 'tv_number_wait_send'");
        target.tv_number_wait_receive = finder.castView(finder.findRequiredView(source, R.id.tv_number_wait_receive, "field 'tv_number_wait_receive'"), R.id.tv_number_wait_receive, "field 'tv_number_wait_receive'");
        // From here on the views are click-only. Each lookup result is used to attach a listener
        // and is never stored on the target, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.micro_shop_today_order_number_layout, "method 'goToOrderNumber'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.goToOrderNumber(v);
            }
        });
        view = finder.findRequiredView(source, R.id.micro_shop_month_income_layout, "method 'goToMonthIncome'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.goToMonthIncome(v);
            }
        });
        // goToFans takes no parameter, so the clicked view is not passed through.
        view = finder.findRequiredView(source, R.id.micro_shop_team_layout, "method 'goToFans'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.goToFans();
            }
        });
        view = finder.findRequiredView(source, R.id.micro_shop_visitor_layout, "method 'goToVisiterNum'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.goToVisiterNum(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_qrcode, "method 'onQrcode'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onQrcode();
            }
        });
        view = finder.findRequiredView(source, R.id.income_layout, "method 'goToIncome'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.goToIncome(v);
            }
        });
        // Five views all call onClick, which tells them apart by v.getId(). A new id added here
        // also needs a matching case there, or its click does nothing.
        view = finder.findRequiredView(source, R.id.micro_shop_sell_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.micro_shop_sell_1, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.micro_shop_sell_2, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.micro_shop_sell_3, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.micro_shop_sell_4, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
    }

    /**
     * Nulls exactly the fields assigned in bind, dropping the fragment's references to its views.
     * The listeners set in bind are not removed, and their captured target stays reachable for as
     * long as those views are.
     */
    @Override
    public void unbind(T target)
    {
        target.micro_shop_head_image = null;
        target.micro_shop_nickname = null;
        target.micro_shop_rank = null;
        target.micro_shop_product_total = null;
        target.micro_shop_history_money = null;
        target.micro_shop_today_income = null;
        target.micro_shop_today_order_number = null;
        target.micro_shop_month_income_num = null;
        target.micro_shop_visitor_num = null;
        target.micro_shop_team_num = null;
        target.micro_shop_gv = null;
        target.micro_shop_need_process = null;
        target.stwTabCountView = null;
        target.tv_number_wait_send = null;
        target.tv_number_wait_receive = null;
    }
}
