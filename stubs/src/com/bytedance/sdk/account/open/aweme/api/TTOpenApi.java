// Stand-in for the Douyin open SDK, which no registry here serves. Each call answers whether the
// request was sent.
package com.bytedance.sdk.account.open.aweme.api;

import com.bytedance.sdk.account.common.model.SendAuth;

public interface TTOpenApi {
    boolean sendAuthLogin(SendAuth.Request request);

    boolean sendInnerWebAuthRequest(SendAuth.Request request);
}
