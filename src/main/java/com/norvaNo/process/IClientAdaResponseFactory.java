package com.norvaNo.process;

/**
 * user can self implement  encapsulation
 */
public interface IClientAdaResponseFactory<T> {
    /**
     * Receives the raw response body as a string and returns T.
     */
    T process(String response);
}
