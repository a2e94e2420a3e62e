package digests;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;

/** Digest algorithm identifiers; the default is SHA-256. */
public final class DigestIds {
    public static final ASN1ObjectIdentifier DEFAULT = NISTObjectIdentifiers.id_sha256;

    private DigestIds() {
    }
}
