/*
 * Holds one page of account-card query results: paging markers such as CurrentPage and IsLastPage,
 * several key strings, and the list of AccountCardBean rows, all set and read through plain
 * accessors.
 */
package com.icbc.oisc.datastruct;

import java.util.List;

public class AccountBean {

    /**
     * Every field here, including the page number and the last-page flag, is a String and stays
     * null until its setter runs.
     */
    private String CurrentPage;
    private String IsLastPage;
    private String items;
    private String next_cino;
    private String next_rec_f;
    private String main_cino;
    private String curr_cino;
    private String protseno;
    /**
     * The setter stores the caller's list reference and the getter hands back that same list, so
     * edits made through either side are shared.
     */
    private List<AccountCardBean> ArrayString;

    public String getCurrentPage() {
        return CurrentPage;
    }

    public void setCurrentPage(String currentPage) {
        CurrentPage = currentPage;
    }

    public String getIsLastPage() {
        return IsLastPage;
    }

    public void setIsLastPage(String isLastPage) {
        IsLastPage = isLastPage;
    }

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public String getNext_cino() {
        return next_cino;
    }

    public void setNext_cino(String next_cino) {
        this.next_cino = next_cino;
    }

    public String getNext_rec_f() {
        return next_rec_f;
    }

    public void setNext_rec_f(String next_rec_f) {
        this.next_rec_f = next_rec_f;
    }

    public String getMain_cino() {
        return main_cino;
    }

    public void setMain_cino(String main_cino) {
        this.main_cino = main_cino;
    }

    public String getCurr_cino() {
        return curr_cino;
    }

    public void setCurr_cino(String curr_cino) {
        this.curr_cino = curr_cino;
    }

    public String getProtseno() {
        return protseno;
    }

    public void setProtseno(String protseno) {
        this.protseno = protseno;
    }

    public List<AccountCardBean> getArrayString() {
        return ArrayString;
    }

    public void setArrayString(List<AccountCardBean> arrayString) {
        ArrayString = arrayString;
    }

}
