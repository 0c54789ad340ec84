package com.TortaTix.Tem.device.info;

import com.TortaTix.Tem.sdk.crosspromo.codec.StringDecoder;

/**
 * Stand-in (ad SDK): the SDK's texts for the ad page; both are hidden strings.
 */
public class AppConstants {
    public static final String PROGRESS_PREFIX = StringDecoder.decode("");
    public static final String DOWNLOAD_DIR = StringDecoder.decode("");
}
