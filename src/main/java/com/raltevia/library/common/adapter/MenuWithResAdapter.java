/*
 * Grid menu adapter for items that expose an id, an icon resource and a label. The abstract base
 * fixes the row layout and leaves binding to subclasses, while the nested simple adapter fills the
 * text and icon views from each item.
 */
package com.raltevia.library.common.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltevia.eshop.R;

/**
 * 图标 + 文字的菜单适配器（GridView 菜单）
 */
public abstract class MenuWithResAdapter extends SimpleViewHolderAdapter<MenuWithResAdapter.IMenuItem> {

  public MenuWithResAdapter(Context context) {
    super(context);
  }

  /**
   * 默认条目布局：图标 iv_menu，文字 tv_menu
   */
  @Override public int getItemLayoutRes(ViewGroup parent, int viewType) {
    return R.layout.item_menu_with_res;
  }

  /**
   * Contract for a menu entry; getItemIcon is passed to setImageResource, so it must be a drawable
   * resource id.
   */
  public interface IMenuItem {
    int getId();

    int getItemIcon();

    String getItemText();
  }

  /**
   * Immutable IMenuItem built from fixed values; createItem is a static shortcut for the
   * constructor.
   */
  public static class SimpleMenuItem implements IMenuItem {
    private final int id;
    private final int itemIcon;
    private final String itemText;

    public SimpleMenuItem(int id, int itemIcon, String itemText) {
      this.id = id;
      this.itemIcon = itemIcon;
      this.itemText = itemText;
    }

    public static SimpleMenuItem createItem(int id, int itemIcon, String itemText) {
      return new SimpleMenuItem(id, itemIcon, itemText);
    }

    @Override public int getId() {
      return id;
    }

    @Override public int getItemIcon() {
      return itemIcon;
    }

    @Override public String getItemText() {
      return itemText;
    }
  }

  /**
   * 使用默认布局显示图标和文字
   */
  public static class SimpleMenuWithResAdapter extends MenuWithResAdapter {

    public SimpleMenuWithResAdapter(Context context) {
      super(context);
    }

    @Override public void onBindViewHolder(SimpleViewHolder holder, int position) {
      // Views come from the holder cache, so repeated binds of a recycled row skip findViewById.
      IMenuItem item = getItem(position);
      holder.getView(TextView.class, R.id.tv_menu).setText(item.getItemText());
      holder.getView(ImageView.class, R.id.iv_menu).setImageResource(item.getItemIcon());
    }
  }
}
