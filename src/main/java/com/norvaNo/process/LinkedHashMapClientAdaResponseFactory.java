/*
 * Default response factory that parses a JSON response string into an insertion-ordered map keyed
 * by string.
 */
package com.norvaNo.process;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.TypeReference;

import java.util.LinkedHashMap;

public class LinkedHashMapClientAdaResponseFactory implements IClientAdaResponseFactory<LinkedHashMap<String,Object>> {
    @Override
    public LinkedHashMap<String, Object> process(String response) {
        // The anonymous TypeReference keeps the full generic map type, despite erasure, for
        // fastjson2.
        return JSON.parseObject(response, new TypeReference<LinkedHashMap<String, Object>>() {
        });
    }
}
