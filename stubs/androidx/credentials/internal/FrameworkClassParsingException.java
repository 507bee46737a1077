// Stand-in for androidx.credentials FrameworkClassParsingException.
package androidx.credentials.internal;

public class FrameworkClassParsingException extends Exception {
}
