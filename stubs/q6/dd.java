package q6;

/** Stand-in for the Mobile Ads mediation adapter creator (no adapters here). */
public final class dd {
}
