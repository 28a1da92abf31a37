/*
 * Names the three ways an image can be typed: default, SVG or plain.
 */
package com.zenlelor.enums

enum class ImageTypeEnum {
    Default,
    SVG,
    PLAIN
}
