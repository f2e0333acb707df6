/*
 * Shows a sort picker dialog with three choices and a cancel button. It reports the choice through
 * SortCallback with the sort's display name and a fixed id. The callback comes from newInstance
 * or, if none was given, from the host context in onAttach. ButterKnife binds the click handler
 * when the view is created and releases it when the view is destroyed. The dialog does not close
 * itself; the callback receives it so the caller can dismiss it.
 */
package com.cysalin.timemachine.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cysalin.timemachine.R;

public class SortDialog extends DialogFragment {


    /**
     * Each dialog keeps its own callback; a dialog recreated with its host takes the new host.
     */
    private SortCallback listener;

    /**
     * Set in onCreateView and released in onDestroyView, once for each view.
     */
    Unbinder unbinder;


    public static SortDialog newInstance(SortCallback cb) {
        SortDialog fragment = new SortDialog();
        fragment.setCancelable(true);
        fragment.listener = cb;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A callback given to newInstance takes priority. The host is used only when none was
        // given and the host implements the interface.
        if (listener == null && context instanceof SortCallback) {
            listener = (SortCallback) context;
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sort, container, false);
        // bind wires the four clickable views to onViewClicked and returns the handle needed to
        // undo that.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }



    @OnClick({R.id.id_dialog_sort_rb_life, R.id.id_dialog_sort_rb_memory_day, R.id.id_dialog_sort_rb_work, R.id.id_dialog_sort_tv_cancel})
    public void onViewClicked(View view) {
        // The ids map to fixed sort ids: life is 1, work is 2 and memory day is 3. Every branch
        // checks the listener, so a dialog without one ignores taps.
        switch (view.getId()) {
            case R.id.id_dialog_sort_rb_life:
                if(listener != null){
                    listener.onSortSelected(this,getString(R.string.sort_life),1);
                }
                break;
            case R.id.id_dialog_sort_rb_memory_day:
                if(listener != null){
                    listener.onSortSelected(this,getString(R.string.sort_memory_day),3);
                }
                break;
            case R.id.id_dialog_sort_rb_work:
                if(listener != null){
                    listener.onSortSelected(this,getString(R.string.sort_work),2);
                }
                break;
            case R.id.id_dialog_sort_tv_cancel:
                if(listener != null){
                    listener.onCancel(this);
                }
                break;
        }
    }

    /**
     * Implemented by whoever opens the dialog. onSortSelected passes the display name from
     * resources along with the id.
     */
    public interface SortCallback{
        void onCancel(DialogFragment dialog);
        void onSortSelected(DialogFragment dialog, String sortName,int sortId);
    }
}
