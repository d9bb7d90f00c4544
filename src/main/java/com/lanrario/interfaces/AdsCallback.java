/*
 * Single no-argument callback signalling completion, with no result passed.
 */
package com.lanrario.interfaces;

public interface AdsCallback {
    void done();
}
