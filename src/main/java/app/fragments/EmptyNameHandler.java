/*
 * A stateless one-argument callback, shared through INSTANCE. It casts its argument to String,
 * passes it to KotlinChecks.checkParameter under the label name, and returns Unit with no further
 * action.
 */
package app.fragments;

import checks.KotlinChecks;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class EmptyNameHandler extends Lambda implements Function1 {
   public static final EmptyNameHandler INSTANCE = new EmptyNameHandler();

   public EmptyNameHandler() {
      super(1);
   }

   @Override
   public Object invoke(Object name) {
      KotlinChecks.checkParameter((String) name, "name");
      return Unit.INSTANCE;
   }
}
