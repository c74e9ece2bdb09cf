/*
 * Shows a bottom menu whose rows come from createMenus; tapping the root area or the cancel text
 * closes it. onViewCreated wires both close handlers and then inflates one row per MenuOption into
 * the container, so a subclass supplies only the options. MenuOption pairs a title with an
 * optional click listener and is built through create and click. SimpleBottomMenuFragment takes
 * its options from a BottomMenusProducer that must be set before the view is created.
 */
package com.raltevia.eshop.vp.common.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragment;
import com.raltevia.eshop.common.tools.ArrayUtil;

import java.util.List;

/**
 * describe: 本类的作用用来从底部弹出一个供用户选择的菜单
 */
public abstract class BottomMenuFragment extends StwMvpFragment {

    @Bind(R.id.ll_root)
    LinearLayout ll_root;
    @Bind(R.id.ll_menu_container)
    LinearLayout llMenuContainer;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_bottom_menu;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });

        List<MenuOption> menuOptions = createMenus();
        // A null or empty option list leaves the container with no rows. The close handlers are
        // already set by this point.
        if(ArrayUtil.isListEmpty(menuOptions)) return;

        for (int i = 0; i < menuOptions.size(); i++) {
            llMenuContainer.addView(createSingleMenu(menuOptions.get(i)));
        }
    }

    /**
     * 根据菜单项创建单个菜单布局
     * @param menu
     * @return
     */
    private View createSingleMenu(MenuOption menu) {
        // Inflated without a parent, so the item's root layout attributes are not applied and
        // addView gives it the container's default params.
        View view = LayoutInflater.from(getHoldingActivity()).inflate(R.layout.layout_bottom_menu_item, null);
        TextView tvMenuTitle = (TextView) view.findViewById(R.id.tv_menu_title);

        tvMenuTitle.setText(menu.getTitle());

        // A row without a listener shows only its title and does nothing on tap. A listener does
        // not close the menu by itself.
        if (menu.getClickListener() != null) {
            tvMenuTitle.setOnClickListener(menu.getClickListener());
        }

        return view;
    }

    /**
     * 用以被子类继承，子类从实现该方法中获取需要添加的菜单
     * @return
     */
    protected abstract List<MenuOption> createMenus();

    public void cancel(){
        hide();
    }

    /**
     * Removes this fragment through the delegate. cancel only calls this, so a subclass can
     * override cancel without changing how outside taps close the menu.
     */
    public void hide(){
        getFragmentManagerDelegate().removeFragment();
    }

    public static class MenuOption{
        private String title;
        private View.OnClickListener clickListener;

        private MenuOption() {
        }


        private MenuOption(String title) {
            this.title = title;
        }

        public static MenuOption create(String title) {
            return new MenuOption(title);
        }

        public String getTitle() {
            return title;
        }

        /**
         * Returns the same option, so create(title).click(listener) can be chained.
         */
        public MenuOption click(View.OnClickListener listener) {
            this.clickListener = listener;
            return this;
        }

        public View.OnClickListener getClickListener() {
            return clickListener;
        }
    }

    public interface BottomMenusProducer{
        List<MenuOption> createMenus();
    }

    public static class SimpleBottomMenuFragment extends BottomMenuFragment{
        private BottomMenusProducer bottomMenusProducer;

        public void setBottomMenusProducer(BottomMenusProducer bottomMenusProducer) {
            this.bottomMenusProducer = bottomMenusProducer;
        }

        @Override
        protected List<MenuOption> createMenus() {
            // Without a producer there are no rows. onViewCreated reads this only once, so a later
            // producer has no effect on a view that already exists.
            return bottomMenusProducer != null ? bottomMenusProducer.createMenus() : null;
        }
    }
}
