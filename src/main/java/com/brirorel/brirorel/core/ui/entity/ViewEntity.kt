package com.brirorel.brirorel.core.ui.entity

/**
 * Base of every item a list component shows; each list declares its own ItemEntity data class
 * on top of it.
 */
abstract class ViewEntity
