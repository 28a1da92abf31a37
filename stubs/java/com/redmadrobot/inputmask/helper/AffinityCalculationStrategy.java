// Stand-in for the input-mask library's AffinityCalculationStrategy (com.redmadrobot:input-mask-android, not served
// by Maven Central): the one constant the app passes; this stand-in keeps a single mask, so it only names the choice.
package com.redmadrobot.inputmask.helper;

public enum AffinityCalculationStrategy {
    PREFIX
}
