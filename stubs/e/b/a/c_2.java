// Stand-in for the ACRCloud recognition SDK (not served here): a result (obfuscated e.b.a.c_2).
package e.b.a;

public class c_2 {
    public String a; // the answer's JSON
    public byte[] b; // audio handed back with a result; this stand-in hands none

    public c_2(String json) {
        a = json;
    }
}
