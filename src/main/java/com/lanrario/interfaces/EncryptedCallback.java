/*
 * Receives one key and its value as two strings per call.
 */
package com.lanrario.interfaces;

public interface EncryptedCallback {
    void keyValue(String key, String value);
}
