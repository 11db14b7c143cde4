package com.callatro.endercodex;

import net.neoforged.fml.loading.MixinBoot;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Applies the mod's mixins before any test class, and so any game class, is loaded. */
public class MixinBootListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        // Mixins apply as a class loads, so a game class loaded before this call would run without
        // them.
        MixinBoot.boot();
    }
}
