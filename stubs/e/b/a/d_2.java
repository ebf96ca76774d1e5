// Stand-in for the ACRCloud recognition SDK (not served here): the result listener (obfuscated
// e.b.a.d_2). Both are called on the main looper.
package e.b.a;

public interface d_2 {
    void f(c_2 result);

    void e(double volume);
}
