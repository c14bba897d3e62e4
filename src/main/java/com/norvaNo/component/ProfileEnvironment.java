/*
 * Single-method contract that supplies a replacement client URI string.
 */
package com.norvaNo.component;

public interface ProfileEnvironment {
    String resetClientUri();
}
