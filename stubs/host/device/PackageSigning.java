// Run helper: gives the app's installed package its signing certificate through Robolectric's ShadowPackageManager, as a device reports an APK's signer.
package device;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import java.util.Base64;

public final class PackageSigning {
    /** A self-signed certificate standing for the app's signer; res/xml/app_identities.xml lists its SHA-256. */
    public static final String CERTIFICATE = "MIIBUTCB+KADAgECAgkA+GFTQH4bDzIwCgYIKoZIzj0EAwIwHDEaMBgGA1UEAxMRRXhjZWVkIGFwcCBzaWduZXIwIBcNMjYxMjE3MjA0ODQyWhgPMjEyNjExMjMyMDQ4NDJaMBwxGjAYBgNVBAMTEUV4Y2VlZCBhcHAgc2lnbmVyMFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEAefsF8JIc3RscPpk2Y3Yittk75zbU/ceDwX+lvRvrwqWKGUupwXZHEfAem6C9V1ZQNCkbG8ROXD+9EM3iw9MeKMhMB8wHQYDVR0OBBYEFHP71YS/2NItEYC1dCaaL/lnkeh4MAoGCCqGSM49BAMCA0gAMEUCIQDBLWIrRXJ0dNWlccdVnej0x+VxxtlLXde0NKf3PxDrVAIgIzUinJFen5XKtGgvbsO+4hBuu+2jFk82PA90rjMlMCc=";

    private PackageSigning() {
    }

    public static void install(Context context) {
        Signature[] signers = {new Signature(Base64.getDecoder().decode(CERTIFICATE))};
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        SigningInfo signingInfo = new SigningInfo();
        shadowOf(signingInfo).setSignatures(signers);
        info.signingInfo = signingInfo;
        info.signatures = signers;
    }
}
