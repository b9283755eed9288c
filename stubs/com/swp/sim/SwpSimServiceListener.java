// Stand-in for the SWP SIM service library (com.swp.sim: the Macau Pass card applet on the
// SIM's secure element, a device; no registry serves it). Told when the service goes away.
package com.swp.sim;

public interface SwpSimServiceListener {
    void onSwpServiceDestroyed();
}
