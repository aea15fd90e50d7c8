/* Stand-in for Luban's (top.zibin.luban) filter: which images get compressed. */
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
