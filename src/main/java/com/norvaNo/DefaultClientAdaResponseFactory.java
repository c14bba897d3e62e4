/*
 * Parses a JSON response string with fastjson2 into the type that E is bound to.
 */
package com.norvaNo;

import com.alibaba.fastjson2.JSON;
import com.norvaNo.process.IClientAdaResponseFactory;

import java.lang.reflect.ParameterizedType;

public class DefaultClientAdaResponseFactory<E> implements IClientAdaResponseFactory<E> {
    @Override
    public E process(String response) {
        // E is read from a subclass's type argument, so new
        // DefaultClientAdaResponseFactory<Foo>(){} parses to Foo, while a direct instance parses
        // to Object.
        return JSON.parseObject(response, getClass().getGenericSuperclass() instanceof ParameterizedType p ? p.getActualTypeArguments()[0] : Object.class);
    }
}
