// Stand-in for FML's early loading: boots Mixin and MixinExtras before any game class loads.
package net.neoforged.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.bytebuddy.agent.ByteBuddyAgent;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Boots Mixin through a Java agent transformer on the running JVM rather than FML's transforming
 * class loader, and always as the client side.
 */
public final class MixinBoot {
    private static boolean booted;

    public static synchronized void boot() {
        if (booted) return;
        booted = true;
        List<String> configs = new ArrayList<>();
        try {
            for (URL url : Collections.list(Thread.currentThread().getContextClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    List<Config> mixins = new TomlParser().parse(reader).get("mixins");
                    if (mixins != null) for (Config mixin : mixins) configs.add(mixin.get("config"));
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        MixinBootstrap.init();
        MixinService service = (MixinService) org.spongepowered.asm.service.MixinService.getService();
        IMixinTransformer transformer = service.createTransformer();
        MixinExtrasBootstrap.init();
        for (String config : configs) Mixins.addConfiguration(config);
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        MixinService.phases.accept(MixinEnvironment.Phase.DEFAULT);

        ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                // Skips the bootstrap loader and classes being redefined, so only classes loaded
                // after boot are mixed into.
                if (loader == null || className == null || redefined != null) return null;
                try {
                    byte[] out = transformer.transformClassBytes(className.replace('/', '.'), className.replace('/', '.'), bytes);
                    return out == bytes ? null : out;
                } catch (Throwable t) {
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }
}
