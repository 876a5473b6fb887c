/*
 * A static flag; volatile makes writes visible to reads on other threads.
 */
package org.example.roleplay.rolecraft.client;

public class ClientAreaState {
    public static volatile boolean IN_CLAIMED = false;
    private ClientAreaState(){}
}
