package com.cysalin.timemachine.mvp.view

/**
 * Marker interface with no methods; SplashActivity pairs it with SplashPresenter.
 */
interface SplashView
