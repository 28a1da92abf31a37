/*
 * Orders mapped home modules by ascending displayOrder; compareValues sorts a null order before
 * any number.
 */
package com.zenlelor.home.viewModel

import com.zenlelor.home.cms.model.BaseModuleModel

import kotlin.comparisons.compareValues

class BaseModuleDisplayOrderComparator<T> : Comparator<BaseModuleModel> {
    override fun compare(a: BaseModuleModel, b: BaseModuleModel): Int = compareValues(a.displayOrder, b.displayOrder)
}
