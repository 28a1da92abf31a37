/*
 * A mutable holder that pairs a tab id with a menu id, both empty by default.
 */
package com.zenlelor.localStorage.model

class GenderModel() {
    var tabId: String = ""
    var menuId: String = ""
}
