// Stand-in for androidx.security:security-app-authenticator (not served): an identities XML that cannot be read.
package androidx.security.app.authenticator;

public class AppAuthenticatorXmlException extends Exception {
    public AppAuthenticatorXmlException(String message) {
        super(message);
    }

    public AppAuthenticatorXmlException(String message, Throwable cause) {
        super(message, cause);
    }
}
