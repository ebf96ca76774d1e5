// Stand-in for the ACRCloud recognition SDK (not served here): a partner's device info (obfuscated
// e.b.a.e_2); this stand-in reads none.
package e.b.a;

public abstract class e_2 {
}
