/*
 * Callback that delivers one result value through onResult.
 */
package com.obtalor.sdk.inf;

public interface GAction<T> {
    void onResult(T data);
}
