package com.norvaNo.controller;

import com.norvaNo.domain.ClientAdaCoreProp;
import com.norvaNo.domain.ClientHeaderProp;
import com.norvaNo.domain.ClientResponseProp;
import com.norvaNo.domain.DefaultClientResponseProp;
import com.norvaNo.process.IClientAdaResponseFactory;
import com.norvaNo.process.IClientHeaderAdapter;
import com.google.common.collect.ImmutableMap;

import java.util.LinkedHashMap;

import org.apache.http.HttpEntity;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * The two addClientHeaders methods return DefaultClientInterfaceControllerAda, so a request call
 * can be chained directly after setting headers. The request overloads differ only in how the body
 * is decoded. Without a type, it becomes a LinkedHashMap or DefaultClientResponseProp. With a
 * Class<E>, it becomes that class. With an IClientAdaResponseFactory<E>, the caller supplies the
 * parsing.
 */
public interface IClientInterface {

    /*
     *
     * should first use addClientHeaders  ,and then  request
     * */
    DefaultClientInterfaceControllerAda addClientHeaders(ClientHeaderProp clientHeaderPars);
    /*
     *
     * should first use addClientHeaders  ,and then  request
     * */
    <E extends IClientHeaderAdapter> DefaultClientInterfaceControllerAda addClientHeadersAdapter(E adapter);

   /*
    * the interface validate entity
    * @ clientId client component Id
    * @ uri client component uri
    * @ params my params
    * @ method RequestMethod
    * */
    ClientResponseProp<LinkedHashMap<String, Object>> request(String clientId, String uri, ImmutableMap<String, Object> params, RequestMethod method);

    /*
     * the general interface validate entity
     *@prop clientProp object
     *
     * */
    ClientResponseProp<DefaultClientResponseProp> request(ClientAdaCoreProp prop,ImmutableMap<String, Object> params);


    /*
     * the general interface validate entity
     *@prop ClientAdaCoreProp object
     *@prop HttpEntity entity for client
     *@prop responseCls The user returns the result to encapsulate the Class<E> responseCls class
     * */
    <E> ClientResponseProp<E> request(ClientAdaCoreProp prop,HttpEntity entity,Class<E> responseCls);

    /*
     * the general interface validate entity
     *@prop ClientAdaCoreProp object
     *@prop HttpEntity entity for client
     *@prop IClientAdaResponseFactory<E> responseFactory User-defined encapsulation logic IClientAdaResponseFactory
     * */
    <E> ClientResponseProp<E> request(ClientAdaCoreProp prop,HttpEntity entity, IClientAdaResponseFactory<E> responseFactory);
}
