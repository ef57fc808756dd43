// Stand-in for com.ihsanbal.logging.Level (LoggingInterceptor library, not on Maven Central).
package com.ihsanbal.logging;

public enum Level {
    NONE, BASIC, HEADERS, BODY
}
