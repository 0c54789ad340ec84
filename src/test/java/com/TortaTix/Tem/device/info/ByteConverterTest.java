/*
 * Checks ByteConverter's big-endian conversions between ints, longs, shorts and byte arrays, in
 * both directions.
 */
package com.TortaTix.Tem.device.info;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class ByteConverterTest {

    @Test
    public void convertsBothWays() {
        byte[] bytes = ByteConverter.intToBytes(0x01020304);
        assertArrayEquals(new byte[]{1, 2, 3, 4}, bytes);
        assertEquals(0x01020304, ByteConverter.bytesToInt(bytes));
        assertEquals(0x01020304L, ByteConverter.bytesToLong(bytes));
        assertEquals(0x0102030405060708L, ByteConverter.bytesToLong(new byte[]{1, 2, 3, 4, 5, 6, 7, 8}));
        // Bytes are read as unsigned values: eight 0xFF bytes give -1, but a single 0xFF byte
        // gives 255, not -1.
        assertEquals(-1L, ByteConverter.bytesToLong(new byte[]{-1, -1, -1, -1, -1, -1, -1, -1}));
        assertEquals(0xFF, ByteConverter.bytesToLong(new byte[]{-1}));
        // (short) -2 is 0xFFFE, and it reads back as 65534, not -2.
        assertEquals(0xFFFE, ByteConverter.bytesToShort(ByteConverter.shortToBytes((short) -2)));
        // Arrays shorter than eight bytes are accepted, and three zero bytes give 0.
        assertEquals(0L, ByteConverter.bytesToLong(new byte[3]));
    }
}
