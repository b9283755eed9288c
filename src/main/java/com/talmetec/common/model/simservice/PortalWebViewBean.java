package com.talmetec.common.model.simservice;

public class PortalWebViewBean {
}
