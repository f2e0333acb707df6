/*
 * Shows four radio buttons for the repeat types, with the type given to newInstance checked. Their
 * order in choices() is the type numbering, so onCreateView checks a button by index and
 * onViewClicked maps a tapped button back to its type by index. A tapped choice is reported
 * through the callback, and every click, cancel included, then dismisses the dialog.
 */
package com.cysalin.timemachine.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cysalin.timemachine.R;

import java.util.Arrays;
import java.util.List;

/**
 * Repeat picker: 0 no repeat, 1 weekly, 2 monthly, 3 yearly. A choice goes to the callback and
 * closes the dialog; cancel only closes it.
 */
public class RepeatTypeDialog extends DialogFragment {

    /**
     * Bundle key for the checked type, so the type is kept in the arguments when the system
     * recreates the fragment.
     */
    private static final String ARG_REPEAT_TYPE = "repeatType";

    RadioButton mRbNoRepeat;
    RadioButton mRbPerWeek;
    RadioButton mRbPerMonth;
    RadioButton mRbPerYear;
    TextView mTvCancel;

    Unbinder unbinder;

    /**
     * Set only in newInstance and not saved in the arguments, so a fragment recreated by the
     * system has none; onViewClicked checks for null.
     */
    private RepeatTypeCallback callback;

    /**
     * repeatType is the one shown checked.
     */
    public static RepeatTypeDialog newInstance(int repeatType, RepeatTypeCallback cb) {
        RepeatTypeDialog fragment = new RepeatTypeDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_REPEAT_TYPE, repeatType);
        fragment.setArguments(args);
        fragment.callback = cb;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_repeat_type, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The type is used as a list index, so it must be 0 to 3; any other value throws
        // IndexOutOfBoundsException.
        choices().get(getArguments().getInt(ARG_REPEAT_TYPE)).setChecked(true);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView once the view is gone.
        unbinder.unbind();
    }

    /** In repeat type order, so a button's index is its type. */
    private List<RadioButton> choices() {
        return Arrays.asList(mRbNoRepeat, mRbPerWeek, mRbPerMonth, mRbPerYear);
    }

    @OnClick({R.id.id_dialog_repeat_type_rb_no_repeat, R.id.id_dialog_repeat_type_rb_per_week,
            R.id.id_dialog_repeat_type_rb_per_month, R.id.id_dialog_repeat_type_rb_per_year,
            R.id.id_dialog_repeat_type_tv_cancel})
    public void onViewClicked(View view) {
        // Cancel is not among the choices, so it gives -1.
        int type = choices().indexOf(view);
        if (type >= 0 && callback != null) {
            callback.onRepeatTypeSelected(type);
        }
        dismiss();
    }

    public interface RepeatTypeCallback {
        void onRepeatTypeSelected(int repeatType);
    }
}
