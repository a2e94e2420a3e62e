package app.util;

/** Marks a TaskHandler as a reporter; nothing calls a member of it. */
public interface Reporter {
}
