package com.raltevia.eshop.base.basequick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Registers each layout id in {@code ids} as the item type equal to its array index.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class WxBaseMutltiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {

    // ids must not be null. Each entity's getItemType() must return an index into ids; for ids {a,
    // b}, type 0 inflates a and type 1 inflates b.
    public WxBaseMutltiItemQuickAdapter(int[] ids, List<T> data) {
        super(data);
        for (int i = 0; i < ids.length; i++) {
            addItemType(i, ids[i]);
        }
    }
}
