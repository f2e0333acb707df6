/*
 * Lists sorts after a leading "add" row. The adapter reports one more item than the list holds,
 * gives position 0 view type 1 and every later position type 2, and shifts positions down by one
 * when it reads the list. onCreateViewHolder inflates a different layout for each type, and
 * onBindViewHolder fills only the book rows. Any row, the add row included, reports taps to the
 * registered listener with its adapter position, and callers map that position back to a sort with
 * getSort.
 */
package com.cysalin.timemachine.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalin.timemachine.R;
import com.cysalin.timemachine.data.DataManagerProvider;
import com.cysalin.timemachine.data.Event;
import com.cysalin.timemachine.data.EventDataSource;
import com.cysalin.timemachine.support.AssetBitmapLoader;

import java.util.List;

public class BookListAdapter extends RecyclerView.Adapter<BookListAdapter.AddViewHolder> {

    private List<Event.Sort> sorts;
    private Context context;
    private OnItemClickListener listener;

    protected EventDataSource repository = DataManagerProvider.getInstance();

    public BookListAdapter(Context context,List<Event.Sort> mList) {
        this.context = context;
        this.sorts = mList;
    }


    @Override
    public void onBindViewHolder(@NonNull BookListAdapter.AddViewHolder holder, final int position) {
        // Type 2 rows were created as BookViewHolder in onCreateViewHolder, which is what makes
        // the cast below hold. The add row needs no data.
        int viewType = getItemViewType(position);
        Event.Sort sort = getSort(position);
        switch (viewType) {
            case 2:
                bindBookView((BookViewHolder) holder, sort);
                break;
            default:
                Log.e("-main-", "我进来了了");
                break;
        }

        // The click handler is attached only when a listener is already set at bind time. Rows
        // bound before setListener have no handler until they are bound again. The position passed
        // counts the add row, so position 1 is the first sort.
        if(listener!=null){
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, position);
                }
            });
        }

    }


    @Override
    @NonNull
    public AddViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType returns only 1 or 2, so each call takes one of the two branches below.
        AddViewHolder holder;
        View convertView;
        if (viewType == 1) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recyclerview_add, null);
            holder = new AddViewHolder(convertView);
            return holder;
        } else if (viewType == 2) {
            convertView = LayoutInflater.from(context).inflate(R.layout.matter_book_item_grid, null);
            holder = new BookViewHolder(convertView);
            return holder;
        }
        return null;
    }

    /**
     * Set this before the list is shown so that every bound row gets the click handler.
     */
    public void setListener(OnItemClickListener l){
        this.listener = l;
    }

    @Override
    public int getItemCount() {
        // With no list there are no rows at all, not even the add row. Three sorts give four rows.
        if(sorts==null){
            return 0;
        }else{
            return sorts.size()+1;
        }
    }

    // Position 0 is the "add" item, the books follow it
    @Override
    public int getItemViewType(int position) {
        if(position==0){
            return 1;
        }
        return 2;
    }

    /**
     * Returns null for the add row and otherwise the sort one place earlier. For example, position
     * 2 reads sorts.get(1).
     */
    public Event.Sort getSort(int position){
        if(position==0){
            return null;
        }
        return sorts.get(position-1);
    }

    public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }

    /**
     * Holds the clickable container that both row types share. Its id must exist in both layouts,
     * because BookViewHolder reuses this lookup.
     */
    class AddViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;
        AddViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.srl_item);
        }
    }

    /**
     * Adds the image and name views of a book row on top of the shared container.
     */
    class BookViewHolder extends AddViewHolder {
        ImageView image;

        TextView name;

        BookViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.book_image);
            name = itemView.findViewById(R.id.book_name);
        }
    }


    private void bindBookView(final BookViewHolder holder, Event.Sort sort) {
        // An empty image name clears the recycled image.
        if(!TextUtils.isEmpty(sort.getImageBackRes())) {
            Log.e("-main-",sort.getImageBackRes());
            holder.image.setImageBitmap(AssetBitmapLoader.loadBitmap(context.getResources().getAssets(), sort.getImageBackRes()));
        } else {
            holder.image.setImageBitmap(null);
        }
        holder.name.setText(sort.getName());
    }


}
