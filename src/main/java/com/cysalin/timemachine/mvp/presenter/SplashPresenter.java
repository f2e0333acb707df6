/*
 * Binds SplashView to BasePresenter and adds no state or behaviour of its own.
 */
package com.cysalin.timemachine.mvp.presenter;

import com.cysalin.timemachine.mvp.BasePresenter;
import com.cysalin.timemachine.mvp.view.SplashView;

public class SplashPresenter extends BasePresenter<SplashView> {

    public SplashPresenter() {
    }
}
