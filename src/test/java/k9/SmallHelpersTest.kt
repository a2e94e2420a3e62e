/*
 * Checks four small helpers by their observable results: array copies from a_2, spans between
 * delimiter matches from MatchSequence, two fixed identifiers in ObjectIds, and OpaquePrivateKey's
 * members throwing. The spans helper passes MatchSequence a finder that returns each match's index
 * and length, and collects the ranges between matches.
 */
package k9

import keys.OpaquePrivateKey
import oid.ObjectIds
import org.junit.Assert.*
import org.junit.Test
import regex.MatchSequence

/** k9.a_2, regex.MatchSequence, oid.ObjectIds, keys.OpaquePrivateKey. */
class SmallHelpersTest {

    @Test
    fun copiesACollectionIntoANewArray() {
        assertArrayEquals(arrayOf<Any?>(1, 2, 3), a_2.a(listOf(1, 2, 3)))
        // For an empty collection the test expects the same object as the field a_2.a, not a new
        // array.
        assertSame(a_2.a, a_2.a(emptyList<Any>()))
    }

    @Test
    fun copiesACollectionIntoTheCallersArray() {
        val room = arrayOf<Any?>("x", "x", "x", "x", "x")
        assertSame(room, a_2.b(listOf("p", "q"), room))
        // When the given array has room, it is filled in place and returned: the slot after the
        // last element becomes null and later slots keep their old values.
        assertArrayEquals(arrayOf<Any?>("p", "q", null, "x", "x"), room)
        @Suppress("UNCHECKED_CAST")
        val grown = a_2.b(listOf("p", "q", "r"), arrayOfNulls<String>(1) as Array<Any?>)
        assertArrayEquals(arrayOf<Any?>("p", "q", "r"), grown)
        // A too-small array gives a new one sized to the collection, with the same component type,
        // String here.
        assertEquals(String::class.java, grown.javaClass.componentType)
    }

    private fun spans(input: String, start: Int = 0, limit: Int = 0, delimiter: String = ",") =
        MatchSequence(input, start, limit) { text, from ->
            text.indexOf(delimiter, from).takeIf { it >= 0 }?.let { it to delimiter.length }
        }.toList()

    @Test
    fun splitsIntoSpansBetweenMatches() {
        assertEquals(listOf(0..0, 2..2), spans("a,b"))
        // With limit 2 the second span takes the rest of the input, "b,c" at 2..4.
        assertEquals(listOf(0..0, 2..4), spans("a,b,c", limit = 2))
        // A start past the end gives one empty span, 3..2, at the input's length.
        assertEquals(listOf(3..2), spans("a,b", start = 5))
        // An empty delimiter matches at every position, giving an empty leading span, one span per
        // character and an empty trailing span.
        assertEquals(listOf(0..-1, 0..0, 1..1, 2..2, 3..2), spans("abc", delimiter = ""))
    }

    @Test
    fun fixedObjectIdentifiers() {
        assertEquals("1.2.410.200004.1.4", ObjectIds.baseOid.id)
        assertEquals("1.2.410.200004.7.1.1.1", ObjectIds.extendedOid.id)
        assertTrue(ObjectIds.registered)
    }

    @Test
    fun opaqueKeyGivesNothingAway() {
        val key = OpaquePrivateKey()
        for (member in listOf({ key.algorithm }, { key.encoded }, { key.format }, { key.hashCode() }, { key.toString() })) {
            // Every listed member, hashCode and toString included, throws NullPointerException.
            assertThrows(NullPointerException::class.java) { member() }
        }
    }
}
