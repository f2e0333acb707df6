/*
 * Shows a grid of type icons read from the assets folder "book_icon". The select mark appears on
 * the cell whose position equals the selected position and is hidden on every other cell.
 */
package com.cysalin.timemachine.ui.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cysalin.timemachine.R;
import com.cysalin.timemachine.support.AssetBitmapLoader;

import java.util.List;

public class TypeImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private List<String> list;

    private Context context;

    private int selectedPosition;

    public TypeImageAdapter(Context context, List<String> mList) {
        super(R.layout.item_type_image,mList);
        this.context = context;
        this.list = mList;
    }

    @Override
    protected void convert(BaseViewHolder helper, String icon) {
        helper.setImageBitmap(R.id.iv_type, AssetBitmapLoader.loadBitmap(context.getResources().getAssets(), "book_icon/" + icon));

        // indexOf returns the first match, so duplicate names share one position. selectedPosition
        // starts at 0, which marks the first icon until the caller changes it.
        if(selectedPosition == list.indexOf(icon)){
            helper.getView(R.id.iv_select).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.iv_select).setVisibility(View.GONE);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
