// Stand-in for androidx.security:security-app-authenticator (not served): checks a package's signing certificates against the SHA-256 digests an XML resource expects.
package androidx.security.app.authenticator;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.XmlResourceParser;
import android.os.Build;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Reads the SHA-256 certificate digests that each package is expected to have from an XML
 * resource; enforceAppIdentity then hashes each installed signer and throws SecurityException for
 * a package with no entry, an unsigned package or any digest that is not listed. Only the current
 * APK signers are compared here, whereas the library also accepts a match anywhere in a single
 * signer's rotation history.
 */
public class AppAuthenticator {
    private final Context context;
    // package name -> the lowercase hex SHA-256 digests of the certificates it may be signed with
    private final Map<String, Set<String>> expectedIdentities;

    private AppAuthenticator(Context context, Map<String, Set<String>> expectedIdentities) {
        this.context = context;
        this.expectedIdentities = expectedIdentities;
    }

    /**
     * Reads <app-authenticator><expected-identity><package name="..."><cert-digest>hex</cert-digest>
     * from the XML resource.
     */
    public static AppAuthenticator createFromResource(Context context, int xmlResource)
            throws AppAuthenticatorXmlException, IOException {
        Map<String, Set<String>> identities = new HashMap<>();
        XmlResourceParser parser = context.getResources().getXml(xmlResource);
        try {
            String packageName = null;
            boolean inExpectedIdentity = false;
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                String tag = parser.getName();
                if (event == XmlPullParser.START_TAG) {
                    if ("expected-identity".equals(tag)) {
                        inExpectedIdentity = true;
                    } else if (inExpectedIdentity && "package".equals(tag)) {
                        packageName = parser.getAttributeValue(null, "name");
                        if (packageName == null) {
                            throw new AppAuthenticatorXmlException("A package without a name");
                        }
                    } else if (packageName != null && "cert-digest".equals(tag)) {
                        String digest = parser.nextText().trim().toLowerCase(Locale.US);
                        identities.computeIfAbsent(packageName, k -> new HashSet<>()).add(digest);
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("package".equals(tag)) {
                        packageName = null;
                    } else if ("expected-identity".equals(tag)) {
                        inExpectedIdentity = false;
                    }
                }
            }
        } catch (XmlPullParserException e) {
            throw new AppAuthenticatorXmlException("Cannot read the identities XML", e);
        } finally {
            parser.close();
        }
        return new AppAuthenticator(context, identities);
    }

    /**
     * Throws SecurityException unless every certificate that signs the package has a digest the XML
     * expects for it.
     */
    public void enforceAppIdentity(String packageName) {
        Set<String> expected = expectedIdentities.get(packageName);
        if (expected == null) {
            throw new SecurityException("No expected identity for " + packageName);
        }
        Signature[] signers = signersOf(packageName);
        if (signers == null || signers.length == 0) {
            throw new SecurityException(packageName + " is not signed");
        }
        for (Signature signer : signers) {
            if (!expected.contains(sha256(signer.toByteArray()))) {
                throw new SecurityException(packageName + " is not signed with an expected certificate");
            }
        }
    }

    @SuppressWarnings("deprecation")
    private Signature[] signersOf(String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                PackageInfo info = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
                return info.signingInfo == null ? null : info.signingInfo.getApkContentsSigners();
            }
            return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
        } catch (PackageManager.NameNotFoundException e) {
            throw new SecurityException(packageName + " is not installed", e);
        }
    }

    private static String sha256(byte[] certificate) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(certificate)) {
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
