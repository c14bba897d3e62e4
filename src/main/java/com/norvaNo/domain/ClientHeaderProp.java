package com.norvaNo.domain;

import java.util.LinkedHashMap;

/**
 * Header names to values, for IClientInterface.addClientHeaders.
 */
public class ClientHeaderProp extends LinkedHashMap<String, String> {
}
