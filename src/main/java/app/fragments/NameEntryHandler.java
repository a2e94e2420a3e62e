/*
 * A one-argument callback holding the FilesFragment given at construction. Given a name String, it
 * starts that fragment's population routine for the name via
 * FilesPopulateCoroutineKt.launchPopulateFiles and returns Unit.
 */
package app.fragments;

import checks.KotlinChecks;


import coroutines.CoroutineUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;


import kotlin.Unit;

public final class NameEntryHandler extends Lambda implements Function1 {
   public NameEntryHandler(FilesFragment owner) {

      super(1);
      this.owner = owner;
   }
   public final FilesFragment owner;

   @Override
   public Object invoke(Object objName) {
      String name = (String) objName;

      KotlinChecks.checkParameter(name, "name");
      FilesPopulateCoroutineKt.launchPopulateFiles(owner, name);
      return Unit.INSTANCE;
   }
}
