/*
 * BaseQuickAdapter inflates item_sort_dialog for each Event.Sort and calls convert. convert sets
 * the icon to a bitmap loaded from the app's assets under the sort's image name, and sets the text
 * to the sort's name.
 */
package com.cysalin.timemachine.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cysalin.timemachine.R;
import com.cysalin.timemachine.data.Event;
import com.cysalin.timemachine.support.AssetBitmapLoader;

import java.util.List;

/**
 * Rows of the time book picker in CommonDialog.showSortDialog: icon and name of each sort.
 */
public class SortDialogAdapter extends BaseQuickAdapter<Event.Sort, BaseViewHolder> {

    public SortDialogAdapter(List<Event.Sort> list) {
        super(R.layout.item_sort_dialog, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Event.Sort sort) {
        helper.setImageBitmap(R.id.item_sort_dialog_iv_icon,
                AssetBitmapLoader.loadBitmap(mContext.getAssets(), sort.getImageRes()));
        helper.setText(R.id.item_sort_dialog_tv_name, sort.getName());
    }
}
