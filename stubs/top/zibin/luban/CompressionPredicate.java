// Stand-in for Luban (top.zibin:Luban, served only by JCenter, not by Maven Central): decides by
// the image's path whether Luban compresses it.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
