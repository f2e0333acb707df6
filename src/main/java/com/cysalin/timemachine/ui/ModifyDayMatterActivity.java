package com.cysalin.timemachine.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.cysalin.timemachine.R;
import com.cysalin.timemachine.ui.dialog.SortDialog;

/**
 * Saves or deletes the event opened from the events tab's top card. It is the form of
 * EditDayMatterActivity under a toolbar; its time book row offers the three default books.
 */
public class ModifyDayMatterActivity extends EditDayMatterActivity implements SortDialog.SortCallback {

    Toolbar mToolbar;

    public static void start(Context context, int eventId) {
        Intent intent = new Intent(context, ModifyDayMatterActivity.class);
        intent.putExtra(EXTRA_EVENT_ID, eventId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_day_matter;
    }

    @Override
    protected boolean isEditMode() {
        return true;
    }

    @Override
    protected void initHeader() {
        setupToolbarTitleRes(mToolbar, R.string.event_title_modify);
        // This screen's binding leaves the date text out; the shared form layout has it.
        mTvDateTime = findViewById(R.id.id_input_tv_date_selector);
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_input_tv_sort:
                SortDialog.newInstance(this).show(getSupportFragmentManager(), "sort");
                break;
            case R.id.id_modify_day_matter_btn_save:
                saveEvent();
                break;
            case R.id.id_modify_day_matter_btn_delete:
                confirmDelete();
                break;
            default:
                super.onViewClicked(view);
                break;
        }
    }

    @Override
    public void onCancel(DialogFragment dialog) {
        dialog.dismiss();
    }

    @Override
    public void onSortSelected(DialogFragment dialog, String sortName, int sortId) {
        showSort(sortId, sortName);
        dialog.dismiss();
    }
}
