/*
 * Carries out several unrelated jobs, and the integer kind set by each constructor decides what
 * primary and secondary hold and which methods make sense. Kind 6 merges a session update Bundle
 * into a SessionManager, kind 5 builds a ConfigLoader, and kind 1 reports a failed URL load to a
 * callback. Kind 10 wraps a PDF encryption dictionary together with a matching SecurityHandler,
 * and kind 12 holds the hex tables that decodeHex reads. The TreeMap layout serves applyAll.
 * Methods cast the two fields without checking kind, so callers must only call the methods that
 * match the kind they constructed.
 */
package app.task;

import adapter.CustomEventBanner;
import app.nativead.LoadCallback;
import app.nativead.LoadError;
import app.util.ChunkInfo;
import app.util.ConfigLoader;
import app.util.ContextSupplier;
import app.util.LoaderOptions;
import app.util.PackInfo;
import app.util.Reporter;
import app.util.SessionEntry;
import app.util.SessionManager;
import app.util.SessionTask;
import app.util.SliceInfo;
import app.util.Utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import callback.ResultCallback;

import codec.Encoder;

import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import concurrency.Executors;

import encoding.Constants;

import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSBoolean;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.cos.COSString;

import platform.Flags;

import rules.Tracker;

import com.tom_roush.pdfbox.pdmodel.encryption.SecurityHandler;
import com.tom_roush.pdfbox.pdmodel.encryption.SecurityHandlerFactory;

import source.Source;

import storage.File;

/**
 * Multi-purpose handler whose behaviour and field contents are selected by {@code kind}.
 */
public class TaskHandler implements LoadCallback, CustomEventBanner, 
                                     supply.Supplier, Reporter, Continuation<Integer, Task<Integer>> {

    /**
     * Selects the field layout; get() switches on it, while every other method assumes the caller
     * picked the matching kind.
     */
    public int kind;

    /**
     * Final and assigned exactly once by each constructor; its runtime type depends on kind.
     */
    public final Object primary;

    public Object secondary;

    /**
     * Builds empty containers only; for kind 10 secondary stays null, so requireSecurityHandler
     * throws on such an instance.
     */
    public TaskHandler(final int kind) {
        this.kind = kind;
        if (kind == 7) {
            // Initial capacity 16, load factor 0.75 and concurrency level 10.
            this.primary = new ConcurrentHashMap<>(
                    16, 0.75F, 10);
            this.secondary = new ReferenceQueue<>();
        } else if (kind == 10) {
            this.primary = new COSDictionary();
        } else if (kind != 12) {
            // Any kind other than 7, 10 and 12 lands here; applyAll walks both maps in ascending
            // key order.
            this.primary = new TreeMap<Integer, rules.Rule>();
            this.secondary = new TreeMap<Integer, rules.Rule>();
        } else {
            // hex digits and the reverse lookup table used by decodeHex
            this.primary = new byte[] {
                    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
            // Covers the 128 ASCII codes so decodeHex can index it with any char below 128.
            this.secondary = new byte[128];
            // Filled first so every non-hex character maps to -1, which decodeHex detects with a
            // sign test.
            Arrays.fill((byte[])this.secondary, (byte)-1);
            // After the loop '0'..'9' map to 0..9 and 'a'..'f' to 10..15; for example index 'c'
            // (99) holds 12, and the uppercase lines copy those values.
            for (int i = 0; i < ((byte[])primary).length; i++) {
                ((byte[])this.secondary)[((byte[])primary)[i]] = (byte)i;
            }
            ((byte[])this.secondary)['A'] = ((byte[])this.secondary)['a'];
            ((byte[])this.secondary)['B'] = ((byte[])this.secondary)['b'];
            ((byte[])this.secondary)['C'] = ((byte[])this.secondary)['c'];
            ((byte[])this.secondary)['D'] = ((byte[])this.secondary)['d'];
            ((byte[])this.secondary)['E'] = ((byte[])this.secondary)['e'];
            ((byte[])this.secondary)['F'] = ((byte[])this.secondary)['f'];
        }
    }

    /**
     * Kind 0: keeps the context and passes this handler plus the options to a new MergerFragment.
     */
    public TaskHandler(final Context context, final Options options) {
        this.kind = 0;
        this.primary = context;
        this.secondary = new MergerFragment(this, options);
    }

    /**
     * Kind 1: onLoadFailed reads the URL from primary and answers through the callback in
     * secondary.
     */
    public TaskHandler(final String url, final ResultCallback callback) {
        this.kind = 1;
        this.primary = url;
        this.secondary = callback;
    }

    @Override
	public void onLoadFailed(final LoadError error) {
        // The casts only hold for kind 1.
        final String str=(String)primary, errStr=error.toString();
        // The capacity 21 is the 20-character prefix plus the newline; after logging, the callback
        // gets null, so the caller learns of the failure without an exception.
        common.Logger.error(new StringBuilder(21+String.valueOf(str).length()+String.valueOf(errStr)
                                         .length()).append("Failed to load URL: ").append(str)
                       .append("\n").append(errStr).toString());
        ((ResultCallback)secondary).onResult(null);
    }

    public TaskHandler(final CustomEventAdapter adaptor, final events.Listener textListener) {
        this.kind = 2;
        this.primary = adaptor;
        this.secondary = textListener;
    }

    /**
     * Kind 9: secondary is a synchronized map, so concurrent puts need no outside lock.
     */
    public TaskHandler(File mist) {
        this.kind = 9;
        this.secondary = Collections.synchronizedMap(new HashMap<>());
        this.primary = mist;
    }

    /**
     * Kind 5: get() builds a ConfigLoader from primary's context and the LoaderOptions supplied by
     * secondary.
     */
    public TaskHandler(final supply.Supplier adaptor, final supply.Supplier config) {
        this.kind = 5;
        this.primary = adaptor;
        this.secondary = config;
    }

    /**
     * Kind 6: get() treats the Bundle as a session update for the manager.
     */
    public TaskHandler(final SessionManager manager, final Bundle data) {
        this.kind = 6;
        this.primary = manager;
        this.secondary = data;
    }

    @Override
    public Object get() {
        // Only kind 5 is handled explicitly; every other kind falls into the session path.
        switch (kind) {
            default:
                final SessionManager sesMan=(SessionManager)primary;
                final Bundle data = (Bundle)secondary;
                // getInt yields 0 for a missing key, so a Bundle without a session id changes
                // nothing and returns false.
                int sessionId = data.getInt("session_id");
                if (sessionId == 0) { return false; }
                if (sesMan.sessions.containsKey(sessionId)) {
                    SessionEntry state = sesMan.getSession(sessionId);
                    int newStatus = data.getInt(common.Delays.key("status", state.info.packName));
                    // On a conflict the stored status is kept, and the service is asked to
                    // acknowledge (4), delete the session (5) or delete the pack's files (6); any
                    // other stored status is only logged.
                    if (Utils.isConflict(state.info.status, newStatus)) {
                        SessionManager.LOG.log(3, "Found stale update for session %s with status %d.",
                                               new Object[]{sessionId, state.info.status});
                        String packName = state.info.packName;
                        if (state.info.status == 4) {
                            sesMan.splitService.get().acknowledgePack(sessionId, packName);
                        } else if (state.info.status == 5) {
                            sesMan.splitService.get().delete(sessionId);
                        } else if (state.info.status == 6) {
                            sesMan.splitService.get().deleteFiles(Arrays.asList(packName));
                        }
                    } else {
                        // Without a conflict the new status replaces the stored one.
                        state.info.status = newStatus;
                        // A compact status posts a SessionTask with 1 and tells the listener the
                        // pack is removed; otherwise only the chunk intent flags are refreshed.
                        if (Utils.isCompact(newStatus)) {
                            sesMan.post(new SessionTask(sesMan, sessionId, 1));
                            sesMan.listener.notifyRemoved(state.info.packName);
                        } else {
                            List<SliceInfo> slices = state.info.slices;
                            // Intent p marks chunk p, so each slice needs at least as many chunks
                            // as intents; flags are only ever set to true here, never cleared.
                            for (int n = slices.size(), i = 0; i < n; i++) {
                                SliceInfo slice = slices.get(i);
                                List<Intent> intents = data.getParcelableArrayList(common.Delays.chunkKey(
                                "chunk_intents", state.info.packName, slice.sliceId));
                                if (intents != null) {
                                    for (int p = 0; p < intents.size(); p++) {
                                        if (intents.get(p) != null && intents.get(p).getData() != null) {
                                            slice.chunks.get(p).hasIntent = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Unknown session: a new entry is built from keys scoped to the pack name.
                    String packName = SessionManager.getPackName(data);
                    long pack_version = data.getLong(common.Delays.key("pack_version", packName));
                    int status = data.getInt(common.Delays.key("status", packName));
                    long bytes_total = data.getLong(common.Delays.key("total_bytes_to_download", packName));
                    List<String> sliceNames = data.getStringArrayList(common.Delays.key("slice_ids", packName));
                    List<SliceInfo> slices = new ArrayList<>();
                    // A missing slice list is treated as empty, which gives a pack with no slices.
                    for (String sliceId : sliceNames == null ? Collections.<String>emptyList() : sliceNames) {
                        List<Intent> intentsData = data.getParcelableArrayList(common.Delays.chunkKey(
                        "chunk_intents", packName, sliceId));
                        List<ChunkInfo> chunks = new ArrayList<>();
                        for (Intent intent : intentsData == null ? Collections.<Intent>emptyList() : intentsData) {
                            // Here a chunk counts as having an intent whenever the entry is
                            // non-null, unlike the update path, which also requires intent data.
                            chunks.add(new ChunkInfo(intent != null));
                        }
                        String checksum = data.getString(common.Delays.chunkKey("uncompressed_hash_sha256", packName, sliceId));
                        long uncompressed = data.getLong(common.Delays.chunkKey("uncompressed_size", packName, sliceId));
                        // A nonzero patch format is stored with compression 0; otherwise the
                        // compression format is read and patch stays 0, so patch 2 gives
                        // SliceInfo(..., 0, 2).
                        int patchFormat = data.getInt(common.Delays.chunkKey("patch_format", packName, sliceId), 0);
                        if (patchFormat != 0) {
                            slices.add(new SliceInfo(sliceId, checksum, uncompressed, chunks, 0, patchFormat));
                        } else {
                            int compressionFormat = data.getInt(common.Delays.chunkKey(
                            "compression_format", packName, sliceId), 0);
                            slices.add(new SliceInfo(sliceId, checksum, uncompressed, chunks, compressionFormat, 0));
                        }
                    }
                    PackInfo info = new PackInfo(packName, pack_version, status, bytes_total, slices);
                    // sessionId is nonzero here because 0 returned earlier.
                    SessionEntry state = new SessionEntry(sessionId, data.getInt("app_version_code"), info);
                    sesMan.sessions.put(sessionId, state);
                }
                // True for both an updated and a newly created session.
                return true;
            case 5:
                return new ConfigLoader(((ContextSupplier)primary).get(), (LoaderOptions)((supply.Supplier)secondary).get());
        }
    }

    /**
     * Kind 8: then() passes this context and intent on.
     */
    public TaskHandler(final Context context, final Intent intent) {
        this.kind = 8;
        this.primary = context;
        this.secondary = intent;
    }

    @Override
    public Task<Integer> then(Task<Integer> result) {
        final Object context=primary;
        final Object intent=secondary;
        // reads the messaging class's static state before it is used below
        Object messagingState = com.google.firebase.messaging.a_2.c;
        return Flags.isActive() 
            && (((Integer)result.getResult()).intValue() == 402)
             ? com.google.firebase.messaging.a_2.a((Context)context, (Intent)intent)
                      .continueWith((Runnable runnable) -> runnable.run(), Executors.MAIN) : result;
    }

    /**
     * Kind 10 only: reads entry index of the RECIPIENTS array, which must hold COSString items.
     */
    public COSString getItem(final int index) {
        return (COSString) ((COSArray)((COSDictionary)primary).getItem(COSName.RECIPIENTS)).get(index);
    }

    /**
     * Kind 4: the name goes in primary and the source in secondary.
     */
    public TaskHandler(final Source src, final String name) {
        this.kind = 4;
        this.secondary = src;
        this.primary = name;
    }

    /**
     * secondary is null when no handler was registered for the filter or when the int constructor
     * built this instance.
     */
    public SecurityHandler requireSecurityHandler() throws IOException {
        if (secondary == null) { 
            throw new IOException("No security handler for filter " + ((COSDictionary)primary).getNameAsString(COSName.FILTER));
        }
        return (SecurityHandler) secondary;
    }

    /**
     * Kind 11: the encoder goes in primary and the profile bytes in secondary.
     */
    public TaskHandler(Encoder codec, byte[] profile) {
        kind = 11;
        primary = codec;
        secondary = profile;
    }

    /**
     * Uses Constants.DEFAULT as the encoder.
     */
    public TaskHandler(byte[] profile) {
        this(Constants.DEFAULT, profile);
    }

    /**
     * Looks up the handler registered for the dictionary's filter name and creates a fresh
     * instance of its class through the no-argument constructor, so this object gets a separate
     * instance from the one the lookup returned; reflection failures are rethrown unchecked.
     */
    public TaskHandler(COSDictionary cfg) {
        kind = 10;
        primary = cfg;
        SecurityHandlerFactory registry = SecurityHandlerFactory.INSTANCE;
        SecurityHandler registered = registry.newSecurityHandlerForFilter(cfg.getNameAsString(COSName.FILTER));
        // An unknown filter gives a null class, which leaves secondary null.
        Class<?> handlerClass = registered == null ? null : registered.getClass();
        SecurityHandler handler;
        if (handlerClass == null) {
            handler = null;
        } else {
            try {
                handler = (SecurityHandler) handlerClass.getDeclaredConstructor().newInstance();
            } catch (NoSuchMethodException | IllegalAccessException | InstantiationException
                    | InvocationTargetException ex) {
                throw new RuntimeException(ex);
            }
        }
        secondary = handler;
    }

    /**
     * The number of entries in the RECIPIENTS array.
     */
    public int getCount() {
        return ((COSArray)((COSDictionary)primary).getItem(COSName.RECIPIENTS)).size();
    }

    /**
     * A missing or non-boolean entry counts as true; only an explicit false returns false.
     */
    public boolean isEnabled() {
        COSBase enabled = ((COSDictionary)primary).getDictionaryObject(COSName.ENCRYPT_META_DATA);
        return !(enabled instanceof COSBoolean) || ((COSBoolean)enabled).getValue();
    }

    public int getFlags() {
        // The P permission bits, 0 when absent.
        return ((COSDictionary)primary).getInt(COSName.P, 0);
    }

    public int getLimit() {
        // The key length, 40 when absent.
        return ((COSDictionary)primary).getInt(COSName.LENGTH, 40);
    }

    /**
     * Returns the original bytes
     * @param text the original string
     * @param off the offset where to start decoding
     * @param len the number of characters to decode
     * @return a new byte array with the decoded data
     * @throws IOException if the number of characters is odd or a character is not a hex digit
     */
    public byte[] decodeHex(String text, int off, int len) throws IOException {
        Objects.requireNonNull(text, "'str' cannot be null");
        // Comparing off against length minus len avoids overflow; off + len with off near
        // Integer.MAX_VALUE would wrap negative and pass.
        if (off < 0 || len < 0 || off > text.length() - len) {
            throw new IndexOutOfBoundsException("invalid offset and/or length specified");
        }
        // Each byte needs two characters, so an odd count cannot decode.
        if ((len & 0x01) != 0) { 
            throw new IOException("a hexadecimal encoding must have an even number of characters");
        }
        // Two characters per byte, so len 6 gives 3 bytes.
        final int out_len = len >>> 1;
        final byte[] raw = new byte[out_len];
        for (int i=0; i<out_len; i++) {
            // Characters from 128 on lie past the table, and are not hex digits either.
            if ((text.charAt(off) | text.charAt(off + 1)) >= 128) { throw new IOException("invalid characters encountered in Hex string"); }
            // A -1 entry makes the combined int negative: a bad low digit ORs in all ones ("4g"
            // gives 64 | -1 = -1), and a bad high digit shifts to -16. Valid "ff" gives 255, which
            // is checked before the byte cast turns it into -1.
            int hi = ((byte[])secondary)[text.charAt(off++)]<<4 | ((byte[])secondary)[text.charAt(off++)];
            if (hi < 0) { throw new IOException("invalid characters encountered in Hex string"); }
            raw[i] = (byte)hi;
        }
        return raw;
    }

    /**
     * Kind 10 only: removes the crypt filter dictionary and the default stream and string filter
     * names.
     */
    public void reset() {
        ((COSDictionary)primary).setItem(COSName.CF, (COSBase)null);
        ((COSDictionary)primary).setItem(COSName.STM_F, (COSBase)null);
        ((COSDictionary)primary).setItem(COSName.STR_F, (COSBase)null);
    }

    /**
     * Each primary rule runs on a clone snapshot of fr.w taken just before it, and a result of 2
     * or -1 puts the snapshot back, undoing that rule. Secondary rules then run with their results
     * ignored and no rollback, and one Tracker is shared by all evaluations.
     */
    public void applyAll(env.Env par, androidx.fragment.app.m0_2 fr) {
        Tracker tr = new Tracker(fr);
        for (Integer id : ((TreeMap<Integer, rules.Rule>)primary).keySet()) {
            rules.Record val = ((rules.Record)fr.w).clone();
            rules.Rule rl = ((TreeMap<Integer, rules.Rule>)primary).get(id);
            int res = TaskHandler.evaluateRule(par, rl, tr);
            if (res != 2 && res != -1) { continue; }
            fr.w = val;
        }
        for (Integer id : ((TreeMap<Integer, rules.Rule>)secondary).keySet()) {
            TaskHandler.evaluateRule(par, ((TreeMap<Integer, rules.Rule>)secondary).get(id), tr);
        }
    }

    /**
     * Applies the rule to a one-element list holding tr; a Success becomes its code through
     * Codes.toCode, and any other outcome gives -1.
     */
    public static final int evaluateRule(env.Env par, rules.Rule rl, rules.Outcome tr) {
        rules.Outcome res = rl.apply(par, Collections.singletonList(tr));
        if (res instanceof rules.Success) {
            return codes.Codes.toCode(res.value());
        }
        return -1;
    }
}
