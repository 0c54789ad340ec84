package com.TortaTix.Tem.sdk.crosspromo.codec;

/**
 * Stand-in for the ad SDK's constants. Their texts are the SDK's hidden strings, so each one
 * comes from StringDecoder like every other hidden string.
 */
public class Constants {
    public static final String successText = StringDecoder.decode("");
    public static final String failureText = StringDecoder.decode("");
    public static final String progressText = StringDecoder.decode("");

    public static final String databaseName = StringDecoder.decode("");
    public static final String tableName = StringDecoder.decode("");
    public static final String idColumn = StringDecoder.decode("");
    public static final String urlColumn = StringDecoder.decode("");
    public static final String filePathColumn = StringDecoder.decode("");
    public static final String progressColumn = StringDecoder.decode("");
    public static final String totalBytesColumn = StringDecoder.decode("");
    public static final String statusColumn = StringDecoder.decode("");
    public static final String eTagColumn = StringDecoder.decode("");
    public static final String nameColumn = StringDecoder.decode("");
    public static final String modeColumn = StringDecoder.decode("");
    public static final String tokenColumn = StringDecoder.decode("");
    public static final String createdAtColumn = StringDecoder.decode("");

    public static final String RESUME_REJECTED = StringDecoder.decode("");
    public static final String RANGE_MISMATCH = StringDecoder.decode("");
}
