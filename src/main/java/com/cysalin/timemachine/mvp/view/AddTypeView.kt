package com.cysalin.timemachine.mvp.view

/**
 * Marker interface with no methods; AddTypeActivity pairs it with SortPresenter.
 */
interface AddTypeView
