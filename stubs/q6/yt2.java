package q6;

/** Stand-in for the Mobile Ads client factory that makes loader builders. */
public final class yt2 {
}
