// Stand-in for the Vivo push SDK (com.vivo.push), which no registry serves.
package com.vivo.push;

/**
 * Told the outcome of turning push on: 0 for success.
 */
public interface IPushActionListener {
    void onStateChanged(int state);
}
