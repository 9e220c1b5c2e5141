package a7;

/** Stand-in for the maps camera idle listener wrapper handed to the map delegate. */
public final class h_2 {
    public final a_2.a_3 a;

    public h_2(a_2.a_3 listener) {
        this.a = listener;
    }
}
