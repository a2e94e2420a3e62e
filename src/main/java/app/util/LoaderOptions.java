package app.util;

/** The options a ConfigLoader is built with. */
public class LoaderOptions {
}
