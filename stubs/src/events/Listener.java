package events;

// Stand-in for the mediation banner listener of the Google Mobile Ads SDK (not served). TaskHandler
// (kind 2) only keeps one, so it has no members.
public interface Listener {
}
