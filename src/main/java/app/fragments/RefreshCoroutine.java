/*
 * Coroutine body that runs FilesFragment.populate again on the fragment it holds. create makes a
 * fresh instance for each completion, and invokeSuspend does the work when the coroutine is
 * resumed. invoke instead calls populate directly on the calling thread without suspending.
 */
package app.fragments;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

@DebugMetadata(c = "pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.fragments.FilesFragment$populate$1$2$2$1", f = "FilesFragment.kt", l = {}, m = "invokeSuspend")
public final class RefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final FilesFragment fragment;

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> cont) {
      return (Continuation<Unit>) (Continuation) new RefreshCoroutine(this.fragment, (Continuation) cont);
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      Continuation completion = (Continuation) continuation;
      FilesFragment owner = this.fragment;
      // This new instance is discarded. invoke calls populate on the held fragment itself rather
      // than through it.
      new RefreshCoroutine(owner, completion);
      Unit unit = Unit.INSTANCE;
      // Unit is never a failure result, so this check does not throw here.
      ResultKt.throwOnFailure(unit);
      int initialState = FilesFragment.INITIAL_STATE;
      owner.populate();
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      int initialState = FilesFragment.INITIAL_STATE;
      this.fragment.populate();
      return Unit.INSTANCE;
   }

   public RefreshCoroutine(FilesFragment fragment, Continuation<? super RefreshCoroutine> cont) {
      // Arity 2 matches Function2's scope and completion parameters.
      super(2, (Continuation) cont);
      this.fragment = fragment;
   }
}
