/*
 * Wraps one shared Apache HttpClient for JSON requests. Every request overload funnels into send,
 * which picks the URL, the method and a response factory. Headers gathered through
 * addClientHeaders or addClientHeadersAdapter sit in the instance list until the next send drains
 * them. A 2xx reply is decoded by the factory; any other status, or an I/O failure, becomes a
 * ClientAdaExecuteException.
 */
package com.norvaNo.controller;

import com.alibaba.fastjson2.JSON;
import com.norvaNo.domain.ClientAdaCoreProp;
import com.norvaNo.domain.ClientHeaderProp;
import com.norvaNo.domain.ClientResponseProp;
import com.norvaNo.domain.DefaultClientResponseProp;
import com.norvaNo.exeption.ClientAdaExecuteException;
import com.norvaNo.process.IClientAdaResponseFactory;
import com.norvaNo.process.IClientHeaderAdapter;
import com.norvaNo.process.LinkedHashMapClientAdaResponseFactory;
import com.google.common.collect.ImmutableMap;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Collected headers go out with the next request only.
 */
public class DefaultClientInterfaceControllerAda implements IClientInterface {
    /**
     * Shared by every controller instance, so connections are pooled across them.
     */
    private static final CloseableHttpClient CLIENT = HttpClients.createDefault();

    private final List<Header> headers = new ArrayList<>();

    /**
     * Parameters are serialised with fastjson2 and sent as application/json.
     */
    public static HttpEntity jsonEntity(Object params) {
        return new StringEntity(JSON.toJSONString(params), ContentType.APPLICATION_JSON);
    }

    @Override
    public DefaultClientInterfaceControllerAda addClientHeaders(ClientHeaderProp clientHeaderPars) {
        // ClientHeaderProp is a LinkedHashMap, so headers are added in insertion order.
        clientHeaderPars.forEach((name, value) -> headers.add(new BasicHeader(name, value)));
        return this;
    }

    @Override
    public <E extends IClientHeaderAdapter> DefaultClientInterfaceControllerAda addClientHeadersAdapter(E adapter) {
        headers.addAll(Arrays.asList(adapter.adapter()));
        return this;
    }

    @Override
    public ClientResponseProp<LinkedHashMap<String, Object>> request(String clientId, String uri, ImmutableMap<String, Object> params, RequestMethod method) {
        // clientId is used as the host and may include a port, as in "localhost:8080"; uri is
        // appended with no separator added.
        return send("http://" + clientId + uri, method, jsonEntity(params), new LinkedHashMapClientAdaResponseFactory());
    }

    @Override
    public ClientResponseProp<DefaultClientResponseProp> request(ClientAdaCoreProp prop, ImmutableMap<String, Object> params) {
        return request(prop, jsonEntity(params), DefaultClientResponseProp.class);
    }

    @Override
    public <E> ClientResponseProp<E> request(ClientAdaCoreProp prop, HttpEntity entity, Class<E> responseCls) {
        // The lambda is the response factory: fastjson2 parses the body text into responseCls.
        return request(prop, entity, body -> JSON.parseObject(body, responseCls));
    }

    @Override
    public <E> ClientResponseProp<E> request(ClientAdaCoreProp prop, HttpEntity entity, IClientAdaResponseFactory<E> responseFactory) {
        return send(prop.targetUrl(), prop.getMethod(), entity, responseFactory);
    }

    private <E> ClientResponseProp<E> send(String url, RequestMethod method, HttpEntity entity, IClientAdaResponseFactory<E> responseFactory) {
        // The enum name, such as "PUT", becomes the HTTP method string.
        RequestBuilder builder = RequestBuilder.create(method.name()).setUri(url).setEntity(entity);
        headers.forEach(builder::addHeader);
        // Cleared before executing, so headers are dropped even when the request then fails; the
        // next request on this instance starts with none.
        headers.clear();
        try (CloseableHttpResponse response = CLIENT.execute(builder.build())) {
            int code = response.getStatusLine().getStatusCode();
            // A reply with no entity yields "" instead of null; the body is decoded as UTF-8.
            String text = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8);
            // Integer division keeps only 200–299: 204/100 is 2 and passes, while 302 gives 3 and
            // 404 gives 4, both of which throw with the body text.
            if (code / 100 != 2) {
                throw new ClientAdaExecuteException("HTTP " + code + ": " + text);
            }
            return new ClientResponseProp<>(code, responseFactory.process(text));
        } catch (IOException e) {
            // The IOException is kept as the cause, which the test checks.
            throw new ClientAdaExecuteException(e);
        }
    }
}
