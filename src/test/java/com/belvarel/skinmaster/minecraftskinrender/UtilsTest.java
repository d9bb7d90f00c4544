/*
 * Checks two helpers: d2r converts degrees to radians, tested at 180 and -90, and the
 * array-to-buffer helpers give direct buffers in the platform's native byte order, positioned at 0
 * with every element remaining.
 */
package com.belvarel.skinmaster.minecraftskinrender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class UtilsTest {

    @Test
    public void degreesToRadians() {
        assertEquals(Math.PI, Utils.d2r(180f), 1e-6);
        assertEquals(-Math.PI / 2, Utils.d2r(-90f), 1e-6);
    }

    @Test
    public void buffersAreNativeOrderDirectAndRewound() {
        FloatBuffer floats = Utils.toFloatBuffer(new float[]{1.5f, -2f, 3f});
        assertTrue(floats.isDirect());
        assertEquals(ByteOrder.nativeOrder(), floats.order());
        assertEquals(0, floats.position());
        assertEquals(3, floats.remaining());
        // get(1) is an absolute read, so it checks the second element without moving the position
        // checked above.
        assertEquals(-2f, floats.get(1), 0f);

        ShortBuffer shorts = Utils.toShortBuffer(new short[]{7, -8});
        assertTrue(shorts.isDirect());
        assertEquals(ByteOrder.nativeOrder(), shorts.order());
        assertEquals(0, shorts.position());
        assertEquals(2, shorts.remaining());
        assertEquals(-8, shorts.get(1));
    }
}
