/*
 * Binds each side-menu sort row to its name and its count. The count is turned into text by
 * joining it with an empty string.
 */
package com.cysalin.timemachine.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cysalin.timemachine.R;
import com.cysalin.timemachine.bean.ItemSlidMenuSort;

import java.util.List;

public class SlidMenuSortAdapter extends BaseQuickAdapter<ItemSlidMenuSort, BaseViewHolder> {
    public SlidMenuSortAdapter(List<ItemSlidMenuSort> data) {
        super(R.layout.item_slid_menu_sort,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemSlidMenuSort item) {
        helper.setText(R.id.id_item_slid_sort_tv_name,item.getName());
        // The join matters because setText with an int argument would be read as a string resource
        // id.
        helper.setText(R.id.id_item_slid_sort_tv_count,item.getCount()+"");
    }
}
