// Stand-in for FML's IConfigSpec: a spec a config file is loaded into.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.Config;

public interface IConfigSpec {
    void acceptConfig(Config config);
}
