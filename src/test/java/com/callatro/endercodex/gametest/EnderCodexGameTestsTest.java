package com.callatro.endercodex.gametest;

import java.util.stream.Stream;

import net.minecraft.gametest.framework.GameTestRunner;

import org.junit.jupiter.api.DynamicTest;
import org.junit.jupiter.api.TestFactory;

class EnderCodexGameTestsTest {
    /** Each game test, run by the game-test server on a fresh level. */
    @TestFactory
    Stream<DynamicTest> gameTests() {
        // There is one dynamic test per game test, named after it, so each passes or fails on its
        // own.
        return GameTestRunner.tests().stream()
                .map(test -> DynamicTest.dynamicTest(test.getName(), () -> GameTestRunner.run(test)));
    }
}
