// Stand-in for the Oppo push SDK (com.heytap.mcssdk), which no registry serves; the result
// callbacks the project leaves empty keep their shrunk names.
package com.heytap.mcssdk.mode;

/**
 * An entry of a result list handed to the callback; the project reads nothing from it.
 */
public class SubscribeResult {
}
