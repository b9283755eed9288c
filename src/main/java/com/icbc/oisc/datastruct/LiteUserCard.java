package com.icbc.oisc.datastruct;

/**
 * The little a message list needs of a contact: its id, its kind (1 user, 3 public account) and
 * the name to show.
 */
public class LiteUserCard {

    private final long userId;
    private final int type;
    private String displayName;

    public LiteUserCard(long userId, int type) {
        this.userId = userId;
        this.type = type;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
