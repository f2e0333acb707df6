/*
 * Fragment version of the activity base: the presenter is created and given this fragment as its
 * view in onCreateView, and released in onDestroyView, so it lives as long as the fragment's view,
 * not the fragment itself. The toolbar helpers set a title and then call the onToolbarReady hook,
 * which does nothing by default.
 */
package com.cysalin.timemachine.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment<V, T extends BasePresenter<V>> extends Fragment {
    protected T presenter;
    protected Activity hostActivity;

    protected void setupToolbarTitleRes(Toolbar toolbar, int titleRes) {
        toolbar.setTitle(titleRes);
        onToolbarReady(toolbar);
    }

    protected void setupToolbarTitle(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        onToolbarReady(toolbar);
    }

    /**
     * Empty by default; subclasses override it to finish toolbar setup once the title is set.
     */
    protected void onToolbarReady(Toolbar toolbar) {
    }

    protected void showToastRes(int text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    protected abstract T createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new presenter is built each time the view is recreated, for example when the fragment
        // comes back from the back stack.
        presenter = createPresenter();
        presenter.attachView((V) this);
        // Stored here so subclasses can use the host activity without calling getActivity again.
        hostActivity = getActivity();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();

        super.onDestroyView();
    }

}
