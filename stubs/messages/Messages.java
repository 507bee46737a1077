// Stand-in for Guava Strings.lenientFormat, under the name the code uses.
package messages;

public final class Messages {
    public static String format(String template, Object... args) {
        StringBuilder b = new StringBuilder();
        int from = 0, i = 0;
        for (int at; i < args.length && (at = template.indexOf("%s", from)) != -1; from = at + 2) {
            b.append(template, from, at).append(args[i++]);
        }
        b.append(template.substring(from));
        if (i < args.length) {
            b.append(" [").append(args[i++]);
            while (i < args.length) b.append(", ").append(args[i++]);
            b.append(']');
        }
        return b.toString();
    }
}
