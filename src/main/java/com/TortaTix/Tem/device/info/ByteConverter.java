/*
 * Converts between Java integer types and big-endian byte arrays, masking every shifted byte so
 * that the sign of a negative byte cannot spread into the higher bits.
 */
package com.TortaTix.Tem.device.info;

public class ByteConverter {
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    // big-endian; unsupported lengths yield 0
    protected static long bytesToLong(byte[] bytes) {
        long value;
        // Only lengths 1, 2, 4 and 8 are decoded, and an empty array also falls to the default of
        // 0.
        switch (bytes.length) {
            case 1:
                // Masking with 255 reads the byte as unsigned, so a byte of -1 gives 255 rather
                // than -1.
                value = bytes[0] & 255;
                break;
            case 2:
                value = bytesToShort(bytes);
                break;
            case 4:
                // The int result is sign-extended when widened, so a 4-byte array whose first byte
                // has its top bit set gives a negative long, unlike the 1- and 2-byte cases.
                value = bytesToInt(bytes);
                break;
            case 8:
                // Each byte is widened to long, shifted to its lane and masked to that lane, so
                // {0,0,0,0,0,0,1,2} gives 258.
                value = ((((long) bytes[0]) << 56) & -72057594037927936L) | ((((long) bytes[1]) << 48) & 71776119061217280L) | ((((long) bytes[2]) << 40) & 280375465082880L) | ((((long) bytes[3]) << 32) & 1095216660480L) | ((((long) bytes[4]) << 24) & 4278190080L) | ((((long) bytes[5]) << 16) & 16711680L) | ((((long) bytes[6]) << 8) & 65280L) | (bytes[7] & 255);
                break;
            default:
                return 0;
        }
        return value;
    }

    protected static byte[] intToBytes(int i) {
        // The cast to byte keeps only the low eight bits of each shifted lane, so 0x01020304
        // becomes {1, 2, 3, 4}.
        return new byte[]{(byte) ((i & -16777216) >> 24), (byte) ((i & 16711680) >> 16), (byte) ((i & 65280) >> 8), (byte) (i & 255)};
    }

    protected static byte[] shortToBytes(short s) {
        return new byte[]{(byte) ((s & 65280) >> 8), (byte) (s & 255)};
    }

    protected static int bytesToInt(byte[] bytes) {
        // Without the masks a negative byte would be sign-extended across the upper bits and would
        // overwrite the other lanes after the OR.
        return ((bytes[0] << 24) & -16777216) | ((bytes[1] << 16) & 16711680) | ((bytes[2] << 8) & 65280) | (bytes[3] & 255);
    }

    protected static int bytesToShort(byte[] bytes) {
        // The result is always in 0..65535, so the 2-byte case of bytesToLong is unsigned; {-1,
        // -1} gives 65535.
        return ((bytes[0] << 8) & 65280) | (bytes[1] & 255);
    }
}
