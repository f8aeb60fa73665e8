/*
 * Callback that delivers two result values in one onResult call.
 */
package com.obtalor.sdk.inf;

public interface GAction2<A, B> {
    void onResult(A v1, B v2);
}
