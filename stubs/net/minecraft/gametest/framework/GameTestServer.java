// Stand-in for Minecraft's game-test server: the start. Boots Mixin, then hands over to the runner;
// this class names no game type, so none loads before the mixins are in place.
package net.minecraft.gametest.framework;

import net.neoforged.fml.loading.MixinBoot;

public final class GameTestServer {
    private GameTestServer() {
    }

    public static void main(String[] args) throws Exception {
        MixinBoot.boot();
        int failed = (int) Class.forName("net.minecraft.gametest.framework.GameTestRunner").getMethod("runAll").invoke(null);
        System.exit(failed == 0 ? 0 : 1);
    }
}
