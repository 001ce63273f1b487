/*
 * Mutable holder for a clock comparison: device time, server time and a status flag, which stay 0
 * and false until their setters are called.
 */
package pl.brarozo.tkmobile.model;

public class TimeCheckResult {
    private long deviceTime;
    private long serverTime;
    private boolean status;

    public long getDeviceTime() {
        return deviceTime;
    }

    public void setDeviceTime(long deviceTime) {
        this.deviceTime = deviceTime;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
