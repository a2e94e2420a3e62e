package app.util

/** Receiver of errors that Utils.reporter may hold; nothing reads it yet, so it has no members. */
interface ErrorReporter
