/*
 * Receives the running total written so far as a long.
 */
package com.lanrario.interfaces;

public interface ProgressListener {
	void transferred(long totalWritten);
}
