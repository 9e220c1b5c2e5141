// Stand-in for Gson (com.google.gson.Gson) under its obfuscated name: hands on to com.google.code.gson:gson.
package s8;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** Gson: {@code b(json, type)} reads, {@code f(object)} writes JSON. */
public class i_2 {
    private final Gson gson = new Gson();

    public Object b(String json, Type type) {
        return this.gson.fromJson(json, type);
    }

    public String f(Object object) {
        return this.gson.toJson(object);
    }
}
