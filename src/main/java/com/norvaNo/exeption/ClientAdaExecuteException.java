/*
 * Unchecked exception for failures while executing a client request; its constructors pass their
 * arguments straight to RuntimeException.
 */
package com.norvaNo.exeption;

public class ClientAdaExecuteException extends RuntimeException {
  public ClientAdaExecuteException() {}

  public ClientAdaExecuteException(String message) {
    super(message);
  }

  public ClientAdaExecuteException(String message, Throwable cause) {
    super(message, cause);
  }

  public ClientAdaExecuteException(Throwable cause) {
    super(cause);
  }

  public ClientAdaExecuteException(
      String message,
      Throwable cause,
      boolean enableSuppression,
      boolean writableStackTrace) {
    // With enableSuppression false, suppressed exceptions are dropped; with writableStackTrace
    // false, no stack trace is filled in.
    super(message, cause, enableSuppression, writableStackTrace);
  }
}
