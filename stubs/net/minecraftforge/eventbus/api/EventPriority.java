// Stand-in of Forge 47's net.minecraftforge.eventbus.api.EventPriority: handler order, HIGHEST first.
package net.minecraftforge.eventbus.api;

public enum EventPriority { HIGHEST, HIGH, NORMAL, LOWEST }
