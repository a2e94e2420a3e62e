/*
 * Interface constants holding Bouncy Castle object identifiers, built when the interface is
 * initialized. registered becomes true once registerOid has built its identifier.
 */
package oid;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface ObjectIds {
    ASN1ObjectIdentifier baseOid = new ASN1ObjectIdentifier("1.2.410.200004.1.4");
    ASN1ObjectIdentifier extendedOid = createExtendedOid();
    boolean registered = registerOid();

    // The first two identifiers are built and then discarded.
    static ASN1ObjectIdentifier createExtendedOid() {
        new ASN1ObjectIdentifier("1.2.410.200004.1.7");
        new ASN1ObjectIdentifier("1.2.410.200004.1.15");
        return new ASN1ObjectIdentifier("1.2.410.200004.7.1.1.1");
    }

    /**
     * Building the identifier checks its dotted form and throws on a malformed string. The
     * returned boolean only records that this step finished.
     */
    static boolean registerOid() {
        new ASN1ObjectIdentifier("1.2.840.113549.1.9.16.0.24");
        return true;
    }
}
