/*
 * Sealed, so every implementer must live in this package and module.
 */
package com.fentavio.storyly.coreinternal.data.model.rule

internal interface TargetInfo {
    fun hasOnlyPresenter(): Boolean
}
