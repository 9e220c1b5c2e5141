package q3;

/** Stand-in for Glide's RequestOptions: {@code h} sets the placeholder resource. */
public class f_2 {
    public int placeholder;

    public f_2 h(int placeholderRes) {
        this.placeholder = placeholderRes;
        return this;
    }
}
