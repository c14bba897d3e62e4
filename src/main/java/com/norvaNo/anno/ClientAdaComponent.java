package com.norvaNo.anno;

import com.norvaNo.process.ClientHeaderAdapter;
import com.norvaNo.process.IClientHeaderAdapter;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

/**
 * @description:  ClientAdaComponent 用于将 Java 类理解为 SOA 中的存根,配合 ClientAdaInterface 包装 rest 请求
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Component
public @interface ClientAdaComponent {
    /**
     * only components with prefix uri
     * */
    String clientUrl() default "";
    /**
     * The client ID of this component such as eureka client Id that made up clientUrl
     * common used in AOP logical processing
     * */
    String clientId() default "";
    /**
     * The client name of this component
     * common used in AOP logical processing
     * */
    String clientName() default "";
    /**
     * the component client port num
     * */
    String clientPort() default "";
    /**
     * need override adapter method this is a matter of header
     * */
    Class<? extends IClientHeaderAdapter> clientHeaderAdapter() default ClientHeaderAdapter.class;

}
