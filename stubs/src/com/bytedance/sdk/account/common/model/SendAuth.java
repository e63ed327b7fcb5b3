// Stand-in for the Douyin open SDK, which no registry here serves: a sign-in request.
package com.bytedance.sdk.account.common.model;

public class SendAuth {
    public static class Request {
        public String scope;
        public String state;
        public String callerLocalEntry;
    }
}
