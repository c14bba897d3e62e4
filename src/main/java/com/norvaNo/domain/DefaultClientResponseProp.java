package com.norvaNo.domain;

import java.util.LinkedHashMap;

/**
 * The untyped decoded body of IClientInterface.request(prop, params), in JSON field order.
 */
public class DefaultClientResponseProp extends LinkedHashMap<String, Object> {
}
