/*
 * Tests TaskHandler one constructor at a time. The argument types pick the behaviour: hex
 * decoding, reporting a failed URL load, building config loaders, applying install-session updates
 * from a Bundle, falling back from a start to a bind, reading a PDF encryption dictionary, and
 * applying ordered rules. The session tests share one SessionManager whose service methods and
 * removal callback append to calls, and whose executor is Runnable::run, so every effect has been
 * recorded by the time an update returns. Because calls and the sessions map live on the test
 * instance, the loop that reuses them clears both on each pass.
 */
package app.task

import android.content.*
import android.net.Uri
import android.os.*
import androidx.fragment.app.m0_2
import androidx.test.core.app.ApplicationProvider
import app.nativead.LoadError
import app.util.*
import com.google.android.gms.tasks.Tasks
import com.tom_roush.pdfbox.cos.*
import com.tom_roush.pdfbox.pdmodel.encryption.StandardSecurityHandler
import env.Env
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import rules.*
import java.io.IOException
import java.util.TreeMap

/** TaskHandler kind by kind. */
@RunWith(RobolectricTestRunner::class)
class TaskHandlerTest {

    @Test
    fun decodesHexText() {
        // The last two arguments are a start index and a character count, so 2 and 4 select
        // "3fA0"; upper and lower case hex digits both decode.
        assertArrayEquals(byteArrayOf(0x3f, 0xa0.toByte()), TaskHandler(12).decodeHex("xx3fA0", 2, 4))
    }

    @Test
    fun decodeHexRejectsBadInput() {
        val hex = TaskHandler(12)
        // An odd number of characters, here three, is rejected before any digit is read.
        assertEquals("a hexadecimal encoding must have an even number of characters",
            assertThrows(IOException::class.java) { hex.decodeHex("abc", 0, 3) }.message)
        assertThrows(IOException::class.java) { hex.decodeHex("zz", 0, 2) }
        assertThrows(IOException::class.java) { hex.decodeHex("\u00e90", 0, 2) }
        // Starting at index 5 and spanning 6 characters runs past the end of the 10-character
        // string.
        assertThrows(IndexOutOfBoundsException::class.java) { hex.decodeHex("0123456789", 5, 6) }
        assertEquals("'str' cannot be null", assertThrows(NullPointerException::class.java) { hex.decodeHex(null, 0, 0) }.message)
    }

    @Test
    fun urlLoadFailureIsLoggedAndReportedAsNoResult() {
        // The placeholder lets the test tell a callback that received null apart from a callback
        // that never ran.
        var result: Any? = "none yet"
        val error = LoadError("NoConnectionError")
        TaskHandler("https://a/b.png") { result = it }.onLoadFailed(error)
        // The failure is logged under the tag App, with the URL and the error's text on separate
        // lines.
        assertEquals("Failed to load URL: https://a/b.png\n$error", ShadowLog.getLogsForTag("App").last().msg)
        assertEquals(null, result)
    }

    @Test
    fun configLoaderFactoryBuildsANewLoaderEachTime() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val options = LoaderOptions()
        // Both arguments are lambdas returning the same objects, so any difference between loaders
        // comes from the factory itself.
        val factory = TaskHandler(ContextSupplier { context }, supply.Supplier { options })
        val first = factory.get() as ConfigLoader
        assertSame(context, first.context)
        assertSame(options, first.options)
        // Each get builds a new ConfigLoader, never a cached one.
        assertNotSame(first, factory.get())
    }

    private val calls = mutableListOf<String>()
    private val sessions = SessionManager({
        object : SessionManager.SplitService {
            override fun acknowledgePack(sessionId: Int, pack: String) { calls += "acknowledge $sessionId $pack" }
            override fun delete(sessionId: Int) { calls += "delete $sessionId" }
            override fun deleteFiles(packs: List<String>) { calls += "deleteFiles $packs" }
        }
    }, { calls += "removed $it" }, Runnable::run)

    /**
     * Builds an update for session 7 with the single pack p at the given status; more adds further
     * keys, and the value returned by get is compared against true or false by the tests.
     */
    private fun update(status: Int, more: Bundle.() -> Unit = {}): Any = TaskHandler(sessions, Bundle().apply {
        putInt("session_id", 7)
        putStringArrayList("pack_names", arrayListOf("p"))
        putInt("status:p", status)
        more()
    }).get()

    /**
     * Each null becomes a null entry in the list, standing for a chunk without intent data.
     */
    private fun intents(vararg data: String?) = ArrayList(data.map { d -> d?.let { Intent().setData(Uri.parse(it)) } })

    /**
     * The full description of pack p: slice s1 has a hash, a size, compression format 1 and two
     * chunk intents, the second one null; slice s2 has patch format 2.
     */
    private fun newSession(status: Int) = update(status) {
        putInt("app_version_code", 42)
        putLong("pack_version:p", 3)
        putLong("total_bytes_to_download:p", 100)
        putStringArrayList("slice_ids:p", arrayListOf("s1", "s2"))
        putParcelableArrayList("chunk_intents:p:s1", intents("x", null))
        putString("uncompressed_hash_sha256:p:s1", "h")
        putLong("uncompressed_size:p:s1", 50)
        putInt("compression_format:p:s1", 1)
        putInt("patch_format:p:s2", 2)
        putInt("compression_format:p:s2", 1)
    }

    @Test
    fun newSessionIsStoredWithItsPackSlicesAndChunks() {
        assertEquals(true, newSession(2))
        val entry = sessions.getSession(7)
        assertEquals(42, entry.appVersionCode)
        with(entry.info) {
            assertEquals(listOf("p", 3L, 2, 100L), listOf(packName, packVersion, status, totalBytesToDownload))
            // s1 was given no patch format, so it reads as 0.
            assertEquals(listOf("s1", "h", 50L, 1, 0), slices[0].run { listOf(sliceId, sha256, uncompressedSize, compressionFormat, patchFormat) })
            assertEquals(listOf(true, false), slices[0].chunks.map { it.hasIntent })
            // a slice with a patch format has no compression format
            assertEquals(listOf(0, 2), slices[1].run { listOf(compressionFormat, patchFormat) })
        }
    }

    @Test
    fun sessionIdZeroIsNotASession() {
        // A session id of 0 returns false even though the Bundle carries nothing else.
        assertEquals(false, TaskHandler(sessions, Bundle().apply { putInt("session_id", 0) }).get())
    }

    @Test
    fun staleUpdateKeepsTheStatusAndCleansUpAfterAFinishedSession() {
        // Each pass stores the session at one status and then sends an update with 2: the stored
        // status never changes, and statuses 4, 5 and 6 each make one service call while 3 makes
        // none.
        for ((stored, cleanup) in listOf(3 to null, 4 to "acknowledge 7 p", 5 to "delete 7", 6 to "deleteFiles [p]")) {
            calls.clear()
            sessions.sessions.clear()
            newSession(stored)
            assertEquals(true, update(2))
            assertEquals(stored, sessions.getSession(7).info.status)
            assertEquals(listOfNotNull(cleanup), calls)
        }
    }

    @Test
    fun finishedSessionIsDroppedAndItsPackReportedRemoved() {
        newSession(2)
        // Sent to a session stored at 2, the status 4 removes the session and reports p as
        // removed, unlike the pass above where 4 was already stored.
        assertEquals(true, update(4))
        assertFalse(sessions.sessions.containsKey(7))
        assertEquals(listOf("removed p"), calls)
    }

    @Test
    fun progressUpdateMarksChunksThatGotIntentData() {
        newSession(2)
        // This update only has intent data on the second chunk, yet the first stays true, so
        // chunks are marked and never unmarked.
        update(3) { putParcelableArrayList("chunk_intents:p:s1", intents(null, "y")) }
        val info = sessions.getSession(7).info
        assertEquals(3, info.status)
        assertEquals(listOf(true, true), info.slices[0].chunks.map { it.hasIntent })
    }

    @Test
    fun refusedMessagingStartFallsBackToABind() {
        val start = TaskHandler(ApplicationProvider.getApplicationContext<Context>(), Intent("event"))
        // The start is given a task whose result is 402; after the main looper runs, the returned
        // task's result is expected to be 403.
        val bound = start.then(Tasks.forResult(402))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(403, bound.result)
        // A task with result 0 is handed back as the same task.
        Tasks.forResult(0).let { assertSame(it, start.then(it)) }
    }

    @Test
    fun readsTheEncryptionDictionary() {
        val dictionary = COSDictionary().apply {
            setName(COSName.FILTER, "Standard")
            setInt(COSName.LENGTH, 128)
            setInt(COSName.P, -3904)
            setBoolean(COSName.ENCRYPT_META_DATA, false)
            setItem(COSName.RECIPIENTS, COSArray().apply { add(COSString("a")); add(COSString("b")) })
            setItem(COSName.CF, COSDictionary())
            setName(COSName.STM_F, "StdCF")
            setName(COSName.STR_F, "StdCF")
        }
        val reader = TaskHandler(dictionary)
        // limit, flags and isEnabled read Length, P and the metadata-encryption flag, and count is
        // the number of recipients, here two.
        assertEquals(listOf(128, -3904, false, 2), listOf(reader.limit, reader.flags, reader.isEnabled, reader.count))
        assertEquals("b", reader.getItem(1).string)
        assertTrue(reader.requireSecurityHandler() is StandardSecurityHandler)
        // reset removes the crypt filter keys CF, StmF and StrF and leaves the other five entries.
        reader.reset()
        assertEquals(setOf(COSName.FILTER, COSName.LENGTH, COSName.P, COSName.ENCRYPT_META_DATA, COSName.RECIPIENTS), dictionary.keySet())
    }

    @Test
    fun encryptionDictionaryDefaultsAndUnknownFilter() {
        val empty = TaskHandler(10)
        // With an empty dictionary the defaults are 40, 0 and true, and without a filter name no
        // security handler can be found.
        assertEquals(listOf(40, 0, true), listOf(empty.limit, empty.flags, empty.isEnabled))
        assertEquals("No security handler for filter null", assertThrows(IOException::class.java) { empty.requireSecurityHandler() }.message)
        val unknown = TaskHandler(COSDictionary().apply { setName(COSName.FILTER, "Foo") })
        assertEquals("No security handler for filter Foo", assertThrows(IOException::class.java) { unknown.requireSecurityHandler() }.message)
    }

    @Test
    fun rulesRunInOrderAndCode2OrFailureRollsBack() {
        val handler = TaskHandler(3)
        val order = mutableListOf<String>()
        // Each rule records its name in order and sets that name in the Record held by the frame
        // it receives.
        fun setting(name: String, outcome: Outcome) = Rule { _, inputs ->
            order += name
            ((inputs.single().value() as m0_2).w as Record).values[name] = true
            outcome
        }
        @Suppress("UNCHECKED_CAST")
        with(handler.primary as TreeMap<Int, Rule>) {
            put(3, setting("failed", Outcome { null }))
            put(1, setting("kept", Success(0)))
            put(2, setting("rolled back", Success(2)))
        }
        @Suppress("UNCHECKED_CAST")
        (handler.secondary as TreeMap<Int, Rule>)[1] = setting("secondary", Success(2))
        val frame = m0_2(Record())
        handler.applyAll(Env(), frame)
        // The primary rules run by key, and the secondary one runs after all of them.
        assertEquals(listOf("kept", "rolled back", "failed", "secondary"), order)
        // Among the primary rules, Success(0) keeps its mark, while Success(2) and an outcome
        // returning null are undone; the secondary rule keeps its mark even though it returned
        // Success(2).
        assertEquals(setOf("kept", "secondary"), (frame.w as Record).values.keys)
    }
}
