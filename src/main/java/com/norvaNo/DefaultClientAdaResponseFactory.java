package com.norvaNo;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.TypeReference;
import com.norvaNo.process.IClientAdaResponseFactory;

/**
 * Parses the raw response body as JSON into the class's type parameter E.
 */
public class DefaultClientAdaResponseFactory<E> implements IClientAdaResponseFactory<E> {
    @Override
    public E process(String response) {
        return JSON.parseObject(response, new TypeReference<E>() {
        });
    }
}
