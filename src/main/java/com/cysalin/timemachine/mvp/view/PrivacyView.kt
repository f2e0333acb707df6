package com.cysalin.timemachine.mvp.view

/**
 * Marker interface with no methods; PrivacyActivity pairs it with PrivacyPresenter.
 */
interface PrivacyView
