/*
 * Marker type for typed source details; it declares no members.
 */
package com.appsamurai.storyly.coreinternal.data.model.rule

interface SourceInfo
