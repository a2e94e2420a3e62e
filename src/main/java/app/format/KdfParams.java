/*
 * Fixed parameter sets, each keyed by an integer id, that a reader resolves from an id read off a
 * stream. The five preset levels are registered in one map, and forId returns the shared instance
 * for an id. VersionedBlob then uses keyLength as the byte size of each block and saltLength as
 * the number of blocks.
 */
package app.format;

import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import digests.DigestIds;

public class KdfParams {
    public final int id;
    public final int keyLength;
    public final int saltLength;
    public final ASN1ObjectIdentifier algorithm;

    /**
     * The levels differ only in saltLength, which rises by 5 per level from 5 to 25. keyLength
     * stays 32 and the algorithm stays DigestIds.DEFAULT.
     */
    public static final KdfParams LEVEL_5 = new KdfParams(5, 32, 5, DigestIds.DEFAULT);

    public static final KdfParams LEVEL_6 = new KdfParams(6, 32, 10, DigestIds.DEFAULT);

    public static final KdfParams LEVEL_7 = new KdfParams(7, 32, 15, DigestIds.DEFAULT);

    public static final KdfParams LEVEL_8 = new KdfParams(8, 32, 20, DigestIds.DEFAULT);

    public static final KdfParams LEVEL_9 = new KdfParams(9, 32, 25, DigestIds.DEFAULT);

    /**
     * Keys are boxed Integer ids. forId autoboxes its int argument the same way, so lookups match,
     * and any id not put here yields null.
     */
    public static Map<Object, KdfParams> BY_ID = new HashMap<Object, KdfParams>() {
        {
            put(LEVEL_5.id, LEVEL_5);
            put(LEVEL_6.id, LEVEL_6);
            put(LEVEL_7.id, LEVEL_7);
            put(LEVEL_8.id, LEVEL_8);
            put(LEVEL_9.id, LEVEL_9);
        }
    };

    public KdfParams(int id, int keyLength, int saltLength, ASN1ObjectIdentifier algorithm) {
        this.id = id;
        this.keyLength = keyLength;
        this.saltLength = saltLength;
        this.algorithm = algorithm;
    }

    /**
     * Returns the registered preset for id, or null for any id other than 5 through 9.
     */
    public static KdfParams forId(int id) {
        return BY_ID.get(id);
    }
}
