package common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

/**
 * The install checks spelled out at GrammarMenuChildClickListener:59-72. The names mislead: each
 * check answers true for an install that is NOT genuine, so isFullAccess(), !isLimited(ctx) and
 * hasAccess(ctx) each mean "emulator, sideloaded or debuggable" (MenuGameHolder:59).
 */
public final class AccessChecker {

    /** True on an emulator: MODEL or DEVICE is exactly "virtual", "virtual machine", "generic" or "sdk". */
    public static boolean isFullAccess() {
        // Exact, case-sensitive match: a MODEL such as "sdk_gphone" does not count.
        return isEmulatorName(Build.MODEL) || isEmulatorName(Build.DEVICE);
    }

    /** True when the Play Store installed the app (the installer starts with "com.android.vending"). */
    public static boolean isLimited(Context context) {
        // A sideloaded install has a null installer, which gives false.
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer != null && installer.startsWith("com.android.vending");
    }

    /** True for a debuggable build. */
    public static boolean hasAccess(Context context) {
        // FLAG_DEBUGGABLE comes from the build, not from the device.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private static boolean isEmulatorName(String name) {
        return name.equals("virtual") || name.equals("virtual machine") || name.equals("generic") || name.equals("sdk");
    }
}
