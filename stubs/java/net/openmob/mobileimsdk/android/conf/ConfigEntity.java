// Stand-in for ConfigEntity of the MobileIMSDK Android client (net.openmob.mobileimsdk.android,
// not served by any registry). It holds the IM server's address, which the app sets from the REST
// login reply before it logs in over UDP (see ClientCoreSDK for the protocol).
package net.openmob.mobileimsdk.android.conf;

public class ConfigEntity {

    /** Host name or IP address of the IM server; null until the app sets it. */
    public static String serverIP = null;

    /** UDP port of the IM server; 0 until the app sets it. */
    public static int serverUDPPort = 0;
}
