/*
 * Text from the service marks line breaks as <br> tags or escaped "\n"; this turns them into real
 * line breaks.
 */
package com.zenlelor.utility

fun String.formatTextWithLineBreaks(): String =
    replace(Regex("<br\\s*/?>", RegexOption.IGNORE_CASE), "\n").replace("\\n", "\n")
