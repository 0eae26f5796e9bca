// Run helper: a software stand-in for the device's "AndroidKeyStore" provider, which Robolectric lacks; keys are kept in memory for the run.
package device;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class SoftwareKeyStoreProvider extends Provider {
    public static final String NAME = "AndroidKeyStore";
    // alias -> key, as the device keystore keeps them
    private static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    public SoftwareKeyStoreProvider() {
        super(NAME, "1.0", "Software stand-in for the Android keystore");
        put("KeyStore." + NAME, Store.class.getName());
        // Only a keystore and an AES key generator are registered, whereas the device's
        // AndroidKeyStore provider also offers key pair and HMAC key generators, among others.
        put("KeyGenerator.AES", AesKeyGenerator.class.getName());
    }

    /** Registers the provider (again, so it is the one of the current class loader). */
    public static synchronized void install() {
        Security.removeProvider(NAME);
        Security.addProvider(new SoftwareKeyStoreProvider());
    }

    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            return KEYS.get(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            // Gives null for every alias in this stub, unlike the device keystore, which gives the
            // entry's creation date for an alias it holds.
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            KEYS.put(alias, key);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("Encoded keys are not supported");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            throw new KeyStoreException("Certificates are not supported");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            // nothing to write: the keys live in memory
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
            // nothing to read: the keys live in memory
        }
    }

    /** AES keys; a KeyGenParameterSpec's alias stores the key in the keystore, as on a device. */
    public static final class AesKeyGenerator extends KeyGeneratorSpi {
        private SecureRandom random = new SecureRandom();
        private String alias;
        private int keySize = 256;

        @Override
        protected void engineInit(SecureRandom random) {
            this.random = random;
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("A KeyGenParameterSpec is required");
            }
            KeyGenParameterSpec spec = (KeyGenParameterSpec) params;
            alias = spec.getKeystoreAlias();
            keySize = spec.getKeySize() > 0 ? spec.getKeySize() : 256;
            if (random != null) {
                this.random = random;
            }
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            this.keySize = keySize;
            this.random = random;
        }

        @Override
        protected SecretKey engineGenerateKey() {
            byte[] material = new byte[keySize / 8];
            random.nextBytes(material);
            // This key carries its raw bytes, so getEncoded returns them, unlike a device keystore
            // key, whose material cannot be read out and whose getEncoded gives null.
            SecretKey key = new SecretKeySpec(material, "AES");
            if (alias != null) {
                KEYS.put(alias, key);
            }
            return key;
        }
    }
}
