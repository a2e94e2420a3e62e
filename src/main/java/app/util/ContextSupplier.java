/*
 * Narrows Supplier to Context, so get returns a Context directly.
 */
package app.util;

import android.content.Context;

import supply.Supplier;

public interface ContextSupplier extends Supplier<Context> {
    @Override
    Context get();
}
