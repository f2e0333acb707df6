package com.cysalin.timemachine.mvp.view

import com.cysalin.timemachine.data.Event

/**
 * Shows the stored sorts that SortListPresenter loads.
 */
@JvmSuppressWildcards
interface BookManagerView {
    fun showSorts(sorts: List<Event.Sort>)
}
