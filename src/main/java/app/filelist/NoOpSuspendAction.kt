package app.filelist

/**
 * Run on the main thread after every favourite toggle. It does nothing.
 */
class NoOpSuspendAction {
    operator fun invoke() {
        // Intentionally no-op for this branch
    }
}
