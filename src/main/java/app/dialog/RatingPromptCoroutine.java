package app.dialog;

import android.content.SharedPreferences;

import androidx.lifecycle.b0_2;

import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities.MainActivity2;

import checks.KotlinChecks;
import coroutines.SuspendContinuation;
import functions.TwoArgFunction;
import lambdas.DebugInfo;
import lambdas.SuspendLambdaBase;
import unit.UnitValue;

@DebugInfo(c = "pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities.MainActivity2$exit$4$1", f = "MainActivity2.kt", l = {}, m = "invokeSuspend")
public final class RatingPromptCoroutine extends SuspendLambdaBase implements TwoArgFunction {
    public final MainActivity2 activity;

    public RatingPromptCoroutine(MainActivity2 activity, SuspendContinuation<? super RatingPromptCoroutine> continuation) {
        super(2, (SuspendContinuation) continuation);
        this.activity = activity;
    }

    @Override
    public final SuspendContinuation<UnitValue> create(Object obj, SuspendContinuation<?> continuation) {
        return new RatingPromptCoroutine(this.activity, (SuspendContinuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        RatingPromptCoroutine coroutine = new RatingPromptCoroutine(this.activity, (SuspendContinuation) continuation);
        UnitValue unit = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b0_2.h(obj);
        SharedPreferences sharedPreferences = this.activity.sharedPreferences;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("rating", true);
            edit.apply();
            return UnitValue.INSTANCE;
        }
        KotlinChecks.throwUninitializedPropertyAccessException("sharedPreferences");
        throw null;
    }

}
