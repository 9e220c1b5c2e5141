package a7;

/** Stand-in for the maps OnMapReadyCallback. */
public interface c_2 {
    void l(a_2 map);
}
