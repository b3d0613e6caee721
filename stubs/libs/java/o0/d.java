/**
 * Stand-in for a result callback of a file-picker library the app names only by obfuscated
 * names (r0.a with o0.d and o0.e; the library is not identified and not served): a(path) gets the
 * picked file. Only the member the app calls.
 */
package o0;

public interface d {
    void a(String path);
}
