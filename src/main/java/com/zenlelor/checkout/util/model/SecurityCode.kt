/*
 * Describes a card security code by its display name and digit count, with companion factories for
 * the known variants. Each call returns a new data instance compared by name and length.
 */
package com.zenlelor.checkout.util.model

data class SecurityCode(
    val name: String,
    val length: Int,
) {
    companion object {
        fun cvv(): SecurityCode {
            return SecurityCode(name = "CVV", length = 3)
        }

        fun cvc(): SecurityCode {
            return SecurityCode(name = "CVC", length = 3)
        }

        /**
         * cid3 and cid4 share the name CID, so only length, 3 versus 4, tells them apart.
         */
        fun cid3(): SecurityCode {
            return SecurityCode(name = "CID", length = 3)
        }

        fun cid4(): SecurityCode {
            return SecurityCode(name = "CID", length = 4)
        }

        fun cvn(): SecurityCode {
            return SecurityCode(name = "CVN", length = 3)
        }

        fun cve(): SecurityCode {
            return SecurityCode(name = "CVE", length = 3)
        }

        fun cvp2(): SecurityCode {
            return SecurityCode(name = "CVP2", length = 3)
        }
    }
}
