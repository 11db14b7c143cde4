// Stand-in for Minecraft's Entity: a thing with an id and a position in a level.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public abstract class Entity {
    protected final Level level;
    private final UUID uuid;
    private double x;
    private double y;
    private double z;

    /**
     * Takes the UUID as given and no EntityType; Minecraft's Entity picks a random one.
     */
    protected Entity(Level level, UUID uuid) {
        this.level = level;
        this.uuid = uuid;
    }

    public Level level() {
        return level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public abstract Component getName();

    public void moveTo(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }
}
