/*
 * Subclass of PortalVas that adds no members, so it behaves exactly like its parent.
 */
package com.talmetec.model.service;

import com.talmetec.model.common.PortalVas;

public class PortalStarVas extends PortalVas{

}
