// Stand-in for Minecraft's BooleanProperty.
package net.minecraft.world.level.block.state.properties;

/**
 * Lists no possible values, unlike Minecraft's.
 */
public class BooleanProperty extends Property<Boolean> {
    private BooleanProperty(String name) {
        super(name);
    }

    public static BooleanProperty create(String name) {
        return new BooleanProperty(name);
    }
}
