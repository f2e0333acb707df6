/*
 * Lists sorts with their icon image from the assets and their name. Only the row whose sort id
 * equals the selected id shows a check mark. The selection is kept by id rather than by position,
 * so it stays on the same sort if the list order changes. The caller must refresh the adapter
 * after changing it.
 */
package com.cysalin.timemachine.ui.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cysalin.timemachine.R;
import com.cysalin.timemachine.data.Event;
import com.cysalin.timemachine.support.AssetBitmapLoader;

import java.util.List;

public class SortSelectAdapter extends BaseQuickAdapter<Event.Sort, BaseViewHolder> {

    private List<Event.Sort> list;

    private Context context;

    /**
     * Defaults to 0, so no row is marked unless some sort has id 0.
     */
    private int selectedSortId;

    public SortSelectAdapter(Context context, List<Event.Sort> mList) {
        super(R.layout.item_manager_book,mList);
        this.context = context;
        this.list = mList;
    }

    @Override
    protected void convert(BaseViewHolder helper, Event.Sort sort) {
        helper.setImageBitmap(R.id.iv_type, AssetBitmapLoader.loadBitmap(context.getResources().getAssets(), sort.getImageRes()));
        helper.setText(R.id.sort_tv_name,sort.getName());
        if(selectedSortId == sort.getId()){
            // Both branches set visibility, so a recycled row never keeps another row's mark.
            helper.getView(R.id.iv_select).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.iv_select).setVisibility(View.GONE);
        }
    }

    public int getSelectedSortId() {
        return selectedSortId;
    }

    public void setSelectedSortId(int selectedSortId) {
        this.selectedSortId = selectedSortId;
    }
}
