// Stand-in for Minecraft's GameTestRunner: runs each @GameTest method of the loaded mods on a fresh level.
package net.minecraft.gametest.framework;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.fml.loading.ModLoader;

public final class GameTestRunner {
    private GameTestRunner() {
    }

    public static List<Method> tests() {
        ModLoader.load();
        return ModLoader.gameTestHolders().stream()
                .flatMap(holder -> Arrays.stream(holder.getDeclaredMethods()))
                .filter(method -> method.isAnnotationPresent(GameTest.class))
                .sorted(Comparator.comparing(Method::getName))
                .toList();
    }

    /** Runs one test on a new level; throws what made it fail. */
    public static void run(Method test) throws Throwable {
        // Runs the test method once, directly and with no server ticks; Minecraft's runner spreads
        // a test over ticks and waits for its sequences to finish.
        GameTestHelper helper = new GameTestHelper(new ServerLevel(new MinecraftServer()), new BlockPos(0, 64, 0));
        try {
            test.invoke(null, helper);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        if (!helper.succeeded()) {
            throw new GameTestAssertException("The test ended without succeeding");
        }
    }

    public static int runAll() {
        int passed = 0;
        int failed = 0;
        for (Method test : tests()) {
            try {
                run(test);
                passed++;
                System.out.println("PASS " + test.getName());
            } catch (Throwable e) {
                failed++;
                System.out.println("FAIL " + test.getName() + ": " + e);
            }
        }
        System.out.println(passed + " passed, " + failed + " failed");
        return failed;
    }
}
