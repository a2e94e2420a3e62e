package app.fragments;

import androidx.lifecycle.b0_2;

import app.coroutine.Continuation;

import functions.Function2;

import suspension.DebugMetadata;
import suspension.SuspendLambdaBase;

import types.Unit;

@DebugMetadata(c = "pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.fragments.FilesFragment$populate$1$2$2$1", f = "FilesFragment.kt", l = {}, m = "invokeSuspend")
public final class RefreshCoroutine extends SuspendLambdaBase implements Function2 {
   public final FilesFragment fragment;

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> cont) {
      return (Continuation<Unit>) (Continuation) new RefreshCoroutine(this.fragment, (Continuation) cont);
   }

   // The new instance is discarded. populate runs directly on the calling thread, the same as
   // invokeSuspend does.
   @Override
   public Object invoke(Object scope, Object continuation) {
      Continuation completion = (Continuation) continuation;
      FilesFragment owner = this.fragment;
      new RefreshCoroutine(owner, completion);
      Unit unit = Unit.INSTANCE;
      b0_2.h(unit);
      int initialState = FilesFragment.INITIAL_STATE;
      owner.populate();
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      b0_2.h(result);
      int initialState = FilesFragment.INITIAL_STATE;
      this.fragment.populate();
      return Unit.INSTANCE;
   }

   public RefreshCoroutine(FilesFragment fragment, Continuation<? super RefreshCoroutine> cont) {
      // Arity 2 matches Function2.
      super(2, (Continuation) cont);
      this.fragment = fragment;
   }
}
