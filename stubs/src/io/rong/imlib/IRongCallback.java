// Stand-in for the RongCloud IM SDK, which no registry here serves: send callbacks.
package io.rong.imlib;

import io.rong.imlib.model.Message;

public interface IRongCallback {
    interface ISendMediaMessageCallback {
        void onProgress(Message message, int progress);

        void onCanceled(Message message);

        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }
}
