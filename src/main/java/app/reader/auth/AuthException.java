/*
 * An auth failure expressed as a CloudResult, carrying a message, an optional cause and ErrorInfo;
 * the two-argument form passes a null cause.
 */
package app.reader.auth;

import app.cloud.core.CloudResult;
import app.cloud.core.ErrorInfo;

public class AuthException extends CloudResult {
    public AuthException(String message, Throwable throwable, ErrorInfo errorInfo) {
        super(message, throwable, errorInfo);
    }

    public AuthException(String message, ErrorInfo info) {
        this(message, null, info);
    }
}
