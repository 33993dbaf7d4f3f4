/*
 * Takes the call type, the sending channel's type and the result text.
 */
package com.soltavio.sdk;

/**
 * Receives every SDK result that goes back to Unity.
 */
public interface ICallUnity {
    void callUnity(int callType, int channelType, String msg);
}
