/*
 * Checks JsonParser against hand-written JSON. parseArray reads the array under "items" into
 * ItemInfo objects, and parseObject reads the object under "response". Both answer null for a
 * missing key, for text that is not JSON, and for null input.
 */
package com.TortaTix.Tem.cache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {

    @Test
    public void parseArrayGivesOneItemPerEntryWithItsFields() {
        // Entries may leave fields out: the second sets only appId and link, the third only appId
        // and version.
        String json = "{\"items\":[{\"appId\":\"a1\",\"appName\":\"One\",\"type\":9,\"size\":2048,\"installed\":true},"
                + "{\"appId\":\"a2\",\"link\":\"http://x/2\"},{\"appId\":\"a3\",\"version\":3}]}";
        ItemInfo[] items = (ItemInfo[]) JsonParser.parseArray(ItemInfo.class, json);
        assertEquals(3, items.length);
        assertEquals("a1", items[0].appId);
        assertEquals("One", items[0].appName);
        assertEquals(9, items[0].type);
        assertEquals(2048, items[0].size);
        assertTrue(items[0].installed);
        assertEquals("http://x/2", items[1].link);
        assertEquals(3, items[2].version);
    }

    @Test
    public void parseGivesNullWithoutTheKeyOrForBadJson() {
        // Only the "response" key is read, so this call answers null even though the nested object
        // is valid.
        assertNull(JsonParser.parseObject(ApiResponse.class, "{\"other\":{\"code\":0}}"));
        assertEquals(7, ((ApiResponse) JsonParser.parseObject(ApiResponse.class, "{\"response\":{\"code\":7}}")).code);
        assertNull(JsonParser.parseArray(ItemInfo.class, "{\"other\":[]}"));
        assertNull(JsonParser.parseArray(ItemInfo.class, "not json"));
        assertNull(JsonParser.parseObject(ApiResponse.class, null));
    }
}
