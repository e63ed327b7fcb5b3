/*
 * Unchecked exception carrying a display message, either given directly or looked up from a result
 * code. USER_NOT_EXIST (0) and DATA_ERROR (1) map to fixed texts, and any other code, such as 5,
 * gives an empty message.
 */
package com.prinovik.guangguang.http;

public class ApiException extends RuntimeException {

    public static final int USER_NOT_EXIST = 0;
    public static final int DATA_ERROR = 1;

    public ApiException(int resultCode) {

        this(getApiExceptionMessage(resultCode));
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * 将错误码转换成可以给用户看的错误提示，未知错误码返回空字符串。
     */
    private static String getApiExceptionMessage(int code){
        String message = "";
        switch (code){
            case USER_NOT_EXIST:
                message = "用户不存在";
                break;
            case DATA_ERROR:
                message = "数据出错";
                break;
            default:
                break;

        }
        return message;
    }
}
