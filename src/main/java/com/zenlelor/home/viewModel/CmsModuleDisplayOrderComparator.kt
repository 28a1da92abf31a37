/*
 * Orders CMS response modules by ascending displayOrder; compareValues places modules with a null
 * order first.
 */
package com.zenlelor.home.viewModel

import com.zenlelor.network.cms.responseModel.CmsModuleModel

import kotlin.comparisons.compareValues

class CmsModuleDisplayOrderComparator<T> : Comparator<CmsModuleModel> {
    override fun compare(a: CmsModuleModel, b: CmsModuleModel): Int = 
        compareValues(a.displayOrder, b.displayOrder)
}
