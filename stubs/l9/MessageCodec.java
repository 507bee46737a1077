// Stand-in for Flutter's MessageCodec (io.flutter.plugin.common), under the name the code uses.
package l9;

public interface MessageCodec {
}
