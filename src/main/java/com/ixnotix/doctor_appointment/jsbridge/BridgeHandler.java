/*
 * Handles a string payload, replying through the supplied CallBackFunction.
 */
package com.ixnotix.doctor_appointment.jsbridge;

public interface BridgeHandler {

	void handler(String data, CallBackFunction function);

}
