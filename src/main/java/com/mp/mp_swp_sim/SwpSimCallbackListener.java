package com.mp.mp_swp_sim;

/**
 * Swp_SIM Class Callback Listener
 */
public interface SwpSimCallbackListener {
    // Swp_SIM call back listening，success
    void onSwpSimSuccess(int funId);

    // Call the Swp_SIM card fail.
    void onSwpSimFail(int errCode);
}
