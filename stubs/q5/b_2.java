package q5;

/** Stand-in for the Mobile Ads InitializationStatus. */
public interface b_2 {
}
