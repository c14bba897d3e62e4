package com.norvaNo.anno;

import com.norvaNo.process.IClientAdaResponseFactory;
import com.norvaNo.process.LinkedHashMapClientAdaResponseFactory;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.web.bind.annotation.RequestMethod;

/**
 * @description: ClientComponent method annotation ,needOverride Custom Result Encapsulation logic
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ClientAdaInterface {
    /*
    * the interface name,used to identify the interface ;common usage in AOP
    * */
    String interfaceName();
    /*
     * the interface id,used to identify the interface ;common usage in AOP
     * strongly recommended
     * */
    String interfaceId() default "";

    /*
    * the interface validate url
    * */
    String interfaceUri();

    /*
    * Result Encapsulation Factory ==> Class<? extends IClientAdaResponseFactory<?>> responseFactory
    * */
    Class<? extends IClientAdaResponseFactory<?>> responseFactory() default LinkedHashMapClientAdaResponseFactory.class;
    /*
     * the interface request method
     * */
    RequestMethod method() default RequestMethod.POST;

}
