package com.cysalin.timemachine.mvp.view

/**
 * Marker interface with no methods; SelectSortActivity pairs it with SelectSortPresenter.
 */
interface SelectSortView
