package com.cysalin.timemachine.mvp.view

/**
 * Marker interface with no methods; UserAgreeActivity pairs it with UserAgreePresenter.
 */
interface UserAgreeView
