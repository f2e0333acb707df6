package com.cysalin.timemachine.mvp.view

/**
 * Marker interface with no methods; ShareEventActivity pairs it with ShareEventPresenter.
 */
interface ShareEventView
