package unnamed

/**
 * Landing page entry for the corporate sales form; the form shows only when
 * [loadCorporateSales] is true.
 */
data class CorporateSalesModel(
    val loadCorporateSales: Boolean? = null,
)
