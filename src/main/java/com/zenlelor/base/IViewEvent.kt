/*
 * Marker type that bounds the events a BaseViewModel accepts and emits.
 */
package com.zenlelor.base

interface IViewEvent
