/*
 * Shows a grid of cover images read from the assets folder "book_bg_icon". The cell whose list
 * position equals the selected position gets a highlighted background, and every other cell gets
 * white. The setter does not refresh the adapter, so the caller must do that for a new selection
 * to show.
 */
package com.cysalin.timemachine.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cysalin.timemachine.R;
import com.cysalin.timemachine.support.AssetBitmapLoader;

import java.util.List;

public class CoverAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private List<String> list;

    private Context context;

    private int selectedPosition;

    public CoverAdapter(Context context, List<String> mList) {
        super(R.layout.item_type_cover,mList);
        this.context = context;
        this.list = mList;
    }

    @Override
    protected void convert(BaseViewHolder helper, String icon) {
        helper.setImageBitmap(R.id.iv_type, AssetBitmapLoader.loadBitmap(context.getResources().getAssets(), "book_bg_icon/" + icon));

        // The position is found with indexOf, so a name that appears twice is compared by its
        // first index. With names [a, b, a] and selection 0, both "a" cells are highlighted.
        if(selectedPosition == list.indexOf(icon)){
            helper.setBackgroundRes(R.id.cover_container,R.drawable.cover_select_back);
        }else{
            // Setting white explicitly resets a recycled cell that was highlighted before.
            helper.setBackgroundRes(R.id.cover_container,R.color.white);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
