package com.talmetec.model.data;

/**
 * 后付费用量信息
 */
public class PostPaidUsage {
}
