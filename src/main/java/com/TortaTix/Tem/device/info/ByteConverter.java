package com.TortaTix.Tem.device.info;

public class ByteConverter {
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    // big-endian; unsupported lengths yield 0
    protected static long bytesToLong(byte[] bArr) {
        long j;
        switch (bArr.length) {
            case 1:
                j = (long) (bArr[0] & 255);
                break;
            case 2:
                j = (long) bytesToShort(bArr);
                break;
            case 4:
                j = (long) bytesToInt(bArr);
                break;
            case 8:
                j = ((((long) bArr[0]) << 56) & -72057594037927936L) | ((((long) bArr[1]) << 48) & 71776119061217280L) | ((((long) bArr[2]) << 40) & 280375465082880L) | ((((long) bArr[3]) << 32) & 1095216660480L) | ((((long) bArr[4]) << 24) & 4278190080L) | ((((long) bArr[5]) << 16) & 16711680L) | ((((long) bArr[6]) << 8) & 65280L) | ((long) (bArr[7] & 255));
                break;
            default:
                return 0;
        }
        return j;
    }

    protected static byte[] intToBytes(int i) {
        return new byte[]{(byte) ((i & -16777216) >> 24), (byte) ((i & 16711680) >> 16), (byte) ((i & 65280) >> 8), (byte) (i & 255)};
    }

    protected static byte[] shortToBytes(short s) {
        return new byte[]{(byte) ((s & 65280) >> 8), (byte) (s & 255)};
    }

    protected static int bytesToInt(byte[] bArr) {
        return ((bArr[0] << 24) & -16777216) | ((bArr[1] << 16) & 16711680) | ((bArr[2] << 8) & 65280) | (bArr[3] & 255);
    }

    protected static int bytesToShort(byte[] bArr) {
        return ((bArr[0] << 8) & 65280) | (bArr[1] & 255);
    }
}
