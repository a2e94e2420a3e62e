/*
 * Coroutine body that stores true under "rating" in the activity's shared preferences. create and
 * invoke each build a fresh copy bound to the same activity. invoke runs that copy straight to
 * completion and returns Unit, since invokeSuspend never suspends.
 */
package app.dialog;

import android.content.SharedPreferences;

import kotlin.ResultKt;

import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities.MainActivity2;

import checks.KotlinChecks;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

@DebugMetadata(c = "pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities.MainActivity2$exit$4$1", f = "MainActivity2.kt", l = {}, m = "invokeSuspend")
public final class RatingPromptCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity2 activity;

    public RatingPromptCoroutine(MainActivity2 activity, Continuation<? super RatingPromptCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new RatingPromptCoroutine(this.activity, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        RatingPromptCoroutine coroutine = new RatingPromptCoroutine(this.activity, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure passed in as the resumed result is rethrown before any preference is written.
        ResultKt.throwOnFailure(obj);
        SharedPreferences sharedPreferences = this.activity.sharedPreferences;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("rating", true);
            // apply makes the value visible to readers at once but writes it to disk
            // asynchronously.
            edit.apply();
            return Unit.INSTANCE;
        }
        // sharedPreferences must be set on the activity before this runs; otherwise an
        // uninitialized-property exception is thrown.
        KotlinChecks.throwUninitializedPropertyAccessException("sharedPreferences");
        throw null;
    }

}
