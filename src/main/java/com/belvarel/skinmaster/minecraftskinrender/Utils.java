/*
 * Converts degrees to radians and copies float or short arrays into direct, native-order NIO
 * buffers that are positioned at zero so they can be read from the start.
 */
package com.belvarel.skinmaster.minecraftskinrender;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class Utils {

	public static float d2r(float d)
	{
		// For example, 90 degrees gives about 1.5707964.
		return 3.1415927f * d / 180.0f;
	}

	static FloatBuffer toFloatBuffer( float[] arr ) {
		// Each float takes four bytes, so the byte buffer is sized to hold the whole array.
		ByteBuffer bb = ByteBuffer.allocateDirect( arr.length * 4 );
		bb.order( ByteOrder.nativeOrder() );
		FloatBuffer ret = bb.asFloatBuffer();
		// The put call leaves the position at the end of the data, which is why the position is
		// then reset to 0.
		ret.put( arr );
		((Buffer) ret).position( 0 );
		return ret;
	}

	static ShortBuffer toShortBuffer( short[] arr ) {
		ByteBuffer bb = ByteBuffer.allocateDirect( arr.length * 2 );
		bb.order( ByteOrder.nativeOrder() );
		ShortBuffer ret = bb.asShortBuffer();
		ret.put( arr );
		((Buffer) ret).position( 0 );
		return ret;
	}

}
