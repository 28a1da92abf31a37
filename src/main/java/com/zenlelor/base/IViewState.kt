/*
 * Marker type that bounds the state a BaseViewModel holds and exposes.
 */
package com.zenlelor.base

interface IViewState
