/*
 * Returns a new empty array on each call, so the controller copies nothing into its pending
 * headers.
 */
package com.norvaNo.process;

import org.apache.http.message.BasicHeader;

/**
 * The default header adapter: sends no headers. Subclass it to send your own.
 */
public class ClientHeaderAdapter implements IClientHeaderAdapter {
    @Override
    public BasicHeader[] adapter() {
        return new BasicHeader[0];
    }
}
