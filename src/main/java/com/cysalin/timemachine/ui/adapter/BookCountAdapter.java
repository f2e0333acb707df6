/*
 * Fills a grid of sorts. Each cell shows the sort's cover image, read from the app's assets, and
 * the sort's name followed by its event count in parentheses. The count comes from the shared
 * event repository through a callback, and every bind of a cell starts a fresh lookup. The
 * selected position is kept for callers through the getter and setter, and it does not change how
 * a cell is drawn.
 */
package com.cysalin.timemachine.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cysalin.timemachine.R;
import com.cysalin.timemachine.data.DataManagerProvider;
import com.cysalin.timemachine.data.Event;
import com.cysalin.timemachine.data.EventDataSource;
import com.cysalin.timemachine.data.ResponseCallback;
import com.cysalin.timemachine.support.AssetBitmapLoader;

import java.util.List;

public class BookCountAdapter extends BaseQuickAdapter<Event.Sort, BaseViewHolder> {

    /**
     * The repository is taken from the provider once for each adapter instance.
     */
    protected EventDataSource repository = DataManagerProvider.getInstance();

    private List<Event.Sort> list;

    private Context context;

    private int selectedPosition;

    public BookCountAdapter(Context context, List<Event.Sort> mList) {
        super(R.layout.matter_book_item_grid,mList);
        this.context = context;
        this.list = mList;
    }

    @Override
    protected void convert(BaseViewHolder helper, Event.Sort sort) {
        // The image path is the sort's back-image name as given, relative to the root of the
        // assets.
        helper.setImageBitmap(R.id.book_image, AssetBitmapLoader.loadBitmap(context.getResources().getAssets(), sort.getImageBackRes()));
        // The name shows the number of events in this sort once they are loaded
        repository.loadEventsBySort(sort.getId(), new ResponseCallback<List<Event>>() {
            @Override
            public void onError(String msg) {
                // A failed lookup shows a zero count, so a sort named "Work" reads "Work(0)".
                helper.setText(R.id.book_name,sort.getName() + "(0)");
            }

            @Override
            public void onSuccess(List<Event> data) {
                // A sort with four events reads "Work(4)". A null list is shown the same way as an
                // empty one, as "(0)".
                if(data!=null){
                    helper.setText(R.id.book_name,sort.getName() + "(" + data.size() + ")");
                }else{
                    helper.setText(R.id.book_name,sort.getName() + "(0)");
                }
            }
        });

    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
