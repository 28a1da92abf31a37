/*
 * The kind of a message modal, which picks its icon and colours.
 */
package com.zenlelor.components.dialog

enum class DialogType {
    SUCCESS_DIALOG
}
