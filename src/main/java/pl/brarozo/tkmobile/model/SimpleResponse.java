/*
 * Generic reply envelope holding a success flag, a payload of type T, and an error code and
 * message. The empty constructor leaves success false and every reference null. LoginActivity's
 * unlock handler shows the payload on success and exceptionMsg otherwise.
 */
package pl.brarozo.tkmobile.model;

public class SimpleResponse<T> {
    private boolean success;
    private T data;
    private String exceptionCode;
    private String exceptionMsg;

    public SimpleResponse() {
    }

    public SimpleResponse(boolean success, T data, String exceptionCode, String exceptionMsg) {
        this.success = success;
        this.data = data;
        this.exceptionCode = exceptionCode;
        this.exceptionMsg = exceptionMsg;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getExceptionCode() {
        return exceptionCode;
    }

    public void setExceptionCode(String exceptionCode) {
        this.exceptionCode = exceptionCode;
    }

    public String getExceptionMsg() {
        return exceptionMsg;
    }

    public void setExceptionMsg(String exceptionMsg) {
        this.exceptionMsg = exceptionMsg;
    }
}
