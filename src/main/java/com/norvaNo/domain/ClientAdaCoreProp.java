/*
 * A mutable description of one request target. Every string defaults to empty and the method
 * defaults to POST.
 */
package com.norvaNo.domain;

import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Where and how one request goes.
 */
public class ClientAdaCoreProp {
    private String clientUrl = "";
    private String clientId = "";
    private String clientPort = "";
    private String interfaceUri = "";
    private RequestMethod method = RequestMethod.POST;

    public String targetUrl() {
        if (!clientUrl.isEmpty()) {
            return clientUrl + interfaceUri;
        }
        return "http://" + clientId + (clientPort.isEmpty() ? "" : ":" + clientPort) + interfaceUri;
    }

    public void setClientUrl(String clientUrl) {
        this.clientUrl = clientUrl;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setClientPort(String clientPort) {
        this.clientPort = clientPort;
    }

    public void setInterfaceUri(String interfaceUri) {
        this.interfaceUri = interfaceUri;
    }

    public RequestMethod getMethod() {
        return method;
    }

    public void setMethod(RequestMethod method) {
        this.method = method;
    }
}
