/*
 * Text labels for connection states, with one label per platform NetworkInfo.State name plus
 * "Unknown".
 */
package com.dalronia.broadcastlisteners;

public class ConnectionStatus {

	public static String CONNECTED = "Connected";
	public static String CONNECTING = "Connecting";
	public static String DISCONNECTED = "Disconnected";
	public static String DISCONNECTING = "Disconnecting";
	public static String SUSPENDED = "Suspended";
	public static String UNKNOWN = "Unknown";

}
