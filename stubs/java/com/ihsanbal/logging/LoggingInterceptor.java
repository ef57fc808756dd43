// Stand-in for com.ihsanbal.logging.LoggingInterceptor (not on Maven Central): an OkHttp
// interceptor with the builder calls HttpApiTool makes. It hands the request on; when loggable it
// prints the request line and the response code under the given tags.
package com.ihsanbal.logging;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {
    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // Any level but NONE prints only the request line and status code to standard output. The
        // library also logs headers and bodies at HEADERS and BODY, and writes through Android's
        // log at the log(..) priority.
        if (builder.loggable && builder.level != Level.NONE) {
            System.out.println(builder.requestTag + ": " + request.method() + " " + request.url());
            System.out.println(builder.responseTag + ": " + response.code());
        }
        return response;
    }

    public static class Builder {
        private boolean loggable;
        private Level level = Level.BASIC;
        private String requestTag = "Request";
        private String responseTag = "Response";

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        public Builder log(int priority) {
            return this;
        }

        public Builder request(String tag) {
            requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            responseTag = tag;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
