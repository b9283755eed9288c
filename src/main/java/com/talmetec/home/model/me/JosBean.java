package com.talmetec.home.model.me;

/**
 * One row of the Me page's one-card-multi-number list: the number type's name, the number and
 * its dialling prefix (for example "+86").
 */
public class JosBean {
    private final String name;
    private final String number;
    private final String prefix;

    public JosBean(String name, String number, String prefix) {
        this.name = name;
        this.number = number;
        // The prefix comes from a dictionary lookup; a code without one shows no prefix.
        this.prefix = prefix == null ? "" : prefix;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getPrefix() {
        return prefix;
    }
}
