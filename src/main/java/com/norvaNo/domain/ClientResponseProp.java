/*
 * Immutable once built; replies built by the controller always carry a 2xx code, because other
 * statuses throw.
 */
package com.norvaNo.domain;

/**
 * What every request returns: the HTTP status code and the decoded body.
 */
public class ClientResponseProp<E> {
    private final int code;
    private final E data;

    public ClientResponseProp(int code, E data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public E getData() {
        return data;
    }
}
