/*
 * A PrivateKey whose methods all throw instead of returning. Reading its algorithm, encoding or
 * format, comparing it, hashing it or printing it ends in a NullPointerException.
 */
package keys;

import java.security.PrivateKey;
import java.util.Objects;

// Stub key: every member fails when called.
public class OpaquePrivateKey implements PrivateKey {

    @Override // java.security.PrivateKey, java.security.Key
    public String getAlgorithm() {
        throw null;
    }

    @Override // java.security.PrivateKey, java.security.Key
    public byte[] getEncoded() {
        throw null;
    }

    @Override // java.security.PrivateKey, java.security.Key
    public String getFormat() {
        throw null;
    }

    @Override
    public boolean equals(Object obj) {
        // The outcome is the same whether or not the argument is an OpaquePrivateKey.
        if (obj instanceof OpaquePrivateKey) {
            Objects.requireNonNull((OpaquePrivateKey) obj);
            throw null;
        }
        throw null;
    }

    @Override
    public int hashCode() {
        throw null;
    }

    @Override
    public String toString() {
        throw null;
    }
}
