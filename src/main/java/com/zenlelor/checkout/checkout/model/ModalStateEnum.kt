/*
 * Two-state flag saying whether a modal is open or closed.
 */
package com.zenlelor.checkout.checkout.model

enum class ModalStateEnum {
    OPEN,
    CLOSE
}
