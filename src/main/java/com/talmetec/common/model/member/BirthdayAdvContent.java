package com.talmetec.common.model.member;

public class BirthdayAdvContent {
}
