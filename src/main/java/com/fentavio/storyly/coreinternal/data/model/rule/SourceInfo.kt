/*
 * Marker type for typed source details; it declares no members.
 */
package com.fentavio.storyly.coreinternal.data.model.rule

interface SourceInfo
