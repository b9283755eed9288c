package com.talmetec.model.common;

public class MapMarker {
    private String name;
    private String position;
    private String snippet;

    public String getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
