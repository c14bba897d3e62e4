/*
 * Declares a one-method contract whose implementations receive a ClientAdaCoreProp instance to act
 * on.
 */
package com.norvaNo.component;

import com.norvaNo.domain.ClientAdaCoreProp;

public interface ClientAdaEnvironment {

    void env(ClientAdaCoreProp coreProp);
}
