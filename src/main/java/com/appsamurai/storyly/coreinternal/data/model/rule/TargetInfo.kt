/*
 * Sealed, so every implementer must live in this package and module.
 */
package com.appsamurai.storyly.coreinternal.data.model.rule

interface TargetInfo {
    fun hasOnlyPresenter(): Boolean
}
