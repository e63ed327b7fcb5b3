// Stand-in for the Douyin open SDK, which no registry here serves: Douyin cannot be reached here,
// so no sign-in request is ever sent (each call answers false).
package com.bytedance.sdk.account.open.aweme.impl;

import android.content.Context;

import com.bytedance.sdk.account.common.model.SendAuth;
import com.bytedance.sdk.account.open.aweme.api.TTOpenApi;

public class TTOpenApiFactory {
    public static TTOpenApi create(Context context) {
        return new TTOpenApi() {
            @Override
            public boolean sendAuthLogin(SendAuth.Request request) {
                return false;
            }

            @Override
            public boolean sendInnerWebAuthRequest(SendAuth.Request request) {
                return false;
            }
        };
    }
}
