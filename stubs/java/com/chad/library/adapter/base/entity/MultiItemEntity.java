// A small working replacement for BaseRecyclerViewAdapterHelper (com.chad.library), written for this app's callers.
package com.chad.library.adapter.base.entity;

/**
 * An item that says which of the adapter's item types (layouts) it is shown with.
 */
public interface MultiItemEntity {
    int getItemType();
}
