/*
 * Shows each sort in a grid cell as its cover image from the assets and its bare name, with no
 * event count. Binding a cell needs nothing beyond the sort item itself.
 */
package com.cysalin.timemachine.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cysalin.timemachine.R;
import com.cysalin.timemachine.data.DataManagerProvider;
import com.cysalin.timemachine.data.Event;
import com.cysalin.timemachine.data.EventDataSource;
import com.cysalin.timemachine.support.AssetBitmapLoader;

import java.util.List;

public class BookGridAdapter extends BaseQuickAdapter<Event.Sort, BaseViewHolder> {

    protected EventDataSource repository = DataManagerProvider.getInstance();


    public BookGridAdapter(Context context, List<Event.Sort> data) {
        super(R.layout.matter_book_item_grid,data);
        // mContext is the context field inherited from the base adapter. convert reads it to reach
        // the asset manager, so it must be set before any item is bound.
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, Event.Sort item) {
        // With no image name the image is cleared, so a recycled view drops its last item's bitmap.
        if(!TextUtils.isEmpty(item.getImageBackRes())) {
            helper.setImageBitmap(R.id.book_image, AssetBitmapLoader.loadBitmap(mContext.getResources().getAssets(), item.getImageBackRes()));
        } else {
            helper.setImageBitmap(R.id.book_image, null);
        }
        // The name is set on every bind, so a recycled cell always shows its current sort.
        helper.setText(R.id.book_name,item.getName());
    }


}
