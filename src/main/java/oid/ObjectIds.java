package oid;

import v9.p_2;

public interface ObjectIds {
    p_2 baseOid = new p_2("1.2.410.200004.1.4");
    p_2 extendedOid = createExtendedOid();
    boolean registered = registerOid();

    // The first two identifiers are built and then discarded.
    static p_2 createExtendedOid() {
        new p_2("1.2.410.200004.1.7");
        new p_2("1.2.410.200004.1.15");
        return new p_2("1.2.410.200004.7.1.1.1");
    }

    /**
     * Builds one identifier only to discard it, and always reports true.
     */
    static boolean registerOid() {
        new p_2("1.2.840.113549.1.9.16.0.24");
        return true;
    }
}
