/*
 * Declares the request calls, each returning a ClientResponseProp. Some take only params, and the
 * result type comes from a response factory or a given Class, optionally with a
 * ProfileEnvironment. Others take a client ID, an ImmutableMap of params and a RequestMethod, and
 * give a LinkedHashMap or the given Class.
 */
package com.norvaNo;

import com.norvaNo.component.ProfileEnvironment;
import com.norvaNo.domain.ClientResponseProp;
import com.google.common.collect.ImmutableMap;

import java.util.LinkedHashMap;

import org.springframework.web.bind.annotation.RequestMethod;

public interface Executor {
    /*
     *
     * default request  params RequestMethod.POST
     * */
    ClientResponseProp<?> executeResponseFactory(Object params);

    /*
     *
     * default request  params RequestMethod.POST
     * */
    <E> ClientResponseProp<E>  executeResponseCls(Object params,Class<E> cls);

    /*
     *
     * default request  params RequestMethod.POST
     * */
    <E> ClientResponseProp<E>  executeResponseCls(Object params,Class<E> cls,ProfileEnvironment environment);

    /*
     *
     * default  responseFactory Type LinkedHashMap<String, Object>
     * */
    ClientResponseProp<LinkedHashMap<String, Object>> execute(String clientId, ImmutableMap<String, Object> params, RequestMethod methodType);
    /*
     *
     * @cls responseFactory Type
     * */
    <E> ClientResponseProp<E> execute(String clientId, ImmutableMap<String, Object> params, RequestMethod methodType,Class<E> cls);
}
