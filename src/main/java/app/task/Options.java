package app.task;

/** Options of a kind-0 TaskHandler. */
public class Options {
}
