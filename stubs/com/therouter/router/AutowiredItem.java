// Stand-in for TheRouter (cn.therouter:router, not served): one @Autowired field, as the generated
// __TheRouter__Autowired classes describe it.
package com.therouter.router;

public class AutowiredItem {
    private final String type;
    private final String key;
    private final int id;
    private final String args;
    private final String className;
    private final String fieldName;
    private final boolean required;
    private final String description;

    public AutowiredItem(String type, String key, int id, String args, String className, String fieldName,
                         boolean required, String description) {
        this.type = type;
        this.key = key;
        this.id = id;
        this.args = args;
        this.className = className;
        this.fieldName = fieldName;
        this.required = required;
        this.description = description;
    }

    /**
     * Unlike TheRouter, whose item exposes every field, this stub keeps id, args, className and
     * description without any getter.
     */
    public String getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public String getFieldName() {
        return fieldName;
    }

    public boolean getRequired() {
        return required;
    }
}
