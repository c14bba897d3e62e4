/*
 * Contract for supplying a client's HTTP headers as a BasicHeader array.
 */
package com.norvaNo.process;

import org.apache.http.message.BasicHeader;

public interface IClientHeaderAdapter {
    BasicHeader[] adapter();
}
