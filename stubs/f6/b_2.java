package f6;

/** Stand-in for Play services' ConnectionResult (a failed connection; the stand-in never fails). */
public class b_2 {
}
