/*
 * Tells image media apart from video media; declaration order fixes each ordinal.
 */
package com.zenlelor.model

enum class MediaTypeEnum {
    IMAGE,
    VIDEO
}
