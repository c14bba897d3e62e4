/*
 * Sends HTTP requests on behalf of whichever annotated stub method called it. Each public method
 * first walks the call stack to find that stub method's @ClientAdaInterface. It then builds a
 * ClientAdaCoreProp from the class-level @ClientAdaComponent and that interface annotation, or
 * from the given clientId. The optional ClientAdaEnvironment bean adjusts the prop after the
 * annotations are applied. A fresh controller carrying the component's adapter headers then sends
 * the request.
 */
package com.norvaNo;

import com.norvaNo.anno.ClientAdaComponent;
import com.norvaNo.anno.ClientAdaInterface;
import com.norvaNo.component.ClientAdaEnvironment;
import com.norvaNo.component.ProfileEnvironment;
import com.norvaNo.controller.DefaultClientInterfaceControllerAda;
import com.norvaNo.domain.ClientAdaCoreProp;
import com.norvaNo.domain.ClientResponseProp;
import com.norvaNo.exeption.ClientAdaExecuteException;
import com.norvaNo.process.IClientAdaResponseFactory;
import com.google.common.collect.ImmutableMap;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMethod;

import static com.norvaNo.controller.DefaultClientInterfaceControllerAda.jsonEntity;

/**
 * The Executor that a @ClientAdaComponent stub extends: each call goes to the endpoint of the first
 * @ClientAdaInterface method of the stub on the stack.
 */
public class ClientAdaExecutor implements Executor {
    /**
     * Optional: when no such bean exists, coreProp leaves the annotation values as they are.
     */
    @Autowired(required = false)
    private ClientAdaEnvironment clientAdaEnvironment;

    @Override
    public ClientResponseProp<?> executeResponseFactory(Object params) {
        ClientAdaInterface api = caller();
        // The factory is built per call through its no-argument constructor, so no factory state
        // carries over between requests.
        IClientAdaResponseFactory<?> responseFactory = BeanUtils.instantiateClass(api.responseFactory());
        return client().request(coreProp(api), jsonEntity(params), responseFactory);
    }

    @Override
    public <E> ClientResponseProp<E> executeResponseCls(Object params, Class<E> cls) {
        return client().request(coreProp(caller()), jsonEntity(params), cls);
    }

    @Override
    public <E> ClientResponseProp<E> executeResponseCls(Object params, Class<E> cls, ProfileEnvironment environment) {
        ClientAdaCoreProp prop = coreProp(caller());
        // Runs after coreProp, so the profile's URL replaces both the annotation's clientUrl and
        // any environment override.
        prop.setClientUrl(environment.resetClientUri());
        return client().request(prop, jsonEntity(params), cls);
    }

    @Override
    public ClientResponseProp<LinkedHashMap<String, Object>> execute(String clientId, ImmutableMap<String, Object> params, RequestMethod methodType) {
        return client().request(clientId, caller().interfaceUri(), params, methodType);
    }

    @Override
    public <E> ClientResponseProp<E> execute(String clientId, ImmutableMap<String, Object> params, RequestMethod methodType, Class<E> cls) {
        ClientAdaCoreProp prop = new ClientAdaCoreProp();
        prop.setClientId(clientId);
        prop.setInterfaceUri(caller().interfaceUri());
        prop.setMethod(methodType);
        return client().request(prop, jsonEntity(params), cls);
    }

    private DefaultClientInterfaceControllerAda client() {
        return new DefaultClientInterfaceControllerAda().addClientHeadersAdapter(
                BeanUtils.instantiateClass(getClass().getAnnotation(ClientAdaComponent.class).clientHeaderAdapter()));
    }

    private ClientAdaInterface caller() {
        // Frames run from innermost outwards, and matching is by method name alone. The first
        // frame whose name equals an annotated method declared on the runtime subclass wins,
        // whatever its parameters.
        for (StackTraceElement frame : Thread.currentThread().getStackTrace()) {
            for (Method method : getClass().getDeclaredMethods()) {
                if (method.getName().equals(frame.getMethodName()) && method.isAnnotationPresent(ClientAdaInterface.class)) {
                    return method.getAnnotation(ClientAdaInterface.class);
                }
            }
        }
        throw new ClientAdaExecuteException("no @ClientAdaInterface method calls the executor");
    }

    private ClientAdaCoreProp coreProp(ClientAdaInterface api) {
        ClientAdaComponent component = getClass().getAnnotation(ClientAdaComponent.class);
        ClientAdaCoreProp prop = new ClientAdaCoreProp();
        prop.setClientUrl(component.clientUrl());
        prop.setClientId(component.clientId());
        prop.setClientPort(component.clientPort());
        prop.setInterfaceUri(api.interfaceUri());
        prop.setMethod(api.method());
        // Applied last, so the environment can override any annotation value; the test's bean
        // replaces clientUrl "unused".
        if (clientAdaEnvironment != null) {
            clientAdaEnvironment.env(prop);
        }
        return prop;
    }
}
