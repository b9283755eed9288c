package com.talmetec.common.model.home;

/**
 * A popular search word, offered in the home search box and opened in the Flutter search page.
 */
public class PopularWord {
    private String word;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
