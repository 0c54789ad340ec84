package com.TortaTix.Tem.sdk.crosspromo.codec;

/**
 * Stand-in for the ad SDK's string decoder, which is not part of this project. The SDK's own
 * strings stay hidden: decode hands its argument back unchanged.
 */
public class StringDecoder {

    public static String decode(String s) {
        return s;
    }
}
