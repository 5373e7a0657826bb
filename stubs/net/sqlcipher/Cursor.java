/* Stand-in for SQLCipher for Android (net.sqlcipher), whose native library can't load on the JVM: only the
   members greenDAO's encrypted database calls, over Android's own SQLite. Nothing is encrypted. */
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
