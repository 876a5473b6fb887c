// Stand-in of Forge 47's net.minecraftforge.network.NetworkDirection: which way a play message goes.
package net.minecraftforge.network;

public enum NetworkDirection { PLAY_TO_CLIENT }
