// Stand-in for TheRouter (cn.therouter:router, not served): reads one @Autowired value.
package com.therouter.router;

public interface AutowiredParser {
    <T> T parse(String type, Object target, AutowiredItem item);
}
