package com.talmetec.common.model.pkg;

import java.util.List;

/**
 * One page of a paged list answer: the items of the page.
 */
public class Pager<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
