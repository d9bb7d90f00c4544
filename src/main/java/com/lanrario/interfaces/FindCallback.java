/*
 * Reports either a typed success value or an exception on failure.
 */
package com.lanrario.interfaces;

public interface FindCallback<T> {
    void onSuccess(T value);
    void onFailure(Exception exception);
}
