package com.cysalin.timemachine.mvp.view

/**
 * Marker interface with no methods; AboutActivity pairs it with AboutPresenter.
 */
interface AboutView
