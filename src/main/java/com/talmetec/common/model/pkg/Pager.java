package com.talmetec.common.model.pkg;

public class Pager {
}
