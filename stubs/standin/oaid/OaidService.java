package standin.oaid;

import android.content.Context;

/**
 * Stand-in for the phone's OAID service: answers the OAID this device has, none (empty) unless
 * one is given.
 */
public final class OaidService {
    private static String deviceOaid = "";

    private OaidService() {
    }

    public static void setDeviceOaid(String oaid) {
        deviceOaid = oaid;
    }

    public static String getOaid(Context context) {
        return deviceOaid;
    }
}
