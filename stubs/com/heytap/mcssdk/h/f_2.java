// Stand-in for the Oppo push SDK (com.heytap.mcssdk), which no registry serves; names shrunk as the project calls them.
package com.heytap.mcssdk.h;

/**
 * An entry of a result list handed to the callback; the project reads nothing from it.
 */
public class f_2 {
}
