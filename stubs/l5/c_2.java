package l5;

/** Stand-in for the Mobile Ads AdListener: {@code f} ad loaded, {@code c} load failed. */
public abstract class c_2 {
    public void f() {
    }

    public void c(m_2 error) {
    }
}
