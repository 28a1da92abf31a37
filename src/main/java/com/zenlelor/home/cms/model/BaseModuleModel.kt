/*
 * Common base for CMS modules, carrying display order, CMS parameters, promotion tracking fields
 * and a module id.
 */
package com.zenlelor.home.cms.model

import com.zenlelor.network.cms.responseModel.CmsModuleParameterModel

/**
 * Properties are open vars so that subclasses can redeclare them as their own constructor
 * parameters.
 */
open class BaseModuleModel (
    open var displayOrder: Int? = null,
    open var parameters: List<CmsModuleParameterModel>? = null,
    open var promotionId: String? = null,
    open var promotionName: String? = null,
    open var creativeName: String? = null,
    open var moduleId: String = ""
)
