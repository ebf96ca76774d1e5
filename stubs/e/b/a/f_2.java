// Stand-in for the ACRCloud recognition SDK (not served here): a message listener (obfuscated
// e.b.a.f_2).
package e.b.a;

public interface f_2 {
    void a(String message);
}
